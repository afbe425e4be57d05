// Stand-in for the framework class hec.map.WorldRegion: a polygon in world coordinates.
package hec.map;

import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.List;

public class WorldRegion implements Serializable
{
    private final double[] _e;
    private final double[] _n;

    public WorldRegion(List<WorldPt> points)
    {
        _e = new double[points.size()];
        _n = new double[points.size()];
        for (int i = 0; i < _e.length; i++)
        {
            _e[i] = points.get(i).e;
            _n[i] = points.get(i).n;
        }
    }

    private Path2D path()
    {
        Path2D.Double p = new Path2D.Double();
        for (int i = 0; i < _e.length; i++)
        {
            if (i == 0)
            {
                p.moveTo(_e[i], _n[i]);
            }
            else
            {
                p.lineTo(_e[i], _n[i]);
            }
        }
        p.closePath();
        return p;
    }

    public int getNumPoints()
    {
        return _e.length;
    }

    public WorldPt getPoint(int i)
    {
        return new WorldPt(_e[i], _n[i]);
    }

    public boolean contains(WorldPt pt)
    {
        return path().contains(pt.e, pt.n);
    }

    public Rectangle2D getBounds2D()
    {
        return path().getBounds2D();
    }
}
