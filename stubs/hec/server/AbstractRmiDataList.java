// Stand-in for the framework class hec.server.AbstractRmiDataList: the server list of one class of
// a workspace. It serves the objects of its DataStorage to clients (RmiDataList) and to code
// running on the server (CommonDataList); objects it hands out on the server belong to it.
package hec.server;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.event.DataListListener;
import hec.io.DataStorage;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataList;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRmiDataList implements RmiDataList, CommonDataList
{
    protected RmiDataListContainer _container;
    protected String _objClass;
    private final List<Serializable> _listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public AbstractRmiDataList(RmiDataListContainer container) throws RemoteException
    {
        _container = container;
    }

    public abstract DataStorage getDataStorage();

    public void setObjectClass(String objClass)
    {
        _objClass = objClass;
    }

    @Override
    public String getObjectClass()
    {
        return _objClass;
    }

    /** the folder of the workspace this list belongs to */
    public String getWorkspacePath()
    {
        return _container instanceof RmiDataListContainerImpl
                ? ((RmiDataListContainerImpl)_container).getWorkspace().getWorkspacePath() : null;
    }

    private DataObject own(Object obj)
    {
        if (obj instanceof DataObject)
        {
            ((DataObject)obj).setDataList(this);
            return (DataObject)obj;
        }
        return null;
    }

    @Override
    public synchronized Object[] getObjects()
    {
        Object[] objs = getDataStorage().getDataObjectIdList(_objClass);
        if (objs != null)
        {
            for (Object o : objs)
            {
                own(o);
            }
        }
        return objs;
    }

    @Override
    public boolean isShown()
    {
        return true;
    }

    @Override
    public synchronized DataObject getObject(long id)
    {
        return own(getDataStorage().loadObject(id));
    }

    @Override
    public synchronized DataObject getObject(String name)
    {
        return own(getDataStorage().loadObject(name, _objClass));
    }

    @Override
    public synchronized long addNewObject(DataObject obj, String user)
    {
        long id = getDataStorage().addNewObject(obj);
        if (id != Long.MIN_VALUE)
        {
            tell(1, id, true);
        }
        return id;
    }

    @Override
    public DataObject addNewObject2(DataObject obj, String user)
    {
        long id = addNewObject(obj, user);
        if (id == Long.MIN_VALUE)
        {
            return null;
        }
        obj.setId(id);
        return obj;
    }

    @Override
    public synchronized boolean saveObject(DataObject obj, String user)
    {
        boolean saved = getDataStorage().saveObject(obj);
        if (saved)
        {
            tell(3, obj.getId(), true);
        }
        return saved;
    }

    @Override
    public synchronized boolean removeObject(long id, String user)
    {
        boolean removed = getDataStorage().removeObject(id);
        if (removed)
        {
            tell(2, id, true);
        }
        return removed;
    }

    @Override
    public long getLastModifiedTime()
    {
        return getDataStorage().getLastModifiedTime();
    }

    @Override
    public Serializable createDataHandle() throws RemoteException
    {
        return _objClass;
    }

    @Override
    public void addListener(Serializable callbackHandle) throws RemoteException
    {
        _listeners.add(callbackHandle);
    }

    @Override
    public void removeListener(Serializable callbackHandle) throws RemoteException
    {
        _listeners.remove(callbackHandle);
    }

    // the same list seen from code running on the server

    @Override
    public DataStruct[] getObjectArray()
    {
        Object[] objs = getObjects();
        return objs == null ? new DataStruct[0] : Arrays.copyOf(objs, objs.length, DataStruct[].class);
    }

    @Override
    public int getObjectCount()
    {
        return getObjectArray().length;
    }

    @Override
    public boolean doesExist(String name)
    {
        return getObject(name) != null;
    }

    @Override
    public DataObject newDataObject(String name, String description)
    {
        try
        {
            DataObject obj = (DataObject)Class.forName(_objClass).getDeclaredConstructor().newInstance();
            obj.setName(name);
            obj.setDescription(description);
            obj.setLoaded(true);
            obj.setDataList(this);
            return obj;
        }
        catch (ReflectiveOperationException e)
        {
            return null;
        }
    }

    @Override
    public DataObject newDataObject(DataStruct struct)
    {
        DataObject obj = newDataObject(null, null);
        if (obj != null)
        {
            obj.copyInto(struct);
        }
        return obj;
    }

    @Override
    public boolean addNewObject(DataObject obj)
    {
        long id = addNewObject(obj, null);
        if (id == Long.MIN_VALUE)
        {
            return false;
        }
        obj.setId(id);
        obj.setDataList(this);
        tell(1, id, false);
        return true;
    }

    /**
     * tells the client lists signed up of a change: every change goes to the lists signed up over
     * RMI (remote); one made by code running on the server goes to the lists in this process too
     * (a client in this process sends its own changes and is not told them back)
     */
    private void tell(int type, long id, boolean remote)
    {
        for (Serializable l : _listeners)
        {
            if (l instanceof DataList.ServerListener && Proxy.isProxyClass(l.getClass()) == remote)
            {
                try
                {
                    ((DataList.ServerListener)l).serverChanged(type, id);
                }
                catch (RemoteException e)
                {
                    _listeners.remove(l);
                }
            }
        }
    }

    @Override
    public DataObject addNewObject2(DataObject obj)
    {
        return addNewObject(obj) ? obj : null;
    }

    @Override
    public boolean saveObject(Object obj)
    {
        boolean saved = obj instanceof DataObject && saveObject((DataObject)obj, null);
        if (saved)
        {
            tell(3, ((DataObject)obj).getId(), false);
        }
        return saved;
    }

    @Override
    public boolean removeObject(long id)
    {
        boolean removed = removeObject(id, null);
        if (removed)
        {
            tell(2, id, false);
        }
        return removed;
    }

    @Override
    public Object loadObject(DataObject obj)
    {
        return getObject(obj.getId());
    }

    @Override
    public Iterator iterator()
    {
        return Arrays.asList(getObjectArray()).iterator();
    }

    @Override
    public CommonDataListContainer getCommonDataListContainer()
    {
        return (CommonDataListContainer)_container;
    }

    @Override
    public void addDataListListener(DataListListener listener)
    {
    }

    @Override
    public void removeDataListListener(DataListListener listener)
    {
    }
}
