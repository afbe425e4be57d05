// Stand-in for the framework class hec.model.Manager: a named object of a workspace kept in its
// own text file (readFile/writeFile), listed in the workspace by a ManagerProxy.
package hec.model;

import hec.io.Identifier;
import hec.lang.NamedType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;

public abstract class Manager extends NamedType
{
    protected Identifier _identifier;
    protected transient ManagerProxyListContainer _proxyList;
    protected int _index;
    protected long _lastModifiedTime;
    private transient boolean _reloadOk = true;

    public Manager()
    {
    }

    public Manager(String name)
    {
        super(name);
    }

    public Identifier getIdentifier()
    {
        return _identifier;
    }

    public void setIdentifier(Identifier id)
    {
        _identifier = id;
    }

    public void setProxyList(ManagerProxyListContainer container)
    {
        _proxyList = container;
    }

    public int getIndex()
    {
        return _index;
    }

    public void setIndex(int index)
    {
        _index = index;
    }

    public void setReloadOk(boolean ok)
    {
        _reloadOk = ok;
    }

    public boolean isReloadOk()
    {
        return _reloadOk;
    }

    public abstract boolean readFile(Identifier id);

    /** the base writes nothing; subclasses write their keys */
    public boolean writeFile(Identifier id)
    {
        _identifier = id;
        _lastModifiedTime = System.currentTimeMillis();
        return true;
    }

    public long getLastModifiedTime()
    {
        return _lastModifiedTime;
    }

    public void setLastModifiedTime(long time)
    {
        _lastModifiedTime = time;
    }

    protected void writeLastModTime(BufferedWriter writer) throws IOException
    {
        writer.write("ModifiedTime=" + _lastModifiedTime);
        writer.newLine();
    }

    /** the later of the time and the last change of the file at the path */
    protected long getModTime(String path, String className, long time)
    {
        if (path == null || path.isEmpty())
        {
            return time;
        }
        File f = new File(getAbsolutePath(path));
        return f.exists() ? Math.max(time, f.lastModified()) : time;
    }

    /** the folder this manager's file is in */
    protected String getDirectory()
    {
        if (_identifier == null || _identifier.getPath() == null)
        {
            return null;
        }
        File parent = new File(_identifier.getPath()).getAbsoluteFile().getParentFile();
        return parent == null ? null : parent.getPath();
    }

    /** a path relative to this manager's folder when it lies under it */
    public String getRelativePath(String path)
    {
        String dir = getDirectory();
        if (path == null || dir == null)
        {
            return path;
        }
        String abs = new File(path).getAbsolutePath();
        return abs.startsWith(dir + File.separator) ? abs.substring(dir.length() + 1) : path;
    }

    protected String getAbsolutePath(String path)
    {
        String dir = getDirectory();
        return new File(path).isAbsolute() || dir == null ? path : new File(dir, path).getPath();
    }

    public void printMessage(String message)
    {
        System.out.println(message);
    }

    public void printErrorMessage(String message)
    {
        System.err.println(message);
    }

    /** reports that a compute of the manager ended */
    public void computeComplete(String message)
    {
        System.out.println(message);
    }
}
