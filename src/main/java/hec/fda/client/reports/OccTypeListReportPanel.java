package hec.fda.client.reports;

import hec.appInterface.AppDaddy;

import javax.swing.table.DefaultTableModel;

import rma.swing.RmaJTable;

/**
 * Report panel: list of all occupancy types
 *
 */
public class OccTypeListReportPanel extends AbstractReportsPanel
{

	/**
	 * Constructor
	 */
	public OccTypeListReportPanel()
	{
		 buildControls();
	}


	/**
	 * Create UI controls
	 */
    private void buildControls()
    {

		if ((AppDaddy.getApp() != null) && (AppDaddy.getWorkspace() != null))
		{
			String title = AppDaddy.getWorkspace().getTitleName() + "\nList of All Structure Occupancy Types\n";
			super.setReportTitle(title);
		}

        String columnNames[] = { "Structure Occupancy Type Name",
                                                        " Description" };
		RmaJTable table = super.getTable();
        // Rows are occupancy types, filled by the generic named-type delegate: name, then
        // description. Without an app or workspace the table gets an empty model with the same
        // headers.
		if ((AppDaddy.getApp() == null) || (AppDaddy.getWorkspace() == null))
			table.setModel(new DefaultTableModel(columnNames, 0));
		else
			table.setModel(new ReportsTableModel("hec.fda.model.OccupancyType",
												  "hec.fda.model.NamedTypeTableDelegate",
												  columnNames));
		int colWidths[] = { 250, 250 };

		table.setColumnWidths(colWidths);
		table.setMlHeaderRenderer();
		// Runs after setColumnWidths, so the last column ends at 300, not the 250 set just above.
		table.setColumnWidth(table.getModel().getColumnCount() - 1, 300);

	}

}
