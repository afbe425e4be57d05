// Stand-in for the framework class hec.map.MapIdentifier: names a map layer by its file path and
// display name.
package hec.map;

import hec.io.Identifier;

public class MapIdentifier extends Identifier
{
    private String _name;
    private boolean _shown = true;

    public MapIdentifier()
    {
    }

    public MapIdentifier(String path)
    {
        super(path);
    }

    public String getName()
    {
        if (_name != null)
        {
            return _name;
        }
        String p = getPath() == null ? "" : getPath().replace('\\', '/');
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public void setName(String name)
    {
        _name = name;
    }

    public boolean isMapShown()
    {
        return _shown;
    }

    public void setMapShown(boolean shown)
    {
        _shown = shown;
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
