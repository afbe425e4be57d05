// Stand-in for the framework class hec.server.RmiProgressUtil: sends a compute's progress and
// messages to the client's progress display in the wrapper (or to the console when there is none).
package hec.server;

import hec.csinterface.RmiProgress;

import java.rmi.RemoteException;

public final class RmiProgressUtil
{
    private RmiProgressUtil()
    {
    }

    private static RmiProgress progress(RemoteWrapper wrapper)
    {
        return wrapper != null && wrapper.getRemote() instanceof RmiProgress ? (RmiProgress)wrapper.getRemote() : null;
    }

    public static void setProgress(RemoteWrapper wrapper, int percent)
    {
        RmiProgress p = progress(wrapper);
        try
        {
            if (p != null)
            {
                p.setProgress(percent);
            }
        }
        catch (RemoteException e)
        {
            System.out.println("progress " + percent + "%");
        }
    }

    public static void printMessage(RemoteWrapper wrapper, String message)
    {
        RmiProgress p = progress(wrapper);
        try
        {
            if (p != null)
            {
                p.printMessage(message);
                return;
            }
        }
        catch (RemoteException e)
        {
            // fall back to the console
        }
        System.out.println(message);
    }

    public static void printErrorMessage(RemoteWrapper wrapper, String message)
    {
        RmiProgress p = progress(wrapper);
        try
        {
            if (p != null)
            {
                p.printErrorMessage(message);
                return;
            }
        }
        catch (RemoteException e)
        {
            // fall back to the console
        }
        System.err.println(message);
    }
}
