// Stand-in for the framework class hec.map.WorldRect: a rectangle in world coordinates (west,
// south, east, north edges).
package hec.map;

import java.io.Serializable;

public class WorldRect implements Serializable
{
    public double w;
    public double s;
    public double e;
    public double n;

    public WorldRect()
    {
    }

    public WorldRect(double w, double s, double e, double n)
    {
        this.w = w;
        this.s = s;
        this.e = e;
        this.n = n;
    }

    public boolean contains(double x, double y)
    {
        return x >= w && x <= e && y >= s && y <= n;
    }

    public boolean contains(WorldPt pt)
    {
        return contains(pt.e, pt.n);
    }
}
