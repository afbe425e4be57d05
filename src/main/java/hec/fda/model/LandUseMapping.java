/*
 * Ties a GIS mapping record to a land-use ID: it stores the ID, matches lookups against it, copies
 * it between instances and maps it to the DBF column ID_LU. loadData pulls a stored copy from the
 * data list, copies it in, then hands off to GisMapping.loadData.
 */
package hec.fda.model;

import hec.event.LockEvent;
import hec.io.DBFMappingClass;
import hec.lang.Const;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class LandUseMapping extends GisMapping {

  /**
   * Starts at Long.MIN_VALUE until setLandUseId, a copy or a load assigns it.
   */
  long _landUseId = Long.MIN_VALUE;

  public LandUseMapping() {
    super();
  }

  @Override
  public void setMappingId(long id) {
    this.setLandUseId(id);
  }

  public void setLandUseId(long l) {
    _landUseId = l;
  }

  public long getLandUseId() {
    return _landUseId;
  }

  @Override
  public boolean isFor(Object id) {
    if (id == null) {
      return false;
    }
    // Parses through Double so IDs such as "12.0" match 12; a non-numeric string makes
    // Double.valueOf throw NumberFormatException.
    long l = Double.valueOf(id.toString()).longValue();
    if (Const.isValid(l) && l == _landUseId) {
      return true;
    }
    return false;
  }

  @Override
  public void copyInto(DataStruct dsObj) {
    // Only another LandUseMapping is handled; any other DataStruct is ignored.
    if (dsObj instanceof LandUseMapping) {
      this.copyInto((LandUseMapping) dsObj);
    }
  }

  public boolean loadId() {
    return true;
  }

	public void locked( LockEvent event) {
	}

  @Override
  public boolean loadData() {
    // Reloads only when never loaded or marked out of date; _loaded becomes true only if
    // GisMapping.loadData succeeds, yet the modified flag is cleared either way.
    if (!_loaded || _outOfDateData) {
      Object obj = _dataList.loadObject(this);
      if (obj instanceof LandUseMapping) {
    	this.copyInto((LandUseMapping) obj);
      }
      if ((super.loadData()))
        _loaded = true;
      setModified(false);
    }
    return _loaded;
  }

  public void copyInto(LandUseMapping dsObj) {
    super.copyInto(dsObj);
    // Copies the land-use ID from dsObj into this object.
    this._landUseId = dsObj._landUseId;
  }
  
  @Override
  protected void createMappingInfo() {
    super.createMappingInfo();
    if (_dbfMap == null) {
      _dbfMap = new DBFMappingClass();
    }
    // Maps _landUseId to a numeric ID_LU column of width 4 with 0 decimals.
    _dbfMap.addDbfMap("_landUseId", "ID_LU", 'N', 4, 0, false);
  }

  @Override
  public boolean setFieldObject(Field fld, Object fobj) {
    // Sets the field on this object by reflection and falls back to GisMapping when access or the
    // value type fails.
    try {
      fld.set(this, fobj);
      return true;
    } catch (IllegalAccessException e) {
      return super.setFieldObject(fld, fobj);
    } catch (IllegalArgumentException e) {
      return super.setFieldObject(fld, fobj);
    }
  }

  @Override
  public Object getFieldObject(Field fld) {
    try {
      Object obj = fld.get(this);
      return obj;
    } catch (IllegalAccessException e) {
      return super.getFieldObject(fld);
    }
  }

}
