/*
 * Builds a table of every occupancy type with its name, four depth-damage function labels and its
 * description, filled row by row through OccTypeDmgFuncReportDelegate. The four function columns
 * share a "Depth-Damage Functions" heading above their own multi-line headings.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;

import java.awt.BorderLayout;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

/**
 * Report panel: depth-damage functions of all occupancy types.
 *
 */
public class OccTypeDmgFuncReportPanel extends AbstractReportsPanel
{
	BorderLayout borderLayout1 = new BorderLayout();


	/**
	 * Constructor.
	 */
	public OccTypeDmgFuncReportPanel()
	{
		buildControls();
	}


	/**
	 * Create controls.
	 */
    private void buildControls()
    {

		if ((AppDaddy.getApp() != null) && (AppDaddy.getWorkspace() != null))
		{
			// The title is only set when both the application and a workspace exist.
			String title = AppDaddy.getWorkspace().getTitleName() + "\nDepth-Damage Functions Report";
			super.setReportTitle(title);
		}

        // The "\n" breaks split each heading into lines for the multi-line header renderer; the
        // four function headings begin with a blank line.
        String columnNames[] = {    "Structure\nOccupancy\nType Name",
                                                       " \nStructure",
                                                       " \nContent",
                                                       " \nOther",
                                                       " \nCar",
                                                    "Structure Occpancy\nType\nDescription" };


		RmaJTable table = super.getTable();
		table.setModel(new ReportsTableModel("hec.fda.model.OccupancyType",
											  "hec.fda.client.reports.OccTypeDmgFuncReportDelegate",
											  columnNames));



        // create a table header that supports multi-line text headings
        TableColumnModel cm = table.getColumnModel();
        GroupableTableHeader groupHeader = new GroupableTableHeader(cm);
        table.setTableHeader(groupHeader);
		table.setMlHeaderRenderer();

        table.setColumnWidth(table.getModel().getColumnCount() - 1, 300);

        ColumnGroup columnGroup = new ColumnGroup("Depth-Damage Functions");
        // Indexes 1 to 4 are the Structure, Content, Other and Car columns; columns 0 and 5 stay
        // outside the group.
        for (int i = 1; i < 5; i++)
        {
            TableColumn tc = cm.getColumn(i);
            columnGroup.add(tc);
        }
        groupHeader.addColumnGroup(columnGroup);

		// Six widths, one per column, applied after the last column was already set to 300.
		int colWidths[] = { 150, 75, 75, 75, 75, 300 };
		setColumnWidths(colWidths);

    }

}
