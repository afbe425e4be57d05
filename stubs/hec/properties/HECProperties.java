// Stand-in for the framework class hec.properties.HECProperties: an application's settings by key.
package hec.properties;

import java.util.Properties;

public class HECProperties
{
    protected Properties _properties = new Properties();

    public String getProp(String key)
    {
        return _properties.getProperty(key);
    }

    public String getProp(String key, String defaultValue)
    {
        return _properties.getProperty(key, defaultValue);
    }

    public void setProp(String key, String value)
    {
        _properties.setProperty(key, value);
    }
}
