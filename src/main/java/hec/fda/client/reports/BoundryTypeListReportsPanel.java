/*
 * Lists the names of the boundaries of one type, picked in a combo box shown above the report
 * title. Picking an index looks up the data list for the class name at that index and sets the
 * title from the display name at that index, so the two Boundary arrays must stay in the same
 * order. The table model then shows one row per object.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.Boundary;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.swing.table.AbstractRmaTableModel;

public class BoundryTypeListReportsPanel extends AbstractReportsPanel {
	/**
	 * {0} is the workspace title and {1} the type name, so the title shows as two lines in the
	 * title list.
	 */
	MessageFormat _format = new MessageFormat("{0}\nList of {1} Boundaries");

	public BoundryTypeListReportsPanel() {
		buildControls();
	}

	JComboBox _boundaryTypeCombo = new JComboBox (Boundary.BOUNDARY_TYPE_NAMES);

	public void buildControls() {
	String columnNames[] = new String[] {"Boundary Name"};

		RmaJTable table = getTable();
		table.setModel(new BoundaryTableModel());
		table.setMlHeaderRenderer();
		setColumnWidths(new int[] {250});
		// No listener is attached yet, so updateTable is called directly for the first type; the
		// model has to be set above because updateTable casts it to BoundaryTableModel.
		_boundaryTypeCombo.setSelectedIndex(0);
		updateTable(0);

		JPanel panel = new JPanel(new GridBagLayout());

		panel.add(new JLabel("Boundary Type:"), new GridBagConstraints(0,0,1,1,0,0,
GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5550, 0,0));

		panel.add(_boundaryTypeCombo, new GridBagConstraints(1,0,1,1,1,0,
GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5555, 0,0));

		// Row 0 is the one AbstractReportsPanel leaves free, so the selector sits above the title
		// and the table.
		add(panel, new GridBagConstraints(0,0,1,1,1,0,
GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));

		_boundaryTypeCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = _boundaryTypeCombo.getSelectedIndex();
				updateTable(index);
			}
		});
	}

	private void updateTable(int idx) {
		CommonDataListContainer dll = DataListLoader.getDataListLoader();
		CommonDataList dl = dll.getCommonDataList(Boundary.BOUNDARY_TYPE_CLASS_NAMES[idx]);
		DataObject[] objects = (DataObject[])dl.getObjectArray();
		String title = _format.format(new String[] { AppDaddy.getWorkspace().getTitleName(),
				Boundary.BOUNDARY_TYPE_NAMES[idx]});
		setReportTitle(title);
		((BoundaryTableModel)getTable().getModel()).setObjects(objects);
	}

	private class BoundaryTableModel extends AbstractRmaTableModel {
		DataObject[] _objects = null;
		public BoundaryTableModel() { }
		public int getColumnCount() { return 1; }
		public boolean isCellEditable(int row, int col) { return false; }
		public Object getValueAt(int row, int column) {
			// Indexes outside the single column or the row range give null instead of failing.
			if (column < 0 || column >= getColumnCount()) {
				return null;
			}
			if (row < 0 || row >= getRowCount()) {
				return null;
			}

			return _objects[row].getName();
		}
		public int getRowCount() {
			return _objects != null ? _objects.length : 0;
		}

	public String getColumnName(int col) {
			return "Boundary Name";
		}


		/**
		 * Replaces the rows and tells the table to redraw all of them; null shows no rows.
		 */
		public void setObjects(DataObject[] objects) {
			_objects = objects;
			fireTableDataChanged();
		}
	}
}
