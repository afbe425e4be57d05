/*
 * Persists a water project as a dBase record with type id, existing and corps flags, year in
 * service and memo notes. copyInto accepts another FdaProject or a watershed Project. For a
 * Project, the project type is derived from its concrete class. The setters mark the object
 * modified. The reflective field accessors reach the package-private fields the same way as in
 * FdaImpactArea.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataStruct;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.Diversion;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;
import hec.watershed.model.Reservoir;
import hec.watershed.model.StoragePool;

import java.lang.reflect.Field;

/*************************************************************
NM_PROJ         C      64
DE_PROJ         C      64
ID_PROJTYP      N       6
FL_EXIST        L       1
FL_CORPRJ       L       1
YR_IN_SRVC      N       6
PROJ_NOTES      M      10
***************************************************************/
public class FdaProject extends AbstractDBFObject
{
	/**
	 * Type codes 94 to 99 are the values stored in ID_PROJTYP, and UNDEFINED (-1) is the default
	 * before any type is set.
	 */
	public static final int UNDEFINED = -1, LEVEE = 94, RESERVOIR = 95, DIVERSION = 96,
	CHANNEL_MOD = 97, OFF_CHANNEL_STORAGE = 98, OTHER = 99;
	
    String _notes = "";
    boolean _corpProject = true;

    boolean _existingProject = true;

    int _yearInService = 1900;

// id for the following table
// 94 -Levee
// 95 -Reservoir
// 96 -Diversion
// 97 -Channel Modification
// 98 -Off Channel Storage
// 99 -Other
    int _projectType = UNDEFINED;


    protected void createMappingInfo()
    {
        FD_ID = "ID_PROJ";
        FD_NAME = "NM_PROJ";

        NAME_SIZE = 64;

        if ( _dbfMap == null )
        {
            _dbfMap = new DBFMappingClass();
        }

        _dbfMap.addDbfMap("_id",FD_ID,'N',8,0,false,ID_TAG,FD_ID,".NOT. DELETED()",(byte)20,false);
        _dbfMap.addDbfMap("_name",FD_NAME,'C',NAME_SIZE,0,true,NAME_TAG,"UPPER("+FD_NAME+")",".NOT. DELETED()",(byte)20,false);
        _dbfMap.addDbfMap("_description","DE_PROJ",'C',64,0,true);

        // ID_PROJTYP and YR_IN_SRVC are numeric fields of width 6. FL_EXIST and FL_CORPRJ are
        // one-character logical fields, and PROJ_NOTES is a memo field.
        _dbfMap.addDbfMap("_projectType","ID_PROJTYP",'N',6,0,true);
        _dbfMap.addDbfMap("_existingProject","FL_EXIST",'L',1,0,true);
        _dbfMap.addDbfMap("_corpProject","FL_CORPRJ",'L',1,0,true);
        _dbfMap.addDbfMap("_yearInService","YR_IN_SRVC",'N',6,0,true);
        _dbfMap.addDbfMap("_notes","PROJ_NOTES",'M',10,0,true);
    }


    public void copyInto(DataStruct dobj) 
    {
    	// Any other DataStruct type, null included, is ignored.
    	if (dobj instanceof FdaProject)
    	{
    		copyInto((FdaProject)dobj);
    	}
    	else if (dobj instanceof Project)
    	{
    		copyInto((Project)dobj);
    	}
    }


    public int getYearInService()
    {
    	return _yearInService;
    }

    public void setYearInService(int yearInService)
    {
    	_yearInService = yearInService;
    	// Only the setters flag the object as modified. The copyInto paths shown here assign
    	// fields without calling setModified.
    	setModified(true);
    }
    
	public int getProjectType()
	{
		return _projectType;
	}

	public void setProjectType(int projectType)
	{
		_projectType = projectType;
		setModified(true);
	}

	private void copyInto( FdaProject project )
    {
        if ( project == null )
        {
            return;
        }
        super.copyInto( project );

        // A copy from another FdaProject carries every field, notes and type included.
        _notes = project._notes;
        _corpProject = project._corpProject;
        _existingProject = project._existingProject;
        _yearInService = project._yearInService;
        _projectType = project._projectType;
    }


    private void copyInto(Project project)
    {
    	if (project == null)
    	{
    		return;
    	}
    	super.copyInto(project);
    	
    	// A watershed Project supplies no notes, so _notes keeps its current value.
    	_corpProject = project.isCorpsProject();
    	_existingProject = project.isExisting();
    	_yearInService = project.getYearInService();

    	// Casting to Object lets each instanceof compile whatever the static relation to Project.
    	// The first match wins; for example, a Reservoir sets 95. If no class matches,
    	// _projectType keeps its previous value.
    	if ((Object) project instanceof Reservoir)
    	{
    		_projectType = RESERVOIR;
    	}
    	else if ((Object) project instanceof hec.watershed.model.Levee)
    	{
    		_projectType = LEVEE;
    	}
    	else if ((Object) project instanceof Diversion)
    	{
    		_projectType = DIVERSION;
    	}
    	else if ((Object) project instanceof ChannelMod)
    	{
    		_projectType = CHANNEL_MOD;
    	}
    	else if ((Object) project instanceof OtherProject)
    	{
    		_projectType = OTHER;
    	}
    	else if ((Object) project instanceof StoragePool)
    	{
    		_projectType = OFF_CHANNEL_STORAGE;
    	}
    }


    public Object getFieldObject( Field fld )
    {
        try
        {
            // Field.get called here passes the access check for this class's package-private
            // fields. The superclass is tried only on IllegalAccessException.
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
