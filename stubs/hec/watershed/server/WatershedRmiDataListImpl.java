// Stand-in for the framework's server list of watershed objects, kept in a text file.
package hec.watershed.server;

import hec.csinterface.RmiDataListContainer;
import hec.io.DataStorage;
import hec.server.AbstractRmiDataList;

import java.rmi.RemoteException;

public class WatershedRmiDataListImpl extends AbstractRmiDataList
{
    private final TextDataStorage _storage;

    public WatershedRmiDataListImpl(RmiDataListContainer container, String objClass) throws RemoteException
    {
        super(container);
        setObjectClass(objClass);
        _storage = new TextDataStorage(getWorkspacePath(), objClass);
    }

    @Override
    public DataStorage getDataStorage()
    {
        return _storage;
    }
}
