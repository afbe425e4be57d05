// Stand-in for the framework class hec.map.WorldPt: a point in world coordinates (easting e,
// northing n).
package hec.map;

import java.io.Serializable;

public class WorldPt implements Serializable
{
    public double e;
    public double n;

    public WorldPt()
    {
    }

    public WorldPt(double e, double n)
    {
        this.e = e;
        this.n = n;
    }

    public void init(double e, double n)
    {
        this.e = e;
        this.n = n;
    }

    public double distToPoint(WorldPt other)
    {
        return Math.hypot(e - other.e, n - other.n);
    }

    @Override
    public String toString()
    {
        return "(" + e + ", " + n + ")";
    }
}
