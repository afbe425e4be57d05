// Stand-in for the framework class hec.server.RemoteWrapper: carries a remote callback (such as a
// client's progress display) inside a request sent to the server.
package hec.server;

import java.io.Serializable;
import java.rmi.Remote;

public class RemoteWrapper implements Serializable
{
    private Remote _remote;
    private boolean _exported;

    public RemoteWrapper()
    {
    }

    public RemoteWrapper(Remote remote)
    {
        _remote = remote;
    }

    public Remote getRemote()
    {
        return _remote;
    }

    public void setRemote(Remote remote)
    {
        _remote = remote;
    }

    /** whether the remote object was exported for RMI calls from the server */
    public void setExported(boolean exported)
    {
        _exported = exported;
    }

    public boolean isExported()
    {
        return _exported;
    }
}
