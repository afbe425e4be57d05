// Stand-in for the framework interface hec.map.ElevationMap: a layer that gives an elevation at a
// point.
package hec.map;

public interface ElevationMap
{
    /** the elevation at the point; -Float.MAX_VALUE outside the layer */
    float getElevation(WorldPt pt);
}
