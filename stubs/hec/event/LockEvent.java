// Stand-in for the framework class hec.event.LockEvent: a data object was locked or unlocked by
// a user.
package hec.event;

import java.util.EventObject;

public class LockEvent extends EventObject
{
    private final boolean _locked;

    public LockEvent(Object source, boolean locked)
    {
        super(source);
        _locked = locked;
    }

    public boolean isLocked()
    {
        return _locked;
    }
}
