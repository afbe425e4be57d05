// Stand-in for the framework class hec.map.crs.CoordinateReferenceSystem: the coordinate system
// of a map layer, by name.
package hec.map.crs;

import java.io.Serializable;

public class CoordinateReferenceSystem implements Serializable
{
    private final String _name;

    public CoordinateReferenceSystem(String name)
    {
        _name = name;
    }

    @Override
    public String toString()
    {
        return _name;
    }
}
