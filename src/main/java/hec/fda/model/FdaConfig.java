/*
 * Maps a configuration record to dBase columns ID_CONFIG, NM_CONFIG and DE_CONFIG, using the same
 * id and name index layout as the other table classes here. copyInto copies only the base
 * DataObject fields.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataObject;
import hec.model.DataStruct;

public class FdaConfig extends AbstractDBFObject
{
    protected void createMappingInfo()
    {
        FD_ID = "ID_CONFIG";
        FD_NAME = "NM_CONFIG";

        NAME_SIZE = 64;

        if ( _dbfMap == null )
        {
            _dbfMap = new DBFMappingClass();
        }

        _dbfMap.addDbfMap( "_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte)20, false );
        // The name index uses UPPER(NM_CONFIG), so names that differ only in case share one key.
        _dbfMap.addDbfMap( "_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" +FD_NAME + ")", ".NOT. DELETED()", (byte)20, false );
        _dbfMap.addDbfMap("_description","DE_CONFIG",'C',64,0,true);
    }

    public void copyInto( DataStruct ds )
    {
        // A null or non-DataObject argument leaves this object unchanged.
        if ( ds instanceof DataObject )
        {
            super.copyInto( ( DataObject )ds );
        }
    }


}
