/*
 * Lists every crop by name and description under the workspace title, with rows built by
 * ReportsTableModel through CropReportTableDelegate, which it names by class.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;

import rma.swing.RmaJTable;

public class AllCropsReportsPanel extends AbstractReportsPanel {
	public AllCropsReportsPanel() {
		buildControls();
	}

	private void buildControls() {
		String title = AppDaddy.getWorkspace().getTitleName()+"\nList of All Crops";
		setReportTitle(title);
		RmaJTable table = getTable();
		// Each "\n" in a header splits it into lines for the multi-line header renderer.
		table.setModel(new ReportsTableModel("hec.fda.model.Crop","hec.fda.client.reports.CropReportTableDelegate",
											 new String[] {"Crop\nName"," \nDescription"}));
		table.setMlHeaderRenderer();
		setColumnWidths(new int[] {225,525});

	}
}
