// Stand-in for the framework class hec.map.streamAlignment.StreamAlignmentGlyph: draws the reaches of a stream alignment as blue lines with their names.
package hec.map.streamAlignment;

import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldPolyline;
import hec.map.WorldPt;
import hec.model.StreamElement;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class StreamAlignmentGlyph extends MapGlyph
{
    private final StreamAlignmentIfc _alignment;
    private Color _lineColor = new Color(0, 90, 220);
    private boolean _showNames = true;

    public StreamAlignmentGlyph(MapPanel mapPanel, StreamAlignmentIfc alignment)
    {
        super(mapPanel, null);
        _alignment = alignment;
    }

    public StreamAlignmentIfc getStreamAlignment()
    {
        return _alignment;
    }

    Color getLineColor()
    {
        return _lineColor;
    }

    void setLineColor(Color color)
    {
        _lineColor = color;
    }

    boolean isShowNames()
    {
        return _showNames;
    }

    void setShowNames(boolean show)
    {
        _showNames = show;
    }

    @Override
    public void draw(Graphics g, MapScale scl)
    {
        Graphics2D g2 = (Graphics2D)g;
        Stroke oldStroke = g2.getStroke();
        g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (Object o : _alignment.getElementVector())
        {
            WorldPolyline line = ((StreamElement)o).getLine();
            int n = line.getNumPoints();
            int[] xs = new int[n];
            int[] ys = new int[n];
            for (int i = 0; i < n; i++)
            {
                WorldPt p = line.getPoint(i);
                xs[i] = scl.e2x(p.e);
                ys[i] = scl.n2y(p.n);
            }
            g2.setColor(_lineColor);
            g2.drawPolyline(xs, ys, n);
            if (_showNames && n > 0)
            {
                g2.setColor(_lineColor.darker());
                g2.drawString(((StreamElement)o).getName(), xs[n / 2] + 4, ys[n / 2] - 4);
            }
        }
        g2.setStroke(oldStroke);
    }
}
