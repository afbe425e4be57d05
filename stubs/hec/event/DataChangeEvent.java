// Stand-in for the framework class hec.event.DataChangeEvent: tells an observer that a data
// object changed; change type 3 means the object was removed.
package hec.event;

import java.util.EventObject;

public class DataChangeEvent extends EventObject
{
    public static final int CHANGED = 1;
    public static final int REMOVED = 3;

    private final int _changeType;

    public DataChangeEvent(Object source, int changeType)
    {
        super(source);
        _changeType = changeType;
    }

    public int getChangeType()
    {
        return _changeType;
    }

    /** the class name of the object that changed */
    public String getEventClassString()
    {
        return getSource().getClass().getName();
    }
}
