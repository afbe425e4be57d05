package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.StructureReportTableModel;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

/**
 * This is the UI for the StructureClassificationBrowser. It is the table
 * that displays the StructureClassificationTableDelegate information for a
 * tab within the parent StructureReportBrowser.
 *
 */

public class StructureClassificationReportPanel extends AbstractReportsPanel{
    static final String TAB_NAME = "Classification Information";

    /**
     *
     * This is the default constructor for this class
     */

    public StructureClassificationReportPanel(){
        super();
        buildControls();
    }

    /**
     * Builds the table.
     */

    private void buildControls()
    {
        // The title is built from TAB_NAME, so the tab label and the report title stay the same.
        setReportTitle(AppDaddy.getWorkspace().getTitleName() + "\nStructures - " + TAB_NAME + " Report");

        //vector of column headers
        String col0 =  " \nStrucutre\nName";
        // Headers span up to three lines. Columns 4 to 7 are also placed under the "Depth-Damage
        // Functions" group added below.
        String col1 =  "Damage\nCategory\nName";
        String col2 =  "Structure\nGroup\nName";
        String col3 =  "Structure\nOccupancy\nType Name";
        String col4 = " \nStructure";
        String col5 = " \nContent";
        String col6 = " \nOther";
        String col7 = " \nCar";
        String col8 =  " \n \nStructure Description";

        String[]  colNames = {col0,
                col1,
                col2,
                col3,
                col4,
                col5,
                col6,
                col7,
                col8};


        RmaJTable table = getTable();
        //  The model.
        StructureReportTableModel tableModel =
                new StructureReportTableModel("hec.fda.model.StructureClassificationTableDelegate",colNames);


        //set the model of the table
        table.setModel(tableModel);
        table.setMlHeaderRenderer();

        // The grouped header has to be installed after setModel. It is built from the column model
        // that the new table model produces.
        table.setTableHeader(new GroupableTableHeader(table.getColumnModel()));
        // This cast holds only because the header was replaced on the line above.
        GroupableTableHeader header = (GroupableTableHeader)
                table.getTableHeader();
        TableColumnModel cm = table.getColumnModel();

        ColumnGroup cg = new ColumnGroup("Depth-Damage Functions");

        // Indices 4 to 7 are the Structure, Content, Other and Car columns in colNames. Reordering
        // the headers changes which columns are grouped.
        cg.add(cm.getColumn(4));
        cg.add(cm.getColumn(5));
        cg.add(cm.getColumn(6));
        cg.add(cm.getColumn(7));
        header.addColumnGroup(cg);

        //widen the description column
        table.setColumnWidth(table.getModel().getColumnCount()-1, 300);

    }

    /**
     *
     * @return a string of the name of this panel.
     */

    @Override
    public String getTabname(){
        return TAB_NAME;
    }
}
