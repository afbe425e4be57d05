/*
 * Holds a watershed boundary with no fields of its own, and declares its DBF layout of id, name
 * and description columns. copyInto accepts only another Watershed and leaves all the copying to
 * Boundary. The reflective accessors act directly on this object before falling back to the
 * superclass.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class Watershed extends Boundary
{


  public Watershed()
  {
    super();
    m_boundaryType = "Watershed";
  }

  @Override
  public void copyInto(DataStruct dsObj)
  {
	  // Other DataStruct types are ignored, so a mismatched argument copies nothing.
	  if(dsObj instanceof Watershed){
		  copyInto((Watershed)dsObj);
	  }
  }

  public void copyInto(Watershed dsObj)
  {
    super.copyInto(dsObj);
  }

  @Override
  protected void createMappingInfo()
  {

    FD_ID = "ID_WATRSHD";
    FD_NAME = "NM_WATRSHD";
    NAME_SIZE = 16;

	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_WATRSHD", 'C', 64, 0, true);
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
      // Returns the field's value as an object, with primitive fields coming back boxed; an access
      // failure defers to Boundary.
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
