// Stand-in for the framework's workspace server program: serves watershed workspaces, with their application child workspaces (such as "fda"), to networked clients over RMI on this machine.
package hec.server;

import hec.csinterface.RmiWorkspace;
import hec.csinterface.WorkspaceServer;
import hec.io.Identifier;
import hec.watershed.server.WatershedRmiWorkspaceImpl;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class WorkspaceServerImpl implements WorkspaceServer
{
    /** listens on the loopback address only, so the server is reached from this machine alone */
    private static final RMIServerSocketFactory LOOPBACK = new LoopbackSocketFactory();
    private static Registry _registry;
    private static WorkspaceServerImpl _server;

    /** the open watershed workspaces by the absolute path of their configuration file */
    private final Map<String, WatershedRmiWorkspaceImpl> _open = new HashMap<>();
    private final Set<Remote> _exported = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Starts the server: an RMI registry on the port (the first argument, else the system
     * property hec.server.port, else 1099) on the loopback address, with this server bound as
     * HecWorkspaceServer.
     */
    public static void main(String[] args) throws Exception
    {
        int port = Integer.parseInt(args.length > 0 ? args[0]
                : System.getProperty("hec.server.port", String.valueOf(DEFAULT_PORT)));
        if (System.getProperty("java.rmi.server.hostname") == null)
        {
            System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
        }
        _server = new WorkspaceServerImpl();
        _registry = LocateRegistry.createRegistry(port, null, LOOPBACK);
        _registry.rebind(NAME, _server.export(_server));
        System.out.println("Workspace server ready at rmi://" + System.getProperty("java.rmi.server.hostname")
                + ":" + port + "/" + NAME);
    }

    @Override
    public synchronized RmiWorkspace openWorkspace(String user, String configFile, String appType,
            String appWorkspaceClass) throws RemoteException
    {
        String path = new File(configFile).getAbsolutePath();
        WatershedRmiWorkspaceImpl main = _open.get(path);
        if (main == null)
        {
            main = new WatershedRmiWorkspaceImpl(user, new Identifier(path));
            if (!main.load())
            {
                throw new RemoteException("cannot read workspace " + path);
            }
            _open.put(path, main);
        }
        main.addUser(user);
        if (appType != null && !appType.isEmpty() && main.openChild(appType, appWorkspaceClass, appType + ".wksp") == null)
        {
            throw new RemoteException("cannot open the " + appType + " workspace of " + path);
        }
        exportWorkspace(main);
        return main;
    }

    /** exports the workspace, its list container, its lists and its children (once each) */
    private void exportWorkspace(RmiWorkspaceImpl workspace) throws RemoteException
    {
        export(workspace);
        export(workspace.getDataListContainer());
        for (AbstractRmiDataList list : workspace.getDataListContainer().getDataLists())
        {
            export(list);
        }
        for (RmiWorkspaceImpl child : workspace.getChildWorkspaces())
        {
            exportWorkspace(child);
        }
    }

    private Remote export(Remote obj) throws RemoteException
    {
        if (_exported.add(obj))
        {
            UnicastRemoteObject.exportObject(obj, 0, null, LOOPBACK);
        }
        return obj;
    }

    private static class LoopbackSocketFactory implements RMIServerSocketFactory, Serializable
    {
        @Override
        public ServerSocket createServerSocket(int port) throws IOException
        {
            return new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        }
    }
}
