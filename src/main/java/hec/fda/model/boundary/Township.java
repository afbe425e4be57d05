/*
 * Holds a township boundary plus the id of its state, and declares how these fields map onto DBF
 * columns, with the state id under ID_STATE as in County. copyInto takes the state id from another
 * Township after the superclass copy. The reflective accessors fall back to Boundary when a direct
 * read or write fails.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class Township extends Boundary
{


  long _idState;

  public Township()
  {
    super();
    // Long.MIN_VALUE remains the state id until setIdState or copyInto replaces it.
    _idState = Long.MIN_VALUE;
    m_boundaryType = "Township";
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
	  if(dsObj instanceof Township){
		    copyInto((Township)dsObj);
	  }
  }

  public void copyInto(Township dsObj)
  {
    super.copyInto(dsObj);
    _idState = dsObj._idState;
  }

  @Override
  protected void createMappingInfo()
  {

    FD_ID = "ID_TOWNSHP";
    FD_NAME = "NM_TOWNSHP";
    NAME_SIZE = 16;

	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_TOWNSHP", 'C', 64, 0, true);
    // The state id column is numeric with width 6 and no decimals, narrower than the width-8 id
    // column, so it holds at most 999999.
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
