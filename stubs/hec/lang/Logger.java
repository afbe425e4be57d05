// Stand-in for the framework class hec.lang.Logger: a java.util.logging logger plus the debug
// switch by name (system property DEBUG_<name>=true, or DEBUG=true for all).
package hec.lang;

public class Logger extends java.util.logging.Logger
{
    protected Logger(String name)
    {
        super(name, null);
    }

    public static Logger getLogger(String name)
    {
        java.util.logging.LogManager manager = java.util.logging.LogManager.getLogManager();
        synchronized (Logger.class)
        {
            java.util.logging.Logger existing = manager.getLogger(name);
            if (existing instanceof Logger)
            {
                return (Logger)existing;
            }
            Logger logger = new Logger(name);
            if (existing == null)
            {
                manager.addLogger(logger);
            }
            return logger;
        }
    }

    public static boolean canDebug(String name)
    {
        return Boolean.getBoolean("DEBUG") || Boolean.getBoolean("DEBUG_" + name);
    }
}
