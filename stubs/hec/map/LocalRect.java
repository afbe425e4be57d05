// Stand-in for the framework class hec.map.LocalRect: a rectangle in pixels on the map canvas.
package hec.map;

public class LocalRect
{
    public int x0;
    public int y0;
    public int x1;
    public int y1;

    public LocalRect()
    {
    }

    /** The corners may be given in any order. */
    public void init(int xa, int ya, int xb, int yb)
    {
        x0 = Math.min(xa, xb);
        y0 = Math.min(ya, yb);
        x1 = Math.max(xa, xb);
        y1 = Math.max(ya, yb);
    }

    /** edges included */
    public boolean contains(LocalPt pt)
    {
        return pt.x >= x0 && pt.x <= x1 && pt.y >= y0 && pt.y <= y1;
    }
}
