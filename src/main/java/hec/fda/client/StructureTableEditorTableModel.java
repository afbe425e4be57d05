/*
 * Adds a row-to-structure lookup to the structure table model, returning either the stored
 * structure for an unedited row or a fresh structure built from that row's edited values.
 */
package hec.fda.client;

import hec.fda.model.IStructure;
import hec.fda.model.IStructureDataList;
import hec.fda.model.InfoLoader;
import hec.fda.model.StructureEditorTableDelegate;
import hec.fda.model.StructureTableModel;
import hec.model.DataObject;

/**
 * Extends StructureTableModel for use in StructureTableEditor
 */
public class StructureTableEditorTableModel extends StructureTableModel
{

  public StructureTableEditorTableModel(String delegateClass, String[] colNames, long[] filteredIds)
  {
    super(delegateClass, colNames, filteredIds);
  }
  
  public IStructure getStructure(int row)
  {
    // Rows outside the model, such as -1 for no selection, give null.
    if (row < 0 || row >= m_tempObjects.size())
      return null;
    
    StructureEditorTableDelegate delegate = (StructureEditorTableDelegate) m_tempObjects.get(row);
    if (delegate == null)
    {
      // return the original structure; no changes were made to it
      if (row >= m_filteredIds.length)
        return null;
      // An unedited row maps by position to its filtered id; a row past the id array or an id of
      // Long.MIN_VALUE gives null.
      long id = m_filteredIds[row];
      if (id == Long.MIN_VALUE)
        return null;
      return (IStructure) ((IStructureDataList) m_dataList).getObject(id);
    }
    
    
    IStructure struct = null;
 
    // Create a structure based on the struct class name
    try
    {
      // The new instance is of the configured structure class. Only id, name, description, damage
      // category, occupancy type and data list are copied from the edited row, and a reflection
      // failure is printed and returns null.
      String sClassName = InfoLoader.getInfoLoader().getStructureClassName();
      Class c = Class.forName(sClassName);
      struct = (IStructure) c.newInstance();
    }
    catch (Exception ex)
    {
      System.out.println(ex.getMessage());
      ex.printStackTrace();
      return null;
    } 

    ((DataObject) struct).setId(delegate.getId());
    struct.setName(delegate.getName());
    struct.setDescription(delegate.getDescription());
    struct.setDamageCategoryID(delegate.getDamageCategoryId());
    struct.setOccupancyTypeID(delegate.getOccupancyTypeId());
    ((DataObject) struct).setDataList(m_dataList);
    
    return struct;

  }
}
