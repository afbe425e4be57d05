/*
 * Holds a state boundary with no fields of its own, and declares its DBF layout of id, name and
 * description columns. Its id column, ID_STATE, is the column onto which County and Township map
 * their state id. copyInto copies only from another State and delegates all of the copying to
 * Boundary.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class State extends Boundary
{


  public State()
  {
    super();
    m_boundaryType = "State";
  }

  @Override
  public void copyInto(DataStruct dsObj)
  {
	  // A non-State argument leaves this object unchanged.
	  if(dsObj instanceof State){
		  copyInto((State)dsObj);
	  }
  }

  public void copyInto(State dsObj)
  {
    super.copyInto(dsObj);
  }

  @Override
  protected void createMappingInfo()
  {

    FD_ID = "ID_STATE";
    FD_NAME = "NM_STATE";
    // This must be set before the addDbfMap calls, which use NAME_SIZE as the width of the name
    // column.
    NAME_SIZE = 16;

	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_STATE", 'C', 64, 0, true);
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
