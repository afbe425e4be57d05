/*
 * Builds the "Project" report tab, which shows seven project columns per impact area from a
 * ReportsTableModel driven by a project delegate. Name and Description are grouped under "Impact
 * Area". The second Name column, Top of Levee and Failure Stage are grouped under "Levee".
 */
package hec.fda.client.reports.inputSummary;

import hec.appInterface.AppDaddy;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.client.reports.ReportsTableModel;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

public class ProjectReportPanel extends AbstractReportsPanel {


    public ProjectReportPanel() {
        super();


        this.buildControls();
    }

    private void buildControls(){
        RmaJTable table = super.getTable();
        String title = AppDaddy.getWorkspace().getTitleName() + '\n'+ "Project Information by Impact Area ";
        super.setReportTitle(title);
        // Column 0 and column 3 are both labelled "Name". Only the group above them tells the
        // impact-area name apart from the levee name.
        String[] colNames = { " \nName",
                " \nDescription",
                " \nStream\nName",
                      " \nName",
                  "Top of\nLevee",
                 "Failure\nStage",
                "Upstream\nAffecting\nReservoir Names"};
        // There are seven widths matching the seven names. The first two columns are wider at 125
        // pixels.
        int[] widths = {125, 125, 100, 100, 100, 100, 100};
        ReportsTableModel tableModel = new ReportsTableModel("hec.fda.model.FdaImpactArea","hec.fda.model.inputSummary.ProjectTableDelegate", colNames);
        table.setModel(tableModel);

        table.setMlHeaderRenderer();
        table.setTableHeader(new GroupableTableHeader(table.getColumnModel()));
        GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
        TableColumnModel cm = table.getColumnModel();
        ColumnGroup cg = new ColumnGroup("Impact Area");
        cg.add(cm.getColumn(0));
        cg.add(cm.getColumn(1));
        header.addColumnGroup(cg);
        // Columns 3 to 5 form the Levee group. The reservoir column (6) and Stream Name (2) stay
        // ungrouped.
        cg = new ColumnGroup("Levee");
        cg.add(cm.getColumn(3));
        cg.add(cm.getColumn(4));
        cg.add(cm.getColumn(5));
        header.addColumnGroup(cg);

        super.setColumnWidths(widths);

    }


    @Override
    public String getTabname() {
        return "Project";
    }

    @Override
    public boolean savePanel() {
        return true;
    }

}
