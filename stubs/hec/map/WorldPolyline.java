// Stand-in for the framework's world polyline: a line through points in world coordinates, with
// the distance along it and the side of it a point lies on.
package hec.map;

import java.io.Serializable;
import java.util.List;

public class WorldPolyline implements Serializable
{
    private final double[] _e;
    private final double[] _n;

    public WorldPolyline(List<WorldPt> points)
    {
        _e = new double[points.size()];
        _n = new double[points.size()];
        for (int i = 0; i < _e.length; i++)
        {
            _e[i] = points.get(i).e;
            _n[i] = points.get(i).n;
        }
    }

    public int getNumPoints()
    {
        return _e.length;
    }

    public WorldPt getPoint(int i)
    {
        return new WorldPt(_e[i], _n[i]);
    }

    /**
     * The distance from the point to the line, positive when the point lies to the left of the
     * line's direction; nearest gets the closest point of the line.
     */
    public double getNearestLocationSigned(WorldPt pt, WorldPt nearest)
    {
        double best = Double.MAX_VALUE;
        double sign = 1;
        for (int i = 0; i + 1 < _e.length; i++)
        {
            double dx = _e[i + 1] - _e[i];
            double dy = _n[i + 1] - _n[i];
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : ((pt.e - _e[i]) * dx + (pt.n - _n[i]) * dy) / len2;
            t = Math.max(0, Math.min(1, t));
            double x = _e[i] + t * dx;
            double y = _n[i] + t * dy;
            double d = Math.hypot(pt.e - x, pt.n - y);
            if (d < best)
            {
                best = d;
                nearest.init(x, y);
                sign = dx * (pt.n - _n[i]) - dy * (pt.e - _e[i]) >= 0 ? 1 : -1;
            }
        }
        return best == Double.MAX_VALUE ? Double.MAX_VALUE : sign * best;
    }

    /** the distance along the line from its first point to the point of it nearest pt */
    public double getDistanceAlong(WorldPt pt)
    {
        double best = Double.MAX_VALUE;
        double along = 0;
        double start = 0;
        for (int i = 0; i + 1 < _e.length; i++)
        {
            double dx = _e[i + 1] - _e[i];
            double dy = _n[i + 1] - _n[i];
            double len = Math.hypot(dx, dy);
            double t = len == 0 ? 0 : ((pt.e - _e[i]) * dx + (pt.n - _n[i]) * dy) / (len * len);
            t = Math.max(0, Math.min(1, t));
            double d = Math.hypot(pt.e - (_e[i] + t * dx), pt.n - (_n[i] + t * dy));
            if (d < best)
            {
                best = d;
                along = start + t * len;
            }
            start += len;
        }
        return along;
    }
}
