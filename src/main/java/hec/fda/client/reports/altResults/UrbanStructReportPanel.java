/*
 * Builds an urban damage table with one row per structure. Its columns are the identifying
 * columns, inundation depth and water surface elevation, then structure, content, car, other and
 * total damage. buildControls sets fixed labels, widths and summed columns, installs the
 * summary-row model and grouping header, and groups columns 3 to 7 under Damage. It then applies
 * the widths and right-aligns columns 2 to 8.
 */
package hec.fda.client.reports.altResults;

import hec.appInterface.AppDaddy;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.client.reports.SummaryRowReportsTableModel;

import java.util.Arrays;

import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;

/**
 * A report panel for displaying urban summary by Structure
 */
public class UrbanStructReportPanel extends AbstractReportsPanel
{

  public UrbanStructReportPanel()
  {
    buildControls();
  }

  private void buildControls()
  {
    RmaJTable table = super.getTable();
    
    String title = AppDaddy.getWorkspace().getTitleName() + "\nUrban Damage Summary by Structure ";

    super.setReportTitle(title);
    
    int numCols = 9;
    String[] labels = new String[numCols];
    labels[0] = " \n \nStructure";
    labels[1] = " \nImpact\nArea";
    labels[2] = " \nInundation\nDepth";
    labels[3] = "Water Surface\nElevation";
    labels[4] = " \nStructure";
    labels[5] = " \nContent";
    labels[6] = " \nCar";
    labels[7] = " \nOther";
    labels[8] = " \n \nTotal";
    
    int totalColumn = 3;
    // Only the damage columns 4 to 8 are summed; the identifying, depth and elevation columns are
    // not.
    int[] sumColumns = {4,5,6,7,8};
    
    int[] widths = new int[labels.length];
    // incr = 600/7 = 85 by integer division. It is applied to columns 2 through 8, giving 595 plus
    // 150 for the first two columns.
    int incr = 600/(labels.length-2);
    widths[0] = 75;
    widths[1] = 75;
    Arrays.fill(widths,2,widths.length,incr);

    SummaryRowReportsTableModel tableModel = new SummaryRowReportsTableModel(
            "hec.fda.model.structDamComp.StructDamage",
            "hec.fda.model.altResults.UrbanStructTableDelegate",
            labels,
            sumColumns,
            totalColumn);

    table.setModel(tableModel);
    table.setMlHeaderRenderer();
    table.setTableHeader(new rma.swing.table.GroupableTableHeader(table.getColumnModel()));
    rma.swing.table.GroupableTableHeader header =
        (rma.swing.table.GroupableTableHeader)table.getTableHeader();
    TableColumnModel cm = table.getColumnModel();
    
    // The Damage group covers columns 3 to 7, so the Total column at 8 stands outside it.
    rma.swing.table.ColumnGroup cg = new rma.swing.table.ColumnGroup("Damage");

    cg.add(cm.getColumn(3));
    cg.add(cm.getColumn(4));
    cg.add(cm.getColumn(5));
    cg.add(cm.getColumn(6));
    cg.add(cm.getColumn(7));

    header.addColumnGroup(cg);

    this.setColumnWidths(widths);
    
    // Right alignment covers every numeric column from the depth column through Total; the first
    // two columns keep the default.
    table.setHorizontalAlignment(SwingConstants.RIGHT, 2);
    table.setHorizontalAlignment(SwingConstants.RIGHT, 3);
    table.setHorizontalAlignment(SwingConstants.RIGHT, 4);
    table.setHorizontalAlignment(SwingConstants.RIGHT, 5);
    table.setHorizontalAlignment(SwingConstants.RIGHT, 6);
    table.setHorizontalAlignment(SwingConstants.RIGHT, 7);
    table.setHorizontalAlignment(SwingConstants.RIGHT, 8);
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
