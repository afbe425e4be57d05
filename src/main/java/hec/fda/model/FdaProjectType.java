/*
 * Maps the project type lookup table, whose ids are the 94 to 99 codes FdaProject stores, onto
 * dBase columns. The id goes in FD_ID, the name in TYPE_ID and the description in TYPE_DESC.
 * copyInto copies only the base DataObject fields.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataObject;
import hec.model.DataStruct;

/*************************************************************
Project type ids:
   94-Levee
   95-Reservoir
   96-Diversion
   97-Channel Modification
   98-Offchannel Storage
   99-Other
**************************************************************/
public class FdaProjectType extends AbstractDBFObject
{
    protected void createMappingInfo()
    {
        FD_ID = "FD_ID";
        FD_NAME = "TYPE_ID";

        NAME_SIZE = 64;

        if ( _dbfMap == null )
        {
            _dbfMap = new DBFMappingClass();
        }

        _dbfMap.addDbfMap( "_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", ( byte )20, false );
        // The case-insensitive name index is built on UPPER(TYPE_ID), the column this class uses
        // for names. Records flagged deleted are filtered out.
        _dbfMap.addDbfMap( "_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" +FD_NAME + ")", ".NOT. DELETED()", ( byte )20, false );
        _dbfMap.addDbfMap("_description","TYPE_DESC",'C',64,0,true);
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
