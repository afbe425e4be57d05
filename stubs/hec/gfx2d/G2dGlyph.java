// Stand-in for the framework class hec.gfx2d.G2dGlyph: draws the curves of one plot object in a viewport.
package hec.gfx2d;

import hec.geometry.Scale;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * One G2dLine per curve of the object. The default draw takes the points from
 * getXValues()/getYValues(i); subclasses that read their own data override draw.
 */
public class G2dGlyph
{
    protected Viewport _viewport;
    protected G2dObject _object;
    protected Scale _scale;
    protected G2dLine[] _lineArray;

    public G2dGlyph(Viewport view, G2dObject obj, Scale scl)
    {
        _viewport = view;
        _object = obj;
        _scale = scl;
        int n = Math.max(1, obj.getCurveCount());
        _lineArray = new G2dLine[n];
        String name = obj.getName() != null ? obj.getName() : "";
        for (int i = 0; i < n; i++) {
            _lineArray[i] = new G2dLine(view);
            _lineArray[i].setName(n == 1 ? name : name + " " + (i + 1));
        }
    }

    public G2dObject getObject()
    {
        return _object;
    }

    /** The pixel area of the plot this glyph draws in. */
    public Rectangle getVisibleRect()
    {
        return _viewport.getRect();
    }

    public void draw(Graphics g)
    {
        Rectangle rect = getVisibleRect();
        double[] x = _object.getXValues();
        for (int i = 0; i < _lineArray.length; i++) {
            double[] y = _object.getYValues(i);
            _lineArray[i].clearLineData();
            if (x != null && y != null) {
                _lineArray[i].addLineData(x, y, Math.min(x.length, y.length));
            }
            _lineArray[i].drawLine(g, rect);
        }
    }
}
