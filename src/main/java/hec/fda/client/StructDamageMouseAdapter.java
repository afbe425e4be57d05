/*
 * Map tool adapter that opens a structure damage window at the point where the user clicks on the
 * map canvas. While the pointer moves over the canvas it keeps the latest position in one reused
 * point, and clears it when the pointer leaves. The constructor builds a custom cursor from an
 * image, and a static helper supplies the toolbar button settings that name this class as the
 * adapter.
 */
package hec.fda.client;

import hec.fda.model.Structure;
import hec.map.ButtonGifStrings;
import hec.map.LocalPt;
import hec.map.MapCanvas;
import hec.map.MapPanel;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import rma.swing.RmaImage;

public class StructDamageMouseAdapter extends AbstractStructDamageMouseAdapter {
  public final static String POINTER_CURSOR = "PointerCursor";

  Cursor _pointerCursor = null;

  LocalPt _mousePt;
  boolean _dragging = false;

  Structure _referenceStructure = null;

    public StructDamageMouseAdapter(MapPanel mapPanel, MapCanvas canvas) {
    super(mapPanel, canvas);
      Image pointerCursor =
              RmaImage.loadURLImage(canvas,
                                    "Images/PointerCursor.gif");
      // Hotspot (0, 0) makes the top-left pixel of the cursor image the active click point.
      _pointerCursor = Toolkit.getDefaultToolkit().createCustomCursor(
              pointerCursor, new Point(0, 0), POINTER_CURSOR);
  }

  public static ButtonGifStrings buildDefaultButtonGifStrings() {
    ButtonGifStrings bgstr = new hec.map.ButtonGifStrings();
        bgstr = new hec.map.ButtonGifStrings();
    bgstr.up = "Images/Icons/struct.gif";
    bgstr.down ="Images/Icons/struct.gif";
    bgstr.over = "Images/Icons/struct.gif";
    bgstr.on = "Images/Icons/struct.gif";
    bgstr.toolTipText = "Structure Damage Tool";
    bgstr.borderPainted = true;
    bgstr.adapter = StructDamageMouseAdapter.class.getName();

        return bgstr;
  }

  public void init() {
  }

  public void abort() {
  }

  public void mouseMoved(MouseEvent e) {
  super.mouseMoved(e);
    // One LocalPt is reused across moves; a new one is made only after a mouseExited has cleared
    // it.
    if (_mousePt == null)
      _mousePt = new LocalPt(e.getX(), e.getY());
    else
      _mousePt.init(e.getX(), e.getY());
  }

  public void mouseExited(MouseEvent e) {
    // Null marks that the pointer is no longer over the canvas.
    _mousePt = null;
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseDragged(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
    _dragging = false;
  }

  public void mouseClicked(MouseEvent e) {
    // The window position comes from the click event itself, not from the tracked _mousePt.
    showDamageWindow(new LocalPt(e.getX(), e.getY()));
  }

}
