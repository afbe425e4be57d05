// Stand-in for the framework line of hec.gfx2d (the entries of G2dGlyph._lineArray): one drawn curve.
package hec.gfx2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Path2D;

/** Points that are not finite numbers break the line. */
public class G2dLine
{
    private final Viewport _viewport;
    private String _name = "";
    private double[] _x = new double[0];
    private double[] _y = new double[0];
    private int _n = 0;
    Color _color = Color.blue;
    Stroke _stroke = new BasicStroke(1.5f);

    public G2dLine(Viewport viewport)
    {
        _viewport = viewport;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public void clearLineData()
    {
        _n = 0;
    }

    /** Appends the first n points of x and y. */
    public void addLineData(double[] x, double[] y, int n)
    {
        if (_n + n > _x.length) {
            _x = java.util.Arrays.copyOf(_x, _n + n);
            _y = java.util.Arrays.copyOf(_y, _n + n);
        }
        System.arraycopy(x, 0, _x, _n, n);
        System.arraycopy(y, 0, _y, _n, n);
        _n += n;
    }

    /** Draws the line clipped to rect; a lone point is drawn as a dot. */
    public void drawLine(Graphics g, Rectangle rect)
    {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.clip(rect);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(_color);
            g2.setStroke(_stroke);
            Path2D.Double path = new Path2D.Double();
            boolean penDown = false;
            int segmentPoints = 0;
            for (int i = 0; i < _n; i++) {
                if (!Double.isFinite(_x[i]) || !Double.isFinite(_y[i])) {
                    drawDotIfLone(g2, path, segmentPoints);
                    penDown = false;
                    segmentPoints = 0;
                    continue;
                }
                double px = _viewport.xToPixel(_x[i]);
                double py = _viewport.yToPixel(_y[i]);
                if (penDown) {
                    path.lineTo(px, py);
                } else {
                    path.moveTo(px, py);
                    penDown = true;
                }
                segmentPoints++;
            }
            drawDotIfLone(g2, path, segmentPoints);
            g2.draw(path);
        } finally {
            g2.dispose();
        }
    }

    private static void drawDotIfLone(Graphics2D g2, Path2D.Double path, int segmentPoints)
    {
        if (segmentPoints != 1) return;
        java.awt.geom.Point2D p = path.getCurrentPoint();
        Shape dot = new java.awt.geom.Ellipse2D.Double(p.getX() - 2, p.getY() - 2, 4, 4);
        g2.fill(dot);
    }

    void drawSample(Graphics g, int x1, int x2, int y)
    {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(_color);
        g2.setStroke(_stroke);
        g2.drawLine(x1, y, x2, y);
        g2.dispose();
    }
}
