// Stand-in for the framework class hec.event.DataListEvent: a change of a data list; types are
// 1 added, 2 removed, 3 changed, 4 list loaded; the object id is Long.MIN_VALUE for the whole list.
package hec.event;

import java.util.EventObject;

public class DataListEvent extends EventObject
{
    private final int _type;
    private final long _objectId;

    public DataListEvent(Object dataList, int type, long objectId)
    {
        super(dataList);
        _type = type;
        _objectId = objectId;
    }

    public Object getDataList()
    {
        return getSource();
    }

    public int getType()
    {
        return _type;
    }

    public long getObjectId()
    {
        return _objectId;
    }
}
