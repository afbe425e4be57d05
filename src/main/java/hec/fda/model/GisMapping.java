/*
 * Abstract base for records that link a GIS item to an occupancy-type id and a damage-category id.
 * Subclasses decide which items they match (isFor) and how their mapping id is set. The two ids
 * are copied, mapped to DBF columns and exchanged by reflection, in the same way as other
 * AbstractDBFObject records.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public abstract class GisMapping extends AbstractDBFObject
{
  public abstract boolean isFor(Object search);
  public abstract void setMappingId(long id);
  
  /**
   * Long.MIN_VALUE marks an id that has not been assigned.
   */
  long _occTypeId = Long.MIN_VALUE;
  long _damCatId = Long.MIN_VALUE;

  /**
   * Unlike the FdaStudy setters, these do not call setModified.
   */
  public void setOccupancyTypeId(long occupancyTypeId)
  {
    _occTypeId = occupancyTypeId;
  }

  public long getOccupancyTypeId()
  {
    return _occTypeId;
  }

  public void setDamageCategoryId(long damageCategoryId)
  {
    _damCatId = damageCategoryId;
  }

  public long getDamageCategoryId()
  {
    return _damCatId;
  }
  
    public void copyInto(DataStruct dsObj)
  {
    if(dsObj instanceof GisMapping)
    {
      copyInto((GisMapping)dsObj);
    }
  }
  
    /**
     * Values flow from dsObj onto this object.
     */
    public void copyInto(GisMapping dsObj)
  {
    super.copyInto(dsObj);
    this._occTypeId = dsObj._occTypeId;
    this._damCatId = dsObj._damCatId;
  }
  
  protected void createMappingInfo()
  {
    // The superclass mapping runs first, so its columns are registered before these two.
    super.createMappingInfo();
    if (_dbfMap == null)
    {
      _dbfMap = new DBFMappingClass();
    }
    _dbfMap.addDbfMap("_occTypeId", "ID_OCCTYPE", 'N', 8, 0,false);
    _dbfMap.addDbfMap("_damCatId", "ID_DAMCAT", 'N', 8, 0,false);
  }
  
  /**
   * Values that cannot be written here, because of access or type, are passed to the superclass.
   */
  public boolean setFieldObject(Field field, Object object)
  {
    try
    {
      field.set(this, object);
      return true;
    }
    catch (IllegalAccessException ex)
    {
      return super.setFieldObject(field,object);
    }
    catch (IllegalArgumentException e)
    {
      return super.setFieldObject(field, object);
    }
  }
  
        public Object getFieldObject(Field field)
  {
    try
    {
      Object obj = field.get(this);
      return obj;
    }
    catch (IllegalAccessException ex)
    {
      return super.getFieldObject(field);
    }
  }
}
