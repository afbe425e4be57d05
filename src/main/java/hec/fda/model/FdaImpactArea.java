/*
 * Persists an impact area as a dBase record: begin, index and end stations, a bank string and a
 * stream id, on top of the id, name and description. copyInto accepts either another FdaImpactArea
 * or a watershed ImpactArea and copies the base fields before the station data. getFieldObject and
 * setFieldObject let the reflective mapping reach this class's package-private fields.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataStruct;
import hec.watershed.model.ImpactArea;

import java.lang.reflect.Field;

public class FdaImpactArea extends AbstractDBFObject
{
    /**
     * Stations start at -Float.MAX_VALUE and the stream id at Long.MIN_VALUE until a copy or a
     * load replaces them.
     */
    double _upstreamStation = -Float.MAX_VALUE;
    double _indexStation = -Float.MAX_VALUE;
    double _downstreamStation = -Float.MAX_VALUE;

    String _bank = "";
    long _streamId = Long.MIN_VALUE;


    protected void createMappingInfo()
    {
        FD_ID = "ID_IMPAREA";
        FD_NAME = "NM_IMPAREA";

        NAME_SIZE = 64;

        if ( _dbfMap == null )
        {
            _dbfMap = new DBFMappingClass();
        }

        _dbfMap.addDbfMap("_id",FD_ID,'N',8,0,false,ID_TAG,FD_ID,".NOT. DELETED()",(byte)20,false);
        _dbfMap.addDbfMap("_name",FD_NAME,'C',NAME_SIZE,0,true,NAME_TAG,"UPPER("+FD_NAME+")",".NOT. DELETED()",(byte)20,false);
        _dbfMap.addDbfMap("_description","DE_IMPAREA",'C',64,0,true);

        // Each station is numeric with width 10 and 3 decimals, so a value such as 1234.567 fits
        // but nothing wider than 10 characters.
        _dbfMap.addDbfMap("_upstreamStation","STA_BEGIN",'N',10,3,true);
        _dbfMap.addDbfMap("_indexStation","STA_INDEX",'N',10,3,true);
        _dbfMap.addDbfMap("_downstreamStation","STA_END",'N',10,3,true);

        _dbfMap.addDbfMap("_bank","BANK",'C',8,0,true);
        _dbfMap.addDbfMap("_streamId","ID_STREAM",'N',8,0,true);
    }

    public void copyInto( DataStruct dobj )
    {
        // An FdaImpactArea is checked first and copied field for field. Any other DataStruct type
        // leaves this object unchanged.
        if ( dobj instanceof FdaImpactArea )
        {
            copyInto( ( FdaImpactArea )dobj );
        }
        else if ( dobj instanceof ImpactArea )
        {
            copyInto( ( ImpactArea )dobj );
        }
    }

    private void copyInto( FdaImpactArea impactArea )
    {
        if (impactArea == null)
        {
            return;
        }
        super.copyInto( impactArea );

        _upstreamStation = impactArea._upstreamStation;
        _indexStation = impactArea._indexStation;
        _downstreamStation = impactArea._downstreamStation;
        _bank = impactArea._bank;
        _streamId = impactArea._streamId;
    }

    //	This copies the values supported by an ImpactArea.

    public void copyInto( ImpactArea impactArea )
    {
        if ( impactArea == null )
        {
            return;
        }
        // Base fields are copied before the station values so both kinds of source fill id, name
        // and description the same way.
        super.copyInto( impactArea );

        _upstreamStation = impactArea.getBeginStation();
        _indexStation = impactArea.getIndexStation();
        _downstreamStation = impactArea.getEndStation();
        _bank = impactArea.getBankString();
        _streamId = impactArea.getStreamId();
    }

    public Object getFieldObject( Field fld )
    {
        try
        {
            // Calling Field.get from inside this class passes Java's access check for its own
            // package-private fields. Only on IllegalAccessException does the superclass get the
            // field.
            Object obj = fld.get( this );
            return obj;
        }
        catch( IllegalAccessException e )
        {
            return super.getFieldObject( fld );
        }
    }

    public boolean setFieldObject( Field fld, Object fobj )
    {
        try
        {
            fld.set( this, fobj );
            return true;
        }
        catch( IllegalAccessException e )
        {
            return super.setFieldObject( fld, fobj );
        }
        catch( IllegalArgumentException e )
        {
            return super.setFieldObject( fld, fobj );
        }
    }

}
