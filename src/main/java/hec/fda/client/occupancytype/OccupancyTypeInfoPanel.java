/*
 * A tab panel that shows and edits an occupancy type's NAICS code, structure value, depreciation,
 * grid cell parameters and automobile data in nested GridBag forms. fillPanel copies a record's
 * values into the fields and keeps the record, and savePanel writes the field values back into a
 * given record or, when given null, into the one last filled. The name field at the top is
 * read-only and is set only through setOccupancyTypeName, never by fillPanel. Below it an etched
 * container holds a left column (NAICS, grid cell parameters) and a right column (structure value,
 * automobile data).
 */
package hec.fda.client.occupancytype;

import hec.fda.client.naics.NaicsEditPanel;
import hec.fda.model.OccupancyType;
import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import rma.swing.RmaInsets;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJTextField;

public class OccupancyTypeInfoPanel
										extends AbstractEditorPanel {

	/**
	 * The record last passed to fillPanel; savePanel(null) writes into it, and it stays null until
	 * the first successful fill.
	 */
	OccupancyType _occupancyType;
	
	/**
	 * Shows the name only; it is read-only and not written back by savePanel.
	 */
	RmaJTextField _occTypeTextField;
	NaicsEditPanel _naicsPanel;
	RmaJDecimalField _structValueTextField;
	RmaJDecimalField _depreciatedStructValueTextField;
	RmaJDecimalField _vacancyFactorTextField;
	RmaJIntegerField _numStructuresTextField;
	RmaJDecimalField _carHeightTextField;
	RmaJDecimalField _carValueTextField;
	RmaJDecimalField _numCarsTextField;
	RmaJDecimalField _carCarryCapTextField;
	
	public OccupancyTypeInfoPanel() {
		buildControls();
	}
	
	private void buildControls() {
		// The panel has two rows: the name label and field on row 0, and the container for the two
		// columns on row 1.
		setLayout(new GridBagLayout());
		
		// <<<< Occupancy Type Text Field >>>>
		
		JLabel label = new JLabel("Structure Occupancy Type Name:");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		add(label, gbc);
		
		_occTypeTextField = new RmaJTextField();
		// Read-only, so the name can only change through setOccupancyTypeName.
		_occTypeTextField.setEditable(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		// weightx gives this cell the spare width, but with fill NONE the field keeps its own
		// width, widened by the 20-pixel internal padding.
		gbc.weightx = 1.0;
		gbc.ipadx = 20;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		add(_occTypeTextField, gbc);
		
		// <<<< Container for the Left and Right Panels >>>>
		
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new EtchedBorder());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		// Spans both columns of row 0 and fills both directions with full weights, so the
		// container takes all space below the name row.
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		add(panel, gbc);
		
		// <<<< Left Panel >>>>
		
		JPanel leftPanel = new JPanel(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// The left and right panels both have weightx 1.0, so they split the container's width
		// equally.
		panel.add(leftPanel, gbc);
		
		// <<<< Right Panel >>>>
		
		JPanel rightPanel = new JPanel(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		panel.add(rightPanel, gbc);
		
		// <<<< NAICS Panel >>>>
		
		_naicsPanel = new NaicsEditPanel();
		// Placed at the top of the left column; it stretches horizontally but keeps its preferred
		// height.
		_naicsPanel.setBorder(new TitledBorder("NAICS Classifiaction:"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		leftPanel.add(_naicsPanel, gbc);
		
		// <<<< Structure Values Panel >>>>
		
		JPanel structValuePanel = new JPanel(new GridBagLayout());
		structValuePanel.setBorder(new TitledBorder("Structure Value:"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Row 0 of the right column, above the automobile data.
		rightPanel.add(structValuePanel, gbc);
		
		label = new JLabel("Structure Value($):");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		structValuePanel.add(label, gbc);
		
		_structValueTextField = new RmaJDecimalField();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Each value field fills its cell horizontally and takes the spare width beside its label.
		structValuePanel.add(_structValueTextField, gbc);
		
		label = new JLabel("Depreciated Structure Value (percent):");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		structValuePanel.add(label, gbc);
		
		_depreciatedStructValueTextField = new RmaJDecimalField();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		// weighty on the last row of a sub-panel sends that sub-panel's extra height to this row,
		// keeping the rows above packed at the top.
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		structValuePanel.add(_depreciatedStructValueTextField, gbc);
		
		// <<<< Grid Cell Parameters Panel>>>>
		
		JPanel gridCellPanel = new JPanel(new GridBagLayout());
		gridCellPanel.setBorder(new TitledBorder("Grid Cell Parameters:"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Row 1 of the left column, below NAICS; its weighty takes the column's extra height, so
		// the NAICS panel stays at the top.
		leftPanel.add(gridCellPanel, gbc);
		
		label = new JLabel("Vacancy Factor (percent developed):");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gridCellPanel.add(label, gbc);
		
		_vacancyFactorTextField = new RmaJDecimalField();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gridCellPanel.add(_vacancyFactorTextField, gbc);
		
		label = new JLabel("Number of Structures per Acre");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gridCellPanel.add(label, gbc);
		
		// The structures-per-acre count is the only integer field; the number of cars uses a
		// decimal field.
		_numStructuresTextField = new RmaJIntegerField();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gridCellPanel.add(_numStructuresTextField, gbc);
		
		// <<<< Auto Data Panel >>>>
		
		JPanel autoDataPanel = new JPanel(new GridBagLayout());
		autoDataPanel.setBorder(new TitledBorder("Automobile Data:"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Row 1 of the right column, below the structure value panel, mirroring the left column's
		// layout.
		rightPanel.add(autoDataPanel, gbc);
		
		label = new JLabel("Car Height Different (%S):");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		autoDataPanel.add(label, gbc);
		
		_carHeightTextField = new RmaJDecimalField();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		autoDataPanel.add(_carHeightTextField, gbc);
		
		label = new JLabel("Car Value ($):");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		autoDataPanel.add(label, gbc);
		
		_carValueTextField = new RmaJDecimalField();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		autoDataPanel.add(_carValueTextField, gbc);
		
		label = new JLabel("Number of Cars:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		autoDataPanel.add(label, gbc);
		
		_numCarsTextField = new RmaJDecimalField();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// As in the other sub-panels, each row below the first carries weighty 1.0 here, so the
		// extra height is shared among these rows.
		autoDataPanel.add(_numCarsTextField, gbc);
		
		label = new JLabel("Car Carry Capacity:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		autoDataPanel.add(label, gbc);
		
		_carCarryCapTextField = new RmaJDecimalField();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		autoDataPanel.add(_carCarryCapTextField, gbc);
	}
	
	public void fillPanel(NamedType dobj) {
		// Null or any other type is ignored, leaving the fields and the kept record unchanged.
		if (!(dobj instanceof OccupancyType))
			return;
		
		// Kept so that savePanel(null) can write back into this record.
		_occupancyType = (OccupancyType)dobj;
		
		// Every field is loaded from the record; the name field is left alone.
		_naicsPanel.setNaicsInformation(_occupancyType.getNAICSCode());
		_structValueTextField.setValue(_occupancyType.getStructureValue());
		_depreciatedStructValueTextField.setValue(_occupancyType.getDepreciatedStructValue());
		_vacancyFactorTextField.setValue(_occupancyType.getVacancyFactor());
		_numStructuresTextField.setValue(_occupancyType.getNumStructsPerAcre());
		_carHeightTextField.setValue(_occupancyType.getCarHeightDiff());
		_carValueTextField.setValue(_occupancyType.getCarValue());
		_numCarsTextField.setValue(_occupancyType.getNumCars());
		_carCarryCapTextField.setValue(_occupancyType.getCarCarryCap());
		
		// Cleared after the fields are set, so the panel starts unmodified after a fill.
		setModified(false);
	}
	
	public void setOccupancyTypeName(String name) {
		// The only place the name field's text is set.
		_occTypeTextField.setText(name);
	}

	/**
	 * Saves into the given occupancy type, or into the one last filled
	 * when <code>dobj</code> is null.
	 */
	public boolean savePanel(NamedType dobj) {
		OccupancyType occupancyType = null;
		if (dobj == null)
			occupancyType = _occupancyType;
		else if (dobj instanceof OccupancyType)
			occupancyType = (OccupancyType)dobj;
		
		// Null when dobj is neither null nor an OccupancyType, or when dobj is null and nothing
		// has been filled yet; then nothing is written and false is returned.
		if (occupancyType == null)
			return false;
		
		// Every editable field is written back, in the same order fillPanel reads them, and the
		// result is then always true.
		occupancyType.setNAICSCode(_naicsPanel.getNaicsCode());
		occupancyType.setStructureValue(_structValueTextField.getValue());
		occupancyType.setDepreciatedStructValue(
				_depreciatedStructValueTextField.getValue());
		occupancyType.setVacancyFactor(_vacancyFactorTextField.getValue());
		occupancyType.setNumStructsPerAcre(_numStructuresTextField.getValue());
		occupancyType.setCarHeightDiff(_carHeightTextField.getValue());
		occupancyType.setCarValue(_carValueTextField.getValue());
		occupancyType.setNumCars(_numCarsTextField.getValue());
		occupancyType.setCarCarryCap(_carCarryCapTextField.getValue());
		
		return true;
	}
	
	public String getTabname() {
		// This panel reports an empty tab name.
		return "";
	}
}
