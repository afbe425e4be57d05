// Stand-in for the framework class hec.properties.HECRemoteProperties: settings read from a
// properties file shipped on the class path, overridden by the same file in the user's home folder
// (~/.hec/<file>), where changes are saved.
package hec.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class HECRemoteProperties extends HECProperties
{
    private final String _fileName;

    public HECRemoteProperties(String fileName)
    {
        _fileName = fileName;
        Properties defaults = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(fileName))
        {
            if (in != null)
            {
                defaults.load(in);
            }
        }
        catch (IOException e)
        {
            System.out.println("cannot read " + fileName + ": " + e);
        }
        _properties = new Properties(createProperties(defaults));
        File user = userFile();
        if (user.exists())
        {
            try (InputStream in = new FileInputStream(user))
            {
                _properties.load(in);
            }
            catch (IOException e)
            {
                System.out.println("cannot read " + user + ": " + e);
            }
        }
    }

    /** the defaults to use under the user's settings; subclasses may add to them */
    public Properties createProperties(Properties defaultProperties)
    {
        return defaultProperties;
    }

    private File userFile()
    {
        return new File(new File(System.getProperty("user.home"), ".hec"), _fileName);
    }

    /** writes the user's settings */
    public void save() throws IOException
    {
        File f = userFile();
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f))
        {
            Properties own = new Properties();
            own.putAll(_properties);
            own.store(out, null);
        }
    }
}
