// Stand-in for the framework interface hec.csinterface.RmiWorkspace: a workspace served to
// clients, possibly over RMI.
package hec.csinterface;

import hec.io.Identifier;
import hec.model.Manager;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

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

    String getDescription() throws RemoteException;

    /** the identifiers (full paths) of the workspace's managers of the class */
    Vector getManagerIdentifiers(String className) throws RemoteException;

    /** the manager with the name (or file name) in the workspace of the type ("main" or "" for this one) */
    Manager openManager(String workspaceType, String name) throws RemoteException;

    /** the listed manager whose file this is, read from it; null if none */
    Manager openManager(Identifier id) throws RemoteException;

    /** the entry of the workspace's manager of the class with the index, or null */
    hec.model.ManagerProxy getManagerProxy(String className, int index) throws RemoteException;

    /** the manager read from its file */
    Manager loadManager(String className, Identifier id) throws RemoteException;

    /** writes the manager to its file (a path relative to the workspace folder, or full) and lists it */
    boolean saveManager(Manager manager) throws RemoteException;

    /** deletes the manager's file and its entry */
    boolean deleteManager(Identifier id) throws RemoteException;
}
