// Stand-in for the framework class hec.model.UnmodifiableDataObject: a fixed named constant with
// an id (a type code), served by a read-only list.
package hec.model;

public class UnmodifiableDataObject extends AbstractDataObject
{
    public UnmodifiableDataObject()
    {
    }

    public UnmodifiableDataObject(String name, long id)
    {
        _name = name;
        _id = id;
        _loaded = true;
    }

    @Override
    public boolean save()
    {
        return false;
    }
}
