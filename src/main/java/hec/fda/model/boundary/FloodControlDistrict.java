/*
 * Holds a flood control district boundary with no fields of its own and declares its DBF layout.
 * createMappingInfo names the id and name columns, then registers the id, name and description
 * entries. The reflective accessors act on this object and defer to Boundary on failure.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class FloodControlDistrict extends Boundary
{


  public FloodControlDistrict()
  {
    super();
    m_boundaryType = "Flood Control District";
  }

  @Override
  public void copyInto(DataStruct dsObj)
  {
	  if(dsObj instanceof FloodControlDistrict){
		  copyInto((FloodControlDistrict)dsObj);
	  }
  }

  public void copyInto(FloodControlDistrict dsObj)
  {
    super.copyInto(dsObj);
  }

  @Override
  protected void createMappingInfo()
  {

    FD_ID = "ID_FLOODIS";
    FD_NAME = "NM_FLOODIS";
    NAME_SIZE = 16;

	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    // The id is numeric with width 8 and no decimals, so it holds up to 99999999. The name is text
    // of NAME_SIZE characters and the description is 64.
    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_FLOODIS", 'C', 64, 0, true);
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
      // An IllegalArgumentException here, such as for a field of an unrelated class, is not caught
      // and reaches the caller.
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
