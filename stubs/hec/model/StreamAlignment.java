// Stand-in for the framework class hec.model.StreamAlignment: the stream network of a watershed,
// kept as a text file of reaches:
//   Reach=<name>  Index=<n>  Description=<text>  StartStation=<station>  Point=<x>,<y> ...  EndReach
package hec.model;

import hec.io.HecFile;
import hec.io.Identifier;
import hec.map.WorldPolyline;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rma.util.RMAIO;

public class StreamAlignment extends Manager implements StreamAlignmentIfc
{
    private final Vector _elements = new Vector();

    @Override
    public Vector getElementVector()
    {
        return _elements;
    }

    @Override
    public StreamElement findNearestReach(WorldPt pt, WorldPt nearest)
    {
        StreamElement best = null;
        double bestDistance = Double.MAX_VALUE;
        WorldPt p = new WorldPt();
        for (Object o : _elements)
        {
            StreamElement e = (StreamElement)o;
            double d = Math.abs(e.getLine().getNearestLocationSigned(pt, p));
            if (d < bestDistance)
            {
                bestDistance = d;
                best = e;
                nearest.init(p.e, p.n);
            }
        }
        return best;
    }

    @Override
    public StreamElement findReach(String name)
    {
        for (Object o : _elements)
        {
            if (((StreamElement)o).getName().equals(name))
            {
                return (StreamElement)o;
            }
        }
        return null;
    }

    public boolean deleteReach(String name)
    {
        StreamElement e = findReach(name);
        if (e != null)
        {
            _elements.remove(e);
            setModified(true);
        }
        return e != null;
    }

    public void addReach(StreamElement element)
    {
        _elements.add(element);
        setModified(true);
    }

    /** Long.MIN_VALUE while it holds no reach, as a data list holding no object */
    @Override
    public long getLastModifiedTime()
    {
        return _elements.isEmpty() ? Long.MIN_VALUE : super.getLastModifiedTime();
    }

    @Override
    public boolean readFile(Identifier id)
    {
        HecFile file = id.getFile();
        _elements.clear();
        try (BufferedReader in = file.getBufferedReader())
        {
            String name = null;
            String description = "";
            long index = 0;
            double station = 0;
            List<WorldPt> points = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null)
            {
                String key = RMAIO.getType(line, "=");
                String value = RMAIO.getParam(line, "=");
                switch (key)
                {
                    case "Name": setName(value); break;
                    case "Reach": name = value; description = ""; points = new ArrayList<>(); break;
                    case "Index": index = Long.parseLong(value); break;
                    case "Description": description = value; break;
                    case "StartStation": station = Double.parseDouble(value); break;
                    case "Point":
                        String[] xy = value.split(",");
                        points.add(new WorldPt(Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim())));
                        break;
                    case "EndReach":
                        _elements.add(new StreamElement(index, name, description, station, new WorldPolyline(points)));
                        break;
                    default:
                        break;
                }
            }
        }
        catch (IOException | RuntimeException e)
        {
            printErrorMessage("cannot read stream alignment " + id + ": " + e);
            return false;
        }
        _identifier = id;
        _lastModifiedTime = file.lastModified();
        setModified(false);
        return true;
    }

    @Override
    public boolean writeFile(Identifier id)
    {
        try (BufferedWriter out = id.getFile().getBufferedWriter())
        {
            RMAIO.fout(out, "Name=" + (getName() == null ? "" : getName()));
            for (Object o : _elements)
            {
                StreamElement e = (StreamElement)o;
                RMAIO.fout(out, "Reach=" + e.getName());
                RMAIO.fout(out, "Index=" + e.getIndex());
                RMAIO.fout(out, "Description=" + (e.getDescription() == null ? "" : e.getDescription()));
                RMAIO.fout(out, "StartStation=" + e.getStartStation());
                for (int i = 0; i < e.getLine().getNumPoints(); i++)
                {
                    WorldPt p = e.getLine().getPoint(i);
                    RMAIO.fout(out, "Point=" + p.e + "," + p.n);
                }
                RMAIO.fout(out, "EndReach");
            }
        }
        catch (IOException e)
        {
            printErrorMessage("cannot write stream alignment " + id + ": " + e);
            return false;
        }
        super.writeFile(id);
        setModified(false);
        return true;
    }
}
