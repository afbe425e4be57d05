/*
 * Builds the "Hydrograph" report tab, which shows nine hydrograph columns per impact area from a
 * ReportsTableModel driven by a hydrograph delegate. The multi-line header groups Name and
 * Description under "Impact Area", and groups Stage, Discharge and Peak Stage under "Hydrograph
 * Type".
 */
package hec.fda.client.reports.inputSummary;

import hec.appInterface.AppDaddy;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.client.reports.ReportsTableModel;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

public class HydrographReportPanel extends AbstractReportsPanel {


    public HydrographReportPanel() {
        super();

        this.buildControls();
    }

    private void buildControls(){
        RmaJTable table = super.getTable();
        String title = AppDaddy.getWorkspace().getTitleName() + '\n'+ "Hydrograph Information by Impact Area ";
        super.setReportTitle(title);
        // A leading " \n" gives that header label an empty first line under the multi-line
        // renderer, so labels of different heights stack at the bottom.
        String[] colNames = { " \nName",
                                " \nDescription",
                                        " \nStream\nName",
                                     "Time Series\nLocation\nName",
                                " \nFlood\nStage",
                                   " \nStage",
                              " \nDischarge",
                                        "Peak\nStage",
                                     "Stream\nTransfer\nUsed"};
        // There are nine widths for the nine names. Every column from the Time Series column
        // onward is 75 pixels wide.
        int[] widths = {100, 100, 100, 75, 75, 75, 75, 75, 75};
        ReportsTableModel tableModel = new ReportsTableModel("hec.fda.model.FdaImpactArea","hec.fda.model.inputSummary.HydrographTableDelegate", colNames);
        table.setModel(tableModel);

        table.setMlHeaderRenderer();
        table.setTableHeader(new GroupableTableHeader(table.getColumnModel()));
        GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
        TableColumnModel cm = table.getColumnModel();
        ColumnGroup cg = new ColumnGroup("Impact Area");
        cg.add(cm.getColumn(0));
        cg.add(cm.getColumn(1));
        header.addColumnGroup(cg);
        // Columns 5 to 7 are Stage, Discharge and Peak Stage. Flood Stage (column 4) and Stream
        // Transfer Used (column 8) stay ungrouped.
        cg = new ColumnGroup("Hydrograph Type");
        cg.add(cm.getColumn(5));
        cg.add(cm.getColumn(6));
        cg.add(cm.getColumn(7));
        header.addColumnGroup(cg);

        // Widths are applied after the header is rebuilt, one per model column.
        super.setColumnWidths(widths);

    }


    @Override
    public String getTabname() {
        return "Hydrograph";
    }

    @Override
    public boolean savePanel() {
        return true;
    }

}
