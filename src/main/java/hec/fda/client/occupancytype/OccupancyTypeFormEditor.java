/*
 * A form-style editor for occupancy types that pairs a combo-box selector with tabbed editor
 * panels for depth-damage functions, values and miscellaneous data. Navigation, sorting and text
 * search change the combo selection, and setSelectedOccupancyType pushes the chosen record into
 * every AbstractEditorPanel tab and then clears the modified flag. A replacement of the combo
 * box's model fires a property change that refills the form. Storage callbacks add, remove or
 * refresh entries in the combo model so it stays in step with the stored list. Both constructors
 * cache the selector panel before buildControls runs, so the panel fields are only usable after
 * construction finishes.
 */
package hec.fda.client.occupancytype;

import hec.fda.model.OccupancyType;
import hec.gui.AbstractEditorPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rma.swing.RmaJTabbedPane;
import rma.swing.event.ReflectListener;
import rma.swing.list.RmaListModel;

public class OccupancyTypeFormEditor
extends OccupancyTypeEditor
implements PropertyChangeListener, ActionListener, ItemListener {
	
	/**
	 * Created in buildControls; the depth-damage row and table methods delegate to
	 * _damageFunctionPanel, so they depend on construction having completed.
	 */
	DepthDamageFunctionPanel _damageFunctionPanel = null;
	OccupancyValuesPanel _valuesPanel = null;
	OccupancyTypeMiscPanel _miscPanel = null;
	OccupancySelectorPanel _selectorPanel = null;
	
	/**
	 * Created in buildMenus and wired to editTable.
	 */
	JMenuItem editTableMenuItem;
	
	public OccupancyTypeFormEditor(Frame parent) {
		// A Frame parent always gives a non-modal editor; the new selector panel is handed to the
		// superclass and read back through getSelectorPanel.
		super(parent, false, new OccupancySelectorPanel());
		
		_selectorPanel = (OccupancySelectorPanel)getSelectorPanel();
		// Only the "model" property is watched, so propertyChange runs when the combo box's whole
		// model is replaced, not on each selection.
		_selectorPanel.getComboBox().addPropertyChangeListener("model", this);
		
		long t1 = System.currentTimeMillis();
		buildControls();
		long t2 = System.currentTimeMillis();
		// Integer division truncates to whole seconds, so 1500 ms prints 1 and any build under
		// 1000 ms prints 0.
		long t3 = (t2 - t1) / 1000;
		if (DEBUG) {
			System.out.println("BuildControls() - " + t3 + " seconds.");
		}
	}
	
	public OccupancyTypeFormEditor(Dialog parent) {
		// Modality follows the parent dialog, so a modal parent gives a modal editor.
		super(parent, parent.isModal(), new OccupancySelectorPanel());
		
		_selectorPanel = (OccupancySelectorPanel)getSelectorPanel();
		_selectorPanel.getComboBox().addPropertyChangeListener("model", this);
		
		long t1 = System.currentTimeMillis();
		buildControls();
		long t2 = System.currentTimeMillis();
		long t3 = (t2 - t1) / 1000;
		if (DEBUG) {
			System.out.println("BuildControls() - " + t3 + " seconds.");
		}
	}
	
	// <<<<< Navigation Panel >>>>>
	
	public void sortAscending() {
		// The cast requires the combo model to be an RmaListModel; updateNavPanel runs after the
		// sort so the navigation controls reflect the new order.
		RmaListModel model = (RmaListModel)getSelectorPanel().getComboBox().getModel();
		model.setAscendingSort(true);
		model.sort();
		getSelectorPanel().updateNavPanel();
	}
	
	public void sortDescending() {
		RmaListModel model = (RmaListModel)getSelectorPanel().getComboBox().getModel();
		model.setAscendingSort(false);
		model.sort();
		getSelectorPanel().updateNavPanel();
	}
	
	public void firstRecord() {
		// Guarded so an empty list leaves the selection alone.
		if (getSelectorPanel().getComboBox().getItemCount() > 0)
			getSelectorPanel().getComboBox().setSelectedIndex(0);
	}
	
	public void lastRecord() {
		// The last index is the count minus one; with 5 items index 4 is selected.
		int last = getSelectorPanel().getComboBox().getItemCount();
		getSelectorPanel().getComboBox().setSelectedIndex(last - 1);
	}
	
	public void nextRecord() {
		int current = getSelectorPanel().getComboBox().getSelectedIndex();
		int last = getSelectorPanel().getComboBox().getItemCount() - 1;
		// With 5 items and index 4 selected, current equals last and nothing changes; with no
		// selection the index is -1, so the first item is chosen.
		if (current < last)
			getSelectorPanel().getComboBox().setSelectedIndex(++current);
	}
	
	public void previousRecord() {
		int current = getSelectorPanel().getComboBox().getSelectedIndex();
		// At the first item or with no selection this does nothing.
		if (current > 0)
			getSelectorPanel().getComboBox().setSelectedIndex(--current);
	}
	
	protected void buildMenus() {
		super.buildMenus();
		
		// -------- Edit Menu --------
		
		editTableMenuItem = new JMenuItem("All Structure Occupancy Types...");
		editTableMenuItem.setMnemonic('A');
		// The listener is given this editor and the method name as a string, so renaming editTable
		// must keep this string in step.
		editTableMenuItem.addActionListener(new ReflectListener(this, "editTable"));
		editMenu.add(editTableMenuItem);
	}
	
	public void editTable() {
		OccupancyTypeTableEditor otte = null;
		
		// The table editor gets the same kind of parent as this editor; any other parent type
		// opens nothing.
		if (_parent instanceof Dialog)
			otte = new OccupancyTypeTableEditor((Dialog)_parent);
		else if (_parent instanceof Frame)
			otte = new OccupancyTypeTableEditor((Frame)_parent);
		else
			return;
		// pack runs before positioning so centring uses the final size, and fillForm runs before
		// setVisible because a modal editor's setVisible blocks until it closes.
		otte.pack();
		otte.setLocationRelativeTo(this);
		otte.fillForm();
		otte.setVisible(true);
	}
	
	/**
	 * Action events are accepted but ignored here.
	 */
	public void actionPerformed(ActionEvent event) {}
	
	public void propertyChange(PropertyChangeEvent event) {
		// The form is refilled from the current selection, which may be null.
		if (event.getPropertyName().equals("model") && _selectorPanel != null) {
			OccupancyType ot = (OccupancyType)_selectorPanel.getSelectedItem();
			fillForm(ot);
		}
	}
	
	public void itemStateChanged(ItemEvent e) {
		// A deselection closes the editor; selection events fall through with no effect.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			windowClosing();
			return;
		}
	}
	
	// <<<<< Form Editing Panel >>>>>
	
	public void undoEdits() {
		// Only the visible tab's edits are undone, yet the editor-wide modified flag is cleared.
		AbstractEditorPanel panel = getCurrentPanel();
		if (panel != null)
			panel.undoEdits();
		setModified(false);
	}
	
	protected OccupancyType[] getSelectedOccupancyTypes() {
		// Returns null only when there is no selector; otherwise a one-element array whose element
		// is null when nothing is selected.
		if (_selectorPanel == null)
			return null;
		return new OccupancyType[] {
			(OccupancyType)_selectorPanel.getSelectedItem()};
	}
	
	protected void setSelectedOccupancyType(OccupancyType occType) {
		if (_selectorPanel == null)
			return;
		
		// occType must be non-null because its description is read next.
		getSelectorPanel().setSelectedItem(occType);
		getSelectorPanel().setDescription(occType.getDescription());
		
		RmaJTabbedPane tabPane = getTabbedPane();
		int count = tabPane.getComponentCount();
		// Each tab that is an AbstractEditorPanel is filled; other components are skipped.
		for (int i = 0; i < count; i++) {
			Object obj = tabPane.getComponent(i);
			if (obj instanceof AbstractEditorPanel)
				((AbstractEditorPanel)obj).fillPanel(occType);
				}
		// Cleared after filling so loading a record does not count as an edit.
		setModified(false);
	}
	
	public boolean selectFirstRecord(String match,
			boolean wrap, boolean wholeWord, boolean caseSensitive) {
		RmaListModel model =
			(RmaListModel)getSelectorPanel().getComboBox().getModel();
		
		// start the search after the current selection
		int idx = model.getSelectedIndex();
		// The search starts after the selection: with 5 items and index 2 selected it starts at 3,
		// with the last item selected it stays at 4, and with no selection it starts at 0.
		if (idx < 0)
			idx = 0;
		else if (idx != model.size() - 1)
			idx ++;
		
		idx = model.firstIndexOf(match, idx, wrap, wholeWord, caseSensitive);
		// A miss returns false and leaves the selection unchanged.
		if (idx == -1)
			return false;
		
		OccupancyType dobj = (OccupancyType)model.get(idx);
		setSelectedOccupancyType(dobj);
		
		return true;
	}
	
	public boolean selectLastRecord(String match,
			boolean wholeWord, boolean caseSensitive) {
		RmaListModel model =
			(RmaListModel)getSelectorPanel().getComboBox().getModel();
		
		// The start index moves one back from the selection. With 5 items and item 3 selected the
		// search starts at 2, with item 4 (the last) selected it starts at 3, and with item 0 or
		// no selection it starts at 0.
		int idx = model.getSelectedIndex();
		if (idx < 1)
			idx = 0;
		else
			idx --;
		
		// Unlike the forward search this takes no wrap flag.
		idx = model.lastIndexOf(match,idx,wholeWord,caseSensitive);
		if (idx == -1)
			return false;
		
		OccupancyType dobj = (OccupancyType)model.get(idx);
		setSelectedOccupancyType(dobj);
		
		return true;
	}
	
	public void fillForm() {
		// The selector is filled first, then the unit system is applied to this editor.
		_selectorPanel.fillPanel();
		updateUnitSystem(this);
	}
	
	public boolean saveForm() {
		// The superclass save must succeed before the selected record is saved; with no selection
		// it still returns true.
		if (!super.saveForm())
			return false;
		
		OccupancyType selectedItem = (OccupancyType)_selectorPanel.getSelectedItem();
		if (selectedItem != null)
			_occupancyTypeList.saveObject(selectedItem);
		return true;
	}
	
	public void insertDepthDamageRow() {
		_damageFunctionPanel.insertRow();
	}
	
	public void deleteDepthDamageRow() {
		_damageFunctionPanel.deleteRow();
	}
	
	public void clearDepthDamageRow() {
		_damageFunctionPanel.clearRow();
	}
	
	public void clearDepthDamageTable() {
		_damageFunctionPanel.clearCurrentPanel();
	}
	
	public void clearAllDepthDamageTables() {
		_damageFunctionPanel.clearAllPanels();
	}
	
	// <<<<< Storage >>>>>
	
	protected void objectAdded(final OccupancyType occType) {
		// The contains check keeps a record from being listed twice.
		if (!((RmaListModel)_selectorPanel.getComboBox().getModel())
				.contains(occType)) {
			((RmaListModel)_selectorPanel.getComboBox().getModel()).addElement(
					occType);
		}
	}
	
	protected void objectDeleted(final long id) {
		RmaListModel model =
			(RmaListModel)_selectorPanel.getComboBox().getModel();
		
		// Only the first entry with a matching id is removed, and the form is refilled from
		// whatever is selected afterwards, possibly null; an unknown id changes nothing.
		for (int ii = 0; ii < model.size(); ii++) {
			OccupancyType occType = (OccupancyType)model.get(ii);
			if (occType.getId() == id) {
				model.removeElement(occType);
				fillForm((OccupancyType)_selectorPanel.getSelectedItem());
				return;
			}
		}
	}
	
	protected void objectChanged(final OccupancyType occType) {
		RmaListModel model =
			(RmaListModel)_selectorPanel.getComboBox().getModel();
		// Only a change to the currently selected record refreshes the tabs; changes to other
		// records are ignored.
		if (model.getSelectedItem() != null &&
				model.getSelectedItem().equals(occType)) {
			setSelectedOccupancyType(occType);
		}
	}
	
	// <<<<< GUI Methods >>>>>
	
	private void buildControls() {
		setTitle("Structure Occupancy Type Editor");
		
		// Menus are built before the panels, so the edit menu item exists before any tab is shown.
		buildMenus();
		
		_damageFunctionPanel = new DepthDamageFunctionPanel();
		_valuesPanel = new OccupancyValuesPanel();
		_miscPanel = new OccupancyTypeMiscPanel();
		
		// Tabs are added in this order: depth-damage, values, miscellaneous.
		addPanel(_damageFunctionPanel);
		addPanel(_valuesPanel);
		addPanel(_miscPanel);
		
		// the depth-damage menu is only shown while its tab is selected
		getTabbedPane().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The cast requires every tab component to be an AbstractEditorPanel; the
				// comparison is by tab name, so another panel with the same name would also show
				// the depth-damage menu.
				AbstractEditorPanel panel = (AbstractEditorPanel)
				getTabbedPane().getSelectedComponent();
				setDepthDamageMenuVisible(panel.getTabname().
						equals(_damageFunctionPanel.getTabname()));
			}
		});
		
		pack();
		// The size reached by pack becomes the default size.
		Dimension d = getPreferredSize();
		setDefaultSize(d.width, d.height);
	}
}
