/*
 * Builds a fixed nine-column urban damage summary table per impact area. It labels and sizes each
 * column, installs the model and a grouping header, groups Name and Description under Impact Area,
 * then applies the widths.
 */
package hec.fda.client.reports.altResults;

import hec.appInterface.AppDaddy;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.client.reports.ReportsTableModel;

import java.util.Arrays;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;

/**
 * A report panel for displaying a damage summary by impact area
 */
public class SummaryReportPanel extends AbstractReportsPanel
{

  public SummaryReportPanel()
  {
    buildControls();
  }

  private void buildControls()
  {
    RmaJTable table = super.getTable();
    
    String title = AppDaddy.getWorkspace().getTitleName() + "\nUrban Damage Summary by Impact Area ";

    super.setReportTitle(title);
    
    int numColumns = 9;
    String[] labels = new String[numColumns];
    labels[0] = "Name";
    labels[1] = "Description";
    // A leading newline adds a blank first header line, so this two-line label spans the same
    // three lines as its neighbours.
    labels[2] = "\nStream\nName";
    labels[3] = "Total\nUrban\nDamage";
    labels[4] = "Total\nCrop\nDamage";
    labels[5] = " \nTotal\nDamage";
    labels[6] = "Total\nAcreage\nFlooded";
    labels[7] = "Total\nNumber of\nStructures Flooded";
    labels[8] = "Total\nPopulation\nFlooded";
    int[] widths = new int[numColumns ];
    
    widths[0] = 100;
    widths[1] = 100;
    widths[2] = 100;
    int incr = 90;
    // Columns 3 through 8 each get 90, six columns totalling 540, after the three 100-wide text
    // columns.
    Arrays.fill(widths, 3, widths.length, incr);

    ReportsTableModel tableModel = new ReportsTableModel(
            "hec.fda.model.FdaImpactArea",
            "hec.fda.model.altResults.SummaryTableDelegate",
            labels );

    // The grouping header is created after setModel, so it is built on the model's column model,
    // whose columns 0 and 1 are grouped below.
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
    return "Summary";
  }

  @Override
  public boolean savePanel()
  {
    return true;
  }
}
