// Stand-in for the framework class hec.client.ClientWorkspace: the client's view of an open
// workspace: the main server workspace and its children ("fda"), their data lists, managers and maps.
package hec.client;

import hec.appInterface.Workspace;
import hec.csinterface.RmiWorkspace;
import hec.io.Identifier;
import hec.model.DataListContainer;
import hec.model.Manager;
import hec.model.ManagerProxyListContainer;

import java.rmi.RemoteException;
import java.util.List;

public class ClientWorkspace implements Workspace, ManagerProxyListContainer
{
    protected final RmiWorkspace _server;
    protected final DataListContainer _dataLists = new DataListContainer(this);

    /** opens the client side of a server workspace and of its children of the given types */
    public ClientWorkspace(RmiWorkspace server, String... childTypes) throws RemoteException
    {
        _server = server;
        _dataLists.addSource("", server.getDataListContainer());
        for (String type : childTypes)
        {
            RmiWorkspace child = server.getChildWorkspace(type);
            if (child != null)
            {
                _dataLists.addSource(type, child.getDataListContainer());
            }
        }
    }

    public RmiWorkspace getServerWorkspace()
    {
        return _server;
    }

    public DataListContainer getDataListContainer()
    {
        return _dataLists;
    }

    @Override
    public String getTitleName()
    {
        try
        {
            return _server.getTitleName();
        }
        catch (RemoteException e)
        {
            return "";
        }
    }

    @Override
    public String getDescription()
    {
        return "";
    }

    @Override
    public RmiWorkspace getChildWorkspace(String workspaceType)
    {
        try
        {
            return _server.getChildWorkspace(workspaceType);
        }
        catch (RemoteException e)
        {
            return null;
        }
    }

    @Override
    public Manager openManager(String workspaceType, String name)
    {
        return null;
    }

    public Manager openManager(String name)
    {
        return openManager("", name);
    }

    @Override
    public Manager loadManager(String className, Identifier id) throws RemoteException
    {
        return null;
    }

    /** the map layers of the workspace */
    public List getMaps()
    {
        return new java.util.ArrayList();
    }
}
