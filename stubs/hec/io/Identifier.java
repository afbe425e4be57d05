// Stand-in for the framework class hec.io.Identifier: names a file of a workspace by its path.
package hec.io;

import java.io.File;
import java.io.Serializable;

public class Identifier implements Serializable
{
    protected String _path;

    public Identifier()
    {
    }

    public Identifier(String path)
    {
        _path = path;
    }

    public String getPath()
    {
        return _path;
    }

    public void setPath(String path)
    {
        _path = path;
    }

    /** the file, or null when there is no path */
    public HecFile getFile()
    {
        return _path == null ? null : new HecFile(_path);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Identifier && _path != null
                && new File(_path).getAbsoluteFile().equals(new File(((Identifier)obj)._path).getAbsoluteFile());
    }

    @Override
    public int hashCode()
    {
        return _path == null ? 0 : new File(_path).getAbsoluteFile().hashCode();
    }

    @Override
    public String toString()
    {
        return _path;
    }
}
