/*
 * Edits an inventory's structure records in a dialog, with the form, selection, sorting and record
 * navigation left to subclasses. Each constructor looks up three shared data lists from
 * DataListLoader (occupancy types, the inventory's structure class and damage categories), then
 * runs buildControls, buildMenus and updateMenuBar in that order, and registers for structure list
 * changes last. Menu items call the create, save-as, rename, delete, report and view methods here.
 * An optional map glyph links the form to the map: glyph selections pick the form's structure, the
 * form's selection is pushed back to the glyph, and the glyph supplies the visible or non-visible
 * ids that getEditableIds caches.
 */
package hec.fda.client;

import hec.appInterface.AppDaddy;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.event.GlyphSelectionEvent;
import hec.event.GlyphSelectionListener;
import hec.fda.client.reports.IndividualStructureReport;
import hec.fda.client.reports.ReportsAction;
import hec.fda.client.reports.StructureAddressReportPanel;
import hec.fda.client.reports.StructureElevationReportPanel;
import hec.fda.client.reports.StructureLocationReportPanel;
import hec.fda.model.BaseInventory;
import hec.fda.model.BaseStructure;
import hec.fda.model.IInventory;
import hec.fda.model.IStructure;
import hec.fda.model.IStructureDataList;
import hec.fda.model.OccupancyType;
import hec.gui.AbstractEditorPanel;
import hec.gui.RenameDlg;
import hec.gui.SelectorPanelEditor;
import hec.lang.NamedType;
import hec.map.appInterface.MapApplicationFrame;
import hec.model.CommonDataList;
import hec.model.DataListLoader;
import hec.model.DataObject;
import hec.server.NameDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import rma.swing.FindDialog;
import rma.swing.FindListener;
import rma.swing.RmaJTabbedPane;
import rma.swing.event.ReflectListener;
import rma.swing.event.ReflectMultiListener;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

public abstract class StructureEditor extends SelectorPanelEditor
                                      implements DataListListener, GlyphSelectionListener, FindListener
{
	/**
	 * Owner window passed to every constructor; the dialog is positioned relative to it.
	 */
	protected Window _parent;
	protected CommonDataList _damageCategoryDataList;
	/**
	 * Stays null only when the Frame and inventory constructor gets a null inventory;
	 * getEditableIds and getSelectedIds check for null before using it.
	 */
	protected IStructureDataList _structureDataList;
	protected CommonDataList _occupancyTypeDataList;
	/**
	 * Null when the editor is built from an inventory instead of a glyph, so every glyph path
	 * checks for null first.
	 */
	protected IInventoryGlyph _glyph;
	/**
	 * Cached ids for the current view, filled lazily by getEditableIds and reset to null whenever
	 * the view changes or the dialog is hidden.
	 */
	protected long[] _editableIds;
		// Menus
	protected JMenu _editMenu;
	protected JMenu _reportsMenu;
	protected JMenu _gotoMenu;
	protected JMenu _viewMenu;
	protected JMenu _toolsMenu;
	protected JMenu _helpMenu;
		// Menu items
	protected JMenuItem _saveAsMenuItem;
	protected JMenuItem _newStructMenuItem;
	protected JMenuItem _renameMenuItem;
	/**
	 * Collects the listeners for the Save As, Rename, Delete, Close, Undo and report items, each
	 * created with this editor, the item and a method name.
	 */
	protected ReflectMultiListener _rml = new ReflectMultiListener();
	/**
	 * Together with _allIdsMenuItem and _nonVisIdsMenuItem forms one ButtonGroup in the Records >
	 * View submenu, so exactly one view is selected at a time; getEditableIds reads their state.
	 */
	JMenuItem _visIdsMenuItem;
	JMenuItem _allIdsMenuItem;
	JMenuItem _nonVisIdsMenuItem;
	
	public static boolean UNDER_CONSTRUCTION = false;

	/**
	 * View codes accepted by setStructureView; any other value is ignored there.
	 */
	public static final int ALL_STRUCTURES = 0;
	public static final int VISIBLE_STRUCTURES = 1;
	public static final int NON_VISIBLE_STRUCTURES = 2;

public StructureEditor(Frame parent, boolean modal, IInventoryGlyph glyph)
{
	super(parent, modal);
	_glyph = glyph;
	_parent = parent;

	// The occupancy type list is needed so that deleting or renaming a structure can also update
	// its unique occupancy type.
	_occupancyTypeDataList =
          DataListLoader.getDataListLoader().getCommonDataList(OccupancyType.class.getName());

		// Set up DataLists.
	_structureDataList =
		(IStructureDataList) DataListLoader.getDataListLoader().
				getCommonDataList(((IInventory)glyph.getMap()).getStructureClassName());
	// The damage category list is found by its class name string rather than a class literal.
	_damageCategoryDataList =
		DataListLoader.getDataListLoader().
						getCommonDataList("hec.fda.model.DamageCategory");

	// The data lists are already assigned at this point, so buildControls can use them;
	// updateMenuBar must come after buildMenus because it works on the menu bar and the reports,
	// tools and help menus that buildMenus creates.
	buildControls();
	buildMenus();
	updateMenuBar();
	setLocationRelativeTo(parent);
	// Registration happens after every control and menu exists, so a change event never reaches a
	// half-built editor.
	_structureDataList.addDataListListener(this);
}

public StructureEditor(Frame parent, boolean modal, IInventory inventory)
{
	super(parent, modal);
	_glyph = null;
	_parent = parent;
	
	_occupancyTypeDataList =
			DataListLoader.getDataListLoader().getCommonDataList(OccupancyType.class.getName());

		// Set up DataLists.
	if (inventory != null) {
		_structureDataList =
			(IStructureDataList) DataListLoader.getDataListLoader().
					getCommonDataList(inventory.getStructureClassName());
	}
	_damageCategoryDataList =
			DataListLoader.getDataListLoader().
					getCommonDataList("hec.fda.model.DamageCategory");

	buildControls();
	buildMenus();
	updateMenuBar();
	setLocationRelativeTo(parent);
	_structureDataList.addDataListListener(this);
}

public StructureEditor(Dialog parent, boolean modal, IInventory inventory)
{
	super(parent, modal);
	_glyph = null;
	_parent = parent;
	
	_occupancyTypeDataList =
			DataListLoader.getDataListLoader().getCommonDataList(OccupancyType.class.getName());

		// Set up DataLists.
	_structureDataList =
		(IStructureDataList) DataListLoader.getDataListLoader().
				getCommonDataList(inventory.getStructureClassName());
	_damageCategoryDataList =
			DataListLoader.getDataListLoader().
					getCommonDataList("hec.fda.model.DamageCategory");

	buildControls();
	buildMenus();
	updateMenuBar();
	setLocationRelativeTo(parent);
	_structureDataList.addDataListListener(this);
}

public StructureEditor(Dialog parent, IInventoryGlyph glyph)
{
	// Takes its modality from the parent dialog instead of a parameter.
	super(parent, parent.isModal());
	_glyph = glyph;
	_parent = parent;
	
	// The glyph's map serves as the inventory, and its structure class name chooses which data
	// list is edited.
	BaseInventory inventory = (BaseInventory)glyph.getMap();
	_occupancyTypeDataList = 
		DataListLoader.getDataListLoader().getCommonDataList(OccupancyType.class.getName());

	// Set up DataLists.
	_structureDataList = (IStructureDataList) DataListLoader.getDataListLoader().
				getCommonDataList(inventory.getStructureClassName());
	_damageCategoryDataList = 
		DataListLoader.getDataListLoader().
				getCommonDataList("hec.fda.model.DamageCategory");

	buildControls();
	buildMenus();
	updateMenuBar();
	setLocationRelativeTo(parent);
	_structureDataList.addDataListListener(this);
}

public void setInventoryGlyph(IInventoryGlyph glyph) {
	_glyph = glyph;
}

public CommonDataList getOccupancyTypeDataList() {
	return DataListLoader.getDataListLoader().getCommonDataList(OccupancyType.class.getName());
}

public void setStructureIds(long[] ids) {
	_editableIds = ids;
}

public void setVisible(boolean b)
{
	// Hiding drops the cached ids, so the next showing recomputes them from the current view and
	// glyph.
	if (b == false)
		clearEditableIds();
	super.setVisible(b);
}

public void setModified(boolean tf)
{
	if (tf) {
		int dumo = 0;
	}
	super.setModified(tf);
}

public void findRecord()
{
	// The editor is passed twice, as the owner window and as the FindListener that receives the
	// search.
	FindDialog dialog = new FindDialog(this, this);
	dialog.pack();
	dialog.setLocationRelativeTo(this);
	dialog.setVisible(true);
}

public abstract void sortAscending();

public abstract void sortDescending();

public void editableIdsChange()
{
    // Clearing the cache before fillForm makes the refill call getEditableIds again with the newly
    // selected view item.
    _editableIds = null;
    fillForm();
}

public void filterRecords()
{
	FilterCriteriaDialog dialog = new FilterCriteriaDialog(this);
	// The filter dialog lists the fields from the mapping information of a new, empty
	// BaseStructure.
	dialog.fillForm(new BaseStructure().getMappingInformation());
	dialog.pack();
	dialog.setLocationRelativeTo(this);
	dialog.setVisible(true);
}

public void removeFilter() {}

public void goToRecord() {}

public void dataListChanged(DataListEvent e)
{
	// Structure list events are forwarded even while the dialog is hidden, so the subclass keeps
	// its records current; the other lists are handled only while visible.
	if (e.getDataList() == _structureDataList)
{
		structureDataListUpdated(e);
}
	if (!isVisible())
		return;

	if (e.getDataList() == _occupancyTypeDataList)
		occupancyTypeDataListUpdated(e);
	else if (e.getDataList() == _damageCategoryDataList)
		damageCategoryDataListUpdated(e);
}

public void glyphSelectionChanged(GlyphSelectionEvent e)
{
	if (!isVisible())
		return;

	// Selections that are not structures, and empty selections, leave the form unchanged.
	Object obj = e.getSelectedObject();
	if (obj == null)
		return;

	if (obj instanceof IStructure) { 
		if (isVisible())
			setSelectedStructure((IStructure) obj);
	}
}

public void deleteStructure() {
	IStructure struct = getSelectedStructure();
	if (struct != null && struct instanceof IStructure) {
		String msg = "Do you want to delete Structure: " + struct.getName() + "?";
		// Nothing is removed unless the user answers Yes to the warning.
		int opt = RMAIO.postYesNoWarning(StructureEditor.this, msg);
		if (opt != JOptionPane.YES_OPTION)
			return; // user must have clicked no or cancel

		try {
			// The structure is removed by id; only a successful removal goes on to its occupancy
			// type and the map.
			boolean tf = _structureDataList.removeObject(struct.getId());
			if (tf) {
				OccupancyType occType = struct.getOccupancyType();
				// A unique occupancy type belongs to this structure alone, so it is removed with
				// it; a failure there is reported but the structure stays deleted.
				if (occType != null && occType.isUnique() == true) {
					tf = _occupancyTypeDataList.removeObject(occType.getId());
					if (!tf) {
						msg = "Unable to delete Unique Occupancy Type associated with Structure: " +
								struct.getName() + ".";
						RMAIO.postError(StructureEditor.this, msg);
					}
				}

				// Tell the MapPanel to redraw.
				// Only the active application is repainted.
				if (AppDaddy.getFrame() != null) {
					// Only the application frame's map is repainted, and only when a frame exists.
					MapApplicationFrame frame =
							(MapApplicationFrame) AppDaddy.getFrame();
					frame.getMapPanel().paintMap();
				}
			} 
			else {
				msg = "Unable to delete Structure: " + struct.getName() + ".";
				RMAIO.postError(StructureEditor.this, msg);
			}
		}
		finally {
		}
	}
}

public void newStructure()
{
	try {
		NameDialog namedlg = new NameDialog(this, true);
		String workspaceName = "";
		// With a workspace titled W the dialog reads "W - Create a New Structure"; without one it
		// reads "Create a New Structure".
		if ( AppDaddy.getWorkspace() != null)
			workspaceName = AppDaddy.getWorkspace().getTitleName() + " - ";
		namedlg.setTitle(workspaceName + "Create a New Structure");
		namedlg.setNameLabel("Name:");
		namedlg.setLocation();

		String name = "";
		String descr = "";
		boolean done = false;
		IStructure st = null;
		// The dialog opens again after each name conflict; Cancel or a blank name ends the method
		// without creating anything.
		while (!done) {
			namedlg.setVisible(true);
			if (namedlg.isCanceled()) {
				return;
			}
			// Names are trimmed before the checks, so "  " counts as blank and " A " is checked as
			// "A".
			name = namedlg.getName().trim();
			descr = namedlg.getDescription().trim();
			if (name.length() == 0) {
				return;
			}
			else {
				done = true;
				// A name already in the structure list shows an error and sets done back to false,
				// so the loop asks again.
				if (_structureDataList.doesExist(name)) {
					JOptionPane.showMessageDialog(StructureEditor.this, name + " is used by another Structure, enter a unique name.",
							"Name Conflict", JOptionPane.ERROR_MESSAGE);
					done = false;
				}
				else {
					// The data list builds the new object; a null result means its creation was
					// canceled.
					st = (IStructure)_structureDataList.newDataObject(name, descr);
					if (st == null)
						return; // we canceled the new object
					// The object is saved, listed in the selector and selected only after the data
					// list accepts it.
					if (_structureDataList.addNewObject((hec.model.DataObject)st)) {
						_structureDataList.saveObject((hec.model.DataObject)st);

						// Add to the selector combo box
						((RmaListModel)selectorPanel.getComboBox().getModel()).addElement(st.getName());
							
						// Selection is set after the name is added to the selector model.
						setSelectedStructure(st);

						//  Paint the map if necessary
						if (AppDaddy.getApp() != null && AppDaddy.getFrame() != null) {
							// Only the active application is repainted.
							MapApplicationFrame frame = (MapApplicationFrame) AppDaddy.getFrame();
							frame.getMapPanel().paintMap();
						}
					}
				}
			}
		}
	}
	finally {
	}
}

public void saveStructureAs() {
	// Needs a selected structure; without one it only warns.
	IStructure struct = getSelectedStructure();
	if (struct == null) {
		RMAIO.postWarning(StructureEditor.this, "Please select a Structure.");
		return;
	}
	try {
		RenameDlg dlg = new RenameDlg(this, "Save As - Structure", true);
		dlg.setFileNameVisible(false);
		dlg.setShowConfirmMsg(false);
		dlg.setName(struct.getName());
		dlg.setDescription(struct.getDescription());
		dlg.setVisible(true);
		if (dlg.getCanceled())
			return;

		String newName = dlg.getName();
		String newDesc = dlg.getDescription();
		
		BaseStructure newStruct = null;
		// A name not yet in the list creates a new record that is filled from the selected
		// structure and then saved.
		if (_structureDataList.doesExist(newName) == false) {
			newStruct = (BaseStructure)_structureDataList.newDataObject(newName, newDesc);
			_structureDataList.addNewObject(newStruct);
			// Name and description are set after copyInto, so the values entered in the dialog are
			// the ones saved.
			newStruct.copyInto((BaseStructure)struct);

			newStruct.setName(newName);
			newStruct.setDescription(newDesc);

			// saveForm runs on the new record before the data list saves it.
			saveForm(newStruct);
			_structureDataList.saveObject(newStruct);

			// Add to the selector combo box
			((RmaListModel)selectorPanel.getComboBox().getModel()).addElement(newStruct.getName());
			setSelectedStructure(newStruct);
		}
		else { // Structure already exists
			// For an existing name the answer picks the path: Yes overwrites that record, No opens
			// the dialog again through a recursive call, and Cancel does nothing.
			int result = RMAIO.postYesNoCancelWarning(this,
					"Occupancy Type " + newName + " exists.  Overwrite?");

			// 0 == Yes.
			// 1 == No.
			// 2 == Cancel.
			if (result == JOptionPane.YES_OPTION) {
				// The overwrite fills the existing record but does not call saveForm and adds no
				// selector entry.
				newStruct = (BaseStructure)_structureDataList.getObject(newName);
				newStruct.copyInto((BaseStructure)struct);
				newStruct.setName(newName);
				newStruct.setDescription(newDesc);
				_structureDataList.saveObject(newStruct);
			}
			else if (result == JOptionPane.NO_OPTION) {
				saveStructureAs();
				return;
			}
			else {
				return;
			}
		}
		// Reached after a new record or an overwrite; the No and Cancel answers have already
		// returned.
		if (AppDaddy.getFrame() != null) {
			// Only the active application is repainted.
			MapApplicationFrame frame =
					(MapApplicationFrame) AppDaddy.getFrame();
			frame.getMapPanel().paintMap();
		}
	}
	finally {
	}
}

public void renameStructure() {
	// Needs a selected structure; without one it only warns.
	IStructure struct = getSelectedStructure();
	if (struct == null) {
		RMAIO.postWarning(StructureEditor.this, "Please select a Structure.");
		return;
	}
	try {
		RenameDlg rDlg = new RenameDlg(this, "Rename Structure", true);
		rDlg.setFileNameVisible(false);
		rDlg.setName(struct.getName());
		rDlg.setDescription(struct.getDescription());
		rDlg.setVisible(true);
		if (rDlg.getCanceled())
			return;

		String newName = rDlg.getName();
		String newDesc = rDlg.getDescription();
		
		// Unlike Save As, the name is trimmed, and a blank name ends the rename without changes.
		newName = newName.trim();

		if (newName.length() == 0)
			return;

		// A name conflict warns and calls renameStructure again, which opens a new dialog; each
		// attempt adds one level of recursion until a free name is entered or the dialog is
		// canceled.
		if (_structureDataList.doesExist(newName) == true) {
			RMAIO.postWarning(StructureEditor.this,
					"Structure " + newName + " already exists. " +
					"Please choose a new name.");
			renameStructure(); // Loop until there is no name conflict
			return;
		}
		// A unique occupancy type shares the structure's name, so the new name must also be free
		// in the occupancy type list, and the type is renamed and saved before the structure is.
		OccupancyType occType = struct.getOccupancyType();
		if (occType != null && occType.isUnique() == true) {
			if (_occupancyTypeDataList.doesExist(newName) == true) {
				RMAIO.postWarning(StructureEditor.this, 
						"Occupancy Type " + newName + " already exists. " +
				        "Please choose a new name.");
				renameStructure();
				return;
			}
			else {
				occType.setName(newName);
				_occupancyTypeDataList.saveObject(occType);
			}
		}

		// The selector lists names: the new name goes in before the save refills the form with it,
		// and the old one comes out after.
		String oldName = struct.getName();
		((RmaListModel)selectorPanel.getComboBox().getModel()).addElement(newName);
		// The structure object is renamed in place and saved under its existing id.
		struct.setName(newName);
		struct.setDescription(newDesc);

		_structureDataList.saveObject(struct);
		((RmaListModel)selectorPanel.getComboBox().getModel()).removeElement(oldName);
	}
	finally {
	}
}

public void closeStructureEditor()
{
		// Closing goes through the inherited closeDialog instead of dispose.
		super.closeDialog();
}

public void showStructureLocationReports() {
	try {
		// Each report dialog is modal to this editor through its owner and is built anew on every
		// call.
		ReportsDialog rd = new ReportsDialog(this, "Structures - Location Information Report");

		/* Structure Location Report. */
		rd.addReportPanel(new StructureLocationReportPanel());

		rd.pack();
		rd.setLocationRelativeTo(this);
		rd.setVisible(true);
	}
	finally {
	}
}

public void showStructureElevationReports()
{
	try {
		ReportsDialog rd = new ReportsDialog(this, "Structures - Elevation Information");

		/* Structure Elevation Report. */
		rd.addReportPanel(new StructureElevationReportPanel());

		rd.pack();
		rd.setLocationRelativeTo(this);
		rd.setVisible(true);
	}
	finally {
	}
}

public void showStructureAddressReports() {


	try {
		ReportsDialog rd = new ReportsDialog(this, "Structures - Address Information");

		/* Structure Address Report. */
		rd.addReportPanel(new StructureAddressReportPanel());

		rd.pack();
		rd.setLocationRelativeTo(this);
		rd.setVisible(true);
	}
	finally {
	}
}

public void undoAllEdits()
{
	// Without a selection there is nothing to restore.
	IStructure istruct = getSelectedStructure();
	if (istruct == null)
		return;
	
		// The cast makes Java choose the fillForm(NamedType) overload rather than
		// fillForm(IStructure), so the form is refilled through the superclass path, which
		// disables New, Save As and Rename.
		fillForm((NamedType) istruct);
		setModified(false);
}

public void fillForm(NamedType type) {
	// This overload disables the items that need a loaded structure; fillForm(IStructure) turns
	// them on again.
	_saveAsMenuItem.setEnabled(false);
	_renameMenuItem.setEnabled(false);
	
	_newStructMenuItem.setEnabled(false);
	super.fillForm(type);
}
protected abstract void setSelectedStructure(IStructure struct);

protected abstract IStructure getSelectedStructure(); 

public void fillForm(IStructure struct)
{
	// A null structure leaves the form and the menu items as they were.
	if (struct == null)
		return;

	_saveAsMenuItem.setEnabled(true);
	_renameMenuItem.setEnabled(true);

	_newStructMenuItem.setEnabled(true);
	// The form is cleared before the structure is selected, so no values from the previous record
	// remain.
	clearForm();
	setSelectedStructure(struct);

	// Mirrors the form's selection on the map glyph, if there is one.
	if (struct instanceof IStructure) {
		selectStructureOnGlyph();
	}
	// Units are updated before the modified flag is reset, so loading a record never counts as an
	// edit.
	updateUnitSystem(this);
	setModified(false);
}

public abstract void fillForm();

protected IInventoryGlyph getInventoryGlyph() {
	return _glyph;
}

public void setStructureView(int view)
{
	// Selecting an item this way does not raise an action event, so editableIdsChange is not
	// called and any cached ids are kept.
	switch (view) {
		case StructureEditor.ALL_STRUCTURES:
			_allIdsMenuItem.setSelected(true);
			break;

		case StructureEditor.VISIBLE_STRUCTURES:
			_visIdsMenuItem.setSelected(true);
			break;

		case StructureEditor.NON_VISIBLE_STRUCTURES:
			_nonVisIdsMenuItem.setSelected(true);
			break;

		default: 
			break;
	}
}

protected long[] getEditableIds()
{
	// A cached array is returned as is, whether it was computed here or set by setStructureIds.
	if (_editableIds != null)
		return _editableIds;

	// With a glyph and a view other than All, the glyph supplies the ids; All, or no glyph, uses
	// every id in the structure list.
	if (_glyph != null && _allIdsMenuItem.isSelected() == false) {
		// Visible is selected by default, so a new editor shows the glyph's visible structures.
		if (_nonVisIdsMenuItem.isSelected())
			_editableIds = _glyph.getNonVisibleStructureIds();
		else
			_editableIds = _glyph.getVisibleStructureIds();
	}
	else if (_structureDataList != null)
		_editableIds = _structureDataList.getIds();

	return _editableIds;
}

protected void clearEditableIds() {
	_editableIds = null;
}

protected long[] getSelectedIds() {
	// Without a glyph every structure id counts as selected; with no list at all the result is an
	// empty array rather than null.
	if (_glyph == null) {
		if (_structureDataList != null)
			return _structureDataList.getIds();
		else
			return new long[0];
	}

	return  _glyph.getSelectedStructureIds();
}

/**
 * Subclasses refresh their records for changes in each list; dataListChanged decides which of the
 * three is called and when.
 */
abstract protected void structureDataListUpdated(DataListEvent e);
abstract protected void occupancyTypeDataListUpdated(DataListEvent e);
abstract protected void damageCategoryDataListUpdated(DataListEvent e);

void StructureEditor_WindowClosing(WindowEvent event)
{
	dispose();
}

class SymWindow extends java.awt.event.WindowAdapter
{
	public void windowClosing(WindowEvent event)
	{
		Object object = event.getSource();
		// Only closing this editor itself disposes it; events from other windows are ignored.
		if (object == StructureEditor.this)
			StructureEditor_WindowClosing(event);
	}
}

abstract protected void buildControls();

/**
 * Builds the Structure, Edit, Records, Reports, Tools and Help menus in that order; updateMenuBar
 * later relies on the first three staying at indexes 0 to 2.
 */
protected void buildMenus()
{
	JMenu menu;
	JMenuBar menuBar;
	JMenuItem menuItem;

	//****************
	// Build the menu.
	//****************
	menuBar = new JMenuBar();

	// Build the Structure menu.
	menu = new JMenu("Structure");
	menu.setMnemonic('S');
	menuBar.add(menu);

	_newStructMenuItem = new JMenuItem("New", KeyEvent.VK_N);
	// The method name strings passed with this editor match public methods declared in this class,
	// so they must be kept in step when a method is renamed.
	_newStructMenuItem.addActionListener(new ReflectListener(this, "newStructure"));
	_newStructMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, false));
	menu.add(_newStructMenuItem);

	_saveAsMenuItem = new JMenuItem("Save As...", KeyEvent.VK_A);
	// Save As, Rename and New are enabled and disabled by the two fillForm overloads.
	_saveAsMenuItem.addActionListener(_rml.add(this, _saveAsMenuItem, "saveStructureAs"));
	_saveAsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK, false));
	menu.add(_saveAsMenuItem);
	
	_renameMenuItem = new JMenuItem("Rename...", KeyEvent.VK_R);
	_renameMenuItem.addActionListener(_rml.add(this, _renameMenuItem, "renameStructure"));
	menu.add(_renameMenuItem);

	menuItem = new JMenuItem("Delete", KeyEvent.VK_D);
	menuItem.addActionListener(_rml.add(this, menuItem, "deleteStructure"));
	menu.add(menuItem);

	menuItem = new JMenuItem("Close", KeyEvent.VK_C);
	menuItem.addActionListener(_rml.add(this, menuItem, "closeStructureEditor"));
	menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
	menu.add(menuItem);

	// Build the Edit menu.
	_editMenu = new JMenu("Edit");
	_editMenu.setMnemonic('E');
	menuBar.add(_editMenu);

	menuItem = new JMenuItem("Undo All Changes", KeyEvent.VK_U);
	menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK, false));
	menuItem.addActionListener(_rml.add(this, menuItem, "undoAllEdits"));
	_editMenu.add(menuItem);

	// Build the Records menu.
	menu = new JMenu("Records");
	menu.setMnemonic('R');
	menuBar.add(menu);

	menuItem = new JMenuItem("Find");
	menuItem.setMnemonic('F');
	menuItem.addActionListener(new ReflectListener(this, "findRecord"));
	menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false));
	menu.add(menuItem);

	// Add the View Sub Menu with visible, all & non-visible structures
	JMenu viewMenu = new JMenu("View");
	// The view items call editableIdsChange, which drops the cached ids and refills the form for
	// the new view.
	viewMenu.setMnemonic('v');
	menu.add(viewMenu);
	ButtonGroup group = new ButtonGroup();
	_visIdsMenuItem = new JCheckBoxMenuItem("Visible Structures");
	group.add(_visIdsMenuItem);
	_visIdsMenuItem.setMnemonic('V');
	// Visible Structures starts selected, matching the default branch in getEditableIds.
	_visIdsMenuItem.setSelected(true);
	_visIdsMenuItem.addActionListener(new ReflectListener(this, "editableIdsChange"));
	viewMenu.add(_visIdsMenuItem);

	_allIdsMenuItem = new JCheckBoxMenuItem("All Structures");
	group.add(_allIdsMenuItem);
	_allIdsMenuItem.setMnemonic('A');
	_allIdsMenuItem.addActionListener(new ReflectListener(this, "editableIdsChange"));
	viewMenu.add(_allIdsMenuItem);
	
	_nonVisIdsMenuItem = new JCheckBoxMenuItem("Non-Visible Structures");
	group.add(_nonVisIdsMenuItem);
	_nonVisIdsMenuItem.setMnemonic('N');
	_nonVisIdsMenuItem.addActionListener(new ReflectListener(this, "editableIdsChange"));
	viewMenu.add(_nonVisIdsMenuItem);
	
	JMenu sortMenu = new JMenu("Sort");
	sortMenu.setMnemonic('S');
	menu.add(sortMenu);
	
	// A new group makes the two sort items exclusive to each other without affecting the view
	// items.
	group = new ButtonGroup();
	
	menuItem = new JCheckBoxMenuItem("Ascending");
	group.add(menuItem);
	menuItem.setMnemonic('A');
	menuItem.setSelected(true);
	menuItem.addActionListener(new ReflectListener(this, "sortAscending"));
	sortMenu.add(menuItem);
			
	menuItem = new JCheckBoxMenuItem("Descending");
	group.add(menuItem);
	menuItem.setMnemonic('D');
	menuItem.addActionListener(new ReflectListener(this, "sortDescending"));
	sortMenu.add(menuItem);
	
	menuItem = new JMenuItem("Filter");
	menuItem.setMnemonic('I');
	menuItem.addActionListener(new ReflectListener(this, "filterRecords"));
	menu.add(menuItem);
	
	menuItem = new JMenuItem("Remove Filter");
	menuItem.setMnemonic('R');
	menuItem.addActionListener(new ReflectListener(this, "removeFilter"));
	menu.add(menuItem);
	

	// The Go To items call the four abstract navigation methods that subclasses implement.
	_gotoMenu = new JMenu("Go To");
	_gotoMenu.setMnemonic('G');
	menu.add(_gotoMenu);

	menuItem = new JMenuItem("First");
	menuItem.setMnemonic('F');
	menuItem.addActionListener(new ReflectListener(this, "firstRecord"));
	_gotoMenu.add(menuItem);
	
	menuItem = new JMenuItem("Last");
	menuItem.setMnemonic('L');
	menuItem.addActionListener(new ReflectListener(this, "lastRecord"));
	_gotoMenu.add(menuItem);
	
	menuItem = new JMenuItem("Next");
	menuItem.setMnemonic('N');
	menuItem.addActionListener(new ReflectListener(this, "nextRecord"));
	_gotoMenu.add(menuItem);
	
	menuItem = new JMenuItem("Previous");
	menuItem.setMnemonic('P');
	menuItem.addActionListener(new ReflectListener(this, "previousRecord"));
	_gotoMenu.add(menuItem);

	// Build the Reports menu.
	_reportsMenu = new JMenu("Reports");
	// The Reports menu is built here but moved after any tab menus by updateMenuBar.
	_reportsMenu.setMnemonic('P');
	menuBar.add(_reportsMenu);

	menuItem = new JMenuItem("Structures - Location Information Report", KeyEvent.VK_L);
	menuItem.addActionListener(_rml.add(this, menuItem, "showStructureLocationReports"));
	_reportsMenu.add(menuItem);

	// Structure classification report.
	_reportsMenu.add(new ReportsAction(this,
			"Structure - Classification Information Report",
			"hec.fda.client.reports.StructureClassificationReportPanel",
			KeyEvent.VK_C));

	// Structure values report.
	_reportsMenu.add(new ReportsAction(this,
			"Structure - Values Information Report",
			"hec.fda.client.reports.StructureValuesReportPanel",
			KeyEvent.VK_V));

	menuItem = new JMenuItem("Structures - Elevations Information Report", KeyEvent.VK_E);
	menuItem.addActionListener(_rml.add(this, menuItem, "showStructureElevationReports"));
	_reportsMenu.add(menuItem);

	menuItem = new JMenuItem("Structures - Address Information Report", KeyEvent.VK_A);
	menuItem.addActionListener(_rml.add(this, menuItem, "showStructureAddressReports"));
	_reportsMenu.add(menuItem);
	
	// Reports on the selected structure only; with none selected it shows an info message.
	menuItem = new JMenuItem("Individual Structure Information Report", KeyEvent.VK_I);
	menuItem.addActionListener(new ActionListener() {
	       public void actionPerformed(ActionEvent e)
	       {
	           IStructure struct = getSelectedStructure();
			   if (struct == null) {
					RMAIO.postInfo(StructureEditor.this, "Please select a Structure.");
			   }
			   else {
				   IndividualStructureReport reportPanel = 
					   new IndividualStructureReport((BaseStructure) struct);
				   ReportsDialog dlg = new ReportsDialog(StructureEditor.this);
				   dlg.addReportPanel(reportPanel);
				   dlg.setTitle("Individual Structure Information");
				   dlg.pack();
				   dlg.setLocationRelativeTo(StructureEditor.this);
				   dlg.setVisible(true);
			   }
	       }
	   }
	);
	_reportsMenu.add(menuItem);
	final JMenuItem individualMI = menuItem;
	// Each time the Reports menu opens, the individual report item is marked selected only when
	// _selectedItem is non-null.
	_reportsMenu.addMenuListener(new MenuListener() {
		public void menuSelected(MenuEvent e) {
			individualMI.setSelected(_selectedItem != null);
		}
		public void menuDeselected(MenuEvent e) {}
		public void menuCanceled(MenuEvent e) {}
	});

	// Build the Tools menu.
	_toolsMenu = new JMenu("Tools");
	_toolsMenu.setMnemonic('T');
	menuBar.add(_toolsMenu);

	menuItem = new JMenuItem("Structure Comparison", KeyEvent.VK_S);
	// Both Tools items are added disabled and nothing here enables them.
	menuItem.setEnabled(false);
	_toolsMenu.add(menuItem);

	menuItem = new JMenuItem("Compute Structure Stations", KeyEvent.VK_C);
	menuItem.setEnabled(false);
	_toolsMenu.add(menuItem);

	// Build the Help menu.
	_helpMenu = HelpMenuManager.createHelpMenu();
	// No Help menu is added when HelpMenuManager returns null; updateMenuBar checks for null the
	// same way.
	if (_helpMenu != null) {
		menuBar.add(_helpMenu);
	}
	
	setJMenuBar(menuBar);
}

public abstract void firstRecord();
public abstract void lastRecord();
public abstract void nextRecord();
public abstract void previousRecord();


protected void updateMenuBar() {
	// Clear any menus after the first three, from the end so none are skipped.
	for (int i = getJMenuBar().getMenuCount() - 1; i >= 3; i--)
		getJMenuBar().remove(i);

	// With tabs, the menus of the selected tab's panel go between Records and Reports; without
	// tabs only the fixed menus come back.
	RmaJTabbedPane tabPane = getTabbedPane();
	if (tabPane != null) {
		// The selected tab must be an AbstractEditorPanel; each call replaces the previous tab's
		// menus.
		Vector menus =
			((AbstractEditorPanel) getTabbedPane().getSelectedComponent()).getPanelMenus();

		if (menus != null) {
			for (int i = 0; i < menus.size(); i++)
				getJMenuBar().add((JMenu)menus.elementAt(i));
		}
	}

	// Now add the reports, tools and help menus back in.
	getJMenuBar().add(_reportsMenu);
	// For example, with six menus the loop removes indexes 5, 4 and 3, and these calls put
	// Reports, Tools and Help back after any tab menus.
	getJMenuBar().add(_toolsMenu);
	if (_helpMenu != null)
		getJMenuBar().add(_helpMenu);
	// Repainting shows the changed menus at once.
	getJMenuBar().repaint();
}

protected void selectStructureOnGlyph()
{
	IInventoryGlyph iGlyph = getInventoryGlyph();
	IStructure struct = getSelectedStructure();
	// Without a glyph or a selected structure the map selection is left as it is.
	if (iGlyph != null && struct != null &&
		struct instanceof IStructure)
	{
		iGlyph.setSelectedStructure(struct.getId());
	}
}
} // end class StructureEditor
