// Stand-in for the framework class hec.model.DataList: the client's list of the data objects of
// one class. It holds loaded objects by id, sends adds, saves and removes to the server list it
// wraps, and tells its listeners (1 added, 2 removed, 3 changed, 4 loaded).
package hec.model;

import hec.client.ClientApp;
import hec.csinterface.RmiDataList;
import hec.event.DataChangeEvent;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.io.DataStorage;
import hec.lang.LongContainer;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

public abstract class DataList implements CommonDataList
{
    protected RmiDataList _rmiDataList;
    protected DataListContainer _parent;
    protected String _objClass;
    /** LongContainer id to DataObject */
    protected Hashtable _objects = new Hashtable();
    /** the objects in id order; rebuilt when the list changes */
    protected DataObject[] _objectsArray;
    protected boolean _initd;
    protected boolean _shown;
    private final List<DataListListener> _listeners = new ArrayList<>();

    protected DataList(RmiDataList rmiDataList, DataListContainer parent, String objClass)
    {
        _rmiDataList = rmiDataList;
        _parent = parent;
        _objClass = objClass;
    }

    /** loads the objects from the server list, once */
    public abstract boolean init();

    /**
     * reloads, after a change another client made, what a list keeps beside its objects (a list
     * that answers from a table of its own reloads that table); this one keeps nothing
     */
    public boolean refresh()
    {
        return true;
    }

    /** signs the list up for the server's change notices */
    protected void register()
    {
        if (_notice == null)
        {
            _notice = new Notice(this);
            try
            {
                _rmiDataList.addListener(ClientApp.networked
                        ? (Serializable)java.rmi.server.UnicastRemoteObject.exportObject(_notice, 0) : _notice);
            }
            catch (RemoteException e)
            {
                System.out.println("DataList.register: " + e);
            }
        }
        notifyListeners(4);
    }

    /** what a server list calls when code running on the server adds (1), removes (2) or changes (3) an object */
    public interface ServerListener extends java.rmi.Remote
    {
        void serverChanged(int type, long id) throws RemoteException;
    }

    private Notice _notice;

    private static class Notice implements ServerListener, Serializable
    {
        private final transient DataList _list;

        Notice(DataList list)
        {
            _list = list;
        }

        @Override
        public void serverChanged(int type, long id)
        {
            if (type == 3 && _list._saving.contains(id))
            {
                return;
            }
            if (SwingUtilities.isEventDispatchThread())
            {
                _list.serverChanged(type, id);
            }
            else
            {
                SwingUtilities.invokeLater(() -> _list.serverChanged(type, id));
            }
        }
    }

    /** the ids of the objects this list is saving: the server tells those saves back to it too */
    private final Set<Long> _saving = ConcurrentHashMap.newKeySet();

    /** takes in a change made on the server or by another client and tells the listeners */
    protected void serverChanged(int type, long id)
    {
        DataObject held = (DataObject)_objects.get(new LongContainer(id));
        // an add or remove this list sent itself comes back too: it has the object, or has let it go
        boolean has = held != null || getObject(id) != null;
        if (type == 1 && has || type == 2 && !has)
        {
            return;
        }
        // as a list's own add and remove do: an add is in its table before the listeners hear of it,
        // a remove leaves the table after they have looked the object up
        if (type == 2)
        {
            removeMyObj(id);
        }
        else
        {
            refresh();
        }
        if (type == 3 && held != null)
        {
            held._outOfDateData = true;
            _objectsArray = null;
        }
        // a list that reads its objects through its own table, now refreshed, holds none
        else if (type == 1 && getObject(id) == null)
        {
            try
            {
                // into the local list only (a list's addDataObject may send it to the server again)
                DataObject obj = _rmiDataList.getObject(id);
                if (obj != null)
                {
                    obj.setDataList(this);
                    _objects.put(new LongContainer(id), obj);
                    _objectsArray = null;
                }
            }
            catch (RemoteException e)
            {
                System.out.println("DataList.serverChanged: " + e);
            }
        }
        notifyListeners(type, id);
        if (type == 2)
        {
            refresh();
        }
        // the map draws what the lists hold
        if (ClientApp.frame() != null)
        {
            ClientApp.frame().getMapPanel().paintMap();
        }
    }

    protected static String user()
    {
        ClientApp app = ClientApp.app();
        return app == null ? hec.lang.UserId.getUserId() : app.getUser();
    }

    @Override
    public String getObjectClass()
    {
        return _objClass;
    }

    public DataListContainer getDataListContainer()
    {
        return _parent;
    }

    @Override
    public CommonDataListContainer getCommonDataListContainer()
    {
        return _parent;
    }

    /** a data object for something the server handed out (a proxy gets loaded later) */
    public DataObject getDataObject(DataStruct struct)
    {
        if (struct instanceof DataObject)
        {
            return (DataObject)struct;
        }
        DataObject obj = instantiate();
        if (obj != null && struct instanceof DataObjectProxy)
        {
            DataObjectProxy p = (DataObjectProxy)struct;
            obj.setId(p.id);
            obj.setName(p.name);
            obj.setDescription(p.description);
            obj._loaded = false;
        }
        else if (obj != null)
        {
            obj.copyInto(struct);
            obj.setId(struct.getId());
        }
        if (obj != null)
        {
            obj.setDataList(this);
            obj.setModified(false);
        }
        return obj;
    }

    private DataObject instantiate()
    {
        try
        {
            return (DataObject)Class.forName(_objClass).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            System.out.println("DataList: cannot make a " + _objClass + ": " + e);
            return null;
        }
    }

    /** puts an object in the local list only */
    public boolean addDataObject(DataObject obj)
    {
        if (obj == null)
        {
            return false;
        }
        obj.setDataList(this);
        _objects.put(new LongContainer(obj.getId()), obj);
        _objectsArray = null;
        return true;
    }

    /** takes an object out of the local list only */
    public boolean removeMyObj(long id)
    {
        Object removed = _objects.remove(new LongContainer(id));
        _objectsArray = null;
        return removed != null;
    }

    public DataObject[] getObjects()
    {
        if (_objectsArray == null)
        {
            DataObject[] objs = (DataObject[])_objects.values().toArray(new DataObject[0]);
            Arrays.sort(objs, Comparator.comparingLong(DataObject::getId));
            for (DataObject o : objs)
            {
                o.loadData();
            }
            _objectsArray = objs;
        }
        return _objectsArray;
    }

    @Override
    public DataStruct[] getObjectArray()
    {
        return getObjects();
    }

    @Override
    public int getObjectCount()
    {
        return _objects.size();
    }

    @Override
    public DataObject getObject(long id)
    {
        DataObject obj = (DataObject)_objects.get(new LongContainer(id));
        if (obj != null)
        {
            obj.loadData();
        }
        return obj;
    }

    @Override
    public DataObject getObject(String name)
    {
        if (name == null)
        {
            return null;
        }
        for (DataObject obj : getObjects())
        {
            if (name.trim().equalsIgnoreCase(obj.getName() == null ? null : obj.getName().trim()))
            {
                return obj;
            }
        }
        return null;
    }

    @Override
    public boolean doesExist(String name)
    {
        return getObject(name) != null;
    }

    @Override
    public DataObject newDataObject(String name, String description)
    {
        DataObject obj = instantiate();
        if (obj != null)
        {
            obj.setName(name);
            obj.setDescription(description);
            obj._loaded = true;
            obj.setDataList(this);
        }
        return obj;
    }

    @Override
    public DataObject newDataObject(DataStruct struct)
    {
        DataObject obj = instantiate();
        if (obj != null)
        {
            obj.copyInto(struct);
            obj._loaded = true;
            obj.setDataList(this);
        }
        return obj;
    }

    /** stores a new object on the server; it gets its id there */
    @Override
    public boolean addNewObject(DataObject obj)
    {
        if (obj == null)
        {
            return false;
        }
        long id;
        try
        {
            id = _rmiDataList.addNewObject(obj, user());
        }
        catch (RemoteException e)
        {
            System.out.println("DataList.addNewObject: " + e);
            return false;
        }
        if (id == Long.MIN_VALUE)
        {
            return false;
        }
        obj.setId(id);
        obj._loaded = true;
        obj.setModified(false);
        addDataObject(obj);
        notifyListeners(1, id);
        return true;
    }

    @Override
    public DataObject addNewObject2(DataObject obj)
    {
        return addNewObject(obj) ? obj : null;
    }

    @Override
    public boolean saveObject(Object obj)
    {
        if (!(obj instanceof DataObject))
        {
            return false;
        }
        DataObject dobj = (DataObject)obj;
        _saving.add(dobj.getId());
        try
        {
            if (!_rmiDataList.saveObject(dobj, user()))
            {
                return false;
            }
        }
        catch (RemoteException e)
        {
            System.out.println("DataList.saveObject: " + e);
            return false;
        }
        finally
        {
            _saving.remove(dobj.getId());
        }
        dobj.setModified(false);
        DataObject held = (DataObject)_objects.get(new LongContainer(dobj.getId()));
        if (held != null && held != dobj)
        {
            held.copyInto((DataStruct)dobj);
            held.setModified(false);
        }
        _objectsArray = null;
        notifyListeners(3, dobj.getId());
        return true;
    }

    @Override
    public boolean removeObject(long id)
    {
        try
        {
            if (!_rmiDataList.removeObject(id, user()))
            {
                return false;
            }
        }
        catch (RemoteException e)
        {
            System.out.println("DataList.removeObject: " + e);
            return false;
        }
        DataObject obj = (DataObject)_objects.get(new LongContainer(id));
        removeMyObj(id);
        if (obj != null)
        {
            obj.notifyObservers(new DataChangeEvent(obj, DataChangeEvent.REMOVED));
            obj.delete();
        }
        notifyListeners(2, id);
        return true;
    }

    @Override
    public Object loadObject(DataObject obj)
    {
        try
        {
            return _rmiDataList.getObject(obj.getId());
        }
        catch (RemoteException e)
        {
            System.out.println("DataList.loadObject: " + e);
            return null;
        }
    }

    /** saves every object with unsaved edits */
    public boolean saveAll(String user)
    {
        boolean ok = true;
        for (DataObject obj : getObjects())
        {
            if (obj.isModified())
            {
                ok &= obj.save();
            }
        }
        return ok;
    }

    public boolean isModified()
    {
        for (Object obj : _objects.values())
        {
            if (((DataObject)obj).isModified())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getLastModifiedTime()
    {
        try
        {
            return _rmiDataList.getLastModifiedTime();
        }
        catch (RemoteException e)
        {
            return 0;
        }
    }

    @Override
    public Iterator iterator()
    {
        return Arrays.asList(getObjects()).iterator();
    }

    @Override
    public DataStorage getDataStorage()
    {
        return null;
    }

    @Override
    public void addDataListListener(DataListListener listener)
    {
        if (!_listeners.contains(listener))
        {
            _listeners.add(listener);
        }
    }

    @Override
    public void removeDataListListener(DataListListener listener)
    {
        _listeners.remove(listener);
    }

    protected void notifyListeners(int type)
    {
        notifyListeners(type, Long.MIN_VALUE);
    }

    protected void notifyListeners(int type, long id)
    {
        DataListEvent event = new DataListEvent(this, type, id);
        for (DataListListener l : new ArrayList<>(_listeners))
        {
            l.dataListChanged(event);
        }
    }
}
