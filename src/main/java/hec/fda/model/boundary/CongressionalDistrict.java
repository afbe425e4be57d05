/*
 * Holds a congressional district boundary that adds no fields of its own, and declares its DBF
 * layout of id, name and description columns. copyInto accepts only another CongressionalDistrict
 * and leaves the copying to Boundary. setFieldObject and getFieldObject use reflection on this
 * object and fall back to the superclass on failure.
 */
package hec.fda.model.boundary;

import hec.fda.model.Boundary;
import hec.io.DBFMappingClass;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class CongressionalDistrict extends Boundary
{


  public CongressionalDistrict()
  {
    super();
    m_boundaryType = "Congressional District";
  }

  @Override
  public void copyInto(DataStruct dsObj)
  {
	  // Any other DataStruct is skipped without error, so nothing is copied.
	  if(dsObj instanceof CongressionalDistrict){
		copyInto((CongressionalDistrict)dsObj);
	  }
  }

  public void copyInto(CongressionalDistrict dsObj)
  {
    super.copyInto(dsObj);
  }

  @Override
  protected void createMappingInfo()
  {

    FD_ID = "ID_CONGDIS";
    FD_NAME = "NM_CONGDIS";
    NAME_SIZE = 16;

	if (_dbfMap == null )
	_dbfMap = new DBFMappingClass();

    // The id and name entries carry extra arguments: a tag constant, a key expression (for the
    // name, the column upper-cased with UPPER) and the dBASE filter .NOT. DELETED().
    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_CONGDIS", 'C', 64, 0, true);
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
