// Stand-in for the framework interface hec.model.ManagerProxyListContainer: a workspace that
// holds managers (objects kept in their own files) and child workspaces.
package hec.model;

import hec.csinterface.RmiWorkspace;
import hec.io.Identifier;

import java.rmi.RemoteException;

public interface ManagerProxyListContainer
{
    /** the workspace of the given type: this one or one of its children; null if none */
    RmiWorkspace getChildWorkspace(String workspaceType);

    /** the manager of the workspace type with the given name; null if none */
    Manager openManager(String workspaceType, String name);

    Manager loadManager(String className, Identifier id) throws RemoteException;

    /** the data list of the class in the workspace of the type */
    CommonDataList getCommonDataList(String objClass, String workspaceType);
}
