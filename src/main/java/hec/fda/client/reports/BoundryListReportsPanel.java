package hec.fda.client.reports;

import hec.appInterface.AppDaddy;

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
		// The header order must match BoundariesListTableDelegate: name at index 0, type at index
		// 1.
		table.setModel(new ReportsTableModel("hec.fda.model.Boundary","hec.fda.client.reports.BoundariesListTableDelegate",columnNames));
		table.setMlHeaderRenderer();
		// The widths sum to 750, the same as the default viewport width.
		setColumnWidths(new int[] {225,525});

	}
}
