/*
 * Sets the price index report title and a groupable header on the table, then widens the last
 * column and builds a "Price Index Factor" group from the middle columns.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

public class ImpactAreaPriceIndexReportPanel extends AbstractReportsPanel {
	public ImpactAreaPriceIndexReportPanel() {
		buildControls();
	}

	private void buildControls() {
		setReportTitle(AppDaddy.getWorkspace().getTitleName()+"\nPrice Index Factors by Impact Area");

		RmaJTable table = getTable();
		table.setMlHeaderRenderer();
		GroupableTableHeader gHeader = new GroupableTableHeader(table.getColumnModel());
		table.setTableHeader(gHeader);

		// No model is set here, so this count comes from whatever model the table holds at this
		// point.
		int numColumns = table.getColumnModel().getColumnCount();
		table.setColumnWidth(numColumns-1, 300);

		if(numColumns > 2) {
			ColumnGroup cg = new ColumnGroup("Price Index Factor");

			TableColumnModel tcm = table.getColumnModel();
			// Takes columns 1 through count minus 3; with 5 columns that is columns 1 and 2,
			// leaving columns 0, 3 and 4 out of the group.
			for (int i = 1; i < tcm.getColumnCount() - 2; i++) {
				cg.add(tcm.getColumn(i));
			}
		}

	}
}
