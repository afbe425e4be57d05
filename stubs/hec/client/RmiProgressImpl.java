// Stand-in for the framework class hec.client.RmiProgressImpl: the client's progress display of a
// compute: receives the compute's progress and messages (as the RmiProgress the server calls through
// the ComputeInfo's RemoteWrapper) and shows them in an RMIProgressDialog while the compute runs on a
// worker thread.
package hec.client;

import hec.csinterface.RmiProgress;
import hec.model.ComputeInfo;
import hec.server.RemoteWrapper;

import java.awt.Frame;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

public class RmiProgressImpl implements RmiProgress
{
    private final RMIProgressDialog _dialog;
    private final List<RemoteWrapper> _wrappers = new ArrayList<>();
    private Runnable _compute;
    private boolean _exported;
    private volatile boolean _complete;

    public RmiProgressImpl(Frame frame)
    {
        _dialog = new RMIProgressDialog(frame, "Compute Progress", false);
    }

    /** makes this object callable from a workspace server (only when logged in to one) */
    public void exportServer() throws RemoteException
    {
        if (ClientApp.networked && !_exported)
        {
            UnicastRemoteObject.exportObject(this, 0);
            _exported = true;
        }
    }

    /** a wrapper that carries this object to the server; it is emptied when the compute ends */
    public void addRemoteWrapper(RemoteWrapper wrapper)
    {
        _wrappers.add(wrapper);
    }

    public void setCompute(Runnable compute)
    {
        _compute = compute;
    }

    /** shows the progress dialog and runs the compute on a worker thread */
    public void makeCall()
    {
        _dialog.setRmiCall(() -> {
            try
            {
                _compute.run();
            }
            finally
            {
                if (!_complete)
                {
                    printErrorMessage("The compute ended without completing.");
                }
                release();
            }
        });
        _dialog.setVisible(true);
    }

    public void runComplete(ComputeInfo info)
    {
        _complete = true;
        setProgress(100);
        printMessage("Compute complete.");
    }

    private void release()
    {
        for (RemoteWrapper w : _wrappers)
        {
            if (w.getRemote() == this)
            {
                w.setRemote(null);
            }
        }
        if (_exported)
        {
            try
            {
                UnicastRemoteObject.unexportObject(this, true);
            }
            catch (NoSuchObjectException e)
            {
                // already gone
            }
            _exported = false;
        }
    }

    @Override
    public void setProgress(int percent)
    {
        _dialog.setProgress(percent);
    }

    @Override
    public void printMessage(String message)
    {
        _dialog.printMessage(message);
    }

    @Override
    public void printErrorMessage(String message)
    {
        _dialog.printErrorMessage(message);
    }
}
