package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.StructureReportTableModel;

import rma.swing.RmaJTable;

/**
 * This is the UI class for the Structure Address information table that lives inside of a tab inside of the
 * parent Structure Report View.
 *
 */
public class StructureAddressReportPanel extends AbstractReportsPanel{
    /**
     * Shown as the tab title. The text is used as given.
     */
    private static final String TAB_NAME     = "Addresss Information";

    /**
     *
     * This is the default constructor for this class
     */
    public StructureAddressReportPanel(){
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

        //set the title inside of the viewport
        StringBuilder sb = new StringBuilder();
        // The workspace title goes on the first line. The newline puts the report name on a second
        // line.
        sb.append(AppDaddy.getWorkspace().getTitleName());
        sb.append("\nStructures - ");
        sb.append("Address Information Report");
        sb.append(getTabname());
        String title = sb.toString();
        super.setReportTitle(title);

        //Header Names for the table
        String column0 = "Structure\nName";
        // A blank first line keeps each single-word header on two lines, the same as
        // "Structure\nName". This way all header text lines up at the bottom.
        String column1 = " \nStreet";
        String column2 = " \nCity";
        String column3 = " \nState";
        String column4 = " \nZip Code";
        String column5 = " \nStructure Description";

        //an array of all the header names, in the order that they appear in the table
        String[] colNames = {column0,
                column1,
                column2,
                column3,
                column4,
                column5};

        //create an instance of the StructureReportTableModel with the StructureAddressTableDelegate class
        StructureReportTableModel tableModel = new StructureReportTableModel("hec.fda.model.StructureAddressTableDelegate",colNames);
        //set the model of the report table
        table.setModel(tableModel);
        //set the multi-lined header renderer for the table
        table.setMlHeaderRenderer();
        //adjust column width of the last column (Structure Description)
        table.setColumnWidth(table.getModel().getColumnCount()-1, 300);
        //set the column width of the rest of the columns
        int[] widths = {100, 125, 125, 75, 75, 200 };
        // One width per column, in colNames order. There must be six entries.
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

    @Override
    public boolean savePanel() {
        // Always reports success. This method does no save work.
        return true;
    }
}
