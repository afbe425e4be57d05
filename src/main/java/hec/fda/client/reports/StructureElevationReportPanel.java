package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.StructureReportTableModel;

import rma.swing.RmaJTable;

/**
 *
 * This is the UI class for the Structure Elevation information table that lives inside of a tab inside of the
 * parent Structure Report View.
 *
 */
public class StructureElevationReportPanel extends AbstractReportsPanel{
    private static final String TAB_NAME     = "Elevation Information";

    /**
     *
     * This is the default constructor for this class
     */
    public StructureElevationReportPanel(){
        super();
        buildControls();

    }

    /**
     * Builds the GUI.
     */
    private void buildControls()
    {
        //create an instance of the AbstractReportsPanel's RmaJTable
        RmaJTable table = super.getTable();

        //set the title inside of the viewport of the table
        StringBuilder sb = new StringBuilder();
        sb.append(AppDaddy.getWorkspace().getTitleName());
        sb.append("\nStructures - ");
        sb.append("Elevations Information Report");
        String title = sb.toString();
        // The title has two lines: the workspace title name, then the report name.
        super.setReportTitle(title);

        //units placeholder in the headers, handled by the units header renderer
        String template = "%S";

        // Blank leading lines pad every header to four lines, so the last line of each header
        // lines up.
        String column0 = " \n \nStructure\nName";
        // Each value column carries the "%S" placeholder. Only columns 1 to 6 take units; the name
        // and description columns do not.
        String column1 = "First\nFloor\nElevation\n("+template+")";
        String column2 = " \nGround\nElevation\n("+template+")";
        String column3 = " \nFoundation\nHeight\n("+template+")";
        String column4 = "Beginning\nDepth\nDamage\n("+template+")";
        String column5 = "Reference\nFlood\nElevation\n("+template+")";
        String column6 = "Depth\nDifference\nFor Cars\n("+template+")";
        String column7 = " \n \n \nStructure Description";

        //an array of all the header names, in the order that they appear in the table
        String[] colNames = {column0,
                column1,
                column2,
                column3,
                column4,
                column5,
                column6,
                column7};

        //the default widths of the columns
        int[] widths = {100, 70, 70, 70, 70, 70, 70 , 230};

        //create an instance of the StructureReportTableModel with a delegate class of StructureElevationTableDelegate
        StructureReportTableModel tableModel =
                new StructureReportTableModel("hec.fda.model.StructureElevationTableDelegate",colNames);

        //set the model of the report table
        table.setModel(tableModel);
        //set column headers
        table.setUnitsHeaderRenderer();

        // Columns 1 through 6 are exactly the columns that carry the units placeholder. Adding or
        // moving a header means changing this range as well.
        table.setDoubleCellEditor(1,6);
        // Setting column widths.
        setColumnWidths(widths);
    }

    /**
     *
     * @return a string of the tab's name
     */
    @Override
    public String getTabname(){
        return TAB_NAME;
    }


}
