/*
 * Shows an editable damage-category table inside a scroll pane that fills this panel, with
 * per-column editors set up once by the constructor. savePanel ends any active cell edit, has the
 * table model commit its rows, and clears the modified flag only when that commit succeeds;
 * undoEdits ends the edit and has the model drop its pending changes.
 */
package hec.fda.client.watershed;

import hec.fda.model.DamageCategoryTableModel;
import hec.model.AbstractDataListTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import rma.swing.DefaultJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJIntegerField;
import rma.swing.table.AccessTable;
import rma.swing.table.RmaCellEditor;

public class DamageCategoryPanel extends DefaultJPanel {
	
	AccessTable damageCategoryTable = new AccessTable(this) {
		public Dimension getPreferredScrollableViewportSize(){
			return new Dimension(150, 100);
		}
	};

public DamageCategoryPanel() {
	super();
	buildControls();
}

private void buildControls(){
	setLayout(new GridBagLayout());
	
	damageCategoryTable.setModel(new DamageCategoryTableModel());
	// Columns 4 and 5 take check boxes, column 3 takes a double editor, and column 6 takes a whole
	// number of at most three characters between 0 and 366.
	damageCategoryTable.setCheckBoxCellEditor(4);
	damageCategoryTable.setCheckBoxCellEditor(5);
	damageCategoryTable.setMlHeaderRenderer();
	RmaJIntegerField ifield = new RmaJIntegerField();
	ifield.setMaxLength(3);
	ifield.setMaxValue(366);
	ifield.setMinValue(0);
	RmaCellEditor ce = new RmaCellEditor(ifield);
	damageCategoryTable.setColumnEditor(6, ce);
	damageCategoryTable.setDoubleCellEditor(3, true);
	damageCategoryTable.setPrecision(2);
	add(damageCategoryTable.getScrollPane(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.insets
				(5,5,5,5), 0, 0));
	damageCategoryTable.setPreferredScrollableViewportSize(damageCategoryTable.getPreferredSize());
}

public boolean savePanel() {
	damageCategoryTable.commitEdit(true);
	boolean tf = ((DamageCategoryTableModel)damageCategoryTable.getModel()).commitTable();
	// On a failed commit the panel stays marked modified and false is returned.
	if(tf) setModified(false);
	return tf;
}

public void fillPanel(){}

public void undoEdits() {
	damageCategoryTable.commitEdit(true);
	((AbstractDataListTableModel)damageCategoryTable.getModel()).clearEdits();
}
}
