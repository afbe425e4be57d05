// Stand-in for the framework class hec.watershed.model.ComputationPoint: a point of a stream where
// flows are computed.
package hec.watershed.model;

import hec.model.DataObject;
import hec.model.DataStruct;

import java.util.List;

import rma.util.RMAConst;

public class ComputationPoint extends WatershedObject
{
    private long _streamId = Long.MIN_VALUE;
    private double _station = RMAConst.UNDEF_DOUBLE;

    public long getStreamId()
    {
        return _streamId;
    }

    public double getStation()
    {
        return _station;
    }

    @Override
    public void setProperty(String key, String value)
    {
        if (key.equals("Stream"))
        {
            _streamId = Long.parseLong(value.trim());
        }
        else if (key.equals("Station"))
        {
            _station = parse(value);
        }
    }

    @Override
    public void getProperties(List<String[]> p)
    {
        p.add(new String[]{"Stream", Long.toString(_streamId)});
        p.add(new String[]{"Station", Double.toString(_station)});
    }

    @Override
    public void copyInto(DataStruct struct)
    {
        if (struct instanceof ComputationPoint)
        {
            ComputationPoint c = (ComputationPoint)struct;
            super.copyInto((DataObject)c);
            _streamId = c._streamId;
            _station = c._station;
        }
    }
}
