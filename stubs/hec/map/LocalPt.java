// Stand-in for the framework class hec.map.LocalPt: a point in pixels on the map canvas.
package hec.map;

public class LocalPt
{
    public int x;
    public int y;

    public LocalPt()
    {
    }

    public LocalPt(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public LocalPt(LocalPt pt)
    {
        this(pt.x, pt.y);
    }

    public void init(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public void init(LocalPt pt)
    {
        init(pt.x, pt.y);
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + ")";
    }
}
