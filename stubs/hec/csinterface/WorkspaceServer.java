// Stand-in for the framework's workspace server interface: what a networked client asks the
// server program for (see hec.server.WorkspaceServerImpl).
package hec.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface WorkspaceServer extends Remote
{
    String NAME = "HecWorkspaceServer";
    int DEFAULT_PORT = 1099;

    /**
     * Opens (or joins) the watershed workspace of the configuration file on the server, with its
     * child workspace of the application type (made with the given class when missing).
     */
    RmiWorkspace openWorkspace(String user, String configFile, String appType, String appWorkspaceClass)
            throws RemoteException;
}
