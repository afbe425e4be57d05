// Stand-in for the framework class hec.model.DefaultDataList: the client list that loads all the
// objects of its server list at init.
package hec.model;

import hec.csinterface.RmiDataList;

import java.rmi.RemoteException;

public class DefaultDataList extends DataList
{
    public DefaultDataList(RmiDataList rmiDataList, DataListContainer parent, String objClass)
    {
        super(rmiDataList, parent, objClass);
    }

    @Override
    public boolean init()
    {
        if (_initd)
        {
            return true;
        }
        Object[] objs;
        try
        {
            objs = _rmiDataList.getObjects();
            _shown = _rmiDataList.isShown();
        }
        catch (RemoteException e)
        {
            System.out.println("DefaultDataList.init: " + e);
            return false;
        }
        if (objs != null)
        {
            for (Object o : objs)
            {
                if (o instanceof DataObject)
                {
                    addDataObject((DataObject)o);
                }
                else if (o instanceof DataStruct)
                {
                    addDataObject(getDataObject((DataStruct)o));
                }
            }
        }
        register();
        _initd = true;
        return true;
    }
}
