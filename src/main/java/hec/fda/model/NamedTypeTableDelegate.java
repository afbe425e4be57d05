/*
 * Adapts a named object to a two-column table row: column 0 is the name and column 1 the
 * description. It is filled from a DataObject by copyInto and written back by copyIntoStructure.
 */
package hec.fda.model;

import hec.model.DataObject;

public class NamedTypeTableDelegate extends AbstractTableDataDelegate {
  String m_description;
  public NamedTypeTableDelegate() {
    super();
  }
  /**
   *
   * @return false if the id is unset and the name is empty
   */
  public boolean isValid()
  {
    // Invalid only when both hold: no id and an empty name.
    if (this.getId() == Long.MIN_VALUE &&
        this.m_name.equals(""))
    {
      return false;
    }

    return true;
  }

  public void setValueAt(int aColumn, Object aValue) {
    boolean modified = false;
    switch (aColumn) {
      case 0:
        m_name = (String)aValue;
        break;
      case 1:
        m_description = (String)aValue;
        break;
      default:
        break;
    }
    // The row is marked modified even for a column outside 0 and 1, where no value changes.
    setModified(true);
  }
  public Object getValueAt(int column) {
    switch (column) {
      case 0:
        return m_name;
      case 1:
        return this.m_description;
      default:
        return null;
    }
  }
  public void copyInto(DataObject object) {
    if (object == null) {
      return;
    }
    super.copyInto(object);
    this.m_description = object.getDescription();
  }
  ///////////////////////////////////////////////////////////////////
  //
  //  copies this delegate's values into the matching structure
  //
  ////////////////////////////////////////////////////////////////////
  public void copyIntoStructure(DataObject object)
  {
    // Values are written back only to a Structure whose id matches this row, so another object is
    // never overwritten.
    if (!(object instanceof Structure) )
    {
      return;
    }
    if (object.getId() != this.getId() )
    {
      return;
    }
    super.copyIntoStructure(object);
    object.setDescription(this.m_description);

  }
  public boolean isCellEditable(int col)
  {
    return true;
  }

}
