/*
 * Serves the list of StructureGroup objects over RMI, backed by a DBFDataStorage keyed by the
 * class name. The constructor initialises the storage, looks up a group named "Base" and, when the
 * lookup returns null, adds a default "Base" group. getDataStorage returns the same storage.
 */
package hec.fda.server;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.fda.model.StructureGroup;
import hec.io.DBFDataStorage;
import hec.io.DataStorage;
import hec.server.AbstractRmiDataList;

import java.rmi.RemoteException;

/**
 * A server-side list of StructureGroup objects
 */
@SuppressWarnings("serial")
public class StructureGroupRmiDataListImpl extends AbstractRmiDataList
						implements RmiDataList
{

	DBFDataStorage _dataStorage;
	public StructureGroupRmiDataListImpl( RmiDataListContainer container, String className) 
		throws RemoteException
	{
		super(container);
		this.setObjectClass(className);
		_dataStorage = new DBFDataStorage(this, className);
		_dataStorage.init();
		
		Object obj = _dataStorage.loadObject("Base", className);
		// The "Base" group is created only when it is absent, so repeated construction over the
		// same storage adds no second copy.
		if(obj == null)
		{
			StructureGroup group = new StructureGroup();
			group.setName("Base");
			group.setDescription("Base Structure Group");
			// The group's id is set from addNewObject, so it matches the stored record.
			group.setId(_dataStorage.addNewObject(group));
		}
	}
	/* (non-Javadoc)
	 * @see hec.server.AbstractRmiDataList#getDataStorage()
	 */
	@Override
	public DataStorage getDataStorage()
	{
		return _dataStorage;
	}
}
