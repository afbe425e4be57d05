package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.StructureReportTableModel;

import javax.swing.table.DefaultTableModel;

import rma.swing.RmaJTable;

/**
 * This is the UI for the StructureListReportBrowser. It is the table
 * that displays the StructureReportTableModel information within
 * a View.
 *
 */

public class StructureListReportPanel extends AbstractReportsPanel
{
    /**
     *
     * This is the default constructor for this class
     */
    public StructureListReportPanel(){
        super();
        buildControls();
    }

    /**
     * Builds the GUI
     */
    private void buildControls()
    {
        if(AppDaddy.getApp()!=null&&AppDaddy.getWorkspace()!=null){
            StringBuilder sb = new StringBuilder();
            sb.append(AppDaddy.getWorkspace().getTitleName());
            sb.append("\nList of All Structures");
            sb.append("\n");
            String title = sb.toString();
            super.setReportTitle(title);
        }

        //Header Names for the table
        String column0 = " \nStructure\nName";
        // Blank lines in the headers pad them to three lines so their bottom lines align.
        String column1 = "Damage\nCategory\nName";
        String column2 = "Structure\nOccupancy Type\nName";
        String column3 = " \nStream\nName";
        String column4 = " \n \nDescription";

        //an array of all the header names, in the order that they appear in the table
        String[] columnNames = {column0,
                column1,
                column2,
                column3,
                column4
        };

        // Define the table.
        RmaJTable table = super.getTable();
        // The delegate is named by a string. Renaming or moving that class is not caught at
        // compile time.
        // Without an app or workspace the table gets an empty model with the same headers.
        if(AppDaddy.getApp()==null||AppDaddy.getWorkspace()==null)
            table.setModel(new DefaultTableModel(columnNames,0));
        else
            table.setModel(new StructureReportTableModel("hec.fda.model.StructureEditorTableDelegate",columnNames));
        // The last column is the description, given 250 so longer text shows.
        table.setColumnWidth(table.getModel().getColumnCount()-1,250);
        table.setMlHeaderRenderer();

    }
}
