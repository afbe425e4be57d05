// Stand-in for the framework class hec.io.Identifier: names a file of a workspace by its path.
package hec.io;

import java.io.File;
import java.io.Serializable;

public class Identifier implements Serializable
{
    protected String _path;
    private String _name;
    private String _description;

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

    /** the name given, or the file name without its extension */
    public String getName()
    {
        if (_name != null || _path == null)
        {
            return _name;
        }
        String name = new File(_path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        _description = description;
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
