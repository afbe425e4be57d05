// Stand-in for the framework interface hec.csinterface.RmiDataList: the server side of a data list.
package hec.csinterface;

import hec.model.DataObject;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiDataList extends Remote
{
    String getObjectClass() throws RemoteException;

    /** the stored objects (or the light form the storage serves) */
    Object[] getObjects() throws RemoteException;

    boolean isShown() throws RemoteException;

    DataObject getObject(long id) throws RemoteException;

    DataObject getObject(String name) throws RemoteException;

    /** stores a new object; its id, or Long.MIN_VALUE when refused */
    long addNewObject(DataObject obj, String user) throws RemoteException;

    DataObject addNewObject2(DataObject obj, String user) throws RemoteException;

    boolean saveObject(DataObject obj, String user) throws RemoteException;

    boolean removeObject(long id, String user) throws RemoteException;

    long getLastModifiedTime() throws RemoteException;

    Serializable createDataHandle() throws RemoteException;

    void addListener(Serializable callbackHandle) throws RemoteException;

    void removeListener(Serializable callbackHandle) throws RemoteException;
}
