package hec.fda.server;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.io.DBFDataStorage;
import hec.io.DataStorage;
import hec.server.AbstractRmiDataList;

import java.rmi.RemoteException;

/**
 *
 * The list can be accessed directly by a class on the same JVM using the
 * getDataStorage( ) method.
 *
 */
public class DamageCategoryRmiDataListImpl extends AbstractRmiDataList implements RmiDataList {


  DBFDataStorage _dataStorage;


  /**
   * Constructor.
   * @param stringClass String
   * @param rdlc
   * @throws RemoteException
   */
  public DamageCategoryRmiDataListImpl(RmiDataListContainer rdlc, String stringClass) throws RemoteException {
    super(rdlc);
    setObjectClass(stringClass);
    // The storage uses the same class name as setObjectClass and is initialized here, so
    // getDataStorage never hands out an uninitialized store.
    _dataStorage = new DBFDataStorage(this, stringClass);
    _dataStorage.init();
  }


  /**
   * Get data storage.
   *
   * @return DataStorage
   */
  public DataStorage getDataStorage() {
    return _dataStorage;
  }

}
