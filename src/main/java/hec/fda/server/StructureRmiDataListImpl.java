/*
 * Serves structure objects over RMI. Unlike the neighbouring DBF-backed lists, its storage is a
 * StructureDataStorage, created with this list and the class name and initialised in the
 * constructor. No default object is seeded, and getDataStorage returns that storage.
 */
package hec.fda.server;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.fda.io.StructureDataStorage;
import hec.io.DataStorage;
import hec.server.AbstractRmiDataList;

import java.rmi.RemoteException;

/**
 * A server-side list of structure objects
 */
public class StructureRmiDataListImpl extends AbstractRmiDataList
						implements RmiDataList
{

	StructureDataStorage _dataStorage;
	public StructureRmiDataListImpl( RmiDataListContainer container, String className) 
		throws RemoteException
	{
		super(container);
		this.setObjectClass(className);
		_dataStorage = new StructureDataStorage(this, className);
		// Storage is initialised before the constructor returns, so getDataStorage never yields an
		// uninitialised instance.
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
