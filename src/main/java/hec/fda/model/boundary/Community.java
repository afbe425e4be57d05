/*
 * Holds a community boundary with an extra county id and declares how its fields map onto DBF
 * columns. createMappingInfo fills the column names and the field-to-column entries, and copyInto
 * pulls values from another Community. The reflective accessors read or write one field, deferring
 * to Boundary when this class cannot.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class Community extends Boundary
{


  long _idCounty;

  public Community()
  {
    super();
    // Long.MIN_VALUE is what getCountyId returns until setCountyId or copyInto assigns an id.
    _idCounty = Long.MIN_VALUE;
    m_boundaryType = "Community";
  }

  @Override
  public void copyInto(DataStruct dsObj)
  {
	  if(dsObj instanceof Community){
		  copyInto((Community)dsObj);
	  }
  }

  public void copyInto(Community dsObj)
  {
    super.copyInto(dsObj);
    _idCounty = dsObj._idCounty;
  }

  @Override
  protected void createMappingInfo()
  {

    // These are set before the mapping calls, since the id and name entries below read FD_ID,
    // FD_NAME and NAME_SIZE.
    FD_ID = "ID_COMUNTY";
    FD_NAME = "NM_COMUNTY";
    NAME_SIZE = 16;

	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_COMUNTY", 'C', 64, 0, true);
    // The column is numeric with width 6 and no decimals, so it holds whole numbers up to 999999.
    _dbfMap.addDbfMap("_idCounty", "ID_COUNTY", 'N', 6, 0, false);

  }

  /**
   * returns the valueof the  County Id
   *
   */
  public long getCountyId()
  {
    return _idCounty;
  }

  /**
   * Sets the id of the county.
   *
   */
  public void setCountyId(long id)
  {
    _idCounty = id;
  }

  @Override
  public boolean setFieldObject(Field fld, Object fobj)
  {
    try
    {
      fld.set(this, fobj);
      return true;
    }
    catch (IllegalAccessException iae)
    {
      // check in the super
      return super.setFieldObject(fld, fobj);
    }
    catch (IllegalArgumentException iae)
    {
      // check in the super
      return super.setFieldObject(fld, fobj);
    }
  }

  @Override
  public Object getFieldObject(Field fld)
  {
    try
    {
      Object obj = fld.get(this);
      return obj;
    }
    catch (IllegalAccessException iae)
    {
      // check in the super
      return super.getFieldObject(fld);
    }

  }
}
