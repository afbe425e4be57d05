/*
 * Lets the user draw a freehand lasso on the map with the first mouse button and selects inventory
 * structures inside it. Pressing records the start point, each drag step adds a point and draws an
 * XOR segment, and releasing erases the outline, closes the region and passes it to the inventory
 * glyph if it is shown.
 */
package hec.fda.client;

import hec.map.LocalPt;
import hec.map.LocalRect;
import hec.map.LocalRegion;
import hec.map.MapCanvas;
import hec.map.MapMouseAdapter;
import hec.map.MapPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import rma.swing.RmaImage;

public class StructureLassoAdapter extends MapMouseAdapter
{
  public static final String POINTER_CURSOR = "PointerCursor";


  Cursor    _pointerCursor = null;
  boolean   _zoomIn        = false;
  boolean   _drawDragRect  = false;
  LocalPt   _beginPt       = new LocalPt();
  LocalPt   _endPt         = new LocalPt();
  LocalRect _dragRect      = new LocalRect();
  LocalRect _oldDragRect   = new LocalRect();
  boolean   _drawingRegion = false;
  LocalRegion _region      = new LocalRegion();
  InventoryGlyph m_inventoryGlyph = null;
  
  public StructureLassoAdapter(MapPanel panel, MapCanvas canvas)
  {
    super(panel, canvas);

    Image pointerCursor =  RmaImage.loadURLImage(canvas, "Images/PointerCursor.gif");
    _pointerCursor = Toolkit.getDefaultToolkit().createCustomCursor(pointerCursor, new Point(0,0), POINTER_CURSOR);
  }

  
  
  //retrieve inventory glyph
  public InventoryGlyph getInventoryGlyph()
  {
    // Looked up on every release, so the glyph currently on the map is used.
    return (InventoryGlyph)_mapPanel.findGlyphOfClass("hec.fda.client.InventoryGlyph");
  }

    public void mouseReleased(MouseEvent e)
    {
      // A plain click with no drag selects nothing.
      if(pressedButton1(e) && !_drawingRegion)
      {
        m_inventoryGlyph = getInventoryGlyph();
        if(m_inventoryGlyph == null)
          return;
        if(!m_inventoryGlyph.isShown())
          return;
        
      }

      else if(pressedButton1(e) && _drawingRegion)
      {
        Graphics gfx = _mapCanvas.getGraphics();
        gfx.setColor(Color.black);
        gfx.setXORMode(Color.white);

        // Redrawing each segment in XOR mode restores the pixels under it, erasing the lasso
        // outline.
        for(int i=1; i<_region.pts.size(); i++)
        {
          LocalPt lp0 = (LocalPt)_region.pts.elementAt(i-1);
          LocalPt lp1 = (LocalPt)_region.pts.elementAt(i);
          gfx.drawLine(lp0.x, lp0.y, lp1.x, lp1.y);

        }
        gfx.setPaintMode();
        
        _drawingRegion = false;
        _endPt.init(e.getX(), e.getY());
        // The release point closes the region before it goes to objectSelect.
        _region.pts.addElement(new LocalPt(_endPt));
        
        m_inventoryGlyph = getInventoryGlyph();
        if(m_inventoryGlyph == null)
          return;
        if(!m_inventoryGlyph.isShown())
          return;
        m_inventoryGlyph.objectSelect(_region);
      }
    }
    
    public void mousePressed(MouseEvent e)
    {
      _beginPt.init(e.getX(), e.getY());
    }
    
    public void mouseDragged(MouseEvent e)
    {
      // A point is added only after the mouse moves more than 2 pixels on either axis from the
      // last point, which keeps the region's point count down.
      if(pressedButton1(e) && (Math.abs(_endPt.x - e.getX()) > 2
        || Math.abs(_endPt.y - e.getY()) > 2))
      {
        Graphics gfx = _mapCanvas.getGraphics();
        gfx.setColor(Color.black);
        gfx.setXORMode(Color.white);

        // The first qualifying drag starts a fresh region at the press point.
        if(!_drawingRegion)
        {
          _drawingRegion = true;
          _region.pts.removeAllElements();
          _region.pts.addElement(new LocalPt(_beginPt));
          _endPt.init(_beginPt);
        }

        gfx.drawLine(_endPt.x, _endPt.y, e.getX(), e.getY());

        _endPt.init(e.getX(), e.getY());
        _region.pts.addElement(new LocalPt(_endPt));
      }
    }
}
