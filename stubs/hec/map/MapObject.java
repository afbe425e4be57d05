// Stand-in for the framework class hec.map.MapObject: a map layer read from a file.
package hec.map;

import hec.map.crs.CoordinateReferenceSystem;

public abstract class MapObject implements MapObjectInterface
{
    protected MapIdentifier _mapId;
    protected WorldRect _extent;
    protected String _path;

    protected MapObject(MapIdentifier id, String path)
    {
        _mapId = id;
        _path = path;
    }

    @Override
    public CoordinateReferenceSystem getCoordinateReferenceSystem()
    {
        return null;
    }

    @Override
    public void setMapIdentifier(MapIdentifier id)
    {
        _mapId = id;
    }

    @Override
    public MapIdentifier getMapIdentifier()
    {
        return _mapId;
    }

    @Override
    public String getName()
    {
        return _mapId.getName();
    }

    @Override
    public void setExtent(WorldRect extent)
    {
        _extent = extent;
    }

    @Override
    public WorldRect getExtent()
    {
        return _extent;
    }

    @Override
    public void unload()
    {
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
