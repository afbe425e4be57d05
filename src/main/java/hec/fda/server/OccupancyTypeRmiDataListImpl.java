/*
 * Serves the list of OccupancyType objects over RMI, backed by a DBFDataStorage keyed by the class
 * name. After initialising the storage, the constructor looks up an occupancy type named "Direct"
 * and adds a default one when the lookup returns null. getDataStorage returns that storage.
 */
package hec.fda.server;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.fda.model.OccupancyType;
import hec.io.DBFDataStorage;
import hec.io.DataStorage;
import hec.server.AbstractRmiDataList;

import java.rmi.RemoteException;

/**
 * A server-side list of OccupancyType objects
 */
@SuppressWarnings("serial")
public class OccupancyTypeRmiDataListImpl extends AbstractRmiDataList
						implements RmiDataList
{

	DBFDataStorage _dataStorage;
	public OccupancyTypeRmiDataListImpl( RmiDataListContainer container, String className) 
		throws RemoteException
	{
		super(container);
		this.setObjectClass(className);
		_dataStorage = new DBFDataStorage(this, className);
		_dataStorage.init();
		
		Object obj = _dataStorage.loadObject("Direct", className);
		// The default is seeded only on the first run against an empty storage; after that the
		// lookup finds the stored "Direct" entry.
		if(obj == null)
		{
			OccupancyType ot = new OccupancyType();
			ot.setName("Direct");
			ot.setDescription("Direct Occupancy Type");
			// The id assigned is whatever addNewObject returns for the stored record.
			ot.setId(_dataStorage.addNewObject(ot));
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
