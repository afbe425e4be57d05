/*
 * Backs an RMI data list with DBF file storage. The constructor registers the object class name
 * with the base list, then builds a DBFDataStorage for this list and that class and initializes
 * it. getDataStorage hands that storage to callers.
 */
package hec.fda.server;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.io.DBFDataStorage;
import hec.io.DataStorage;
import hec.server.AbstractRmiDataList;

import java.rmi.RemoteException;

public class FdaRmiDataListImpl extends AbstractRmiDataList  implements RmiDataList{
	DBFDataStorage _dataStorage;

    public FdaRmiDataListImpl(RmiDataListContainer rdlc, String stringClass) throws RemoteException{
        super(rdlc);
        setObjectClass(stringClass);
        _dataStorage = new DBFDataStorage(this, stringClass);
        // init() runs inside the constructor, so the storage is ready as soon as the list exists.
        _dataStorage.init();
    }

    public DataStorage getDataStorage(){
        return _dataStorage;
    }
}
