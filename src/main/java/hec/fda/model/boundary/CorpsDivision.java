/*
 * Holds a Corps division boundary with no fields beyond those of Boundary, and declares its DBF
 * layout of id, name and description columns. The reflective accessors write or read a field
 * directly and hand failures to the superclass.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class CorpsDivision extends Boundary
{


  public CorpsDivision()
  {
    super();
    m_boundaryType = "Corps Division";
  }

  @Override
  public void copyInto(DataStruct dsObj)
  {
	  if(dsObj instanceof CorpsDivision){
		  copyInto((CorpsDivision)dsObj);
	  }
  }

  public void copyInto(CorpsDivision dsObj)
  {
    super.copyInto(dsObj);
  }

  @Override
  protected void createMappingInfo()
  {

    FD_ID = "ID_CORPDIV";
    FD_NAME = "NM_CORPDIV";
    NAME_SIZE = 16;

	// An existing map is kept, so the entries below are added to it rather than to a fresh one.
	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_CORPDIV", 'C', 64, 0, true);
  }

  @Override
  public boolean setFieldObject(Field fld, Object fobj)
  {
    try
    {
      // Returns true on success; an inaccessible field or a value of the wrong type for the field
      // sends the call to the superclass, whose result is returned.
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
