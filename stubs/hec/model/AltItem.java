// Stand-in for the framework class hec.model.AltItem: one model of a simulation run: the model's
// workspace type, its alternative's name, its place in the run's compute order and the index of its
// ModelAlt.
package hec.model;

import java.io.Serializable;

public class AltItem implements Serializable
{
    private final String _type;
    private final String _name;
    private final int _order;
    private final int _index;

    public AltItem(String type, String name, int order, int index)
    {
        _type = type;
        _name = name;
        _order = order;
        _index = index;
    }

    public String getType()
    {
        return _type;
    }

    public String getName()
    {
        return _name;
    }

    public int getOrder()
    {
        return _order;
    }

    /** the index of the ModelAlt in its workspace */
    public int getIndex()
    {
        return _index;
    }

    @Override
    public String toString()
    {
        return _name;
    }
}
