// Stand-in for the framework's remote progress callback: what a compute on the server reports to
// the client's progress display.
package hec.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiProgress extends Remote
{
    void setProgress(int percent) throws RemoteException;

    void printMessage(String message) throws RemoteException;

    void printErrorMessage(String message) throws RemoteException;
}
