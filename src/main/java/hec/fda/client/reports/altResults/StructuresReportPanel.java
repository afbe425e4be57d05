/*
 * Builds a report table of structures flooded per impact area, with one column per damage category
 * and a summary row over the numeric columns. buildControls sizes the labels, widths and summed
 * column indexes from the category headers. It then installs the model, a grouping header and the
 * Impact Area group, and applies the widths last.
 */
package hec.fda.client.reports.altResults;

import hec.appInterface.AppDaddy;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.client.reports.SummaryRowReportsTableModel;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;

/**
 * Report of the number of structures flooded by impact area
 */
public class StructuresReportPanel extends AbstractReportsPanel
{

  public StructuresReportPanel()
  {
    buildControls();
  }

  private void buildControls()
  {
    RmaJTable table = super.getTable();
    
    String title = AppDaddy.getWorkspace().getTitleName() + "\nNumber of Structures Impacted by Impact Area";

    super.setReportTitle(title);
    
    // A null header array leaves just Name, Description and the total column.
    String[] damCatHeaders = hec.fda.model.altResults.StructureTableDelegate.getDamageCategoryHeaders();
    
    int numColumns = 3;
    if(damCatHeaders != null)
      numColumns += (damCatHeaders.length);
    String[] labels = new String[numColumns];
    labels[0] = "Name";
    labels[1] = "Description";
    labels[labels.length  - 1] = "Total\nStructures\nFlooded";
    int[] widths = new int[labels.length];
    
    // Example: 4 categories give 7 columns and incr = 550/5 = 110; with null headers, incr is
    // 550/1 = 550.
    int incr = 550/(labels.length - 2);
    widths[0] = 100;
    widths[1] = 100;
    widths[labels.length  - 1] = incr;
    
    int[] sumColumns = new int[labels.length-2];//-2 is for first 2 columns
    // Every column from index 2 to the last, the total included, is summed; with 7 columns that is
    // {2,3,4,5,6}.
    for(int ii=0; ii < sumColumns.length; ii++)
    {
      sumColumns[ii] = (ii + 2);
    }
    
    if(damCatHeaders != null)
    {
      for(int ii=0; ii < damCatHeaders.length; ii++)
      {
        // The trailing newline gives each category label a second header line.
        labels[ii + 2] = new String(damCatHeaders[ii] + "\n");

        widths[ii + 2] = incr;
      }
    }
    
    int totalColumn = 1;
    SummaryRowReportsTableModel tableModel = new SummaryRowReportsTableModel(
            "hec.fda.model.FdaImpactArea",
            "hec.fda.model.altResults.StructureTableDelegate",
            labels,
            sumColumns,
            totalColumn);
    
    table.setModel(tableModel);
    table.setMlHeaderRenderer();
    table.setTableHeader(new rma.swing.table.GroupableTableHeader(table.getColumnModel()));
    rma.swing.table.GroupableTableHeader header =
        (rma.swing.table.GroupableTableHeader)table.getTableHeader();
    TableColumnModel cm = table.getColumnModel();
    
    rma.swing.table.ColumnGroup cg = new rma.swing.table.ColumnGroup("Impact Area");

    cg.add(cm.getColumn(0));
    cg.add(cm.getColumn(1));

    header.addColumnGroup(cg);

    this.setColumnWidths(widths);
  }  
 
  @Override
  public String getTabname()
  {
    return "Structures";
  }

  @Override
  public boolean savePanel()
  {
    return true;
  }
}
