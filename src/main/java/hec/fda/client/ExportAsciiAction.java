/*
 * Exports selected workspace data lists to a delimited text file. actionPerformed shows a modal
 * options dialog that yields a field separator and a bitmask of data kinds. It then asks for a
 * target file, confirms any overwrite, and builds a Runnable that it hands to a progress dialog.
 * That Runnable calls exportDataList once per selected kind, in a fixed order. Each call writes a
 * header row from the first object's field mapping, then one row per object through
 * writeDbfObject. The progress dialog is held in a field so the helper methods can post messages
 * to it.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.RMIProgressDialog;
import hec.io.DBFMapObject;
import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataList;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import rma.util.RMAIO;

public class ExportAsciiAction
    extends AbstractAction {
  /**
   * Progress dialog for the current export. It is replaced on every actionPerformed, and the
   * Runnable and the helper methods use it for messages and progress.
   */
  RMIProgressDialog pm;
  public ExportAsciiAction() {
    super.putValue(Action.NAME, "Export");
  }

  public void actionPerformed(final ActionEvent event) {
    ClientApp.app();
    pm = new RMIProgressDialog(ClientApp.frame(),
                               "Structure Inventory Export", true);
    final Runnable rmiCall;
    int retval;

    ExportDataDlg dlg;
    Window w;
    char separator;
    JFileChooser chooser;

    // The event source must be a Component. If it sits inside a Frame, that frame owns the options
    // dialog; with no window, or a window that is not a Frame, the dialog gets no owner.
    w = SwingUtilities.windowForComponent( (Component) event.getSource());
    if (w instanceof Frame) {
      dlg = new ExportDataDlg( (Frame) w, "Export Data", true);
    }
    else {
      dlg = new ExportDataDlg( (Frame) null, "Export Data", true);
    }

    dlg.pack();
    dlg.setLocationRelativeTo(w);
    dlg.setVisible(true);

    // These values are read once setVisible returns. For example, ticking only Configurations and
    // Structures gives items 0x01 | 0x10 = 0x11.
    separator = dlg.getFieldSeparator();
    final int items = dlg.getExportItems();

    // No data kind was ticked, so there is nothing to export and no file is asked for.
    if (items == 0) {
      return;
    }

    chooser = new JFileChooser();
     chooser.setSelectedFile(new File("FDA_ExportASCII.txt"));
      int returnVal = chooser.showSaveDialog(w);
      // Only an approved choice falls through; cancel or error ends the action without writing
      // anything.
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        //do nothing
      }
      else if(returnVal == JFileChooser.CANCEL_OPTION) {
        return;
      }
      else if(returnVal == JFileChooser.ERROR_OPTION) {
        return;
      }


    final File selectedFile = chooser.getSelectedFile();
    if (selectedFile == null) {
      return;
    }

    //Warning for overwritten files
    if (selectedFile.exists()) {
      // Only an explicit No answer stops the export; any other answer replaces the existing file.
      retval = RMAIO.postYesNoWarning(w,
                                      selectedFile.getName() +
                                      " already exists!\n" +
                                      "Do you want to replace it?");

      if (retval == JOptionPane.NO_OPTION) {
        return;
      }
    }

    // The export work is packaged here and handed to the progress dialog rather than run directly.
    // Sections are written in a fixed order whatever the tick order, and each sets a fixed
    // progress value. So with only Structures ticked, progress goes straight to 50 and then to
    // 100.
    rmiCall = new Runnable() {
      public void run() {
        BufferedWriter writer = null;
        int progress = 1;

        pm.printMessage("Exporting File - " + selectedFile.getPath());

        try {
          writer = new BufferedWriter(new FileWriter(selectedFile));

          if ( (items & ExportDataDlg.CONFIGURATION) > 0) {
            exportDataList(writer, separator, "hec.fda.model.FdaConfig");
            pm.setProgress(10);
          }

          if ( (items & ExportDataDlg.DAMAGE_CATEGORY) > 0) {
            exportDataList(writer, separator,
                           "hec.fda.model.DamageCategory");
            pm.setProgress(20);
          }

          if ( (items & ExportDataDlg.IMPACT_AREA) > 0) {
            exportDataList(writer, separator,
                           "hec.fda.model.FdaImpactArea");
            pm.setProgress(30);
          }

          if ( (items & ExportDataDlg.STREAM) > 0) {
            exportDataList(writer, separator,
                           "hec.fda.model.FdaStream");
            pm.setProgress(40);
          }

          if ( (items & ExportDataDlg.STRUCTURES) > 0) {
            exportDataList(writer, separator,
                           "hec.fda.model.Structure");
            pm.setProgress(50);
          }

          if ( (items & ExportDataDlg.STRUCTURE_GROUP) > 0) {
            exportDataList(writer, separator,
                           "hec.fda.model.StructureGroup");
            pm.setProgress(60);
          }

          if ( (items & ExportDataDlg.OCCUPANCY_TYPE) > 0) {
            exportDataList(writer, separator,
                           "hec.fda.model.OccupancyType");
            pm.setProgress(70);
          }

          if ( (items & ExportDataDlg.WATER_SURFACE_PROFILE) > 0) {
            pm.setProgress(80);
          }

          if ( (items & ExportDataDlg.YEARS) > 0) {
            pm.setProgress(90);
          }

          // Flush and close are reached only when every selected section was written without an
          // IOException.
          writer.flush();
          writer.close();
        }
        catch (IOException e) {
          StringBuffer buffer = new StringBuffer(
              "The following error occurred when trying to open the export file\n");
          buffer.append(e.getMessage());
          pm.printErrorMessage(buffer.toString());
          pm.printErrorMessage("Exporting of Data Failed");
          return;
        }

        pm.setProgress(100);
        pm.printMessage("Exporting of Data was Successful");
      }
    };

    pm.setRmiCall(rmiCall);
    pm.setVisible(true);
  }

  /**
   * Fetches the data list registered under the fully qualified class name and the "fda" key, then
   * writes it as one block. A missing or empty list writes nothing, not even a header. The message
   * uses the simple name, so "hec.fda.model.Structure" prints "Structure".
   */
  final void exportDataList(BufferedWriter writer, char sep, String className) throws
      IOException {
    DataList dl;
    Iterator iter;
    String s;

     ClientApp.app();
     dl = ClientApp.Workspace().getDataListContainer().getDataList(className, "fda");

    //If the DataList is null or empty, get out
     if(dl == null || dl.getObjectCount() == 0) {
       return;
     }
     s = className.substring(className.lastIndexOf(".")+1);
     pm.printMessage("Exporting " + s + " Objects");
     iter = dl.iterator();
     exportAbstractDBFObjects(writer, sep, iter);
  }
  private void exportAbstractDBFObjects(BufferedWriter writer, char sep, Iterator iter) throws IOException{
    AbstractDBFObject dbfObj;
    DBFMapObject dbfMapObj;
    DBFMappingClass dbfMap;
    StringBuffer header;
    // An empty iterator writes nothing, not even a header.
    if (!iter.hasNext())
      return;
    // The first object's mapping fixes the columns for the whole block: it names the header and is
    // reused for every later row. Each header name is followed by the separator. So with fields ID
    // and NAME and a comma, the header is "ID,NAME," and every row also ends in a comma.
    dbfObj = (AbstractDBFObject)iter.next();
    dbfMap = dbfObj.getMappingInformation();

    //write the header row
    header = new StringBuffer(dbfMap.numObjects()*11);
    for (int ii=0; ii<dbfMap.numObjects(); ii++)
    {
      dbfMapObj = dbfMap.getMapObject(ii);
      header.append(dbfMapObj.cbFieldDescriptor.fieldName);
      header.append(sep);
    }
    writer.write(header.toString());
    writer.newLine();

    writeDbfObject(writer,sep,dbfMap,dbfObj);
    writer.newLine();

    while (iter.hasNext()) {
      dbfObj = (AbstractDBFObject)iter.next();
      writeDbfObject(writer,sep,dbfMap,dbfObj);
      writer.newLine();
    }
  }

  /**
   * Writes one row in mapping order, each column followed by the separator. A column whose value
   * is null or an array is left empty.
   */
  private void writeDbfObject(BufferedWriter writer, char sep, DBFMappingClass dbfMap, AbstractDBFObject dbfObj) throws IOException
  {
    DBFMapObject dbfMapObj;
    Field field;
    Map fieldMap;
    Object fieldObject;
    // The cache lives only for one row, so it saves reflection lookups only when a Java field name
    // recurs within the mapping.
    fieldMap = new HashMap();
    for (int jj=0; jj<dbfMap.numObjects(); jj++)
    {
      dbfMapObj = dbfMap.getMapObject(jj);
      field = (Field)fieldMap.get(dbfMapObj.jFieldName);
      // A field missing from the object's class is cached as null and looked up again if the name
      // recurs; its column stays empty.
      if (field == null)
      {
        field = DBFMapObject.getJField(dbfObj.getClass(), dbfMapObj.jFieldName);
        fieldMap.put(dbfMapObj.jFieldName, field);
      }
      if (field != null)
      {
        fieldObject = DBFMapObject.getFieldObject(dbfObj, dbfMapObj.jFieldName, field);
        if ( (fieldObject != null) && (!fieldObject.getClass().isArray()))
        {
          writer.write(fieldObject.toString());
        }
      }
      // The separator is written even for empty columns, which keeps each row's column count equal
      // to the header's.
      writer.write(sep);
    }
  }
}
