// Stand-in for the framework class hec.model.StreamElement: a reach of the stream alignment, a
// line with stations that count from its first point.
package hec.model;

import hec.map.WorldPolyline;
import hec.map.WorldPt;
import hec.lang.NamedType;

public class StreamElement extends NamedType
{
    private final long _index;
    private final double _startStation;
    private final WorldPolyline _line;

    public StreamElement(long index, String name, String description, double startStation, WorldPolyline line)
    {
        super(name);
        setDescription(description);
        _index = index;
        _startStation = startStation;
        _line = line;
    }

    public long getIndex()
    {
        return _index;
    }

    public double getStartStation()
    {
        return _startStation;
    }

    public WorldPolyline getLine()
    {
        return _line;
    }

    /** the station of the point of the reach nearest the location */
    public double getStationByLocation(WorldPt location)
    {
        return _startStation + _line.getDistanceAlong(location);
    }
}
