/*
 * Binds a DataObject's id, name and description to the ID_CCP, NM_CCP and DE_CCP columns of a
 * dBase table through createMappingInfo. copyInto copies only those shared DataObject fields.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataObject;
import hec.model.DataStruct;

public class FdaComputationPoint extends AbstractDBFObject
{
    protected void createMappingInfo()
    {
        FD_ID = "ID_CCP";
        FD_NAME = "NM_CCP";

        NAME_SIZE = 64;

        if( _dbfMap == null )
        {
            _dbfMap = new DBFMappingClass();
        }

        _dbfMap.addDbfMap( "_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", ( byte )20, false );
        // Indexing UPPER(NM_CCP) makes name lookups ignore case. The .NOT. DELETED() filter keeps
        // deleted records out of both indexes.
        _dbfMap.addDbfMap( "_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" +FD_NAME + ")", ".NOT. DELETED()", ( byte )20, false );
        _dbfMap.addDbfMap("_description","DE_CCP",'C',64,0,true);
    }

    public void copyInto( DataStruct ds )
    {
        // A null or non-DataObject argument is silently ignored.
        if ( ds instanceof DataObject )
        {
            super.copyInto( ( DataObject )ds );
        }
    }
}
