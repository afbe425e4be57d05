// Stand-in for the framework class hec.server.UnmodifiableRmiDataListImpl: a read-only server
// list of fixed objects (type codes), filled once and never stored.
package hec.server;

import hec.csinterface.RmiDataListContainer;
import hec.io.DataStorage;
import hec.model.DataObject;

import java.rmi.RemoteException;

public class UnmodifiableRmiDataListImpl extends AbstractRmiDataList
{
    private DataObject[] _fixed = new DataObject[0];

    public UnmodifiableRmiDataListImpl(RmiDataListContainer container, String objClass) throws RemoteException
    {
        super(container);
        setObjectClass(objClass);
    }

    public void fill(DataObject[] objects)
    {
        _fixed = objects.clone();
        for (DataObject o : _fixed)
        {
            o.setLoaded(true);
        }
    }

    @Override
    public DataStorage getDataStorage()
    {
        return null;
    }

    @Override
    public Object[] getObjects()
    {
        return _fixed.clone();
    }

    @Override
    public DataObject getObject(long id)
    {
        for (DataObject o : _fixed)
        {
            if (o.getId() == id)
            {
                return o;
            }
        }
        return null;
    }

    @Override
    public DataObject getObject(String name)
    {
        for (DataObject o : _fixed)
        {
            if (o.getName().equalsIgnoreCase(name))
            {
                return o;
            }
        }
        return null;
    }

    @Override
    public long addNewObject(DataObject obj, String user)
    {
        return Long.MIN_VALUE;
    }

    @Override
    public boolean saveObject(DataObject obj, String user)
    {
        return false;
    }

    @Override
    public boolean removeObject(long id, String user)
    {
        return false;
    }

    @Override
    public long getLastModifiedTime()
    {
        return 0;
    }
}
