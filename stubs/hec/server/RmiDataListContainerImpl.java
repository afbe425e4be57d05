// Stand-in for the framework's server data list container: the lists of one workspace by object
// class. Code running on the server finds lists of the parent workspace through it too.
package hec.server;

import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.ManagerProxyListContainer;

import java.util.LinkedHashMap;
import java.util.Map;

public class RmiDataListContainerImpl implements RmiDataListContainer, CommonDataListContainer
{
    private final RmiWorkspaceImpl _workspace;
    private final Map<String, AbstractRmiDataList> _lists = new LinkedHashMap<>();

    public RmiDataListContainerImpl(RmiWorkspaceImpl workspace)
    {
        _workspace = workspace;
    }

    public RmiWorkspaceImpl getWorkspace()
    {
        return _workspace;
    }

    public synchronized void addDataList(String objClass, AbstractRmiDataList list)
    {
        _lists.put(objClass, list);
    }

    public synchronized boolean hasDataList(String objClass)
    {
        return _lists.containsKey(objClass);
    }

    public synchronized Iterable<AbstractRmiDataList> getDataLists()
    {
        return new java.util.ArrayList<>(_lists.values());
    }

    @Override
    public synchronized RmiDataList getDataList(String objClass)
    {
        return _lists.get(objClass);
    }

    @Override
    public CommonDataList getCommonDataList(String objClass)
    {
        CommonDataList list = (CommonDataList)getDataList(objClass);
        RmiWorkspaceImpl parent = _workspace.getParentWorkspace();
        if (list == null && parent != null)
        {
            list = parent.getDataListContainer().getCommonDataList(objClass);
        }
        return list;
    }

    @Override
    public CommonDataList getCommonDataList(String objClass, String workspaceType)
    {
        RmiWorkspaceImpl w = (RmiWorkspaceImpl)_workspace.getChildWorkspace(workspaceType);
        return w == null ? null : (CommonDataList)w.getDataListContainer().getDataList(objClass);
    }

    @Override
    public ManagerProxyListContainer getProxyListContainer()
    {
        return _workspace;
    }
}
