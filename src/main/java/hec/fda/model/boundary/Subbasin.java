/*
 * Holds a subbasin boundary with no fields beyond those of Boundary and declares its DBF layout.
 * createMappingInfo sets FD_ID, FD_NAME and NAME_SIZE, then registers the id, name and description
 * columns. The reflective accessors write or read a field directly and fall back to the superclass
 * when that fails.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class Subbasin extends Boundary
{


  public Subbasin()
  {
    super();
    m_boundaryType = "Subbasin";
  }

  @Override
  public void copyInto(DataStruct dsObj)
  {
	  if(dsObj instanceof Subbasin){
		  copyInto((Subbasin)dsObj);
	  }
  }

  public void copyInto(Subbasin dsObj)
  {
    super.copyInto(dsObj);
  }

  @Override
  protected void createMappingInfo()
  {

    FD_ID = "ID_SUBBSN";
    FD_NAME = "NM_SUBBSN";
    NAME_SIZE = 16;

	// The map is created only when none exists; an existing one is reused and extended.
	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_SUBBSN", 'C', 64, 0, true);
  }

  @Override
  public boolean setFieldObject(Field fld, Object fobj)
  {
    try
    {
      // Returns true when the reflective write works; otherwise Boundary decides the result.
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
