/*
 * Builds the "Boundary" report tab, which lists boundary information for each impact area. The
 * columns are three fixed impact-area columns followed by one column per entry in
 * Boundary.BOUNDARY_TYPE_COLUMN_NAMES. A ReportsTableModel is built from a row class name and a
 * delegate class name. The constructor runs buildControls once to set the title, model, grouped
 * header and widths.
 */
package hec.fda.client.reports.inputSummary;

import hec.appInterface.AppDaddy;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.client.reports.ReportsTableModel;
import hec.fda.model.Boundary;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

public class BoundaryReportPanel extends AbstractReportsPanel {



    public BoundaryReportPanel() {
        this.buildControls();
    }

    private void buildControls(){
        RmaJTable table = super.getTable();
        String title = AppDaddy.getWorkspace().getTitleName() + '\n'+ "Boundary Information by Impact Area ";
        super.setReportTitle(title);

        // Both arrays hold the three fixed columns plus one slot per boundary type, so colNames
        // and widths stay the same length.
        String[] colNames = new String[Boundary.BOUNDARY_TYPE_COLUMN_NAMES.length + 3];
        int[] widths = new int[Boundary.BOUNDARY_TYPE_COLUMN_NAMES.length + 3];

        colNames[0] = " \nName";
        colNames[1] = " \nDescription";
        colNames[2] = " \nStream\nName";
        widths[0] = 100;
        widths[1] = 100;
        widths[2] = 100;
        // Integer division shares 450 pixels among the type columns and drops the remainder. For
        // example, 4 types give 112 each. An empty type array makes this divide by zero and throw
        // ArithmeticException.
        int incr = 450/Boundary.BOUNDARY_TYPE_COLUMN_NAMES.length;
        for(int ii = 0; ii < Boundary.BOUNDARY_TYPE_COLUMN_NAMES.length; ii++) {
            colNames[ii + 3] = Boundary.BOUNDARY_TYPE_COLUMN_NAMES[ii];
            widths[ii + 3] = incr;
        }

        ReportsTableModel tableModel = new ReportsTableModel("hec.fda.model.FdaImpactArea","hec.fda.model.inputSummary.BoundaryTableDelegate", colNames);
        table.setModel(tableModel);

        table.setMlHeaderRenderer();
        // The groupable header is installed after setModel so that it wraps the model's column
        // model. The cast on the next line depends on it.
        table.setTableHeader(new GroupableTableHeader(table.getColumnModel()));
        GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
        TableColumnModel cm = table.getColumnModel();
        ColumnGroup cg = new ColumnGroup("Impact Area");
        cg.add(cm.getColumn(0));
        cg.add(cm.getColumn(1));
        header.addColumnGroup(cg);

        // Widths are applied last, after the model has created the columns, and are matched to
        // columns by index.
        super.setColumnWidths(widths);

    }


    @Override
    public String getTabname() {
        return "Boundary";
    }

    @Override
    public boolean savePanel() {
        return true;
    }

}
