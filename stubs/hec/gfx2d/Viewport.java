// Stand-in for the framework class hec.gfx2d.Viewport: the pixel area of one plot and the world limits mapped onto it.
package hec.gfx2d;

import java.awt.Rectangle;

public class Viewport
{
    private final Rectangle _rect = new Rectangle();
    private double _xmin = 0, _xmax = 1, _ymin = 0, _ymax = 1;
    private boolean _xReversed = false;
    private boolean _yReversed = true;

    void setRect(Rectangle r)
    {
        _rect.setBounds(r);
    }

    void setLimits(double xmin, double xmax, double ymin, double ymax, boolean xReversed, boolean yReversed)
    {
        _xmin = xmin;
        _xmax = xmax;
        _ymin = ymin;
        _ymax = ymax;
        _xReversed = xReversed;
        _yReversed = yReversed;
    }

    /** The plot area in pixels. */
    public Rectangle getRect()
    {
        return new Rectangle(_rect);
    }

    public double xToPixel(double x)
    {
        double f = (x - _xmin) / (_xmax - _xmin);
        if (_xReversed) f = 1 - f;
        return _rect.x + f * _rect.width;
    }

    public double yToPixel(double y)
    {
        double f = (y - _ymin) / (_ymax - _ymin);
        if (_yReversed) f = 1 - f;
        return _rect.y + f * _rect.height;
    }
}
