/*
 * Builds the "Damage" report tab, which shows eight columns per impact area from a
 * ReportsTableModel driven by a damage delegate class. Under a multi-line header, the first two
 * columns are grouped as "Impact Area" and the "Urban" and "Crop" columns are grouped as "Damage".
 */
package hec.fda.client.reports.inputSummary;

import hec.appInterface.AppDaddy;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.client.reports.ReportsTableModel;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

public class DamageReportPanel extends AbstractReportsPanel {


    public DamageReportPanel() {
        super();

        this.buildControls();
    }

    private void buildControls(){
        RmaJTable table = super.getTable();
        String title = AppDaddy.getWorkspace().getTitleName() + '\n'+ "Damage Information by Impact Area ";
        super.setReportTitle(title);
        String[] colNames = { "Name",
                "Description",
                "Stream\nName",
                "Urban",
                "Crop",
                "Structures\nFlooded",
                "Population\nImpacted",
                "Impact\nTable"};
        // There is one width per entry in colNames, matched by index, so both arrays must change
        // together.
        int[] widths = {100, 100, 100, 90, 90, 90, 90, 90};
        ReportsTableModel tableModel = new ReportsTableModel("hec.fda.model.FdaImpactArea","hec.fda.model.inputSummary.DamageTableDelegate", colNames);
        table.setModel(tableModel);

        //header
        table.setMlHeaderRenderer();
        // The header is replaced only after the model is set, because GroupableTableHeader is
        // built from the column model that the model produced.
        table.setTableHeader(new GroupableTableHeader(table.getColumnModel()));
        GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
        TableColumnModel cm = table.getColumnModel();
        ColumnGroup cg = new ColumnGroup("Impact Area");
        cg.add(cm.getColumn(0));
        cg.add(cm.getColumn(1));
        header.addColumnGroup(cg);
        // Columns 3 and 4 are Urban and Crop. Stream Name (column 2) and the columns after 4 stay
        // outside any group.
        cg = new ColumnGroup("Damage");
        cg.add(cm.getColumn(3));
        cg.add(cm.getColumn(4));
        header.addColumnGroup(cg);

        super.setColumnWidths(widths);

    }


    @Override
    public String getTabname() {
        return "Damage";
    }

    @Override
    public boolean savePanel() {
        return true;
    }

}
