// Stand-in for the framework class hec.lang.NamedType: something with a name and a description.
package hec.lang;

import java.io.Serializable;

public class NamedType implements Serializable
{
    protected String _name;
    public String _description;
    protected transient boolean _modified;

    public NamedType()
    {
    }

    public NamedType(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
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

    public boolean isModified()
    {
        return _modified;
    }

    public void setModified(boolean modified)
    {
        _modified = modified;
    }

    @Override
    public String toString()
    {
        return _name == null ? "" : _name;
    }
}
