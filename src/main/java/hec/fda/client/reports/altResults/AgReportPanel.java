/*
 * Builds an agricultural damage table per impact area, with a Flood Damage and Acreage Flooded
 * column pair for each crop in the workspace's crop data list, plus total and acreage columns at
 * the end. buildControls sizes the labels and widths from the crop count and sets up a grouping
 * header. It then fills in each crop pair and groups it under the crop's name. Finally it installs
 * the model, groups Name and Description under Impact Area and applies the widths.
 */
package hec.fda.client.reports.altResults;

import hec.appInterface.AppDaddy;
import hec.client.ClientApp;
import hec.fda.client.reports.AbstractReportsPanel;
import hec.fda.client.reports.ReportsTableModel;
import hec.model.DataList;
import hec.model.DataObject;

import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;

/**
 * A report panel for displaying Agricultrual damage summary by impact area.
 */
public class AgReportPanel extends AbstractReportsPanel
{

  public AgReportPanel()
  {
    buildControls();
  }

  private void buildControls()
  {
    RmaJTable table = super.getTable();
    
    String title = AppDaddy.getWorkspace().getTitleName() + "\nAgriculutral Damage Summary by Impact Area ";

    super.setReportTitle(title);
    
    DataList dl = ClientApp.Workspace().getDataListContainer().getDataList(hec.fda.model.Crop.class.getName(), "fda");
    
    int numColumns = 4;
    // Example: 3 crops give 4 + 6 = 10 columns, with the last two at indexes 8 and 9.
    if(dl != null)
      numColumns += (dl.getObjectCount()*2);
    String[] labels = new String[numColumns];
    labels[0] = "Name";
    labels[1] = "Description";
    labels[labels.length  - 2] = " \nTotal";
    labels[labels.length  - 1] = "Acreage\nFlooded";
    int[] widths = new int[labels.length ];
    
    // With 10 columns, incr = 550/8 = 68 by integer division; with no crop list it is 550/2 = 275.
    int incr = 550/(labels.length - 2);
    widths[0] = 100;
    widths[1] = 100;
    widths[labels.length  - 1] = incr;
    widths[labels.length  - 2] = incr;
    // Setting the column count before the loop lets cm.getColumn reach each crop's columns.
    table.setNumColumns(labels.length );
    
    table.setMlHeaderRenderer();
    table.setTableHeader(new rma.swing.table.GroupableTableHeader(table.getColumnModel()));
    rma.swing.table.GroupableTableHeader header =
        (rma.swing.table.GroupableTableHeader)table.getTableHeader();
    TableColumnModel cm = table.getColumnModel();
    
    if(dl != null)
    {
      DataObject[] objs = dl.getObjects();

      // each crop gets a pair of columns after the two impact area columns
      for(int ii=0; ii < objs.length; ii++)
      {
        hec.fda.model.Crop crop = (hec.fda.model.Crop)objs[ii];

        rma.swing.table.ColumnGroup cg = new rma.swing.table.ColumnGroup(crop.getName());

        // Example: the third crop (ii = 2) takes columns 6 and 7.
        labels[2*ii + 2] = new String("Flood\nDamage");
        labels[2*ii + 3] = new String("Acreage\nFlooded");

        widths[2*ii + 2] = incr;
        widths[2*ii + 3] = incr;

        cg.add(cm.getColumn(2*ii + 2));
        cg.add(cm.getColumn(2*ii + 3));

        header.addColumnGroup(cg);
      }
    }
    
    ReportsTableModel tableModel = new ReportsTableModel(
            "hec.fda.model.structDamComp.StructDamage",
            "hec.fda.model.altResults.AgTableDelegate",
            labels );

    table.setModel(tableModel);
    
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
