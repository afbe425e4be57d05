/*
 * Builds a report table of occupancy-type error distributions for one value kind chosen by an
 * integer, 0 through 4 in the delegate's switch. The constructor sets a title when a workspace
 * exists, picks the column headers and widths, then installs a ReportsTableModel whose rows come
 * from OccTypeValuesReportTableDelegate instances created with the same value type. The header and
 * width arrays must stay in step with the delegate's getValueAt, which skips the most likely value
 * column when the type is 0.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.TableDataDelegate;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;
import rma.swing.table.GroupableTableHeader;

/**
 * Panel to display a report for occupancy type values
 */
public class OccTypeValuesReportPanel extends AbstractReportsPanel
{
  /**
   * Uses value type 2, which the delegate maps to the content value distribution.
   */
  public OccTypeValuesReportPanel()
  {
    // content values by default
    buildControls(2);
  }

  public OccTypeValuesReportPanel(int valueType)
  {
    buildControls(valueType);
  }

  private void buildControls(int valueType)
  {
    // The title needs both the application and its workspace; without them the panel is still
    // built, only without a title.
    if (AppDaddy.getApp()!=null&&AppDaddy.getWorkspace()!=null)
     {
      String title;
      title = AppDaddy.getWorkspace().getTitleName()+ "\nStructure Occupancy Types\n";
      super.setReportTitle(title);
     }

    String[] columnNames;
    int[] columnWidths;
    // first floor stage has no most likely value column
    if (valueType==0)
    {
      // Seven headers for type 0, matching the seven columns the delegate serves once it skips
      // index 1.
      columnNames = new String[]{"Structure\nOccupancy\nType\nName",
                                 " \nError\nDistribution\nType",
                                 "Standard\nDeviation\n(units)",
                                 "Log10\nStandard\nDeviation\n(units)",
                                 " \nMinimum\nError\n(units)",
                                 " \nMaximum\nError\n(units)",
                                 "Structure\nOccupancy\nType\nDescription"};
      columnWidths = new int[]{125, 75, 75, 75, 75, 75, 250};
    }
    else
    {
      // Eight headers, one for each delegate column 0 through 7.
      columnNames = new String[]{"Structure\nOccupancy\nType\nName",
                                 "Most\nLikely\nValue\n(percent)",
                                 " \nError\nDistribution\nType",
                                 "Standard\nDeviation\n(units)",
                                 "Log10\nStandard\nDeviation\n(percent)",
                                 " \nMinimum\nError\n(percent)",
                                 " \nMaximum\nError\n(percent)",
                                 "Structure\nOccupancy\nType\nDescription"};
      columnWidths = new int[]{125, 75, 75, 75, 75, 75, 75, 175};
    }

    // A final copy so the anonymous model subclass below can read the value type.
    final int valueTypes2 = valueType;
    RmaJTable table = super.getTable();
    table.setModel(new ReportsTableModel("hec.fda.model.OccupancyType", "hec.fda.client.reports.OccTypeValuesReportTableDelegate", columnNames){
      // Each delegate the model asks for gets this panel's value type, so every row reads the same
      // distribution.
      protected TableDataDelegate newDelegateInstance(){
            return new OccTypeValuesReportTableDelegate(valueTypes2);
          }
    });

    // Add the column headers.
    TableColumnModel cm = table.getColumnModel();
    GroupableTableHeader groupHeader = new GroupableTableHeader(cm);
    table.setTableHeader(groupHeader);
    table.setMlHeaderRenderer();

    // Set the column widths
    table.setColumnWidth(table.getModel().getColumnCount()-1, 300);
    // One width per column, 7 or 8 entries to match the header array chosen above, applied after
    // the last column's 300 width.
    setColumnWidths(columnWidths);
  }
}
