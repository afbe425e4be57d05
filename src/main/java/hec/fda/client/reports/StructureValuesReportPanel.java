package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.StructureReportTableModel;

import rma.swing.RmaJTable;

/**
 *
 * This is the UI class for the StructureValues information table that lives inside of a tab inside of the
 * parent Structure Report View.
 *
 */
public class StructureValuesReportPanel extends AbstractReportsPanel{

    public StructureValuesReportPanel(){
        super();
        buildControls();
    }

    private void buildControls()
    {
        RmaJTable table = super.getTable();

        if(AppDaddy.getApp()!=null&&AppDaddy.getWorkspace()!=null){
            StringBuilder sb = new StringBuilder();
            sb.append(AppDaddy.getWorkspace().getTitleName());
            sb.append("\nStructures - ");
            sb.append("Values Information Report");
            String title = sb.toString();
            super.setReportTitle(title);
        }

        //in hard-coded order
        String column0 = " \nStructure\nName";
        // Only the four value columns carry "%S", which the units header renderer fills in. Year,
        // count and description have no unit.
        String column1 = "Structure\nValue\n(%S)";
        String column2 = "Content\nValue\n(%S)";
        String column3 = "Other\nValue\n(%S)";
        String column4 = "Car\nValue\n(%S)";
        String column5 = "Year\nIn\nService";
        String column6 = "Number\nof\nStructures";
        String column7 = " \n \nStructure Description";

        // The order must match the column order the values delegate serves. These are positional
        // headers only.
        String[] colNames = {column0,
                column1,
                column2,
                column3,
                column4,
                column5,
                column6,
                column7};

        //create an instance of the StructureReportTableModel with the StructureValuesTableDelegate class
        StructureReportTableModel tableModel = new StructureReportTableModel("hec.fda.model.StructureValuesTableDelegate",colNames);

        //set the model of the report table
        table.setModel(tableModel);
        // column headers.
        table.setUnitsHeaderRenderer();
        //adjust column width of the last column (Structure Description)
        table.setColumnWidth(table.getModel().getColumnCount()-1,300);
        //set precision to 2
        table.setPrecision(2);
        //set the cell editors to Double editors for columns 1 through 4
        table.setDoubleCellEditor(1,4,true);

        // Setting column widths.
        int[] widths = {150, 50, 50, 50, 50, 50, 50 , 250};
        // Eight widths, one per column, in colNames order.
        setColumnWidths(widths);
    }

    /**
     *
     * @return a string of the name of this panel
     */
    @Override
    public String getTabname(){
        return "Location Information";
    }

    public static void main(String[] args){
    }

    @Override
    public boolean savePanel() {
        return true;
    }

}
