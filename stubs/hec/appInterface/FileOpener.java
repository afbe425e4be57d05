// Stand-in for the framework interface hec.appInterface.FileOpener: resolves a file of a workspace
// for reading (relative paths are taken from the workspace folder).
package hec.appInterface;

import hec.io.Identifier;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface FileOpener extends Remote
{
    /** the identifier of the file to read */
    Identifier openFile(String user, Identifier id) throws RemoteException;
}
