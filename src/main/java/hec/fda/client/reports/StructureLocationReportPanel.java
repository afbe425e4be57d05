package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.StructureReportTableModel;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

/**
 *
 * This is the UI class for the Structure Location information table that lives inside of a tab inside of the
 * parent Structure Report View.
 *
 */
public class StructureLocationReportPanel extends AbstractReportsPanel{

    /**
     * This is the default constructor for this class.
     */
    public StructureLocationReportPanel(){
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
        sb.append(AppDaddy.getWorkspace().getTitleName());
        sb.append("\nStructures - ");
        sb.append("Location Information Report");
        String title = sb.toString();
        super.setReportTitle(title);

        //create the names of the headers for the table
        String column0 = " \nStructure\nName";
        // Blank leading lines pad each header to three lines so the header text lines up at the
        // bottom.
        String column1 = " \nStream\nStation";
        String column2 = " \n \nBank";
        String column3 = " \nNorthing";
        String column4 = " \nEasting";
        String column5 = " \nStream\nName";
        String column6 = "Impact\nArea\nName";
        String column7 = " \n \nStructure Description";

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
        int[] widths = {95, 80, 50, 90, 90, 95, 95, 155 };

        //create an instance of the StructureReportTableModel with the StructureLocationTableDelegate class
        StructureReportTableModel tableModel = new StructureReportTableModel("hec.fda.model.StructureLocationTableDelegate",colNames);

        //set the model of the report table
        table.setModel(tableModel);
        //set the multi-lined header renderer for the table
        table.setMlHeaderRenderer();

        // The grouped header is installed after setModel, because it is built from the column
        // model of the new table model.
        table.setTableHeader(new GroupableTableHeader(table.getColumnModel()));
        GroupableTableHeader header = (GroupableTableHeader)
                table.getTableHeader();
        TableColumnModel cm = table.getColumnModel();

        ColumnGroup cg = new ColumnGroup("Structure Coordinates");

        // Indices 3 and 4 are the Northing and Easting columns in colNames. Moving those headers
        // regroups other columns.
        cg.add(cm.getColumn(3));
        cg.add(cm.getColumn(4));
        header.addColumnGroup(cg);


        // Setting column widths.
        setColumnWidths(widths);

    }

    /**
     *
     * @return a string of the table's name
     */
    @Override
    public String getTabname(){
        // This literal is the tab name; no constant is kept for it.
        return "Location Information";
    }

    @Override
    public boolean savePanel() {
        // Always reports success. This method does no save work.
        return true;
    }
}
