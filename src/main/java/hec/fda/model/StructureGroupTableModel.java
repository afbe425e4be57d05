package hec.fda.model;

import hec.model.AbstractDataListTableModel;
import hec.model.DataListLoader;

import rma.util.RMAIO;

/**
 * Table over the common Structure Group list. Row 0 holds "Base" and cannot be edited or deleted.
 */
public class StructureGroupTableModel extends AbstractDataListTableModel {
  /**
   * Creates a table model over the common Structure Group data list.
   */
  public StructureGroupTableModel() {
      super(DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.StructureGroup")); 
      // Both headers have three "\n"-separated lines. Description is padded with blank lines to
      // match Name.
      m_columnNames = new String[]{ "Structure\nGroup\nName",
                                    " \n \nDescription" };    
  }

  /**
   * Overides AbstractTableModel.getValueAt. Returns the value of the object at rowIndex, columnIndex.
   *
   * @param rowIndex - index into the list of objects.
   * @param columnIndex - index showing the type of value required.
   * 0 : Name
   * 1: Description
   *
   * @return the value needed or null if an error occurs or the column is unknown.
   *
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    StructureGroup sg = null;
    // An out-of-range row gives null.
    if(rowIndex >=0 && rowIndex < m_tempObjects.size()){
      sg = (StructureGroup) m_tempObjects.get(rowIndex);
      // The first read of a row puts a copy of the stored group into m_tempObjects, so edits go to
      // the copy. This first read still returns values from the stored group.
      if(sg == null){ 
        sg = (StructureGroup)m_objects.get(rowIndex);
        StructureGroup sg2 = new StructureGroup();
        sg2.copyInto(sg);
        m_tempObjects.set(rowIndex, sg2);
      }
      switch(columnIndex) {
      case 0:
        return sg.getName();
      case 1:
        return sg.getDescription();
      default:
        return null;
      }
    }
    return null;
  }
    
    /**
     * Overides AbstractTableModel.setValueAt. Populates temporary copy of the dataobject.
     * If autocommit, updates the dataobject. Always notifies listeners of changes.
     *
     * @param rowIndex - index into the list of objects.
     * @param columnIndex - index showing the type of value required.
     * 0 : Name
     * 1 : Description
     *
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
      StructureGroup sg = null;
      if(rowIndex >=0 && rowIndex < m_tempObjects.size()){
        // Writes only to the temporary copy, which is created when the row is first read.
        sg = (StructureGroup) m_tempObjects.get(rowIndex);
        switch(columnIndex) {
        case 0:
          sg.setName((String)aValue);
          break;
        case 1:
          sg.setDescription((String)aValue);
          break;
        // Unknown columns return with no commit and no event.
        default://don't care
          return;
        }
        if(m_commitImmediatly){
          commitDataObject(sg);
        }
        this.fireTableCellUpdated(rowIndex, columnIndex);
      }
    }
    
    
    /**
     * returns the class of the column.
     *
     * @return class of the column.
     *
     */
    public Class getColumnClass(int columnIndex) {
        switch(columnIndex) {
        case 0 : return String.class;
        case 1 : return String.class;
        default: return Object.class;
        }
    }
    
    // row 0 is the default "Base" Structure Group
    public boolean isCellEditable(int rowIndex, int columnIndex){
      if(rowIndex == 0) return false;
      else return true;
    }

    public void deleteRow(int row) {
      // Row 0 is "Base", so deleting it is refused with an error message.
      if(row == 0){
        RMAIO.postError(m_parentComponent, "Cannont delete the Structure Group \"Base\"");
        return;
      }
      else super.deleteRow(row);
    }

}
