// Stand-in for the framework class hec.map.MapMouseAdapter: base of the map tools. The active tool gets the mouse events of the map canvas; init() runs when it becomes active, abort() when another tool replaces it.
package hec.map;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class MapMouseAdapter extends MouseAdapter
{
    protected MapPanel _mapPanel;
    protected MapCanvas _mapCanvas;

    public MapMouseAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
    {
        _mapPanel = mapPanel;
        _mapCanvas = mapCanvas;
    }

    public void init()
    {
    }

    public void abort()
    {
    }

    /** true when the event is for, or made with, the left mouse button */
    public boolean pressedButton1(MouseEvent e)
    {
        return SwingUtilities.isLeftMouseButton(e);
    }

    /** shows the world coordinates under the mouse */
    @Override
    public void mouseMoved(MouseEvent e)
    {
        _mapPanel.showLocation(e.getX(), e.getY());
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        _mapPanel.showLocation(e.getX(), e.getY());
    }
}
