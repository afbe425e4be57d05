/*
 * Serves structure damage objects over RMI from a DBFDataStorage keyed by the class name. Unlike
 * the Inventory, OccupancyType and StructureGroup lists, the constructor seeds no default object.
 * After init, the list holds only what the storage already contains, and getDataStorage returns
 * that storage.
 */
package hec.fda.server;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.io.DBFDataStorage;
import hec.io.DataStorage;
import hec.server.AbstractRmiDataList;

import java.rmi.RemoteException;

/**
 * A server-side list of structure damage objects
 */
public class StructDamageRmiDataListImpl extends AbstractRmiDataList
						implements RmiDataList
{

	DBFDataStorage _dataStorage;
	public StructDamageRmiDataListImpl( RmiDataListContainer container, String className) 
		throws RemoteException
	{
		super(container);
		this.setObjectClass(className);
		_dataStorage = new DBFDataStorage(this, className);
		// Initialising here leaves the storage ready before getDataStorage can hand it out.
		_dataStorage.init();
		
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
