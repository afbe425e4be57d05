// Stand-in for the framework class hec.model.DataObjectProxy: a light stand-in for a stored data
// object (its id, name and description) that a list resolves by id.
package hec.model;

import java.io.Serializable;

public class DataObjectProxy implements DataStruct, Serializable
{
    public long id;
    public String name;
    public String description;

    public DataObjectProxy(long id, String name, String description)
    {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    @Override
    public long getId()
    {
        return id;
    }
}
