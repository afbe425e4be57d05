// Stand-in for the framework class hec.io.DBFFileNameFactory: the dBase file name of each class's
// table (its simple name in lower case, unless set otherwise).
package hec.io;

import java.util.HashMap;
import java.util.Map;

public final class DBFFileNameFactory
{
    private static final Map<String, String> NAMES = new HashMap<>();

    private DBFFileNameFactory()
    {
    }

    public static synchronized String getFileNameforClass(String className)
    {
        String name = NAMES.get(className);
        if (name != null)
        {
            return name;
        }
        return className.substring(className.lastIndexOf('.') + 1).toLowerCase() + ".dbf";
    }

    public static synchronized void setFileNameForClass(String className, String fileName)
    {
        NAMES.put(className, fileName);
    }
}
