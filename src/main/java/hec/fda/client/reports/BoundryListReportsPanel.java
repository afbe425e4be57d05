package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.Boundary;
import hec.model.DataListLoader;

import javax.swing.table.DefaultTableModel;

import rma.swing.RmaJTable;

public class BoundryListReportsPanel extends AbstractReportsPanel {
	public BoundryListReportsPanel() {
		buildControls();
	}

	private void buildControls() {
		String columnNames[] = new String[] {"Boundary\nName","Boundary\nType"};
		String title = AppDaddy.getWorkspace().getTitleName()+"\nList of All Boundaries";
		setReportTitle(title);
		RmaJTable table = getTable();
		// One row per boundary of every type, name then type. The workspace keeps one list per
		// boundary type and none for "hec.fda.model.Boundary".
		DefaultTableModel model = new DefaultTableModel(columnNames, 0);
		for (String type : Boundary.BOUNDARY_TYPE_CLASS_NAMES)
			for (Object obj : DataListLoader.getDataListLoader().getCommonDataList(type).getObjectArray())
				model.addRow(new Object[] {((Boundary)obj).getName(), ((Boundary)obj).getBoundaryType()});
		table.setModel(model);
		table.setEditable(false);
		table.setMlHeaderRenderer();
		// The widths sum to 750, the same as the default viewport width.
		setColumnWidths(new int[] {225,525});

	}
}
