package hec.fda.model;

import hec.csinterface.RmiDataList;
import hec.model.DataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.DefaultDataList;

import java.rmi.RemoteException;

/**
*
* this is a datalist that contains the list of OccupancyTypes.  There is one
* occupancy type included by default ("Direct") and it cannot be deleted.  This class
* ensures that the default Occupancy type cannot be added to or removed from
* the list.
*/
public class OccupancyTypeDataList extends DefaultDataList
{

	/**
	 * Takes the remote list, parent container and object class name unchanged; no "Direct" check
	 * runs here.
	 */
	public OccupancyTypeDataList(RmiDataList rd, DataListContainer parent, String objClass)
	{
		super( rd, parent, objClass );
	}


	/**
	* loads the objects from the remote list, bypassing the "Direct" name
	* check of this class.
	*/
	public boolean init()
	{
		// Once initialised, later calls return true without reloading from the remote list.
		if ( _initd )
			return true;

		Object[] objs;
		try
		{
			objs = _rmiDataList.getObjects();
			_shown = _rmiDataList.isShown();
		}
		catch (RemoteException re )
		{
			System.out.println( "DefaultDataList.init: remoteException getting my list of objects " + re);
			// _initd stays false on a remote failure, so a later call tries the load again.
			return false;
		}

		if ( objs != null)
		{
			for ( int ii=0; ii < objs.length; ++ii)
			{
				if ( objs[ii] instanceof DataObject )
				{
					// Goes to the superclass directly so a stored "Direct" entry loads instead of
					// hitting this class's addDataObject override, which throws on that name.
					super.addDataObject( (DataObject)objs[ii] );
				}
				else if ( objs[ii] instanceof DataStruct)
				{
					// Plain DataStructs are wrapped as DataObjects before being added.
					DataObject obj = getDataObject( (DataStruct)objs[ii]);
					super.addDataObject( obj );
				}
			}
		}

		register();

		_initd = true;
		return true;
	}


	/**
	* overwritten to ensure the default occupancy type was not added to the list
	*/
	public DataObject addNewObject2( DataObject dObj )
	{

		if ( dObj == null )
								return null;

		// The name test ignores case, so "direct" and "DIRECT" are rejected too. A null dObj
		// returns null before any check.
		if ( dObj.getName().equalsIgnoreCase("Direct"))
		{
			throw new IllegalArgumentException("Cannot Add a Direct Occupancy Type to the data list.  This is a default predefined Occupancy type");
		}


		dObj = super.addNewObject2( dObj );

		return dObj;
	}


	/**
	* overwritten to ensure default occupancy type was not added to the list
	*/
	public boolean addDataObject( DataObject dataObj )
	{
		if ( dataObj == null )
							 return false;
		if ( dataObj.getName().equalsIgnoreCase("Direct"))
		{
			throw new IllegalArgumentException("Cannot Add a Direct Occupancy Type to the data list.  This is a default predefined Occupancy type");
		}

		return super.addDataObject( dataObj );


	}

	/**
	* overwritten to ensure the default occupancy type was not added to the list
	*/
	public boolean addNewObject(DataObject dObj)
	{
		if ( dObj == null )
			return false;

		if ( dObj.getName().equalsIgnoreCase("Direct"))
		{
			throw new IllegalArgumentException("Cannot Add a Direct Occupancy Type to the data list.  This is a default predefined Occupancy type");
		}

		boolean tf = super.addNewObject( dObj );

		return tf;
	}


	/**
	* overwritten to ensure the default occupancy type was not added to the list
	*/
	public DataObject newDataObject(
			String name,
			String description)
	{
		if ( name == null )
								return null;
		if ( name.equalsIgnoreCase("Direct"))
		{
			throw new IllegalArgumentException("Cannot Add a Direct Occupancy Type to the data list.  This is a default predefined Occupancy type");
		}

		return super.newDataObject( name, description );
	}



	/**
	* overwritten to ensure the default occupancy type was not added to the list
	*/
	public DataObject newDataObject( DataStruct dstruct )
	{

		// instanceof is false for null, so a null dstruct throws here rather than returning null
		// like the other overloads.
		if ( dstruct instanceof OccupancyType == false )
		{
			throw new IllegalArgumentException("Cannot add a non Occupancy Type object into a OccupancyType dataList");
		}

		OccupancyType ot = (OccupancyType) dstruct;

		if ( ot.getName().equalsIgnoreCase("Direct"))
		{
			throw new IllegalArgumentException("Cannot Add a Direct Occupancy Type to the data list.  This is a default predefined Occupancy type");
		}
		return super.newDataObject( dstruct );
	}
	
	/**
	* overwritten to ensure the default occupancy type was not removed
	*/
	public boolean removeObject(long objId)
	{
		// An unknown id returns false before the name check, so only an existing "Direct" entry
		// throws.
		DataObject obj = getObject(objId);
		if ( obj == null )
			return false;

		if ( obj.getName().equalsIgnoreCase("Direct"))
		{
			throw new IllegalArgumentException("Cannot Remove a Direct Occupancy Type to the data list.  This is a default predefined Occupancy type");
		}
		return super.removeObject( objId );
	}

	/**
	* overwritten to ensure the default occupancy type was not removed
	*/
	public boolean removeMyObj(long objId)
	{
		DataObject obj = getObject(objId);
		if ( obj == null )
								return false;
		if ( obj.getName().equalsIgnoreCase("Direct"))
		{
			throw new IllegalArgumentException("Cannot Remove a Direct Occupancy Type to the data list.  This is a default predefined Occupancy type");
		}
		return super.removeMyObj( objId );



	}

}
