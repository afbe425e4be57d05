/*
 * Shows the editable structures of an inventory as a five-column table in a dialog, with combo
 * editors for damage category, occupancy type and stream. fillForm builds the table model over the
 * editable ids and installs those editors on the table that buildControls creates. The navigation
 * and search methods move the row selection, while setSelectedStructure and getSelectedStructure
 * translate between rows and structures. Pending cell edits are committed to the model before
 * sorting, saving or opening a record in the form editor. saveForm writes the table back through
 * the model and repaints the map, and damage category list events refresh that column's combo.
 */
package hec.fda.client;

import hec.appInterface.AppDaddy;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.fda.client.occupancytype.UniqueOccupancyTypeCellEditor;
import hec.fda.model.DamageCategory;
import hec.fda.model.IInventory;
import hec.fda.model.IStructure;
import hec.fda.model.IStructureDataList;
import hec.fda.model.InfoLoader;
import hec.fda.model.StructureTableModel;
import hec.map.appInterface.MapApplicationFrame;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataListLoader;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.list.RmaListModel;
import rma.swing.table.AccessTable;
import rma.swing.table.ComboBoxRenderer;
import rma.swing.table.RmaCellEditor;
import rma.util.RMAConst;

public class StructureTableEditor extends StructureEditor implements DataListListener
{
  
  AccessTable structureTable;
 
  public StructureTableEditor(Frame parent, boolean modal, IInventoryGlyph inventoryGlyph)
  {
    super(parent, modal, inventoryGlyph);
    // All four constructors hide the inherited selector panel.
    selectorPanel.setVisible(false);
  }
  public StructureTableEditor(Frame parent, boolean modal, IInventory inventory)
  {
    super(parent, modal, inventory);
    selectorPanel.setVisible(false);
  }
  public StructureTableEditor(Dialog parent, boolean modal, IInventory inventory)
  {
    super(parent, modal, inventory);
    selectorPanel.setVisible(false);
  }
  
  public StructureTableEditor(Dialog parent, IInventoryGlyph inventoryGlyph)
  {
    super(parent, inventoryGlyph);
    selectorPanel.setVisible(false);
  }
  
  /**
   * Asks only when there are unsaved changes. The form closes when the user declines or the save succeeds.
   */
  @Override
  public void closeStructureEditor()
  {
    if (isModified())
    {
        int choice = JOptionPane.showConfirmDialog(this, 
                "Data has changed. Save changes", "Confirm Changes", 
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      if (choice == JOptionPane.YES_OPTION && !saveForm())
        return;
    }
    closeForm();
  }
  
  @Override
  public void sortAscending()
  {
    // Any cell being edited is committed first, so its value takes part in the sort; the table's
    // modified flag is cleared afterwards.
    structureTable.commitEdit(true);
    StructureTableModel model = (StructureTableModel) structureTable.getModel();
    model.sortAscending();
    structureTable.setModified(false);
  }
  
  @Override
  public void sortDescending()
  {
    structureTable.commitEdit(true);
    StructureTableModel model = (StructureTableModel) structureTable.getModel();
    model.sortDescending();
    structureTable.setModified(false);
  }
  
  @Override
  public void firstRecord()
  {
    structureTable.setRowSelectionInterval(0, 0, true);

  }
  
  @Override
  public void lastRecord()
  {
    int last = structureTable.getRowCount() - 1;
    structureTable.setRowSelectionInterval(last, last, true);

  }
  
  @Override
  public void nextRecord()
  {
    int last = structureTable.getRowCount() - 1;
    // With no selection, current is -1, so the first row gets selected; at the last row nothing
    // moves.
    int current = structureTable.getSelectedRow();
    if (current < last)
    {
      structureTable.setRowSelectionInterval(++current, current, true);
    }
  }
  
  @Override
  public void previousRecord()
  {
    int current = structureTable.getSelectedRow();
    // Stops at row 0 and does nothing when no row is selected (-1).
    if (current > 0)
    {
      structureTable.setRowSelectionInterval(--current, current, true);
    }
  }
  
  /**
   * Searching starts at the row after the selection, or at row 0 when nothing is selected. With 10
   * rows, a selection on row 3 starts at 4, and one on row 9 starts at 9, or, with wrap, at 0.
   * When nothing matches, the selection is left unchanged.
   */
  public boolean selectFirstRecord(String match, boolean wrap, boolean wholeWord, boolean caseSensitive)
  {
    StructureTableEditorTableModel model = (StructureTableEditorTableModel) structureTable.getModel();    
    int idx = structureTable.getSelectedRow();
    if (idx < 0)
      idx = 0;
    else if (idx != structureTable.getRowCount() - 1)
      idx++;
    else if (wrap)
      idx = 0;
    idx = model.firstIndexOf(match, idx, wrap, wholeWord, caseSensitive);
    if (idx == -1)
      return false;
    // The found row is turned back into a structure and reselected by id through
    // setSelectedStructure.
    IStructure structure = model.getStructure(idx);
    setSelectedStructure(structure);
    return true;

  }
  
  public boolean selectLastRecord(String match, boolean wholeWord, boolean caseSensitive)
  {
    StructureTableEditorTableModel model = (StructureTableEditorTableModel) structureTable.getModel();    
    // The search starts at the row before the selection. With 10 rows, a selection on row 5 starts
    // at 4, one on row 9 starts at 9, and no selection or row 0 starts at 0. A miss returns false
    // and keeps the selection.
    int idx = structureTable.getSelectedRow();
    if (idx < 1)
      idx = 0;
    else if (idx != model.getRowCount() - 1)
      idx--;
    idx = model.lastIndexOf(match, idx, wholeWord, caseSensitive);
    if (idx == -1)
      return false;
    IStructure structure = model.getStructure(idx);
    setSelectedStructure(structure);
    return true;
    
  }

  @Override
  public void fillForm()
  {
    // Only the ids returned by getEditableIds become rows.
    long[] ids = super.getEditableIds();
    String[] colNames =
            { " \nStructure\nName", "Damage\nCategory\nName", "Structure\nOccupancy Type\nName", "Stream\nName", "Stucture Description" };
    // The newlines in the headers split each header over several lines.
    StructureTableModel model = new StructureTableEditorTableModel("hec.fda.model.StructureEditorTableDelegate", colNames, ids);

    structureTable.setModel(model);
    String className = InfoLoader.getInfoLoader().getStructureClassName();
    // Structure records come from the common data list for the configured structure class, under
    // the "fda" key.
    _structureDataList = (IStructureDataList) DataListLoader.getDataListLoader().getCommonDataList(className, "fda");

    _damageCategoryDataList = DataListLoader.getDataListLoader().getCommonDataList(DamageCategory.class.getName());

    Object[] dcList = (Object[]) _damageCategoryDataList.getObjectArray();

    // Column 1 gets a damage category combo that can be modified; column 2 gets a unique occupancy
    // type editor drawn with a combo renderer.
    RmaJComboBox cBoxEditor = (RmaJComboBox) structureTable.setComboBoxEditor(1, dcList);
    cBoxEditor.setModifiable(true); 
    structureTable.getColumnModel().getColumn(2).setCellEditor(new UniqueOccupancyTypeCellEditor());
    structureTable.getColumnModel().getColumn(2).setCellRenderer(new ComboBoxRenderer());

    StreamAlignmentIfc alignment = null;
    // Stream names for column 3 come from the stream alignment only when an application and a
    // workspace exist. Otherwise, or when the alignment returns no element vector, the combo gets
    // an empty vector, so the editor is still installed.
    if (AppDaddy.getApp() != null && AppDaddy.getWorkspace() != null)
    {
      alignment = DataListLoader.getDataListLoader().getStreamAlignment();
    }
    Vector v = null;
    if (alignment != null)
    {
      v = alignment.getElementVector();
    }
    if (v == null)
    {
      v = new Vector();
    }
    structureTable.setComboBoxEditor(3, v); 
    
    // Reloads the combo just installed in column 1 from the damage category list.
    fillDamageCategoryCombo();

    structureTable.setPreferredScrollableViewportSize(new Dimension(700, 250));
    // The four 120-pixel columns and the 220-pixel description add up to 700, the preferred
    // viewport width.
    structureTable.setColumnWidths(new int[]
    { 120, 120, 120, 120, 220});
    
  }

  private void fillDamageCategoryCombo()
  {
    Object[] dcList = (Object[]) _damageCategoryDataList.getObjectArray();
    // Requires the column 1 editor installed by fillForm; its component is the combo whose list
    // model receives every current damage category.
    RmaJComboBox cBoxEditor = (RmaJComboBox) ((RmaCellEditor) structureTable.getColumnModel().getColumn(1).getCellEditor()).getComponent();
    ((RmaListModel) cBoxEditor.getModel()).setAll(dcList);
  }
  
  @Override
    public void undoAllEdits()
    {
      StructureTableModel model = (StructureTableModel) structureTable.getModel();
      // Unlike the save and sort paths, the open edit ends with false; the model is then reset and
      // the form marked unmodified.
      structureTable.commitEdit(false);
      model.resetModel();
      setModified(false);
    }

  
  @Override
  protected void setSelectedStructure(IStructure structure)
  {
    if (structure == null)
    {
      // A null structure clears the selection.
      structureTable.clearSelection();
      structureTable.repaint();
      return;
    }
    long recordId = structure.getId();
    int row = ((StructureTableModel) structureTable.getModel()).getRow(recordId);
    // A structure that is not in the table yields an undefined row and leaves the selection as it
    // is.
    if (RMAConst.isUndefinedValue(row))
      return;
    // set column as well
    structureTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
    structureTable.setRowSelectionInterval(row, row, true);
    structureTable.repaint();
  }

  @Override
  protected IStructure getSelectedStructure()
  {
    // With nothing selected the row is -1, for which the model returns null.
    int row = structureTable.getSelectedRow();
    StructureTableEditorTableModel model = (StructureTableEditorTableModel) structureTable.getModel();
    return model.getStructure(row);
    
  }

  @Override
  protected void occupancyTypeDataListUpdated(DataListEvent e)
  {
   // no op
  }

  @Override
  protected void damageCategoryDataListUpdated(DataListEvent e)
  {
    // Damage category changes reload the column 1 combo, and the repaint makes the table show the
    // current entries.
    fillDamageCategoryCombo();
    structureTable.repaint();
  }
  
  @Override
  public void structureDataListUpdated(DataListEvent e)
  {
    // no op
  }

  @Override
  public boolean saveForm()
  {
    
    structureTable.commitEdit(true);
    // commitTable decides success; on failure the form stays modified and the map is not
    // repainted.
    boolean result = ((StructureTableModel) structureTable.getModel()).commitTable();
    if (result)
    {
      setModified(false);

      MapApplicationFrame frame = (MapApplicationFrame) AppDaddy.getFrame();
      // The map is repainted only when both the application and its frame exist.
      if (AppDaddy.getApp() != null && AppDaddy.getFrame() != null)
      {
        frame.getMapPanel().paintMap();
      }
    }
    return result;
  }

  @Override
  protected void buildControls() 
  {
    getContentPane().setLayout(new GridBagLayout());

    // structure table initialization
    structureTable = new AccessTable(this); 
   
    structureTable.setMlHeaderRenderer();
  
    // Resize all columns as the content panel resizes.
    structureTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS );
    structureTable.setCellRenderer();

    // Add edit structure option for the right click menu on FDA table.
    JMenuItem editStructureMenuItem = new JMenuItem("Edit Structure");
    // The item is inserted at the top of the table's popup menu.
    structureTable.getPopupMenu().insert(editStructureMenuItem, 0);
    editStructureMenuItem.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        int row = -1;
        structureTable.commitEdit(true);
        // Commits the open cell edit and needs a selected row. The row's changed record is saved
        // before the form editor opens it by the name in column 0.
        if((row = structureTable.getSelectedRow()) < 0) return;
        StructureTableModel smodel = (StructureTableModel) structureTable.getModel();
        if (smodel.hasRecordChanged(row))
        {
          smodel.commitRecord(row);
        }
        String name = (String) structureTable.getCell(row, 0);
        StructureEditorManager.openStructureFormEditor(StructureTableEditor.this._parent, name);
      }
    });

    // The table takes all extra space, while the command panel below it stretches only
    // horizontally.
    getContentPane().add(structureTable.getScrollPane(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            RmaInsets.insets(5, 5, 0, 5), 0, 0));
    getContentPane().add(cmdPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
            RmaInsets.insets(5, 5, 5, 5), 0, 0));

    cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener()
    {
      @Override
      public void buttonCmdActionPerformed(ActionEvent e)
      {
        // 8 = OK, 2 = Apply, 4 = Cancel
        if (e.getID() == 8)
        {
          // OK closes only after a successful save; Apply saves and stays open; Cancel closes
          // without saving.
          if (saveForm())
            closeForm();
        }
        else if (e.getID() == 2)
        {
          saveForm();
        }
        else if (e.getID() == 4)
        {
          closeForm();
        }
      }
    });
    this.pack();
  }
  
  private void closeForm()
  {
    // Hides and disposes the dialog without asking about unsaved changes, unlike
    // closeStructureEditor.
    setVisible(false);
    dispose();
  }
 
    
}
