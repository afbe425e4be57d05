/*
 * Sets up a fourteen-column table of every occupancy type's general data, filled row by row
 * through OccTypeGeneralInfoTableDelegate, with a multi-line grouped header. Four column groups
 * label the NAICS, grid cell, structure value and automobile columns. The name, foundation height,
 * people count, car carrying capacity and description columns are left ungrouped.
 */
package hec.fda.client.reports;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

/**
 * Report panel: general information of all occupancy types.
 *
 */
public class OccTypeGeneralInfoReportPanel extends AbstractReportsPanel
{

	/**
	 * Constructor.
	 */
	public OccTypeGeneralInfoReportPanel()
	{
		buildControls();
	}


	/**
	 * Create controls.
	 */
    private void buildControls()
    {
		RmaJTable table = getTable();

		// This token goes into the headings of columns 1, 7, 9 and 10, the same columns for which
		// the delegate's getColumnParameter returns an elevation or currency parameter id.
		String units = "%S";

        // Fourteen headings, columns 0-13; the "\n" breaks rely on the grouped multi-line header.
        String[] colNames = {
                           "Structure\nOccupancy\nType\nName",
                          " \nFoundation\nHeight\n(" + units + ")",
                           "Number of\nPeople\nin\nStructure",
                          " \nNAICS\nCode",
                          " \nNAICS\nTitle",
                           "Vacancy\nFactory\n(percent developed",
                           "Number of\nStructures\nper Acre",
                           "Structure\nValue\n(" + units + ")",
                           "Depreciated\nStructure\nValue\n(percent)",
                           "Car\nHeight\nDifference\n(" + units + ")",
                           "Car\nValue\n(" + units + ")",
                           "Number\nof\nCars",
                           "Car\nCarrying\nCapacity",
                           "Structure\nOccupancy\nType\nDescription" };

		// Heading i labels the value the delegate returns for index i, so the fourteen names line
		// up with its cases 0 to 13.
		table.setModel(new ReportsTableModel("hec.fda.model.OccupancyType",
											  "hec.fda.client.reports.OccTypeGeneralInfoTableDelegate",
											  colNames));

        // create a table header that supports multi-line text headings
        GroupableTableHeader tableHeader = new GroupableTableHeader(table.getColumnModel());
        // The units renderer is set on the table before the grouped header replaces the default
        // one.
        table.setUnitsHeaderRenderer();
        table.setTableHeader(tableHeader);

        TableColumnModel tcm = table.getColumnModel();

        //NAICS Classification Group
        ColumnGroup cg = new ColumnGroup("NAICS Classification");
        // Group members are fetched from the column model by index, so reordering colNames changes
        // which columns land in each group.
        cg.add(tcm.getColumn(3));
        cg.add(tcm.getColumn(4));
        tableHeader.addColumnGroup(cg);

        //Grid Cell Parameters Group
        cg = new ColumnGroup("Grid Cell Parameters");
        cg.add(tcm.getColumn(5));
        cg.add(tcm.getColumn(6));
        tableHeader.addColumnGroup(cg);

        //Structure Value Group
        cg = new ColumnGroup("Structure Value");
        cg.add(tcm.getColumn(7));
        cg.add(tcm.getColumn(8));
        tableHeader.addColumnGroup(cg);

        //Automobile Data Group
        cg = new ColumnGroup("Automobile Data");
        cg.add(tcm.getColumn(9));
        cg.add(tcm.getColumn(10));
        cg.add(tcm.getColumn(11));
        tableHeader.addColumnGroup(cg);

		// The last column, the description, is widened to 300.
		table.setColumnWidth(table.getModel().getColumnCount() - 1, 300);
	}
}
