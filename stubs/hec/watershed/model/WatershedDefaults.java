// Stand-in for the framework class hec.watershed.model.WatershedDefaults: the defaults the
// application supplies (a map of maps of named values) for new objects.
package hec.watershed.model;

import java.util.Map;

public class WatershedDefaults
{
    private static WatershedDefaults _defaults;
    private final Map _values;

    public WatershedDefaults(Map values)
    {
        _values = values;
    }

    /** the defaults in use; null when the application gave none */
    public static WatershedDefaults getDefaults()
    {
        return _defaults;
    }

    public static void setDefaults(WatershedDefaults defaults)
    {
        _defaults = defaults;
    }

    /** the map of maps the defaults are read from; a change to it takes effect on the next new object */
    public Map getValues()
    {
        return _values;
    }

    /** the value of the key, looked up through the nested maps; null if none */
    public Object getDefaultValue(String key)
    {
        return find(_values, key);
    }

    private static Object find(Map map, String key)
    {
        if (map.containsKey(key) && !(map.get(key) instanceof Map))
        {
            return map.get(key);
        }
        for (Object v : map.values())
        {
            if (v instanceof Map)
            {
                Object found = find((Map)v, key);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}
