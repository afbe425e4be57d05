// Stand-in for the framework class hec.server.RmiWorkspaceImpl: a workspace on the server side. It
// is a folder with a text configuration file (Title=, Description= and ManagerProxy blocks), owns
// the server data lists of its type, opens the files of its folder and has child workspaces
// (such as "fda") that find the parent's lists through it.
package hec.server;

import hec.csinterface.RmiFileManager;
import hec.csinterface.RmiDataListContainer;
import hec.csinterface.RmiWorkspace;
import hec.io.Identifier;
import hec.model.Manager;
import hec.model.ManagerProxy;
import hec.model.ManagerProxyListContainer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import rma.util.RMAIO;

public class RmiWorkspaceImpl implements RmiWorkspace, RmiFileManager, ManagerProxyListContainer
{
    protected String _typeOfWorkspace = "";
    protected String _lockedBy;
    protected Vector _managerProxys = new Vector();
    protected RmiWorkspaceImpl _parentWorkspace;
    /** the workspace's configuration file */
    protected Identifier identifier;
    protected String _title;
    protected String _description = "";
    private final int _port;
    private final RmiDataListContainerImpl _container = new RmiDataListContainerImpl(this);
    private final List<String> _users = new ArrayList<>();
    private final Map<String, RmiWorkspaceImpl> _children = new LinkedHashMap<>();

    public RmiWorkspaceImpl(int port) throws RemoteException
    {
        _port = port;
    }

    public int getPort()
    {
        return _port;
    }

    public String getTypeOfWorkspace()
    {
        return _typeOfWorkspace;
    }

    public void setIdentifier(String user, Identifier id)
    {
        identifier = id;
        _lockedBy = user;
    }

    public Identifier getIdentifier()
    {
        return identifier;
    }

    public void addUser(String user)
    {
        if (!_users.contains(user))
        {
            _users.add(user);
        }
    }

    @Override
    public String getName()
    {
        if (identifier == null || identifier.getPath() == null)
        {
            return _typeOfWorkspace;
        }
        String name = new File(identifier.getPath()).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    @Override
    public String getTitleName()
    {
        return _title != null && !_title.isEmpty() ? _title : getName();
    }

    public String getDescription()
    {
        return _description;
    }

    @Override
    public String getParentTitleName()
    {
        return _parentWorkspace == null ? "" : _parentWorkspace.getTitleName();
    }

    @Override
    public String getWorkspacePath()
    {
        if (identifier == null || identifier.getPath() == null)
        {
            return null;
        }
        return new File(identifier.getPath()).getAbsoluteFile().getParent();
    }

    public boolean isFullPath(String path)
    {
        return new File(path).isAbsolute();
    }

    public RmiWorkspaceImpl getParentWorkspace()
    {
        return _parentWorkspace;
    }

    /** makes the workspace a child of this one */
    public void addChildWorkspace(RmiWorkspaceImpl child)
    {
        child._parentWorkspace = this;
        _children.put(child._typeOfWorkspace, child);
    }

    @Override
    public RmiWorkspace getChildWorkspace(String workspaceType)
    {
        if (workspaceType == null || workspaceType.isEmpty() || workspaceType.equals(_typeOfWorkspace))
        {
            return this;
        }
        return _children.get(workspaceType);
    }

    @Override
    public hec.model.CommonDataList getCommonDataList(String objClass, String workspaceType)
    {
        return _container.getCommonDataList(objClass, workspaceType);
    }

    public List<RmiWorkspaceImpl> getChildWorkspaces()
    {
        return new ArrayList<>(_children.values());
    }

    @Override
    public RmiDataListContainerImpl getDataListContainer()
    {
        return _container;
    }

    /**
     * Makes a server list for each class that has none yet. The list class is the one named
     * <SimpleName>RmiDataListImpl in this workspace class's package, else the package's default
     * list, <Prefix>RmiDataListImpl, where this class is <Prefix>RmiWorkspaceImpl.
     */
    public void createDefaultDataLists(RmiDataListContainer container, String[] classNames)
    {
        RmiDataListContainerImpl c = (RmiDataListContainerImpl)container;
        String pkg = getClass().getPackage().getName();
        String prefix = getClass().getSimpleName().replace("RmiWorkspaceImpl", "");
        for (String cls : classNames)
        {
            if (c.hasDataList(cls))
            {
                continue;
            }
            String simple = cls.substring(cls.lastIndexOf('.') + 1);
            AbstractRmiDataList list = makeList(pkg + "." + simple + "RmiDataListImpl", c, cls);
            if (list == null)
            {
                list = makeList(pkg + "." + prefix + "RmiDataListImpl", c, cls);
            }
            if (list != null)
            {
                c.addDataList(cls, list);
            }
        }
    }

    private static AbstractRmiDataList makeList(String listClass, RmiDataListContainer c, String cls)
    {
        try
        {
            return (AbstractRmiDataList)Class.forName(listClass)
                    .getConstructor(RmiDataListContainer.class, String.class).newInstance(c, cls);
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
        catch (ReflectiveOperationException e)
        {
            System.out.println("cannot make the list of " + cls + ": " + e.getCause());
            return null;
        }
    }

    /** reads Title=, Description= and the manager proxies of the configuration file */
    @Override
    public boolean load()
    {
        if (identifier == null || !new File(identifier.getPath()).canRead())
        {
            return false;
        }
        try (BufferedReader in = identifier.getFile().getBufferedReader())
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                String key = RMAIO.getType(line, "=");
                if (key.equals("Title"))
                {
                    _title = RMAIO.getParam(line, "=");
                }
                else if (key.equals("Description"))
                {
                    _description = RMAIO.getParam(line, "=");
                }
                else if (line.contains("ManagerProxyBegin"))
                {
                    readManagerProxy(in);
                }
            }
            return true;
        }
        catch (IOException e)
        {
            System.out.println("cannot read workspace " + identifier.getPath() + ": " + e);
            return false;
        }
    }

    protected void readManagerProxy(BufferedReader in) throws IOException
    {
        _managerProxys.add(ManagerProxy.read(in));
    }

    @Override
    public void saveWorkspace(String user) throws RemoteException
    {
        try (BufferedWriter out = identifier.getFile().getBufferedWriter())
        {
            RMAIO.fout(out, "Title=" + getTitleName());
            RMAIO.fout(out, "Description=" + (_description == null ? "" : _description));
            for (Object proxy : _managerProxys)
            {
                ((ManagerProxy)proxy).write(out);
            }
        }
        catch (IOException e)
        {
            throw new RemoteException("cannot save workspace " + identifier.getPath(), e);
        }
    }

    /** closes the storages of the lists */
    public void workspaceClosing()
    {
        for (AbstractRmiDataList list : _container.getDataLists())
        {
            if (list.getDataStorage() != null)
            {
                list.getDataStorage().workspaceClosing();
            }
        }
        for (RmiWorkspaceImpl child : _children.values())
        {
            child.workspaceClosing();
        }
    }

    /** the file with its path resolved against the workspace folder */
    @Override
    public Identifier openFile(String user, Identifier id)
    {
        String path = id.getPath();
        if (!isFullPath(path) && getWorkspacePath() != null)
        {
            path = new File(getWorkspacePath(), path).getPath();
        }
        return new Identifier(path);
    }

    public RemoteWrapper getRemoteReference()
    {
        return new RemoteWrapper(this);
    }

    public void printErrorMessage(RemoteWrapper wrapper, String message)
    {
        RmiProgressUtil.printErrorMessage(wrapper, message);
    }

    public void printMessage(RemoteWrapper wrapper, String message)
    {
        RmiProgressUtil.printMessage(wrapper, message);
    }

    public Vector getManagerProxys()
    {
        return _managerProxys;
    }

    /** the manager named so in the workspace of the type, read from its file */
    @Override
    public Manager openManager(String workspaceType, String name)
    {
        RmiWorkspaceImpl w = (RmiWorkspaceImpl)getChildWorkspace(
                "main".equals(workspaceType) || "".equals(workspaceType) ? null : workspaceType);
        if (w == null && _parentWorkspace != null)
        {
            return _parentWorkspace.openManager(workspaceType, name);
        }
        if (w == null)
        {
            return null;
        }
        for (Object o : w._managerProxys)
        {
            ManagerProxy p = (ManagerProxy)o;
            if (name.equals(p.getName()) || name.equals(p.getFileName()))
            {
                return w.loadManager(p.getClassName(), w.openFile(null, new Identifier(p.getFileName())));
            }
        }
        return null;
    }

    /** the entry of the manager of the class with the index (its file as a full path); null if none */
    @Override
    public ManagerProxy getManagerProxy(String className, int index)
    {
        for (Object o : _managerProxys)
        {
            ManagerProxy p = (ManagerProxy)o;
            if (className.equals(p.getClassName()) && p.getIndex() == index)
            {
                return new ManagerProxy(p.getName(), className, openFile(null, new Identifier(p.getFileName())).getPath(), index);
            }
        }
        return null;
    }

    @Override
    public Manager openManager(Identifier id)
    {
        String path = new File(openFile(null, id).getPath()).getAbsolutePath();
        for (Object o : _managerProxys)
        {
            ManagerProxy p = (ManagerProxy)o;
            Identifier file = openFile(null, new Identifier(p.getFileName()));
            if (new File(file.getPath()).getAbsolutePath().equals(path))
            {
                Manager m = loadManager(p.getClassName(), file);
                if (m != null)
                {
                    m.setIndex(p.getIndex());
                }
                return m;
            }
        }
        return null;
    }

    @Override
    public Vector getManagerIdentifiers(String className)
    {
        Vector ids = new Vector();
        for (Object o : _managerProxys)
        {
            ManagerProxy p = (ManagerProxy)o;
            if (className.equals(p.getClassName()))
            {
                ids.add(openFile(null, new Identifier(p.getFileName())));
            }
        }
        return ids;
    }

    private String relative(String path)
    {
        String dir = getWorkspacePath();
        String abs = new File(path).getAbsolutePath();
        return dir != null && abs.startsWith(dir + File.separator) ? abs.substring(dir.length() + 1) : path;
    }

    @Override
    public synchronized boolean saveManager(Manager manager)
    {
        Identifier id = openFile(null, manager.getIdentifier());
        if (!manager.writeFile(id))
        {
            return false;
        }
        manager.setIdentifier(id);
        String file = relative(id.getPath());
        for (Object o : _managerProxys)
        {
            ManagerProxy p = (ManagerProxy)o;
            if (file.equals(p.getFileName()))
            {
                p.setName(manager.getName());
                return true;
            }
        }
        if (manager.getIndex() <= 0)
        {
            int index = 0;
            for (Object o : _managerProxys)
            {
                index = Math.max(index, ((ManagerProxy)o).getIndex());
            }
            manager.setIndex(index + 1);
        }
        _managerProxys.add(new ManagerProxy(manager.getName() == null ? file : manager.getName(),
                manager.getClass().getName(), file, manager.getIndex()));
        return true;
    }

    @Override
    public synchronized boolean deleteManager(Identifier id)
    {
        String file = relative(openFile(null, id).getPath());
        boolean removed = _managerProxys.removeIf(o -> file.equals(((ManagerProxy)o).getFileName()));
        return new File(openFile(null, id).getPath()).delete() || removed;
    }

    @Override
    public Manager loadManager(String className, Identifier id)
    {
        try
        {
            Manager m = (Manager)Class.forName(className).getDeclaredConstructor().newInstance();
            m.setProxyList(this);
            if (new File(id.getPath()).exists() && !m.readFile(id))
            {
                return null;
            }
            m.setIdentifier(id);
            return m;
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            System.out.println("cannot load manager " + id + ": " + e);
            return null;
        }
    }
}
