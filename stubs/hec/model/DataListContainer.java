// Stand-in for the framework class hec.model.DataListContainer: the client's data lists, made on
// first use over the server lists of each workspace (the main one first, then its children such as
// "fda"). A class hec.x.Foo gets the list class hec.x.FooDataList when there is one.
package hec.model;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataListContainer implements CommonDataListContainer
{
    private final ManagerProxyListContainer _workspace;
    private final Map<String, RmiDataListContainer> _sources = new LinkedHashMap<>();
    private final Map<String, DataList> _lists = new HashMap<>();

    public DataListContainer(ManagerProxyListContainer workspace)
    {
        _workspace = workspace;
    }

    /** adds the server lists of a workspace of the given type */
    public void addSource(String workspaceType, RmiDataListContainer container)
    {
        _sources.put(workspaceType, container);
    }

    /** the list of the class in any workspace; null if none serves it */
    public DataList getDataList(String objClass)
    {
        return getDataList(objClass, null);
    }

    /** the list of the class in the workspace of the type (any workspace when null or "") */
    public synchronized DataList getDataList(String objClass, String workspaceType)
    {
        for (Map.Entry<String, RmiDataListContainer> e : _sources.entrySet())
        {
            if (workspaceType != null && !workspaceType.isEmpty() && !workspaceType.equals(e.getKey()))
            {
                continue;
            }
            String key = e.getKey() + "|" + objClass;
            DataList list = _lists.get(key);
            if (list != null)
            {
                return list;
            }
            RmiDataList remote;
            try
            {
                remote = e.getValue().getDataList(objClass);
            }
            catch (RemoteException ex)
            {
                System.out.println("DataListContainer: " + ex);
                continue;
            }
            if (remote == null)
            {
                continue;
            }
            list = makeList(remote, objClass);
            _lists.put(key, list);
            list.init();
            return list;
        }
        return null;
    }

    private DataList makeList(RmiDataList remote, String objClass)
    {
        try
        {
            Class<?> cls = Class.forName(objClass + "DataList");
            return (DataList)cls.getConstructor(RmiDataList.class, DataListContainer.class, String.class)
                    .newInstance(remote, this, objClass);
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            return new DefaultDataList(remote, this, objClass);
        }
    }

    @Override
    public CommonDataList getCommonDataList(String objClass)
    {
        return getDataList(objClass);
    }

    @Override
    public CommonDataList getCommonDataList(String objClass, String workspaceType)
    {
        return getDataList(objClass, workspaceType);
    }

    @Override
    public ManagerProxyListContainer getProxyListContainer()
    {
        return _workspace;
    }
}
