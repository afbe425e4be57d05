// Stand-in for the framework class hec.map.MousePanAdapter: the map pan tool; dragging moves the map with the mouse.
package hec.map;

import java.awt.event.MouseEvent;

public class MousePanAdapter extends MapMouseAdapter
{
    private final LocalPt _beginPt = new LocalPt();
    private boolean _dragging;

    public MousePanAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
    {
        super(mapPanel, mapCanvas);
    }

    public static ButtonGifStrings buildDefaultButtonGifStrings()
    {
        ButtonGifStrings bgstr = new ButtonGifStrings();
        bgstr.up = "Images/PanUp.gif";
        bgstr.down = "Images/PanDown.gif";
        bgstr.over = "Images/PanUp.gif";
        bgstr.on = "Images/PanDown.gif";
        bgstr.toolTipText = "Pan Tool";
        bgstr.borderPainted = true;
        bgstr.adapter = MousePanAdapter.class.getName();
        return bgstr;
    }

    @Override
    public void abort()
    {
        _dragging = false;
        _mapCanvas.setImageOffset(0, 0);
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        _beginPt.init(e.getX(), e.getY());
        _dragging = pressedButton1(e);
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        if (_dragging)
        {
            _mapCanvas.setImageOffset(e.getX() - _beginPt.x, e.getY() - _beginPt.y);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        if (_dragging)
        {
            _dragging = false;
            _mapCanvas.setImageOffset(0, 0);
            _mapPanel.pan(e.getX() - _beginPt.x, e.getY() - _beginPt.y);
        }
    }
}
