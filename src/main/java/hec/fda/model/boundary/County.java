/*
 * Holds a county boundary plus the id of its state, and declares how these fields map onto DBF
 * columns. Its id column, ID_COUNTY, has the same name Community uses for its county link, and
 * ID_STATE matches the id column of State. copyInto takes the state id from another County after
 * the superclass copy.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class County extends Boundary
{


  long _idState;

  public County()
  {
    super();
    // getIdState returns Long.MIN_VALUE until setIdState or copyInto assigns an id.
    _idState = Long.MIN_VALUE;
    m_boundaryType = "County";
  }

  public long getIdState()
  {
    return _idState;
  }

  public void setIdState(long id)
  {
    _idState = id;
  }

  @Override
  public void copyInto(DataStruct dsObj)
  {
	  // Only a County or a subclass passes this check; a Township, though it also has a state id,
	  // is ignored.
	  if(dsObj instanceof County){
		  copyInto((County)dsObj);
	  }
  }

  public void copyInto(County dsObj)
  {
    super.copyInto(dsObj);
    _idState = dsObj._idState;
  }

  @Override
  protected void createMappingInfo()
  {

    FD_ID = "ID_COUNTY";
    FD_NAME = "NM_COUNTY";
    NAME_SIZE = 16;

	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_COUNTY", 'C', 64, 0, true);
    _dbfMap.addDbfMap("_idState", "ID_STATE", 'N', 6, 0, false);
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
