/*
 * Shows the structure-group table in a scroll pane that fills this panel, with its first row drawn
 * on a light gray background. savePanel ends any active cell edit, commits the table model and
 * clears the modified flag only on success; undoEdits ends the edit and has the model discard its
 * pending changes.
 */
package hec.fda.client.watershed;

import hec.fda.model.StructureGroupTableModel;
import hec.model.AbstractDataListTableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import rma.swing.DefaultJPanel;
import rma.swing.RmaInsets;
import rma.swing.table.AccessTable;

public class StructureGroupPanel extends DefaultJPanel {
	
	AccessTable structureGroupTable = new AccessTable(this) {
		
		public Dimension getPreferredScrollableViewportSize(){
			return new Dimension(150, 100);
		}
	};

public StructureGroupPanel() {
	super();
	buildControls();
}

private void buildControls(){
	setLayout(new GridBagLayout());
	
	structureGroupTable.setPreferredScrollableViewportSize(structureGroupTable.getPreferredSize());
	structureGroupTable.setModel(new StructureGroupTableModel());
	structureGroupTable.setMlHeaderRenderer();
	structureGroupTable.setRowBackground(0,Color.lightGray);
	add(structureGroupTable.getScrollPane(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.insets
				(5,5,5,5), 0, 0));
}

public boolean savePanel() {
	structureGroupTable.commitEdit(true);
	// commitEdit runs first so that a cell still being edited is finished before the model
	// commits; a false result leaves the panel marked modified.
	boolean tf = ((StructureGroupTableModel)structureGroupTable.getModel()).commitTable();
	if(tf) setModified(false);
	return tf;
}

public void undoEdits() {
	structureGroupTable.commitEdit(true);
	((AbstractDataListTableModel)structureGroupTable.getModel()).clearEdits();
}
}
