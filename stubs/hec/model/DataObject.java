// Stand-in for the framework class hec.model.DataObject: a named object with an id, kept in a
// data list; it saves itself through its list, tracks edits and tells its observers (other data
// objects) when it changes or is removed.
package hec.model;

import hec.data.Parameter;
import hec.event.DataChangeEvent;
import hec.event.LockEvent;
import hec.lang.NamedType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class DataObject extends NamedType implements DataStruct
{
    protected long _id = Long.MIN_VALUE;
    protected transient CommonDataList _dataList;
    /** false until the object's data have been read from its list */
    protected transient boolean _loaded;
    protected transient boolean _outOfDateData;
    private transient List<DataObject> _observers;

    public DataObject()
    {
    }

    public DataObject(long id, CommonDataList dataList)
    {
        _id = id;
        _dataList = dataList;
    }

    @Override
    public long getId()
    {
        return _id;
    }

    public boolean setId(long id)
    {
        _id = id;
        return true;
    }

    @Override
    public void setName(String name)
    {
        super.setName(name);
        _modified = true;
    }

    @Override
    public void setDescription(String description)
    {
        super.setDescription(description);
        _modified = true;
    }

    public CommonDataList getDataList()
    {
        return _dataList;
    }

    public void setDataList(CommonDataList dataList)
    {
        _dataList = dataList;
    }

    public void setLoaded(boolean loaded)
    {
        _loaded = loaded;
    }

    /** reads the object's data from its list the first time; true when loaded */
    public boolean loadData()
    {
        if ((!_loaded || _outOfDateData) && _dataList != null && _id != Long.MIN_VALUE)
        {
            Object stored = _dataList.loadObject(this);
            if (stored instanceof DataStruct && stored != this)
            {
                CommonDataList list = _dataList;
                copyInto((DataStruct)stored);
                _dataList = list;
                _modified = false;
            }
            _loaded = stored != null;
            _outOfDateData = false;
        }
        return _loaded || _dataList == null;
    }

    /** writes the object through its list */
    public boolean save()
    {
        if (_dataList == null)
        {
            return false;
        }
        boolean saved = _dataList.saveObject(this);
        if (saved)
        {
            _modified = false;
            notifyObservers(new DataChangeEvent(this, DataChangeEvent.CHANGED));
        }
        return saved;
    }

    /** the object is going away: it stops observing others (subclasses add their links) */
    public void delete()
    {
    }

    public abstract void copyInto(DataStruct struct);

    /** copies the name and description; the id only into an object that has none yet */
    public void copyInto(DataObject obj)
    {
        if (obj == null)
        {
            return;
        }
        if (_id == Long.MIN_VALUE)
        {
            _id = obj._id;
        }
        _name = obj._name;
        _description = obj._description;
    }

    public void addObserver(DataObject observer)
    {
        if (_observers == null)
        {
            _observers = new ArrayList<>();
        }
        for (DataObject o : _observers)
        {
            if (o == observer)
            {
                return;
            }
        }
        _observers.add(observer);
    }

    public void removeObserver(DataObject observer)
    {
        if (_observers != null)
        {
            _observers.removeIf(o -> o == observer);
        }
    }

    public void notifyObservers(DataChangeEvent event)
    {
        if (_observers != null)
        {
            for (DataObject o : new ArrayList<>(_observers))
            {
                o.DataChanged(event);
            }
        }
    }

    /** called when an observed object changed */
    public void DataChanged(DataChangeEvent event)
    {
    }

    public boolean loadId()
    {
        return _id != Long.MIN_VALUE;
    }

    public void locked(LockEvent event)
    {
    }

    /** the unit system values are shown in: Parameter.ENGLISH */
    public int getUnitSystem()
    {
        return Parameter.ENGLISH;
    }

    /** reads a field by reflection; subclasses read their own package fields first */
    public Object getFieldObject(Field field)
    {
        try
        {
            field.setAccessible(true);
            return field.get(this);
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            return null;
        }
    }

    public boolean setFieldObject(Field field, Object value)
    {
        try
        {
            field.setAccessible(true);
            field.set(this, value);
            return true;
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            return false;
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        return obj != null && obj.getClass() == getClass() && _id != Long.MIN_VALUE
                && ((DataObject)obj)._id == _id;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(_id);
    }
}
