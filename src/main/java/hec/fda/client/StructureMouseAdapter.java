/*
 * Handles mouse and keyboard input on the map while structures are being inventoried, driving an
 * inventory glyph that it looks up on the map panel at each event. A left press selects a
 * structure and keeps it as the reference structure. Drag events then move that structure's
 * coordinates and redraw it, and the release recomputes its ground elevation and saves it. Mouse
 * movement keeps the last pointer position, which the Ctrl+V binding added by init and removed by
 * abort uses as the paste location. The glyph and the reference structure are shared fields, so a
 * drag depends on the press that came before it.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.ClientMode;
import hec.fda.model.IStructure;
import hec.fda.model.Structure;
import hec.map.LocalPt;
import hec.map.MapCanvas;
import hec.map.MapMouseAdapter;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.watershed.model.Condition;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import rma.swing.RmaImage;
import rma.util.RMAIO;

/**
 * Title: Structure Mouse Adapter
 * Description: Mouse Handler for the inventory mode.
 */

public class StructureMouseAdapter extends MapMouseAdapter
{

  public static final String POINTER_CURSOR = "PointerCursor";

  Cursor _pointerCursor = null;
  LocalPt _mousePt;
  InventoryGlyph m_inventoryGlyph = null;
  boolean _dragging = false;
  IStructure _referenceStructure = null;
  AbstractAction _pasteAction = null;

  public StructureMouseAdapter(MapPanel panel, MapCanvas canvas)
  {
    super(panel, canvas);

    // The image becomes a custom cursor whose hotspot is the top-left pixel (0,0).
    Image pointerCursor = RmaImage.loadURLImage(canvas,
        "Images/PointerCursor.gif");
    _pointerCursor = Toolkit.getDefaultToolkit().createCustomCursor(
        pointerCursor, new Point(0, 0), POINTER_CURSOR);
  }

  public InventoryGlyph getInventoryGlyph()
  {
    // The glyph is looked up again on each call rather than cached; callers treat a null result as
    // no inventory glyph and do nothing.
    return (InventoryGlyph) _mapPanel
        .findGlyphOfClass("hec.fda.client.InventoryGlyph");
  }

  public void init()
  {

    KeyStroke ks = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V,
        java.awt.event.InputEvent.CTRL_MASK);
    // The paste action is built and put in the action map only once, so later init calls only
    // rebind Ctrl+V to the same action name.
    if (_pasteAction == null)
    {
      _pasteAction = new AbstractAction("paste")
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {

          // _mousePt is null before the first move and after the pointer leaves the map, so Ctrl+V
          // then pastes nothing.
          if (_mousePt != null)
          {
            // Get the inventory glyph
            if ((m_inventoryGlyph = getInventoryGlyph()) == null)
            {
              return;
            }
            ClientApp.app();
            ClientMode mode = ClientApp.frame().getCurrentMode();
            if (mode instanceof InventoryMode)
            {
              InventoryMode iMode = (InventoryMode) mode;

              // The copy is placed at the last pointer position recorded by mouseMoved, in screen
              // pixels.
              m_inventoryGlyph.createCopyStructure(_mousePt);

            }
          }
        }
      };

      _mapPanel.getActionMap().put(_pasteAction.getValue(Action.NAME), _pasteAction);
    }
    _mapPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ks,
        _pasteAction.getValue(Action.NAME));
  }

  public void abort()
  {
    KeyStroke ks = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V,
        java.awt.event.InputEvent.CTRL_MASK);
    // Only the key binding is removed; the action stays in the action map for the next init.
    _mapPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(ks);
  }

  @Override
  public void mouseMoved(MouseEvent e)
  {
    super.mouseMoved(e);  // pickup for mouse location coordinate reading
    if (_mousePt == null)
    {
      _mousePt = new LocalPt(e.getX(), e.getY());
    }
    else
    {
      // Reuses the existing point object instead of allocating a new one on every move.
      _mousePt.init(e.getX(), e.getY());
    }
  }

  /**
   * Mouse has left the map space
   * @param e MouseEvent
   */
  @Override
  public void mouseExited(MouseEvent e)
  {
    _mousePt = null;
  }

  @Override
  public void mousePressed(MouseEvent e)
  {

    if (SwingUtilities.isRightMouseButton(e))
    {
      // Get the inventory glyph
      m_inventoryGlyph = getInventoryGlyph();
      if (m_inventoryGlyph != null)
      {
        m_inventoryGlyph.objectPopupMenu(new LocalPt(e.getX(), e.getY()));
      }
    }
    else if (SwingUtilities.isLeftMouseButton(e))
    {
      if ((m_inventoryGlyph = getInventoryGlyph()) != null)
      {

        if (!e.isShiftDown())
        {
          // A plain click replaces the selection, and whatever objectSelect returns becomes the
          // structure that later drags move.
          _referenceStructure
              = (Structure) m_inventoryGlyph.objectSelect(new LocalPt(e.getX(), e.getY()));
        }
        else
        {
          // Shift-click adds to the selection and returns an id, which is resolved through the
          // structure data list to get the reference structure.
          long id = m_inventoryGlyph.addObjectSelection(new LocalPt(e.getX(),
              e.getY()));
          _referenceStructure = (Structure) m_inventoryGlyph.getStructureDataList().
              getObject(id);
        }
      }
    }
  }

  @Override
  public void mouseDragged(MouseEvent e)
  {
    ClientApp.app();
    ClientMode mode = ClientApp.frame().getCurrentMode();

    if (mode instanceof InventoryMode)
    {
      InventoryMode iMode = (InventoryMode) mode;
      if (!iMode.isStructureMoveLocked())
      {
        return; // cant drag the structure unless move lock is turned off
      }
      // There is nothing to move when the last press selected no structure.
      if (_referenceStructure == null)
      {
        return;
      } // no structure selected

      // When the open form editor has unsaved edits, the user saves or reverts them first; either
      // way this drag event ends without moving the structure.
      if (StructureEditorManager.structureFormEditor != null)
      {
        if (StructureEditorManager.structureFormEditor.isModified())
        {
          int opt = JOptionPane.showConfirmDialog(StructureEditorManager.structureFormEditor, "Data has changed. Save Changes?", "Confirm Changes", JOptionPane.YES_NO_OPTION);
          if (opt == JOptionPane.YES_OPTION)
          {
            StructureEditorManager.structureFormEditor.saveForm();
            // Re-reads the structure by id so the drag works on the data list's copy after the
            // save, not on the earlier reference.
            _referenceStructure = (IStructure) m_inventoryGlyph.getStructureDataList().getObject(_referenceStructure.getId());

          }
          else
          {
            // reset the structure into form and do nothing with drag
            StructureEditorManager.structureFormEditor.fillForm(_referenceStructure);
          }
          return;
        }

      }

      _mapPanel.waitforPaintComplete();
      Graphics g = _mapCanvas.getBufferedGraphics();
      MapScale scale = _mapPanel.scale();

      // The first event of a drag draws the structure at its starting place with the disabled
      // symbol; later events redraw its previous place with the selected symbol before it moves.
      if (_dragging)
      {
        m_inventoryGlyph.drawStructure(g, scale, _referenceStructure,
            InventoryGlyph.SELECTED_STRUCTURE_SYMBOL, true);
      }
      else
      {
        m_inventoryGlyph.drawStructure(g, scale, _referenceStructure,
            InventoryGlyph.DISABLED_STRUCTURE_SYMBOL, false);
      }
      _dragging = true;

      // Pixel coordinates are converted to map northing and easting through the current map scale.
      double curN = scale.y2n(e.getY());
      double curE = scale.x2e(e.getX());

      // round the coordinates to six decimals
      curN = RMAIO.round(curN, 6);
      // Example: an easting of 1234.56789123 becomes 1234.567891.
      curE = RMAIO.round(curE, 6);
      // Update current structure instantly.
      _referenceStructure.setNorthing(curN);
      _referenceStructure.setEasting(curE);

      // Draw the structure at its current location
      m_inventoryGlyph.drawStructure(g, scale, _referenceStructure,
          InventoryGlyph.SELECTED_STRUCTURE_SYMBOL, true);

      _mapPanel.paintImage();
    }
  }

  // handle a click to position the structure
  // right now structures get updated instantly
  public void mouseReleased(MouseEvent e)
  {
    if (SwingUtilities.isLeftMouseButton(e))
    {

      if ((m_inventoryGlyph = getInventoryGlyph()) != null)
      {
        // Only a left release that ends a drag of a selected structure saves; a plain click leaves
        // the structure untouched.
        if (_dragging && _referenceStructure != null)
        {
          ClientApp.app();
          FdaMode mode = (FdaMode) ClientApp.frame().getCurrentMode();
          Condition condition = mode.getSelectedCondition();
          // Ground elevation is recomputed at the new location from the selected condition's
          // terrain GIS layers before the structure is saved and the whole map is repainted.
          Vector terrainLayers = condition.getGISLayers("Terrain Layer");
          _referenceStructure.updateGroundElevation(terrainLayers);
          _referenceStructure.save();
          _mapPanel.paintMap();
        }
      }
    }

    // Reset on every release, whatever the button, so the next drag again starts with the
    // disabled-symbol draw.
    _dragging = false;

    
  }

  /**
   * Creates a new structure when the user control clicks on the map or opens an
   * existing structure when they double click on a structure
   * @param e
   */
  @Override
  public void mouseClicked(MouseEvent e)
  {

    if ((m_inventoryGlyph = getInventoryGlyph()) == null)
    {
      return;
    }
    ClientApp.app();
    ClientMode mode = ClientApp.frame().getCurrentMode();
    if (mode instanceof InventoryMode)
    {
      InventoryMode iMode = (InventoryMode) mode;
      // Ctrl-click creates a new structure at the click point.
      if (e.isControlDown())
      {
        m_inventoryGlyph.createNewStructure(new LocalPt(e.getX(),
            e.getY()));
      }
      else if (iMode.isStructureEditLocked())
      {
        // A double click is passed to the glyph with the event modifiers, but only while
        // isStructureEditLocked reports true.
        if (e.getClickCount() == 2)
        {
          m_inventoryGlyph.objectDoubleClick(new LocalPt(e.getX(), e.getY()), e.getModifiers());
        }

      }
    }
  }

}
