// Stand-in for the framework class hec.model.ManagerProxy: the entry of a manager in a workspace
// file: its name, class and file, written as a ManagerProxyBegin ... ManagerProxyEnd block.
package hec.model;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

import rma.util.RMAIO;

public class ManagerProxy implements java.io.Serializable
{
    private String _name;
    private String _className;
    private String _fileName;
    private int _index;

    public ManagerProxy(String name, String className, String fileName)
    {
        _name = name;
        _className = className;
        _fileName = fileName;
    }

    public ManagerProxy(String name, String className, String fileName, int index)
    {
        this(name, className, fileName);
        _index = index;
    }

    public int getIndex()
    {
        return _index;
    }

    /** the manager, read from its file through the client's open workspace */
    public Manager loadManager(Object lockListener, Object owner)
    {
        hec.client.ClientWorkspace w = hec.client.ClientApp.Workspace();
        try
        {
            return w == null ? null : w.loadManager(_className, new hec.io.Identifier(_fileName));
        }
        catch (java.rmi.RemoteException e)
        {
            return null;
        }
    }

    public String getName()
    {
        return _name;
    }

    public String getClassName()
    {
        return _className;
    }

    /** the manager's file, relative to the workspace folder */
    public String getFileName()
    {
        return _fileName;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public void setFileName(String fileName)
    {
        _fileName = fileName;
    }

    public void write(BufferedWriter out) throws IOException
    {
        RMAIO.fout(out, "ManagerProxyBegin");
        RMAIO.fout(out, "Name=" + _name);
        RMAIO.fout(out, "Class=" + _className);
        RMAIO.fout(out, "File=" + _fileName);
        RMAIO.fout(out, "Index=" + _index);
        RMAIO.fout(out, "ManagerProxyEnd");
    }

    /** reads the rest of a block whose ManagerProxyBegin line was already read */
    public static ManagerProxy read(BufferedReader in) throws IOException
    {
        ManagerProxy proxy = new ManagerProxy(null, null, null);
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("ManagerProxyEnd"))
        {
            String key = RMAIO.getType(line, "=");
            String value = RMAIO.getParam(line, "=");
            if (key.equals("Name"))
            {
                proxy._name = value;
            }
            else if (key.equals("Class"))
            {
                proxy._className = value;
            }
            else if (key.equals("File"))
            {
                proxy._fileName = value;
            }
            else if (key.equals("Index"))
            {
                proxy._index = Integer.parseInt(value);
            }
        }
        return proxy;
    }
}
