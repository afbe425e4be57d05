package hec.fda.client;

import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.fda.client.occupancytype.DepthDamageFunctionPanel;
import hec.fda.model.DamageCategory;
import hec.fda.model.IGlobalStructureContainer;
import hec.fda.model.IStructure;
import hec.fda.model.OccupancyType;
import hec.fda.model.StructureGroup;
import hec.lang.NamedType;
import hec.model.CommonDataList;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import rma.lang.Modifiable;
import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.RmaJLabel;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJTable;
import rma.swing.event.ReflectListener;
import rma.swing.list.RmaListModel;

/**
 * Structure editor tab that classifies a structure by damage category, structure group and
 * occupancy type, and edits the occupancy type's damage functions. It listens to the three shared
 * data lists so its combos follow objects added or removed elsewhere.
 */
public class StructureClassificationPanel extends AbstractStructurePanel 
	implements 
		ItemListener, DataListListener
{

	//components - created in the buildComponents method
	RmaJLabel damageCategoryLabel;
	RmaJLabel occupancyTypeLabel;
	RmaJLabel groupLabel;
	RmaJComboBox _damageCategoryCombo;
	RmaJComboBox _occupancyTypeCombo;
	RmaJCheckBox _uniqueCheckBox;
	RmaJComboBox _groupCombo;
	StructureDamageFunctionPanel _dmgFunctionPanel;

	//datalists - created in the buildComponents method
	private CommonDataList _damageCatDataList = null;
	private CommonDataList _occupancyTypeList = null;
	private CommonDataList _structureGroupList = null;
	
	//model data - maintained in this class
	private IStructure m_structure = null;

	private JMenu m_panelMenu = null;

	public StructureClassificationPanel()
	{
		super();
		buildComponents();
		buildMenus();
	}
	
	/**
	 * Gets the OccupancyType selected in the occupancy type combo.
	 *
	 * @return the selected OccupancyType, or null
	 */
	public OccupancyType getOccupancyType()
	{
		OccupancyType occType = (OccupancyType)_occupancyTypeCombo.getSelectedItem();
		return occType;
	}

	/**
	 * Returns "Classification"
	 *
	 * @return "Classification"
	 */
	public String getTabname() 
	{
		return "Classification";
	}

	public void itemStateChanged(ItemEvent event) 
	{
		// A combo selection change fires DESELECTED for the old item and SELECTED for the new one;
		// acting only on SELECTED refills the damage functions once per change.
		if (event.getStateChange() == ItemEvent.DESELECTED) 
		{
			return;
		}
		if (event.getSource() == _occupancyTypeCombo) 
		{
			occupancyTypeChanged();
		}
	}

	private void clearModified() {
		_damageCategoryCombo.setModified(false);
		_occupancyTypeCombo.setModified(false);
		_uniqueCheckBox.setModified(false);
		_groupCombo.setModified(false);
		_dmgFunctionPanel.clearModified();
	}

	/**
     * The occupancy type for the structure has changed. Populate the tables according
     * to the new occupancy type.
	 *
	 */
	private void occupancyTypeChanged() {
		Object obj = _occupancyTypeCombo.getSelectedItem();
		if (obj == null) {
			_dmgFunctionPanel.clearPerformed();
			return;
		}
		// The window is null while the panel is not yet shown; the cast expects the enclosing
		// window to be an RmaJDialog.
		Window w = SwingUtilities.windowForComponent(this);
		if (w != null) {
			((RmaJDialog) w).setComponentsEditable(_dmgFunctionPanel.getComponents(), true);
		}
		_dmgFunctionPanel.fillPanel((OccupancyType) obj);
	}

	/**
     * Fills the occupancy type combo with the non-unique occupancy types from the
     * OccupancyType DataList plus the structure's own unique occupancy type. Makes the
     * damage function panel uneditable if no items were inserted. Resets isModified.
	 *
	 */
	public void fillOccupancyTypeCombo() 
	{
		// Only non-unique types are offered; a unique type is added back only when it belongs to
		// the structure being shown.
		Object[] objs = _occupancyTypeList.getObjectArray();
		List nonUnique = new ArrayList(objs.length);
		for (int ii = 0; ii < objs.length; ++ii) 
		{
			if (objs[ii] instanceof OccupancyType) 
			{
				OccupancyType occType = (OccupancyType)objs[ii];
				if (!occType.isUnique()) 
				{
					nonUnique.add(occType);
				}
			}
		}
		if (m_structure != null) 
		{
			OccupancyType occType = m_structure.getOccupancyType();
			if (occType != null && occType.isUnique()) 
			{
				nonUnique.add(occType);
			}
		}
		objs = nonUnique.toArray();
		fillCombo(objs, _occupancyTypeCombo);
		Window w = SwingUtilities.windowForComponent(this);
		// With no types listed the damage functions have no type to belong to, so they are locked;
		// they are unlocked as soon as one type is listed.
		if (objs.length > 0) 
		{
			if (w != null) 
			{
				((RmaJDialog) w).setComponentsEditable(_dmgFunctionPanel.getComponents(), true);
			}
		}
		else {
			if (w != null) 
			{
				((RmaJDialog) w).setComponentsEditable(_dmgFunctionPanel.getComponents(), false);
			}
		}
		// Filling is not a user edit, so flags are reset and savePanel will not write the fill
		// back.
		clearModified();
	}

	/**
     * Fills a combo box with an array of objects, skipping nulls, and then clears
     * the selection.
	 *
	 * @param objs
	 * @param combo
	 */
	private void fillCombo(Object[] objs, RmaJComboBox combo) 
	{
		Object curObj = combo.getSelectedItem(); //object
		//this is not the name, but the actual object
		Vector list = new Vector();

	// Fill the list!
	list.addAll(Arrays.asList(objs));
	// Removing a one-null list strips every null, so the model never holds a null entry; e.g. [A,
	// null, B, null] becomes [A, B].
	list.removeAll(Arrays.asList(new Object[] {null}));

	((RmaListModel)combo.getModel()).setAll(list);
	
		if (curObj != null && list.contains(curObj)) 
		{
			combo.setSelectedItem(curObj);
		}
		// The combo always ends with no selection, even when the earlier item is still listed;
		// fillPanel selects the structure's own values afterwards.
		combo.setSelectedIndex(-1);
	}

	/**
	 * Writes only the fields whose combo was changed, leaving the rest of the structure untouched.
	 * A null argument falls back to the structure being shown; an object that is not an IStructure
	 * is skipped. Always returns true.
	 */
	public boolean savePanel(NamedType dobj) 
	{
		IStructure structure = null;
		if (dobj == null) 
		{
			structure = m_structure;
		}
		else if (dobj instanceof IStructure) 
		{
			structure = (IStructure) dobj;
		}

		if (structure == null) 
		{
			return true;
		}
		
		// Check to see if the damage category changed
		if (_damageCategoryCombo.isModified()) 
		{
			DamageCategory item = (DamageCategory) _damageCategoryCombo.getSelectedItem();
			structure.setDamageCategory(item);
		}


		// Check to see if the group changed
		if (_groupCombo.isModified()) 
		{
			StructureGroup item = (StructureGroup) _groupCombo.getSelectedItem();
			structure.setStructureGroup(item);
		}

		OccupancyType item = (OccupancyType) _occupancyTypeCombo.getSelectedItem();
		if (_occupancyTypeCombo.isModified()) 
		{
			structure.setOccupancyType(item);
		}
		// Save the damage functions if they were modified, also when the type stays (the combo of
		// a unique type is disabled)
		if (_dmgFunctionPanel.isModified() && item != null) 
		{
			_dmgFunctionPanel.savePanel();
			_occupancyTypeList.saveObject(item); // save the occtype along with the modified damage functions
		}
		
		return true;
	}

	public void insertRow() 
	{
		_dmgFunctionPanel.insertRow();
	}
	
	public void deleteRow()
	{
		_dmgFunctionPanel.deleteRow();
	}

	/**
     * Clears the currently active damage function panel.
	 *
	 */
	public void clearTable() 
	{
		_dmgFunctionPanel.clearCurrentPanel();
	}

	/***
     * Clears all of the table data
	 *
	 */
	public void clearAllTables() 
	{
		_dmgFunctionPanel.clearAllPanels();
	}

	public void fillForm() 
	{
		try 
		{
			// Combos are refilled with modified events ignored; the finally block clears the flags
			// and turns events back on even if a fill throws.
			setIgnoreModifiedEvents(true);
			fillOccupancyTypeCombo();
			fillCombo((Object[]) _damageCatDataList.getObjectArray(), _damageCategoryCombo);

			fillCombo((Object[]) _structureGroupList.getObjectArray(), _groupCombo);
			
			
		} 
		finally 
		{
			clearModified();
			setIgnoreModifiedEvents(false);
		}
	}

	/**
	 * Order matters: fillForm rebuilds every combo with nothing selected, then the structure's own
	 * values are selected, and clearModified runs last so loading does not count as an edit.
	 */
	public void fillPanel(NamedType dObj) 
	{
		if (!(dObj instanceof IStructure)) 
		{
			return;
		}

		try 
		{
			setIgnoreModifiedEvents(true);

			m_structure = (IStructure) dObj;
			fillForm();
			// fillForm's own finally already turns modified events back on, so the selections
			// below can mark combos modified; the clearModified in this method's finally resets
			// them.
			if (m_structure.getDamageCategory() != null) 
			{
				_damageCategoryCombo.setSelectedItem(m_structure.getDamageCategory());
			}

			if (m_structure.getStructureGroup() != null) 
			{
				_groupCombo.setSelectedItem(m_structure.getStructureGroup());
			}

			OccupancyType occType = m_structure.getOccupancyType();
			if (occType != null) 
			{
				// The checkbox must be set before uniqueAction, which reads it to decide whether
				// to attach a unique type to the structure.
				_uniqueCheckBox.setSelected(occType.isUnique());
				uniqueAction();
				_occupancyTypeCombo.setSelectedItem(occType);
			}
			else 
			{
				_dmgFunctionPanel.clearPerformed();
				_uniqueCheckBox.setSelected(false);
				uniqueAction();
			}
			if(m_structure instanceof IGlobalStructureContainer) 
			{
				setTextColor();
			}
		} 
		finally 
		{
			clearModified();
			setIgnoreModifiedEvents(false);
		}
	}

	/**
	 * Called by the dataList when a new object has been added, updated, or deleted
	 * from the list.
	 */
	public void dataListChanged(DataListEvent event) 
	{
		Window w = SwingUtilities.windowForComponent(this);
		// Changes are skipped while the panel is not in a visible window; the combos are rebuilt
		// on the next fill.
		if (w == null || !w.isVisible()) 
		{
			return;
		}

		if (event.getDataList() == _occupancyTypeList) 
		{

			updateOccupancyTypeCombo(event);
		}

		else if (event.getDataList() == _damageCatDataList) 
		{
			updateDamageCategoryCombo(event);
		}

		 else if (event.getDataList() == _structureGroupList) 
		 {
			 updateStructureGroupCombo(event);
		 }

	}

	/**
	 * Cleanup
	 */
	public void finalize() 
	{
		_occupancyTypeList.removeDataListListener(this);
		_damageCatDataList.removeDataListListener(this);
		_structureGroupList.removeDataListListener(this);
	}

	/**
	 * Set occcupancy type to unique
	 */
	private void uniqueAction() 
	{
		// With no structure there is nothing to attach a unique type to, so the box is forced off.
		// This is the path taken by the call from buildComponents.
		if (m_structure == null) 
		{
			_uniqueCheckBox.setSelected(false);
			return;
		}
		if (_uniqueCheckBox.isSelected())
		{
			// The unique type is looked up by the structure's name and created only if absent, so
			// checking the box again reuses the same type instead of adding another.
			OccupancyType occType = (OccupancyType) _occupancyTypeList.getObject(m_structure.getName());
			if (occType == null) 
			{
				occType = (OccupancyType) _occupancyTypeList.newDataObject(m_structure.getName(), "");
				occType.setUnique();
				_occupancyTypeList.addNewObject(occType);
			}
			m_structure.setOccupancyType(occType);
			_occupancyTypeCombo.setEnabled(false);
			_occupancyTypeCombo.addItemExclusive(occType);
			_occupancyTypeCombo.setSelectedItem(occType);
			_dmgFunctionPanel.setEnabled(true);
			_dmgFunctionPanel.fillPanel(occType);
		}
		else 
		{
			_occupancyTypeCombo.setEnabled(true);
			OccupancyType occType = (OccupancyType) _occupancyTypeCombo.getSelectedItem();
			// Unchecking removes the unique type from the combo's choices only; the type stays in
			// the data list. The selection is then cleared, so getOccupancyType() yields no type
			// for the refill.
			if (occType != null && occType.isUnique()) 
			{
				_occupancyTypeCombo.removeItem(occType);
			}
			_occupancyTypeCombo.setSelectedIndex(-1);
			_dmgFunctionPanel.setEnabled(false);
			_dmgFunctionPanel.fillPanel(getOccupancyType());
		}
	}

	protected void updateStructureGroupCombo(DataListEvent event) {
		if (event.getType() == 1) {
			_groupCombo.addItem(_structureGroupList.getObject(event.getObjectId()));
		}
		else if (event.getType() == 2) {
			removeComboBoxItem(_groupCombo, event.getObjectId());		
		}
		else if (event.getType() == 3) {
			_groupCombo.repaint();
		}
	}

	private void setTextColor() 
	{
		if(!(m_structure instanceof IGlobalStructureContainer)) 
		{
			return;
		}
		IGlobalStructureContainer gsc = (IGlobalStructureContainer)m_structure;
		// Each combo is colored by its own match flag; the occupancy type flag also colors the
		// damage function controls.
		setTextColor(_occupancyTypeCombo, gsc.getOccupancyTypeIDMatch());
		setTextColor(_groupCombo, gsc.getStructureGroupMatch());
		setTextColor(_damageCategoryCombo, gsc.getDamageCategoryMatch());
		_dmgFunctionPanel.setTextColor(gsc.getOccupancyTypeIDMatch());
	}

	/**
	 * Sets up all the GUI components and layout.
	 */
	private void buildComponents() 
	{
		//set the layout of our new structureClassificationPanel
		setLayout(new GridBagLayout());
		
		//Labels
		damageCategoryLabel = new RmaJLabel ("Damage Category:");
		_damageCategoryCombo = new RmaJComboBox(new RmaListModel(true));
		groupLabel = new RmaJLabel ("Structure Group:");
		_groupCombo = new RmaJComboBox(new RmaListModel(true));
		
		//add the first row of components
		add(damageCategoryLabel, new GridBagConstraints(0,0,1,1, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));

		add(_damageCategoryCombo, new GridBagConstraints(1,0,1,1, 1, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5500, 0,0));

		add(groupLabel, new GridBagConstraints(2,0,1,1, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));

		add(_groupCombo, new GridBagConstraints(3,0,1,1, 1, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, RmaInsets.insets(5,5,0,5), 0,0));

		//see below for the specifics for the part that goes inside the panel here
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new TitledBorder("Occupancy Type:"));
		add(panel, new GridBagConstraints(0,1,4,1, 1,1, GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH, RmaInsets.INSETS5500, 0,0));
		
		//components
		//Creating the components inside the Occupancy Type panel
		occupancyTypeLabel = new RmaJLabel("Structure Occupancy Type Name:");
		_occupancyTypeCombo = new RmaJComboBox(new RmaListModel(true));
		_dmgFunctionPanel = new StructureDamageFunctionPanel();
		_uniqueCheckBox = new RmaJCheckBox("Unique");
		
		//add elements inside the bordered panel
		panel.add(occupancyTypeLabel,new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
		panel.add(_occupancyTypeCombo,new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
	                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5500, 0, 0));
		//"unique" checkbox just to the right of the occtype combo box
		panel.add(_uniqueCheckBox,new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5500, 0, 0));
		//next row...runs the full width beneith the occtype combo/ checkbix above
		panel.add(_dmgFunctionPanel,new GridBagConstraints(0, 1, 4, 1, 1, 1, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.BOTH, RmaInsets.INSETS5555, 0, 0));


		_structureGroupList = DataListLoader.getDataListLoader().getCommonDataList(StructureGroup.class.getName());
		
		_damageCatDataList = DataListLoader.getDataListLoader().getCommonDataList(DamageCategory.class.getName());
		
		_occupancyTypeList = DataListLoader.getDataListLoader().getCommonDataList(OccupancyType.class.getName());
		
		
		// Listen for changes in the datalists so our combos can be updated

		_occupancyTypeList.addDataListListener(this);
		_damageCatDataList.addDataListListener(this);
		_structureGroupList.addDataListListener(this);

		uniqueAction();
		_uniqueCheckBox.addActionListener(new ReflectListener(this, "uniqueAction"));
		
		_damageCategoryCombo.setModifiable(true);
		_groupCombo.setModifiable(true);
		// The selection is set before setModifiable and before the item listener is added, so this
		// first choice neither marks the combo modified nor refills the damage functions.
		if (_occupancyTypeCombo.getItemCount() > 0) 
		{
			_occupancyTypeCombo.setSelectedIndex(0);
		}
		else {
			_occupancyTypeCombo.setSelectedIndex(-1);
		}
		_occupancyTypeCombo.setModifiable(true);
		
		// Add an item listener for when the content of _occupancyTypeCombo changes
		_occupancyTypeCombo.addItemListener(this);
	}

	/**
	 * Sets up the panel menu.
	 */
	private void buildMenus() 
	{
		m_panelMenu = new JMenu(getTabname());
		m_panelMenu.setMnemonic('C');
		
		JMenuItem item = 
			new JMenuItem("Create Unique OccType...", KeyEvent.VK_C);
		
		m_panelMenu.setEnabled(false);

		m_panelMenu.add(m_panelMenu);
	}
	
	/**
	 * Updates the occupancy type combo for an inserted, deleted or updated object.
	 * If the event was a delete, the method uses the id to search for the object
	 * so it can remove it manually.
	 * @param event
	 */
	private void updateOccupancyTypeCombo(DataListEvent event) 
	{
		if (event.getType() == 1) 
		{
			OccupancyType ot = (OccupancyType) _occupancyTypeList.getObject(event.getObjectId());
			_occupancyTypeCombo.addItem(ot);
		}
		else if (event.getType() == 2) 
		{	
			removeComboBoxItem(_occupancyTypeCombo, event.getObjectId());
			// Once the last type is removed the damage functions are locked; the cast expects the
			// parent window to be an RmaJDialog.
			if (_occupancyTypeCombo.getModel().getSize() == 0) { // the last occType has been deleted so prevent the user from modifying the damFunctionPanel
				RmaJDialog w = (RmaJDialog) getParentWindow();
				w.setComponentsEditable(_dmgFunctionPanel.getComponents(), false);
			}
		}
		else if (event.getType() == 3) {
			_occupancyTypeCombo.repaint();
		}
	}
	
	private void updateDamageCategoryCombo(DataListEvent event) {
		if (event.getType() == 1) {
			_damageCategoryCombo.addItem(_damageCatDataList.getObject(event.getObjectId()));
			
		}
		else if (event.getType() == 2) {
			removeComboBoxItem(_damageCategoryCombo, event.getObjectId());
			
		}
		else if (event.getType() == 3) {
			_damageCategoryCombo.repaint();
		}
	}
	
	/**
	 * Removes the first item with a matching id; every item must be a DataObject. If the removed
	 * item was selected and the list is now empty, the selection is cleared.
	 */
	private void removeComboBoxItem(JComboBox comboBox, long id) {
		DataObject selectedItem = (DataObject)comboBox.getSelectedItem();
		for (int i = 0; i < comboBox.getModel().getSize(); i++) {
			DataObject dObj = (DataObject)comboBox.getModel().getElementAt(i);
			if (dObj.getId() == id) {
				comboBox.removeItemAt(i);
				break;
			}
		}
		if (selectedItem != null) {
			if (selectedItem.getId() == id) {
				if (comboBox.getModel().getSize() == 0) {
					comboBox.setSelectedIndex(-1);
				}
			}
		}
	}
	
	class StructureDamageFunctionPanel extends DepthDamageFunctionPanel 
	{
		public StructureDamageFunctionPanel() {
			super();
		}
		
		/**
		 * Only direct children are reset; components inside nested containers are not visited.
		 */
		private void clearModified() {
			Component[] comps = getComponents();
			for (int i = 0; i < comps.length; ++i) {
				Component c = comps[i];
				if (c instanceof Modifiable) {
					((Modifiable)c).setModified(false);
				}
			}
		}
		
		public void setTextColor(boolean b) {
			setTextColor(b, getComponents());
		}
		
		/**
		 * Recurses into containers so controls at any depth are colored: black when the field
		 * matches, blue when it differs, with red set as the change color.
		 */
		private void setTextColor(boolean b, Component[] comps) {
			if(comps == null) return;
			for(int i=0; i<comps.length; i++) {
				Component c = comps[i];
				if(c instanceof RmaJRadioButton) {
					((RmaJRadioButton)c).setChangeColor(Color.red);
					c.setForeground(b ? Color.black : Color.blue);
				}
				else if(c instanceof RmaJCheckBox) {
					((RmaJCheckBox)c).setChangeColor(Color.red);
					c.setForeground(b ? Color.black : Color.blue);
				}
				else if(c instanceof RmaJTable) {
					c.setForeground(b ? Color.black : Color.blue);
					((RmaJTable)c).setModifiedForegroundColor(Color.red);
				}
				else if(c instanceof RmaJComboBox) {
					c.setForeground(b ? Color.black : Color.blue);
					((RmaJComboBox)c).setChangeColor(Color.red);
				}
				else if(c instanceof Container) {
					setTextColor(b, ((Container)c).getComponents());
				}
			}
		}
	}

}
