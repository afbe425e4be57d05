/*
 * Provides a form-style dialog for editing structures one at a time, or several together through a
 * global structure container, with one tab panel per kind of structure data. The selector combo
 * box drives the form: selecting a name looks the structure up in _structureDataList, and fillForm
 * pushes it into every AbstractEditorPanel tab, while record navigation, sorting and searching
 * only move that selection. saveForm copies the description, lets the superclass save the panels,
 * saves the structure and refills the form, with this editor's data list listener detached
 * meanwhile. structureDataListUpdated keeps the selector and form in step with outside changes to
 * the data list, and updateMenuBar swaps the menus for whichever tab is selected.
 */
package hec.fda.client;

import hec.appInterface.AppDaddy;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.event.GlyphSelectionListener;
import hec.fda.client.occupancytype.OccupancyTypeFormEditor;
import hec.fda.model.IGlobalStructureContainer;
import hec.fda.model.IInventory;
import hec.fda.model.IStructure;
import hec.fda.model.InfoLoader;
import hec.fda.model.OccupancyType;
import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;
import hec.map.MapGlyph;
import hec.map.appInterface.MapApplicationFrame;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rma.swing.RmaJTabbedPane;
import rma.swing.list.RmaListModel;

public class StructureFormEditor extends StructureEditor
  implements DataListListener, GlyphSelectionListener
{
  /**
   * Tab panels created in buildControls; the tab change listener and buildEditMenu compare the
   * selected tab against _valuesPanel and _classificationPanel.
   */
  StructureLocationPanel      _locationPanel;
  StructureClassificationPanel _classificationPanel;
  StructureValuesPanel    _valuesPanel;
  StructureElevationsPanel    _elevationsPanel;
  StructureAddressPanel       _addressPanel;
  StructureAttributesPanel    _attributesPanel;
  /**
   * Structure whose data the form shows and saveForm saves; null before anything is selected, and
   * a global structure container when several structures are edited together, which fillForm()
   * checks to decide which kind of list to load.
   */
  IStructure _currentStructure = null;


  public StructureFormEditor(Frame parent, boolean modal, IInventoryGlyph glyph)
  {
    super(parent, modal, glyph);
  }

  public StructureFormEditor(Frame parent, boolean modal, IInventory inventory)
  {
    super(parent, modal, inventory);
  }

  public StructureFormEditor(Dialog parent, boolean modal, IInventory inventory)
  {
    super(parent, modal, inventory);
  }

  public StructureFormEditor(Dialog parent, IInventoryGlyph glyph)
  {
    super(parent, glyph);
  }

  /**
   * Appends Structure Table as the last edit menu item, then buildEditMenu(false) cuts the menu
   * down to its first item plus that last one; buildEditMenu later relies on Structure Table
   * staying last.
   */
  protected void buildMenus()
  {
    super.buildMenus();

    JMenuItem menuItem;

    menuItem = new JMenuItem("Structure Table", KeyEvent.VK_T);
    menuItem.addActionListener(_rml.add(this, menuItem, "showTableEditor"));
    _editMenu.add(menuItem);

    buildEditMenu(false);
  }


  /**
   * Navigation only changes the combo selection; the item listener added in buildControls then
   * loads and shows the structure.
   */
  public void firstRecord()
  {
    if(getSelectorPanel().getComboBox().getItemCount() > 0)
      getSelectorPanel().getComboBox().setSelectedIndex(0);
  }


  public void lastRecord()
  {
    int last = getSelectorPanel().getComboBox().getItemCount();
    getSelectorPanel().getComboBox().setSelectedIndex(last - 1);
  }


  /**
   * With 4 items (last = 3) and item 3 selected nothing happens, so navigation stops at the end
   * instead of wrapping.
   */
  public void nextRecord()
  {
    int current = getSelectorPanel().getComboBox().getSelectedIndex();
    int last = getSelectorPanel().getComboBox().getItemCount() - 1;
    if(current < last)
      getSelectorPanel().getComboBox().setSelectedIndex(++current);
  }


  public void previousRecord()
  {
    int current = getSelectorPanel().getComboBox().getSelectedIndex();
    if(current > 0)
      getSelectorPanel().getComboBox().setSelectedIndex(--current);
  }


  /**
   * Sorts the names in the selector model in place, then updateNavPanel refreshes the navigation
   * controls for the new order.
   */
  public void sortAscending()
  {
    RmaListModel model = (RmaListModel)getSelectorPanel().getComboBox().getModel();
    model.setAscendingSort(true);
    model.sort();
    getSelectorPanel().updateNavPanel();
  }


  public void sortDescending()
  {
    RmaListModel model = (RmaListModel)getSelectorPanel().getComboBox().getModel();
    model.setAscendingSort(false);
    model.sort();
    getSelectorPanel().updateNavPanel();
  }


  public boolean selectFirstRecord(String match, boolean wrap,
    boolean wholeWord, boolean caseSensitive)
  {
    RmaListModel model = (RmaListModel)getSelectorPanel().getComboBox().getModel();
    // The search starts one past the current selection, so repeating a search moves forward. If
    // nothing is selected it starts at 0. If the last item is selected it starts at that item, or,
    // with wrap, at 0.
    int idx = model.getSelectedIndex();
    if(idx < 0)
      idx = 0;
    else if(idx != model.size() - 1)
      idx++;
    else if(wrap)
      idx = 0;

    // firstIndexOf scans from idx; -1 means no name matched, and the selection is left alone.
    idx = model.firstIndexOf(match, idx, wrap, wholeWord, caseSensitive);
    if(idx == -1)
      return false;

    // Model entries are structure names, so the structure is fetched by name from the data list
    // before it is shown.
    String structureName = (String)model.get(idx);
    IStructure structure = (IStructure)_structureDataList.getObject(structureName);
    setSelectedStructure(structure);
    return true;
  }


  public boolean selectLastRecord(String match, boolean wholeWord,
    boolean caseSensitive)
  {
    RmaListModel model = (RmaListModel)getSelectorPanel().getComboBox().getModel();
    // The search starts one before the current selection. If nothing or the first item is selected
    // it starts at 0.
    int idx = model.getSelectedIndex();
    if(idx < 1)
      idx = 0;
    else
      idx--;

    // lastIndexOf searches from idx; a -1 result leaves the selection unchanged.
    idx = model.lastIndexOf(match, idx, wholeWord, caseSensitive);
    if(idx == -1)
      return false;

    String structureName = (String)model.get(idx);
    IStructure structure = (IStructure)_structureDataList.getObject(structureName);
    setSelectedStructure(structure);
    return true;
  }


  public void showTableEditor()
  {
    StructureEditorManager.openStructureTableEditor(_parent);
  }


  /**
   * Null is ignored and leaves the form as it was. Otherwise the form is cleared before each tab
   * panel refills from struct, and the modified flag is reset last so the filling itself doesn't
   * count as an edit.
   */
  public void fillForm(IStructure struct)
  {
    if(struct == null)
      return;

    _currentStructure = struct;

    // Save As, Rename and New are turned on only here.
    _saveAsMenuItem.setEnabled(true);
    _renameMenuItem.setEnabled(true);
    _newStructMenuItem.setEnabled(true);

    clearForm();

    getSelectorPanel().setSelectedItem(struct.getName());
    getSelectorPanel().setDescription(struct.getDescription());

    RmaJTabbedPane tabPane = getTabbedPane();
    int count = tabPane.getComponentCount();
    for(int i=0; i< count; i++)
    {
      Object obj = tabPane.getComponent(i);
      if(obj instanceof AbstractEditorPanel)
      {
        ((AbstractEditorPanel)obj).fillPanel((NamedType)struct);
      }
    }

    // Highlights the structure on the map glyph as well.
    if(struct instanceof IStructure)
      selectStructureOnGlyph();

    updateUnitSystem(this);
    setModified(false);
  }


  /**
   * Reloads the selector: empties it, then lists either the single global container or the names
   * of the editable ids. Selecting index 0 fires the item listener, which fills the panels with
   * the first structure; with no names the form stays cleared.
   */
  public void fillForm()
  {
    clearForm();
    ((RmaListModel)getSelectorPanel().getComboBox().getModel()).removeAllElements();
    if(_currentStructure instanceof IGlobalStructureContainer)
    {
      fillGlobalStrucureEditor();
      return;
    }

    long[] ids = super.getEditableIds();
    Vector v = _structureDataList.getListOfNames(ids);

    ((RmaListModel)getSelectorPanel().getComboBox().getModel()).setAll(v);

    if(v != null && v.size() > 0)
      getSelectorPanel().getComboBox().setSelectedIndex(0);

    updateUnitSystem(this);
  }


  /**
   * Clearing _currentStructure first makes fillForm take the per-structure path instead of the
   * global container path.
   */
  public void fillSingleStrucureEditor()
  {
    _currentStructure = null;
    fillForm();
  }


  /**
   * Builds one container over the selected ids and makes it the only selector entry, so the tab
   * panels edit the whole set at once. With no selected ids nothing changes, and the selector
   * stays empty if fillForm() has just cleared it.
   */
  public void fillGlobalStrucureEditor()
  {
    long[] ids = super.getSelectedIds();

    if(ids.length < 1)
      return;

    IGlobalStructureContainer gsc =
      InfoLoader.getInfoLoader().createGlobalStructureContainer(_structureDataList, ids);
    _currentStructure = (IStructure)gsc;

    Vector v = new Vector();
    v.addElement(gsc);

    ((RmaListModel)getSelectorPanel().getComboBox().getModel()).setAll(v);
    getSelectorPanel().getComboBox().setSelectedIndex(0);
  }


  /**
   * Returns false only when super.saveForm refuses; the structure is then neither saved nor
   * refilled.
   */
  public boolean saveForm()
  {
    try
    {
      // Detached so the save's own data list events don't reach structureDataListUpdated mid-save;
      // the finally block reattaches it on every exit, including the early returns.
      _structureDataList.removeDataListListener(this);

      // When no structure is selected, just return true.
      if(_currentStructure == null)
        return true;

      // The description lives in the selector panel rather than a tab, so it is copied into the
      // structure here, before the superclass save.
      if( getSelectorPanel().getDescriptionField().isModified())
        _currentStructure.setDescription( getSelectorPanel().getDescription() );

      if( !super.saveForm() )
        return false;

      // Saved only after the superclass save has run on the panels.
      _currentStructure.save();
      // Paint the map, so the saved structure is drawn and counted among the visible ones.
      if(AppDaddy.getApp() != null && AppDaddy.getFrame() != null)
        ((MapApplicationFrame)AppDaddy.getFrame()).getMapPanel().paintMap();

      // The global container refills as a NamedType, which leaves New, Save As and Rename off.
      if(_currentStructure instanceof IGlobalStructureContainer)
        fillForm((NamedType)_currentStructure);
      else if(_currentStructure instanceof IStructure)
        fillForm(_currentStructure);
    }
    finally
    {
      _structureDataList.addDataListListener(this);
    }
    return true;
  }


  /**
   * Refreshes the selector and the panels. struct also becomes _currentStructure (the selector's
   * listener may have just set it to a copy loaded by name), so saveForm saves the object the
   * panels save into. The modified flag is left as it was.
   */
  protected void setSelectedStructure(IStructure struct)
  {
    getSelectorPanel().setSelectedItem(struct.getName());
    _currentStructure = struct;
    getSelectorPanel().setDescription(struct.getDescription());

    RmaJTabbedPane tabPane = getTabbedPane();
    int count = tabPane.getComponentCount();
    for(int i=0; i< count; i++)
    {
      Object obj = tabPane.getComponent(i);
      if(obj instanceof AbstractEditorPanel)
        ((AbstractEditorPanel)obj).fillPanel((NamedType)struct);
    }
  }


  protected IStructure getSelectedStructure()
  {
    return _currentStructure;
  }


  /**
   * Drops the selected entry and selects the one before it. Example: of 5 items, deleting index 2
   * selects index 1 and the item listener fills the form with it; deleting index 0 gives -1, so
   * nothing is selected.
   */
  protected void objectDeleted(IStructure structure)
  {
    int idx = getSelectorPanel().getSelectedIndex();
    ((RmaListModel)getSelectorPanel().getComboBox().getModel()).removeElementAt(idx);
    idx--;
    if(idx >= getSelectorPanel().getComboBox().getItemCount())
      idx =  getSelectorPanel().getComboBox().getItemCount() - 1;
    if(idx >= 0)
      getSelectorPanel().getComboBox().setSelectedIndex(idx);
  }


  /**
   * Refreshes the occupancy type choices in the classification tab whenever the occupancy type
   * list changes.
   */
  protected void occupancyTypeDataListUpdated(DataListEvent e)
  {
    _classificationPanel.fillOccupancyTypeCombo();
  }


  protected void damageCategoryDataListUpdated(DataListEvent e){}


  /**
   * Dispatches on the event type number. Type 1, outside the global container, clears the editable
   * ids once the id resolves to a name; type 2 clears them and takes the structure out of the
   * selector or the container; type 3 reloads the shown structure or container; type 4 does
   * nothing.
   */
  protected void structureDataListUpdated(DataListEvent e)
  {
    if(e.getType() == 1 &&
       !(_currentStructure instanceof IGlobalStructureContainer))
    {
      // An id with no name ends handling without clearing the ids.
      String name = _structureDataList.getStructureName(e.getObjectId());
      if(name == null || name.equals(""))
        return;

      clearEditableIds();
    }
    else if(e.getType() == 2)
    {
      clearEditableIds();
      if(_currentStructure instanceof IStructure && !(_currentStructure instanceof IGlobalStructureContainer))
      {
        String name = _structureDataList.getStructureName(e.getObjectId());
        if(name == null || name.equals(""))
          return;

        String selectedName = (String)getSelectorPanel().getComboBox().getSelectedItem();
        if(selectedName == null || selectedName.equals(""))
          return;

        // The name is removed whether or not it is shown; only when it was the selected one does
        // the selection move, to the first remaining name or to none.
        getSelectorPanel().getComboBox().removeItem(name);
        if(!selectedName.equals(name))
          return;

        if(getSelectorPanel().getComboBox().getModel().getSize() > 0)
          getSelectorPanel().getComboBox().setSelectedIndex(0);
        else
          getSelectorPanel().getComboBox().setSelectedIndex(-1);
      }
      else if(_currentStructure instanceof IGlobalStructureContainer &&
         ((IGlobalStructureContainer)_currentStructure).containsId(e.getObjectId()))
      {
        ((IGlobalStructureContainer)_currentStructure).removeId(e.getObjectId());
        ((IGlobalStructureContainer)_currentStructure).buildList();
        // The container has dropped the id and rebuilt its list, so refilling the selector shows
        // the reduced set.
        fillGlobalStrucureEditor();
      }
    }
    else if(e.getType() == 3)
    {
      if(_currentStructure instanceof IStructure && !(_currentStructure instanceof IGlobalStructureContainer))
      {
        // Only events for the shown structure reload it, so changes to others leave the form
        // alone; fillForm here replaces any unsaved panel edits and resets the modified flag.
        if(e.getObjectId() == _currentStructure.getId())
        {
          IStructure structure =
            (IStructure)_structureDataList.getObject(e.getObjectId());
          fillForm(structure);
        }
      }
      else if(_currentStructure instanceof IGlobalStructureContainer &&
         ((IGlobalStructureContainer)_currentStructure).containsId(e.getObjectId()))
      {
        ((IGlobalStructureContainer)_currentStructure).buildList();
        // The container rebuilds its list from the data list before it is shown again.
        fillGlobalStrucureEditor();
      }
    }
    else if(e.getType() == 4)
    {
    }
}


  /**
   * Tabs appear in the order addPanel is called; the listeners added here tie the selector, tab
   * pane, window and map glyph to the form.
   */
  protected void buildControls()
  {
    if(UNDER_CONSTRUCTION)
    {
    }

    // create the specific tab panels
    _locationPanel = new StructureLocationPanel();
    _classificationPanel = new StructureClassificationPanel();
    _valuesPanel = new StructureValuesPanel();
    _elevationsPanel = new StructureElevationsPanel();
    _addressPanel = new StructureAddressPanel();
    _attributesPanel = new StructureAttributesPanel();

    // add the specific panels to the tab panel (call super class)
    addPanel(_locationPanel);
    addPanel(_classificationPanel);
    addPanel(_valuesPanel);
    addPanel(_elevationsPanel);
    addPanel(_addressPanel);
    addPanel(_attributesPanel);

    getSelectorPanel().getComboBox().addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        // A change of selection also fires DESELECTED for the old item; skipping it means each
        // change fills the form once.
        if(e.getStateChange() == ItemEvent.DESELECTED)
          return;

        Object selItem = getSelectorPanel().getSelectedItem();
        // Only String entries are looked up by name; the container object that
        // fillGlobalStrucureEditor puts in the list is not a String, so this listener does not
        // refill it.
        if(selItem instanceof String)
        {
          if(selItem == null)
            return;
          Object struct = _structureDataList.getObject((String)selItem);
          fillForm((IStructure)struct);
        }
      }
    });

    // Packing after all tabs exist sizes the dialog for the largest tab, and that size becomes the
    // default.
    pack();

    Dimension d = getPreferredSize();
    setDefaultSize(d.width, d.height);

    //........................................................................
    // add a change listener on this tabbed pane
    getTabbedPane().addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        updateMenuBar();

        // Opening the values tab refreshes it for the occupancy type currently chosen in the
        // classification tab.
        if( getTabbedPane().getSelectedComponent().equals(_valuesPanel))
        {
          OccupancyType occType = _classificationPanel.getOccupancyType();

          _valuesPanel.updateValues( occType );
        }
      }
    });

    addWindowListener(new WindowAdapter()
    {
      public void windowActivated(WindowEvent e)
      {
        // Reselects the current structure on the map whenever the dialog is activated.
        selectStructureOnGlyph();
      }
    });

    // Registers this editor for selection changes on the inventory glyph, found by class name;
    // with no map panel or glyph it receives none.
    MapApplicationFrame frame = (MapApplicationFrame)AppDaddy.getFrame();
    if(frame.getMapPanel() != null)
    {
      MapGlyph glyph =
        frame.getMapPanel().findGlyphOfClass("hec.fda.client.IInventoryGlyph");
      if(glyph != null)
        glyph.addGlyphSelectionListener(this);
    }
  }


  /**
   * The first three menus are fixed; everything after them is rebuilt: the selected tab's own
   * menus, then reports, tools and, when present, help, so those always end up last.
   */
  protected void updateMenuBar()
  {
    // remove all panel specific JMenues from the menu bar

    while(getJMenuBar().getMenuCount() > 3)
      getJMenuBar().remove(3);

    // add the JMenues for the selected panel to the menu bar.

    Vector menus = ((AbstractEditorPanel)getTabbedPane().getSelectedComponent()).getPanelMenus();
    if(menus != null)
    {
      for(int i=0; i<menus.size(); i++)
        getJMenuBar().add((JMenu)menus.elementAt(i));
    }
    getJMenuBar().add(_reportsMenu);
    getJMenuBar().add(_toolsMenu);
    if(_helpMenu != null)
      getJMenuBar().add(_helpMenu);

    buildEditMenu(getTabbedPane().getSelectedComponent().equals(_classificationPanel));

    getJMenuBar().repaint();
  }


  /**
   * Reuses the first and the last edit menu items and rebuilds the rest; fewer than two items
   * means the menu isn't set up yet, so nothing happens.
   */
  private void buildEditMenu(boolean isCurrentPanelClassification)
  {
    if(_editMenu.getMenuComponentCount() < 2)
      return;

    JMenuItem undoEdits = (JMenuItem)_editMenu.getMenuComponent(0);
    JMenuItem structTable = (JMenuItem)_editMenu.getMenuComponent(_editMenu.getMenuComponentCount() - 1);

    // If the current panel is classification and the edit menu is already set
    // up, return.
    if(isCurrentPanelClassification && _editMenu.getMenuComponentCount() > 2)
      return;

    // The classification tab gets row-editing items that forward to _classificationPanel; other
    // tabs keep only the two reused items.
    if(isCurrentPanelClassification)
    {
      _editMenu.removeAll();
      _editMenu.add(undoEdits);

      JMenuItem menuItem;

      menuItem = new JMenuItem("Insert Row", KeyEvent.VK_I);
      menuItem.addActionListener(_rml.add(this, menuItem, "insertRow"));
      _editMenu.add(menuItem);

      menuItem = new JMenuItem("Delete Row", KeyEvent.VK_D);
      menuItem.addActionListener(_rml.add(this, menuItem, "deleteRow"));
      _editMenu.add(menuItem);

      menuItem = new JMenuItem("Clear Table", KeyEvent.VK_T);
      menuItem.addActionListener(_rml.add(this, menuItem, "clearTable"));
      _editMenu.add(menuItem);

      menuItem = new JMenuItem("Clear All Tables", KeyEvent.VK_A);
      menuItem.addActionListener(_rml.add(this, menuItem, "clearAllTables"));
      _editMenu.add(menuItem);

      menuItem = new JMenuItem("Structure Occupancy Type Editor", KeyEvent.VK_E);
      menuItem.addActionListener(_rml.add(this, menuItem, "showOccTypeEditor"));
      _editMenu.add(menuItem);

      _editMenu.add(structTable);
    }
    else
    {
      _editMenu.removeAll();
      _editMenu.add(undoEdits);
      _editMenu.add(structTable);
    }
  }


  /**
   * Edit menu actions, bound by method name through _rml, forward to the classification tab's
   * table.
   */
  public void insertRow()
  {
    _classificationPanel.insertRow();
  }


  public void deleteRow()
  {
    _classificationPanel.deleteRow();
  }


  public void clearTable()
  {
    _classificationPanel.clearTable();
  }


  public void clearAllTables()
  {
    _classificationPanel.clearAllTables();
  }


  /**
   * Opens the occupancy type editor under the same parent window as this editor; a parent that is
   * neither Frame nor Dialog opens nothing.
   */
  public void showOccTypeEditor()
  {
    OccupancyTypeFormEditor editor;
    if(_parent instanceof Frame)
      editor = new OccupancyTypeFormEditor((Frame)_parent);
    else if(_parent instanceof Dialog)
      editor = new OccupancyTypeFormEditor((Dialog)_parent);
    else
      return;

    editor.pack();
    editor.setLocationRelativeTo(this);
    editor.setVisible(true);
  }

}
