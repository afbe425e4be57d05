/*
 * Ties a GIS mapping record to a census entry through a numeric census id, which is stored in the
 * ID_CENSUS DBF column. The generic setMappingId writes the census id, and isFor matches on it.
 * loadData copies a loaded record into this one only while it is not loaded or is out of date.
 */
package hec.fda.model;

import hec.event.LockEvent;
import hec.io.DBFMappingClass;
import hec.lang.Const;
import hec.model.DataStruct;

import java.lang.reflect.Field;

public class CensusMapping extends GisMapping {
    /**
     * Stays Long.MIN_VALUE until a census id is set or copied in.
     */
    long        _censusId    = Long.MIN_VALUE;
    

    public CensusMapping() {
    }

    @Override
    public void setMappingId(long id){
        setCensusId(id);
    }

    public void setCensusId(long cid) {
        _censusId = cid;
    }
    
    public long getCensusId() {
        return _censusId;
    }

    @Override
    public boolean isFor(Object id) {
        if ((id == null) ) return false;
        // The id is parsed from its string form, so for example id 42 or "42" matches a census id
        // of 42. Non-numeric text throws NumberFormatException.
        long idValue = Long.valueOf(id.toString()).longValue();
        if (Const.isValid(idValue) && (idValue == _censusId)) {
            return true;
        }
        return false;
    }

    @Override
    public void copyInto(DataStruct struct) {
        if ((struct instanceof CensusMapping) ) copyInto((CensusMapping)struct);
    }
    
    public boolean loadId(){return true;}
    
    public void locked(LockEvent e) {
    }
    
    @Override
    public boolean loadData() {
        // Once loaded and current, later calls skip the data list and return the cached flag.
        if ( !_loaded || _outOfDateData ) {
            Object obj = _dataList.loadObject( this );

            if ( obj instanceof CensusMapping ) {
                copyInto( (CensusMapping) obj );
            }

            // _loaded becomes true only if the parent's load also succeeds, but the modified flag
            // is cleared either way.
            if ( super.loadData() ) {
                _loaded = true;
            }

            setModified( false );
        }

        return _loaded;
    }

    public void copyInto(CensusMapping struct) {
        super.copyInto(struct);
        _censusId = struct._censusId;
    }

    /**
     * map the census id field to its DBF column.
     */
    @Override
    protected void createMappingInfo() {
        super.createMappingInfo();
        // Creates the map only if the parent did not, so the census column is never added to a
        // null map.
        if (_dbfMap == null) {
            _dbfMap = new DBFMappingClass();
        }
        _dbfMap.addDbfMap("_censusId", "ID_CENSUS", 'N', 4, 0, false);
    }

    /**
     * A value of the wrong type or a field that cannot be reached is handed to the parent instead
     * of being set here.
     */
    @Override
    public boolean setFieldObject(Field fld, Object fobj) {
        try {
            fld.set(this, fobj);
            return true;
        }
        catch (IllegalAccessException e) {
            return super.setFieldObject(fld, fobj);
        }
        catch (IllegalArgumentException ee){
            return super.setFieldObject(fld, fobj);
        }
    }

    @Override
    public Object getFieldObject(Field fld) {
        try {
            Object obj = fld.get(this);
            return obj;
        }
        catch (IllegalAccessException e) {
            return super.getFieldObject(fld);
        }
    }

}
