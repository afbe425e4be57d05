// Stand-in for the framework class hec.watershed.model.ImpactArea: a reach of a stream between two
// stations, with its bank, index point and boundary polygon.
package hec.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.util.ArrayList;
import java.util.List;

import rma.util.RMAConst;

public class ImpactArea extends WatershedObject
{
    private long _streamId = Long.MIN_VALUE;
    private double _beginStation = RMAConst.UNDEF_DOUBLE;
    private double _endStation = RMAConst.UNDEF_DOUBLE;
    private double _indexStation = RMAConst.UNDEF_DOUBLE;
    private String _bank = "Both";
    private WorldPt _referencePt;
    private List<WorldPt> _boundary = new ArrayList<>();

    public long getStreamId()
    {
        return _streamId;
    }

    public double getBeginStation()
    {
        return _beginStation;
    }

    public double getEndStation()
    {
        return _endStation;
    }

    public double getIndexStation()
    {
        return _indexStation;
    }

    public String getBankString()
    {
        return _bank;
    }

    public WorldPt getReferencePt()
    {
        return _referencePt;
    }

    public WorldRegion getRegion()
    {
        return new WorldRegion(_boundary);
    }

    @Override
    public void setProperty(String key, String value)
    {
        switch (key)
        {
            case "Stream": _streamId = Long.parseLong(value.trim()); break;
            case "Begin Station": _beginStation = parse(value); break;
            case "End Station": _endStation = parse(value); break;
            case "Index Station": _indexStation = parse(value); break;
            case "Bank": _bank = value; break;
            case "Index Point": _referencePt = point(value); break;
            case "Point": _boundary.add(point(value)); break;
            default: break;
        }
    }

    private static WorldPt point(String value)
    {
        String[] xy = value.split(",");
        return new WorldPt(parse(xy[0]), parse(xy[1]));
    }

    @Override
    public void getProperties(List<String[]> p)
    {
        p.add(new String[]{"Stream", Long.toString(_streamId)});
        p.add(new String[]{"Begin Station", Double.toString(_beginStation)});
        p.add(new String[]{"End Station", Double.toString(_endStation)});
        p.add(new String[]{"Index Station", Double.toString(_indexStation)});
        p.add(new String[]{"Bank", _bank});
        if (_referencePt != null)
        {
            p.add(new String[]{"Index Point", _referencePt.e + "," + _referencePt.n});
        }
        for (WorldPt pt : _boundary)
        {
            p.add(new String[]{"Point", pt.e + "," + pt.n});
        }
    }

    @Override
    public void copyInto(DataStruct struct)
    {
        if (struct instanceof ImpactArea)
        {
            ImpactArea a = (ImpactArea)struct;
            super.copyInto((DataObject)a);
            _streamId = a._streamId;
            _beginStation = a._beginStation;
            _endStation = a._endStation;
            _indexStation = a._indexStation;
            _bank = a._bank;
            _referencePt = a._referencePt;
            _boundary = new ArrayList<>(a._boundary);
        }
    }
}
