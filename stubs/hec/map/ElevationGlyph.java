// Stand-in for the framework class hec.map.ElevationGlyph: the glyph of a layer that has an elevation at each point (an ElevationMap).
package hec.map;

public class ElevationGlyph extends MapGlyph
{
    public ElevationGlyph(MapPanel mapPanel, MapObjectInterface map)
    {
        super(mapPanel, map);
    }

    /** the elevation at canvas pixel x,y; Float.NEGATIVE_INFINITY where the layer has none */
    public float getElevationAt(int x, int y)
    {
        if (!(_map instanceof ElevationMap))
        {
            return Float.NEGATIVE_INFINITY;
        }
        float v = ((ElevationMap)_map).getElevation(_mapPanel.scale().lp2wp(new LocalPt(x, y)));
        return v == -Float.MAX_VALUE ? Float.NEGATIVE_INFINITY : v;
    }
}
