/*
 * Dialog laid out as a header row over five filter rows, each holding a field-name combo, a
 * comparison operator combo, a value panel and an And/Or combo. buildControls builds this grid and
 * a button panel at construction; fillForm later loads the field-name combos from the field
 * descriptions of a DBF mapping. The four editor lists are parallel, so index ii in each belongs
 * to row ii. main shows the dialog for a Structure's mapping.
 */
package hec.fda.client;

import hec.fda.model.Structure;
import hec.io.DBFMapObject;
import hec.io.DBFMappingClass;
import hec.model.DataListLoader;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.list.RmaListModel;

public class FilterCriteriaDialog extends RmaJDialog
{
	/**
	 * Set by fillForm to the mapping the field names came from.
	 */
	DBFMappingClass	_map;
	List _fieldEditors;
	List _criteriaEditors;
	List _valuePanels;
	List _andOrEditors;
	JPanel _editorPanel;
            
	static final String[] AND_OR_ITEMS = {"And", "Or"};
	static final String[] CRITERIA_ITEMS = {"=", "<", ">", "<>", "<=", ">=", "Like"};
	/**
	 * Sets both how many rows buildControls creates and how many field combos fillForm loads, so
	 * the two stay aligned.
	 */
	static final int NUM_ROWS = 5;

	/**
	 * Standalone display: a new JDialog is non-modal by default, so this dialog opens non-modal.
	 */
	public static void main(String[] args)
	{
		Structure struct = new Structure();
		DBFMappingClass map = struct.getMappingInformation();
		FilterCriteriaDialog dialog = new FilterCriteriaDialog(new JDialog());
		dialog.fillForm(map);

		dialog.setLocation(100, 100);
		dialog.pack();
		dialog.setVisible(true);
	}
 
	public FilterCriteriaDialog(Dialog parent)
	{
		// Modality is copied from the parent dialog.
		super(parent, parent.isModal());
		buildControls();
	}
	
	protected void buildControls()
	{
		setTitle("Filter Criteria");
		// The content pane holds the editor panel at grid row 0, taking all spare space, and the
		// button panel at row 1 below it.
		getContentPane().setLayout(new GridBagLayout());
		
		_editorPanel = new JPanel(new GridBagLayout());
		_editorPanel.setBorder(new EtchedBorder());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		getContentPane().add(_editorPanel, gbc);
		
		JLabel label = new JLabel("Field Name");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.weightx = 1.0;
		_editorPanel.add(label, gbc);

		label = new JLabel("Criteria");
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.weightx = 1.0;
		_editorPanel.add(label, gbc);

		label = new JLabel("Value");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.weightx = 1.0;
		_editorPanel.add(label, gbc);

		label = new JLabel("And/Or");
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.weightx = 1.0;
		_editorPanel.add(label, gbc);
		
		// Each list is filled in row order by the loop below, one entry per row.
		_fieldEditors = new ArrayList(NUM_ROWS);
		_criteriaEditors = new ArrayList(NUM_ROWS);
		_valuePanels = new ArrayList(NUM_ROWS);
		_andOrEditors = new ArrayList(NUM_ROWS);
		for(int ii = 0; ii < NUM_ROWS; ++ii){
			RmaJComboBox comboBox = new RmaJComboBox();
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = ii + 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = RmaInsets.INSETS5555;
			gbc.weightx = 1.0;
			// Only the last row gets vertical weight, so spare height collects below it and the
			// rows stay packed at the top.
			if(ii == NUM_ROWS - 1){
				gbc.weighty = 1.0;
			}
			_editorPanel.add(comboBox, gbc);
			_fieldEditors.add(comboBox);
			
			comboBox = new RmaJComboBox(CRITERIA_ITEMS);
			gbc = new GridBagConstraints();
			gbc.gridx = 1;
			gbc.gridy = ii + 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = RmaInsets.INSETS5555;
			gbc.weightx = 1.0;
			if(ii == NUM_ROWS - 1){
				gbc.weighty = 1.0;
			}
			_editorPanel.add(comboBox, gbc);
			_criteriaEditors.add(comboBox);
			
			// The value column holds a BorderLayout panel rather than an editor; each row's panel
			// is kept in _valuePanels.
			JPanel valuePanel = new JPanel(new BorderLayout());
			gbc = new GridBagConstraints();
			gbc.gridx = 2;
			gbc.gridy = ii + 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = RmaInsets.INSETS5555;
			gbc.weightx = 1.0;
			if(ii == NUM_ROWS - 1){
				gbc.weighty = 1.0;
			}
			_editorPanel.add(valuePanel, gbc);
			_valuePanels.add(valuePanel);
			
			comboBox = new RmaJComboBox(AND_OR_ITEMS);
			gbc = new GridBagConstraints();
			gbc.gridx = 3;
			gbc.gridy = ii + 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = RmaInsets.INSETS5555;
			gbc.weightx = 1.0;
			if(ii == NUM_ROWS - 1){
				gbc.weighty = 1.0;
			}
			_editorPanel.add(comboBox, gbc);
			_andOrEditors.add(comboBox);
		}
		
        ButtonCmdPanel buttons = new ButtonCmdPanel(14);
        buttons.addCmdPanelListener(new ButtonCmdPanelListener() {
            public void buttonCmdActionPerformed(ActionEvent e) {
                if (e.getID() == 8 ||
                    e.getID() == 2) {
                }
            }
		});
		gbc = new GridBagConstraints();
		// gridy 1 places the buttons beneath the editor panel, which sits at the default row 0.
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = RmaInsets.INSETS5555;
		getContentPane().add(buttons, gbc);
	}
	
	public void fillForm(DBFMappingClass map)
	{
		// Requests the common ConstructionType list in the fda group from the loader before the
		// form is filled.
		DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.ConstructionType", "fda");
		
        try {
            // The panel is hidden while the combo models change, and the finally block shows it
            // again even if reading the mapping throws.
            _editorPanel.setVisible(false);

            _map = map;
        	
			List fieldNames = new ArrayList(map.numObjects());
			for(int ii = 0; ii < map.numObjects(); ++ii){
				DBFMapObject mapObj = map.getMapObject(ii);
				// Entries with a null object, descriptor or description are skipped, so fieldNames
				// may be shorter than numObjects.
				if(mapObj != null && mapObj.cbFieldDescriptor != null && mapObj.cbFieldDescriptor.getFieldDescription() != null){
					fieldNames.add(mapObj.cbFieldDescriptor.getFieldDescription());
				}
			}
			
			for(int ii = 0; ii < NUM_ROWS; ++ii){
				RmaJComboBox comboBox = (RmaJComboBox)_fieldEditors.get(ii);
				// Each row gets its own model built from the same list of names.
				comboBox.setModel(new RmaListModel(true, fieldNames));
			}
                        
        } finally {
            _editorPanel.setVisible(true);
        }
	}
}
