// Stand-in for the framework interface hec.csinterface.RmiWorkspace: a workspace served to
// clients, possibly over RMI.
package hec.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiWorkspace extends Remote
{
    String getName() throws RemoteException;

    String getTitleName() throws RemoteException;

    /** the title of the workspace this one is a child of ("" when it has none) */
    String getParentTitleName() throws RemoteException;

    String getWorkspacePath() throws RemoteException;

    RmiDataListContainer getDataListContainer() throws RemoteException;

    /** the workspace of the given type: this one or one of its children; null if none */
    RmiWorkspace getChildWorkspace(String workspaceType) throws RemoteException;

    boolean load() throws RemoteException;

    void saveWorkspace(String user) throws RemoteException;
}
