// Stand-in for the framework interface hec.csinterface.RmiDataListContainer: a workspace's server
// data lists, by object class.
package hec.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiDataListContainer extends Remote
{
    /** this workspace's list of the class, or null */
    RmiDataList getDataList(String objClass) throws RemoteException;
}
