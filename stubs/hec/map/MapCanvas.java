// Stand-in for the framework class hec.map.MapCanvas: the drawing surface of a MapPanel. The glyphs are drawn into an off-screen image that the canvas copies to the screen; map tools may draw into that image (getBufferedGraphics) and show it with MapPanel.paintImage().
package hec.map;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JPanel;

public class MapCanvas extends JPanel
{
    private final MapPanel _mapPanel;
    private BufferedImage _buffer;
    private Graphics2D _bufferGraphics;
    private int _offsetX;
    private int _offsetY;
    private Rectangle _dragRect;

    public MapCanvas(MapPanel mapPanel)
    {
        _mapPanel = mapPanel;
        setBackground(Color.white);
        setOpaque(true);
        // registers the canvas with the tooltip manager; the text comes from getToolTipText(e)
        setToolTipText("");
    }

    /** a graphics context on the off-screen map image; shown by MapPanel.paintImage() */
    public Graphics getBufferedGraphics()
    {
        synchronized (this)
        {
            if (_buffer == null)
            {
                render();
            }
            if (_bufferGraphics == null)
            {
                _bufferGraphics = _buffer.createGraphics();
            }
            return _bufferGraphics;
        }
    }

    /** draws every shown glyph into the off-screen image at the canvas's present size */
    void render()
    {
        synchronized (this)
        {
            int w = Math.max(1, getWidth());
            int h = Math.max(1, getHeight());
            if (_buffer == null || _buffer.getWidth() != w || _buffer.getHeight() != h)
            {
                if (_bufferGraphics != null)
                {
                    _bufferGraphics.dispose();
                    _bufferGraphics = null;
                }
                _buffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            }
            MapScale scale = _mapPanel.scale();
            scale.setSize(w, h);
            if (getWidth() > 0 && getHeight() > 0)
            {
                _mapPanel.zoomToExtentIfPending();
            }
            Graphics2D g = _buffer.createGraphics();
            try
            {
                g.setColor(getBackground());
                g.fillRect(0, 0, w, h);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                for (MapGlyph glyph : _mapPanel.glyphSnapshot())
                {
                    if (glyph.isShown())
                    {
                        g.setColor(Color.black);
                        glyph.draw(g, scale);
                    }
                }
            }
            finally
            {
                g.dispose();
            }
        }
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        synchronized (this)
        {
            if (_buffer == null || _buffer.getWidth() != getWidth() || _buffer.getHeight() != getHeight())
            {
                render();
            }
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(_buffer, _offsetX, _offsetY, null);
        }
        if (_dragRect != null)
        {
            g.setColor(Color.black);
            g.drawRect(_dragRect.x, _dragRect.y, _dragRect.width, _dragRect.height);
        }
    }

    /** shifts the shown image while the map is dragged */
    void setImageOffset(int dx, int dy)
    {
        _offsetX = dx;
        _offsetY = dy;
        repaint();
    }

    /** the rubber-band rectangle of the zoom tool; null for none */
    void setDragRect(Rectangle r)
    {
        _dragRect = r;
        repaint();
    }

    /** the tooltip of the topmost shown glyph that has one for the mouse position */
    @Override
    public String getToolTipText(MouseEvent e)
    {
        WorldPt wp = _mapPanel.scale().lp2wp(new LocalPt(e.getX(), e.getY()));
        List<MapGlyph> glyphs = _mapPanel.glyphSnapshot();
        for (int i = glyphs.size() - 1; i >= 0; i--)
        {
            MapGlyph glyph = glyphs.get(i);
            if (glyph.isShown())
            {
                String tip = glyph.getToolTipText(wp, e);
                if (tip != null)
                {
                    return tip;
                }
            }
        }
        return null;
    }
}
