// Stand-in for the framework class hec.geometry.WorldRect: a rectangle of plot coordinates (west,
// south, east, north edges).
package hec.geometry;

public class WorldRect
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
}
