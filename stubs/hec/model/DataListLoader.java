// Stand-in for the framework class hec.model.DataListLoader: reaches the data lists and the stream
// alignment of the workspace the client has open.
package hec.model;

import hec.client.ClientApp;
import hec.client.ClientWorkspace;

public class DataListLoader implements CommonDataListContainer
{
    private static final DataListLoader LOADER = new DataListLoader();

    public static DataListLoader getDataListLoader()
    {
        return LOADER;
    }

    private static DataListContainer container()
    {
        ClientWorkspace w = ClientApp.Workspace();
        return w == null ? null : w.getDataListContainer();
    }

    @Override
    public CommonDataList getCommonDataList(String objClass)
    {
        DataListContainer c = container();
        return c == null ? null : c.getDataList(objClass);
    }

    @Override
    public CommonDataList getCommonDataList(String objClass, String workspaceType)
    {
        DataListContainer c = container();
        return c == null ? null : c.getDataList(objClass, workspaceType);
    }

    @Override
    public ManagerProxyListContainer getProxyListContainer()
    {
        return ClientApp.Workspace();
    }

    /** the workspace's stream alignment, or null */
    public StreamAlignment getStreamAlignment()
    {
        ClientWorkspace w = ClientApp.Workspace();
        return w == null ? null : (StreamAlignment)w.openManager("stream.align");
    }
}
