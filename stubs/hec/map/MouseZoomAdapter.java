// Stand-in for the framework class hec.map.MouseZoomAdapter: the map zoom tool. Dragging a box shows the box; a click zooms in two times around the point, a shift or right click zooms out.
package hec.map;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class MouseZoomAdapter extends MapMouseAdapter
{
    private final LocalPt _beginPt = new LocalPt();
    private final LocalRect _dragRect = new LocalRect();
    private boolean _dragging;

    public MouseZoomAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
    {
        super(mapPanel, mapCanvas);
    }

    public static ButtonGifStrings buildDefaultButtonGifStrings()
    {
        ButtonGifStrings bgstr = new ButtonGifStrings();
        bgstr.up = "Images/ZoomUp.gif";
        bgstr.down = "Images/ZoomDown.gif";
        bgstr.over = "Images/ZoomUp.gif";
        bgstr.on = "Images/ZoomDown.gif";
        bgstr.toolTipText = "Zoom Tool";
        bgstr.borderPainted = true;
        bgstr.adapter = MouseZoomAdapter.class.getName();
        return bgstr;
    }

    @Override
    public void abort()
    {
        _dragging = false;
        _mapCanvas.setDragRect(null);
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        _beginPt.init(e.getX(), e.getY());
        _dragging = false;
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        super.mouseDragged(e);
        if (!pressedButton1(e))
        {
            return;
        }
        _dragRect.init(_beginPt.x, _beginPt.y, e.getX(), e.getY());
        _dragging = _dragRect.x1 - _dragRect.x0 > 4 || _dragRect.y1 - _dragRect.y0 > 4;
        _mapCanvas.setDragRect(_dragging ? new Rectangle(_dragRect.x0, _dragRect.y0,
            _dragRect.x1 - _dragRect.x0, _dragRect.y1 - _dragRect.y0) : null);
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        if (_dragging)
        {
            _dragging = false;
            _mapCanvas.setDragRect(null);
            _mapPanel.zoomTo(_dragRect);
        }
        else if (SwingUtilities.isRightMouseButton(e) || e.isShiftDown())
        {
            _mapPanel.zoomBy(0.5, e.getX(), e.getY());
        }
        else if (pressedButton1(e))
        {
            _mapPanel.zoomBy(2, e.getX(), e.getY());
        }
    }
}
