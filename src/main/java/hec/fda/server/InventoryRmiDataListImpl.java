/*
 * Serves the list of Inventory objects over RMI, backed by a DBFDataStorage keyed by the class
 * name. The constructor initialises the storage, then makes sure an object named "Inventory"
 * exists, adding a default one when the lookup returns null. getDataStorage exposes that same
 * storage.
 */
package hec.fda.server;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.fda.model.Inventory;
import hec.io.DBFDataStorage;
import hec.io.DataStorage;
import hec.server.AbstractRmiDataList;

import java.rmi.RemoteException;

/**
 * A server-side list of Inventory objects
 */
@SuppressWarnings("serial")
public class InventoryRmiDataListImpl extends AbstractRmiDataList
						implements RmiDataList
{

	DBFDataStorage _dataStorage;
	public InventoryRmiDataListImpl( RmiDataListContainer container, String className) 
		throws RemoteException
	{
		super(container);
		this.setObjectClass(className);
		_dataStorage = new DBFDataStorage(this, className);
		_dataStorage.init();
		
		Object obj = _dataStorage.loadObject("Inventory", className);
		// A default is added only when nothing named "Inventory" is stored, so later constructions
		// find it and add no duplicate.
		if(obj == null)
		{
			Inventory inv = new hec.fda.model.Inventory();
			inv.setName("Inventory");
			inv.setDescription("Inventory");
			// The id comes from the storage's addNewObject result, which ties the new object to
			// its stored record.
			inv.setId(_dataStorage.addNewObject(inv));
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
