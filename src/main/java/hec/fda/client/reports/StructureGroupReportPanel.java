package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.StructureGroupTableModel;

import javax.swing.table.DefaultTableModel;

import rma.swing.RmaJTable;

/**
 * This is the UI for the StructureGroupBrowser. It is the table
 * that displays the StructureGroupTableModel information for a
 * tab within the parent StructureReportBrowser.
 *
 */

public class StructureGroupReportPanel extends AbstractReportsPanel
{
    /**
     *
     * This is the default constructor for this class
     */
    public StructureGroupReportPanel(){
        super();
        buildControls();
    }

    /**
     * Builds the table.
     */
    private void buildControls(){
        String title = (AppDaddy.getApp() == null || AppDaddy.getWorkspace() == null
                ? "" : AppDaddy.getWorkspace().getTitleName()) + "\nList of All Structure Groups";
        setReportTitle(title);
        RmaJTable table = getTable();

        String[]  columnNames = {
                "Structure Group\nName",
                "Description"};

        boolean workspaceOpen = true;
        // Without an app or workspace, the table gets an empty model with the same headers. The
        // report then still shows its columns.
        if (AppDaddy.getApp() == null || AppDaddy.getWorkspace() == null)
        {
            workspaceOpen = false;
            table.setModel(new DefaultTableModel(columnNames,0));
        }
        if (workspaceOpen)
        {
            table.setModel(new StructureGroupTableModel() {
                //cells are not editable in the report
                @Override
                public boolean isCellEditable(int row, int col)
                {
                    return false;
                }
                //leave out the model's last row
                @Override
                public int getRowCount()
                {
                    // The count is one less than the model's. Every index the table asks for is
                    // therefore below the model's last row.
                    return super.getRowCount()-1;
                }
            });

        }
        table.setMlHeaderRenderer();
        // One width per column: group name, then description.
        setColumnWidths(new int[]{225, 525});
    }

}
