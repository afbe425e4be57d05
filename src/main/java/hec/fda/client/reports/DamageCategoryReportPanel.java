/*
 * Lists every damage category with its price index factor, reconstruction period and description,
 * filled by ReportsTableModel through DamageCategoryReportTableDelegate.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;

import rma.swing.RmaJTable;

public class DamageCategoryReportPanel extends AbstractReportsPanel {
	public DamageCategoryReportPanel() {
		buildControls();
	}

	private void buildControls() {
		// The leading " \n" gives the third header a blank first line; the widths below add up to
		// 750, the default viewport width.
		String[] columnNames = new String[] {"Damage\nCategory\nName", "Price\nIndex\nFactor", " \nReconstruction\nPeriod", "Description"};
		String title = AppDaddy.getWorkspace().getTitleName()+"\nList of All Damage Categories";
		setReportTitle(title);

		RmaJTable table = getTable();

		table.setModel(new ReportsTableModel("hec.fda.model.DamageCategory","hec.fda.client.reports.DamageCategoryReportTableDelegate",
				columnNames));
		table.setMlHeaderRenderer();
		setColumnWidths(new int[]{200, 100, 150, 300});

	}
}
