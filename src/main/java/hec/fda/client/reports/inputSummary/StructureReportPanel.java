/*
 * Builds the "Structures" report tab, which shows one row per structure with its impact area,
 * elevations and values. It uses a StructureReportTableModel that takes only a delegate class
 * name, with no row class. The First Floor and Ground columns are grouped under "Elevations".
 */
package hec.fda.client.reports.inputSummary;

import hec.appInterface.AppDaddy;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.model.StructureReportTableModel;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

public class StructureReportPanel extends AbstractReportsPanel {


    public StructureReportPanel() {
        super();

        this.buildControls();
    }

    private void buildControls(){
        RmaJTable table = super.getTable();
        String title = AppDaddy.getWorkspace().getTitleName() + '\n'+ "Structure Information by Impact Area ";
        super.setReportTitle(title);
        // The impact area appears here as an ordinary column (index 1), not as a header group as
        // in the per-impact-area reports.
        String[] colNames = { " \nStructure\nName",
                "Impact\nArea\nName",
                "First\nFloor",
                " \nGround",
                " \nStructure\nValue",
                " \nContent\nValue",
                " \nCar\nValue",
                " \nOther\nValue"};
        int[] widths = {125, 125, 100, 100, 100, 100, 100};
        StructureReportTableModel tableModel = new StructureReportTableModel("hec.fda.model.inputSummary.StructureTableDelegate", colNames);
        table.setModel(tableModel);

        table.setMlHeaderRenderer();
        table.setTableHeader(new GroupableTableHeader(table.getColumnModel()));
        GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
        TableColumnModel cm = table.getColumnModel();
        // This group covers columns 2 and 3, First Floor and Ground.
        ColumnGroup cg = new ColumnGroup("Elevations");

        cg.add(cm.getColumn(2));
        cg.add(cm.getColumn(3));
        header.addColumnGroup(cg);

        super.setColumnWidths(widths);
    }


    @Override
    public String getTabname() {
        return "Structures";
    }

    @Override
    public boolean savePanel() {
        return true;
    }

}
