/*
 * Holds a Corps district boundary together with the id of its Corps division, and declares how
 * these fields map onto DBF columns. createMappingInfo fills FD_ID, FD_NAME and NAME_SIZE before
 * registering the mappings that use them. copyInto takes the division id from another
 * CorpsDistrict after the superclass copy, and the reflective accessors fall back to Boundary.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class CorpsDistrict extends Boundary
{


  long _idCorpsDivision;


  public CorpsDistrict()
  {
    super();
    // The division id stays Long.MIN_VALUE until setIdCorpsDivision or copyInto replaces it.
    _idCorpsDivision = Long.MIN_VALUE;
    m_boundaryType = "Corps District";
  }

  public long getIdCorpsDivision()
  {
    return _idCorpsDivision;
  }

  public void setIdCorpsDivision(long id)
  {
    _idCorpsDivision = id;
  }

  @Override
  public void copyInto(DataStruct dsObj)
  {
	  if(dsObj instanceof CorpsDistrict){

		  copyInto((CorpsDistrict)dsObj);
	  }
  }

  public void copyInto(CorpsDistrict dsObj)
  {
    super.copyInto(dsObj);
    _idCorpsDivision = dsObj._idCorpsDivision;
  }

  @Override
  protected void createMappingInfo()
  {

    FD_ID = "ID_CORPDIS";
    FD_NAME = "NM_CORPDIS";
    NAME_SIZE = 16;

	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_CORPDIS", 'C', 64, 0, true);

    // This uses the same column name, ID_CORPDIV, that CorpsDivision uses for its own id.
    _dbfMap.addDbfMap("_idCorpsDivision", "ID_CORPDIV", 'N', 6, 0, false);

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
      // Only IllegalAccessException is handed to the superclass; an IllegalArgumentException,
      // unlike in setFieldObject, propagates to the caller.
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
