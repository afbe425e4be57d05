// Stand-in for the framework class hec.client.ClientWorkspace: the client's view of an open
// workspace: the main server workspace and its children (such as "fda"), their data lists, their
// managers (objects kept in their own files) and the map layers of the watershed's conditions.
package hec.client;

import hec.appInterface.Workspace;
import hec.csinterface.RmiWorkspace;
import hec.io.Identifier;
import hec.lang.UserId;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapObjectFactory;
import hec.model.DataListContainer;
import hec.model.Manager;
import hec.model.ManagerProxy;
import hec.model.ManagerProxyListContainer;
import hec.watershed.model.Condition;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import rma.lang.Modifiable;

public class ClientWorkspace implements Workspace, ManagerProxyListContainer, Modifiable
{
    protected final RmiWorkspace _server;
    protected final DataListContainer _dataLists = new DataListContainer(this);
    private final Map<String, MapObject> _maps = new LinkedHashMap<>();
    private boolean _modified;

    /** opens the client side of a server workspace and of its children of the given types */
    public ClientWorkspace(RmiWorkspace server, String... childTypes) throws RemoteException
    {
        _server = server;
        _dataLists.addSource("", server.getDataListContainer());
        for (String type : childTypes)
        {
            RmiWorkspace child = server.getChildWorkspace(type);
            if (child != null)
            {
                _dataLists.addSource(type, child.getDataListContainer());
            }
        }
    }

    public RmiWorkspace getServerWorkspace()
    {
        return _server;
    }

    public DataListContainer getDataListContainer()
    {
        return _dataLists;
    }

    @Override
    public String getTitleName()
    {
        try
        {
            return _server.getTitleName();
        }
        catch (RemoteException e)
        {
            return "";
        }
    }

    @Override
    public String getDescription()
    {
        try
        {
            return _server.getDescription();
        }
        catch (RemoteException e)
        {
            return "";
        }
    }

    /** the folder of the main workspace */
    public String getWorkspacePath()
    {
        try
        {
            return _server.getWorkspacePath();
        }
        catch (RemoteException e)
        {
            return null;
        }
    }

    @Override
    public boolean isModified()
    {
        return _modified;
    }

    @Override
    public void setModified(boolean modified)
    {
        _modified = modified;
    }

    public int getGmtOffset()
    {
        return 0;
    }

    public boolean isFullPath(String path)
    {
        return new File(path).isAbsolute();
    }

    /** the path relative to the main workspace folder when it lies under it */
    public String getRelativePath(String path)
    {
        String dir = getWorkspacePath();
        String abs = new File(path).getAbsolutePath();
        return dir != null && abs.startsWith(dir + File.separator)
                ? abs.substring(dir.length() + 1).replace(File.separatorChar, '/') : path;
    }

    @Override
    public RmiWorkspace getChildWorkspace(String workspaceType)
    {
        try
        {
            return _server.getChildWorkspace(workspaceType);
        }
        catch (RemoteException e)
        {
            return null;
        }
    }

    private RmiWorkspace workspace(String type)
    {
        if (type == null || type.isEmpty())
        {
            return _server;
        }
        RmiWorkspace w = getChildWorkspace(type);
        return w == null ? _server : w;
    }

    @Override
    public hec.model.CommonDataList getCommonDataList(String objClass, String workspaceType)
    {
        return _dataLists.getCommonDataList(objClass, workspaceType);
    }

    /** the identifiers of the main workspace's managers of the class */
    public Vector getManagerIDList(String className)
    {
        try
        {
            return _server.getManagerIdentifiers(className);
        }
        catch (RemoteException e)
        {
            return new Vector();
        }
    }

    /** a new, unsaved manager of the class, with an identifier whose path is still to be set */
    public Manager newManager(String className)
    {
        return newManager("", className);
    }

    public Manager newManager(String workspaceType, String className)
    {
        try
        {
            Manager m = (Manager)Class.forName(className).getDeclaredConstructor().newInstance();
            m.setIdentifier(new Identifier());
            m.setProxyList(this);
            return m;
        }
        catch (ReflectiveOperationException e)
        {
            System.out.println("cannot make a " + className + ": " + e);
            return null;
        }
    }

    /** the identifier for a manager file name+extension in the workspace of the type */
    public Identifier getManagerIdentifier(String workspaceType, String className, String name, String extension)
    {
        try
        {
            String dir = workspace(workspaceType).getWorkspacePath();
            return new Identifier(new File(dir, name + extension).getPath());
        }
        catch (RemoteException e)
        {
            return null;
        }
    }

    public boolean saveManager(Manager manager)
    {
        return saveManager("", manager);
    }

    public boolean saveManager(String workspaceType, Manager manager)
    {
        try
        {
            Identifier saved = manager.getIdentifier();
            boolean ok = workspace(workspaceType).saveManager(manager);
            if (ok && saved != null)
            {
                saved.setPath(openedPath(workspaceType, saved.getPath()));
            }
            if (ok && saved != null && manager.getIndex() <= 0)
            {
                // a server in another process listed its own copy: take the index it gave it
                Manager listed = workspace(workspaceType).openManager(saved);
                if (listed != null)
                {
                    manager.setIndex(listed.getIndex());
                }
            }
            _modified |= ok;
            return ok;
        }
        catch (RemoteException e)
        {
            System.out.println("cannot save " + manager.getName() + ": " + e);
            return false;
        }
    }

    private String openedPath(String workspaceType, String path) throws RemoteException
    {
        return new File(path).isAbsolute() ? path : new File(workspace(workspaceType).getWorkspacePath(), path).getPath();
    }

    /** saves the manager under the identifier, whose name it takes */
    public boolean saveManagerAs(String workspaceType, Manager manager, Identifier id)
    {
        manager.setIdentifier(id);
        manager.setName(id.getName());
        return saveManager(workspaceType, manager);
    }

    public boolean deleteManager(String workspaceType, Identifier id)
    {
        try
        {
            return workspace(workspaceType).deleteManager(id);
        }
        catch (RemoteException e)
        {
            return false;
        }
    }

    public boolean deleteManager(Identifier id)
    {
        return deleteManager("", id) || deleteManager(hec.client.ClientApp.app() == null ? "" : ClientApp.app().getAppType(), id);
    }

    /** managers are read fresh from their files, so there is nothing kept to unload */
    public void unloadManager(String workspaceType, Identifier id)
    {
    }

    public Manager openManager(Identifier id)
    {
        for (String type : new String[]{"", ClientApp.app() == null ? "" : ClientApp.app().getAppType()})
        {
            try
            {
                Manager m = workspace(type).openManager(new Identifier(openedPath(type, id.getPath())));
                if (m != null)
                {
                    return opened(m);
                }
            }
            catch (RemoteException e)
            {
                System.out.println("cannot open " + id + ": " + e);
            }
        }
        return null;
    }

    private Manager opened(Manager m)
    {
        if (m != null)
        {
            m.setProxyList(this);
        }
        return m;
    }

    /** the manager of the main workspace with the name (or file name) */
    public Manager openManager(String name)
    {
        return openManager("", name);
    }

    @Override
    public Manager openManager(String workspaceType, String name)
    {
        try
        {
            return opened(_server.openManager(workspaceType, name));
        }
        catch (RemoteException e)
        {
            return null;
        }
    }

    @Override
    public Manager loadManager(String className, Identifier id) throws RemoteException
    {
        return opened(_server.loadManager(className, id));
    }

    /**
     * The map layers of the watershed: every GIS layer of every condition, read from its file
     * (relative paths are taken from the main workspace folder). Layers that can't be read are
     * left out.
     */
    public List getMaps()
    {
        hec.model.DataList conditions = _dataLists.getDataList(Condition.class.getName());
        if (conditions != null)
        {
            for (Object o : conditions.getObjects())
            {
                for (String path : ((Condition)o).getAllGISLayers())
                {
                    if (_maps.containsKey(path))
                    {
                        continue;
                    }
                    MapObject map = MapObjectFactory.newMapObject(null, new MapIdentifier(
                            isFullPath(path) ? path : new File(getWorkspacePath(), path).getPath()));
                    if (map == null)
                    {
                        continue;
                    }
                    try
                    {
                        map.load();
                        map.getMapIdentifier().setPath(path);
                        _maps.put(path, map);
                    }
                    catch (IOException e)
                    {
                        System.out.println("cannot read map " + path + ": " + e.getMessage());
                    }
                }
            }
        }
        return new ArrayList(_maps.values());
    }

    /** the entry of the manager of the class with the index in the workspace of the type */
    public ManagerProxy getManagerProxy(String workspaceType, String className, int index)
    {
        try
        {
            return workspace(workspaceType).getManagerProxy(className, index);
        }
        catch (RemoteException e)
        {
            return null;
        }
    }

    /** saves the main workspace and its children */
    public void save() throws RemoteException
    {
        _server.saveWorkspace(UserId.getUserId());
        _modified = false;
    }
}
