/*
 * Builds an urban damage table per impact area, with one column per damage category from
 * UrbanImpAreaTableDelegate, a Total Damage column, and a summary row over every column after
 * Description. buildControls derives the column count, widths and summed indexes from the category
 * headers. It then installs the model and grouping header, groups Name and Description under
 * Impact Area, and applies the widths last.
 */
package hec.fda.client.reports.altResults;

import hec.appInterface.AppDaddy;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.client.reports.SummaryRowReportsTableModel;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;

/**
 * A report panel for displaying urban damage summary by impact area
 */
public class UrbanImpAreaReportPanel extends AbstractReportsPanel
{

  public UrbanImpAreaReportPanel()
  {
    buildControls();
  }

  private void buildControls()
  {
    RmaJTable table = super.getTable();
    
    String title = AppDaddy.getWorkspace().getTitleName() + "\nUrban Damage Summary by Impact Area ";

    super.setReportTitle(title);
    
    int numColumns = 3;
    String[] damCatHeaders = hec.fda.model.altResults.UrbanImpAreaTableDelegate.getDamageCategoryHeaders();
    // Null headers leave three columns: Name, Description and Total Damage.
    if(damCatHeaders != null)
      numColumns += damCatHeaders.length;
    String[] labels = new String[numColumns];
    labels[0] = "Name";
    labels[1] = "Description";
    labels[labels.length  - 1] = "Total\nDamage";
    int[] widths = new int[labels.length ];
    
    // Example: 5 categories give 8 columns and incr = 550/6 = 91 by integer division.
    int incr = 550/(labels.length - 2);
    widths[0] = 100;
    widths[1] = 100;
    widths[labels.length  - 1] = incr;
    
    // Indexes 2 to numColumns-1 are summed, the total column included; with 8 columns that is 2
    // through 7.
    int[] sumColumns = new int[numColumns-2];//-2 is for first 2 columns
    for(int ii=0; ii < sumColumns.length; ii++)
    {
      sumColumns[ii] = (ii + 2);
    }
    
    if(damCatHeaders != null)
    {
      for(int ii=0; ii < damCatHeaders.length; ii++)
      {
        // Category ii lands in column ii + 2, just after Description.
        labels[ii + 2] = new String(damCatHeaders[ii] + "\n");

        widths[ii + 2] = incr;
      }
    }
    
    int totalColumn = 1;
    SummaryRowReportsTableModel tableModel = new SummaryRowReportsTableModel(
            "hec.fda.model.FdaImpactArea",
            "hec.fda.model.altResults.UrbanImpAreaTableDelegate",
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
    return "Urban";
  }

  @Override
  public boolean savePanel()
  {
    return true;
  }

}
