// Stand-in for the framework class hec.map.MapScale: the transform between world coordinates (easting, northing) and pixels of the map canvas; zooming and panning change it.
package hec.map;

public class MapScale
{
    private double _centerE;
    private double _centerN;
    private double _unitsPerPixel = 1;
    private int _width = 1;
    private int _height = 1;

    public int e2x(double e)
    {
        return (int)Math.round((e - _centerE) / _unitsPerPixel + _width / 2.0);
    }

    public int n2y(double n)
    {
        return (int)Math.round((_centerN - n) / _unitsPerPixel + _height / 2.0);
    }

    public double x2e(int x)
    {
        return _centerE + (x - _width / 2.0) * _unitsPerPixel;
    }

    public double y2n(int y)
    {
        return _centerN - (y - _height / 2.0) * _unitsPerPixel;
    }

    public WorldPt lp2wp(LocalPt lp)
    {
        return new WorldPt(x2e(lp.x), y2n(lp.y));
    }

    public LocalPt wp2lp(WorldPt wp)
    {
        return new LocalPt(e2x(wp.e), n2y(wp.n));
    }

    /** the part of the world the canvas shows */
    public WorldRect getWorldRect()
    {
        return new WorldRect(x2e(0), y2n(_height), x2e(_width), y2n(0));
    }

    /** the canvas size in pixels; the world point at the centre stays put */
    void setSize(int width, int height)
    {
        _width = Math.max(1, width);
        _height = Math.max(1, height);
    }

    /** shows all of the rectangle, centred, keeping pixels square */
    void zoomTo(WorldRect r)
    {
        _centerE = (r.w + r.e) / 2;
        _centerN = (r.s + r.n) / 2;
        double upp = Math.max((r.e - r.w) / _width, (r.n - r.s) / _height);
        if (upp > 0)
        {
            _unitsPerPixel = upp;
        }
    }

    /** factor > 1 zooms in, keeping the world point under pixel x,y where it is */
    void zoomBy(double factor, int x, int y)
    {
        double e = x2e(x);
        double n = y2n(y);
        _unitsPerPixel /= factor;
        _centerE += e - x2e(x);
        _centerN += n - y2n(y);
    }

    /** moves the map dx, dy pixels on the canvas */
    void pan(int dx, int dy)
    {
        _centerE -= dx * _unitsPerPixel;
        _centerN += dy * _unitsPerPixel;
    }
}
