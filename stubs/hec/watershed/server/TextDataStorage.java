// Stand-in for the framework's storage of watershed objects: the objects of one class kept as
// blocks of Key=value lines in a text file a user can edit:
//   Name=<name>
//   Id=<id>
//   Description=<text>
//   <the object's own keys>
//   End
package hec.watershed.server;

import hec.io.DataStorage;
import hec.model.DataStruct;
import hec.watershed.model.WatershedObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rma.util.RMAIO;

public class TextDataStorage implements DataStorage
{
    private final File _file;
    private final String _className;

    public TextDataStorage(String workspacePath, String className)
    {
        _className = className;
        _file = new File(new File(workspacePath, "watershed"),
                className.substring(className.lastIndexOf('.') + 1).toLowerCase() + ".txt");
    }

    @Override
    public boolean init()
    {
        return true;
    }

    private List<WatershedObject> read()
    {
        List<WatershedObject> objs = new ArrayList<>();
        if (!_file.exists())
        {
            return objs;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(_file)))
        {
            WatershedObject obj = null;
            String line;
            while ((line = in.readLine()) != null)
            {
                if (line.trim().isEmpty() || line.trim().startsWith("#"))
                {
                    continue;
                }
                String key = RMAIO.getType(line, "=");
                String value = RMAIO.getParam(line, "=");
                if (key.equals("Name"))
                {
                    obj = (WatershedObject)Class.forName(_className).getDeclaredConstructor().newInstance();
                    obj.setName(value);
                }
                else if (obj == null)
                {
                    continue;
                }
                else if (key.equals("Id"))
                {
                    obj.setId(Long.parseLong(value));
                }
                else if (key.equals("Description"))
                {
                    obj.setDescription(value);
                }
                else if (key.equals("End"))
                {
                    obj.setLoaded(true);
                    obj.setModified(false);
                    objs.add(obj);
                    obj = null;
                }
                else
                {
                    obj.setProperty(key, value);
                }
            }
        }
        catch (IOException | ReflectiveOperationException | RuntimeException e)
        {
            System.out.println("cannot read " + _file + ": " + e);
        }
        return objs;
    }

    private boolean write(List<WatershedObject> objs)
    {
        _file.getParentFile().mkdirs();
        try (BufferedWriter out = new BufferedWriter(new FileWriter(_file)))
        {
            for (WatershedObject obj : objs)
            {
                RMAIO.fout(out, "Name=" + obj.getName());
                RMAIO.fout(out, "Id=" + obj.getId());
                RMAIO.fout(out, "Description=" + (obj.getDescription() == null ? "" : obj.getDescription()));
                List<String[]> props = new ArrayList<>();
                obj.getProperties(props);
                for (String[] p : props)
                {
                    RMAIO.fout(out, p[0] + "=" + p[1]);
                }
                RMAIO.fout(out, "End");
            }
            return true;
        }
        catch (IOException e)
        {
            System.out.println("cannot write " + _file + ": " + e);
            return false;
        }
    }

    @Override
    public Object[] getDataObjectIdList(String objClass)
    {
        return read().toArray();
    }

    @Override
    public Object loadObject(long id)
    {
        for (WatershedObject o : read())
        {
            if (o.getId() == id)
            {
                return o;
            }
        }
        return null;
    }

    @Override
    public Object loadObject(String name, String objClass)
    {
        for (WatershedObject o : read())
        {
            if (o.getName().equalsIgnoreCase(name))
            {
                return o;
            }
        }
        return null;
    }

    @Override
    public long addNewObject(DataStruct obj)
    {
        List<WatershedObject> objs = read();
        long id = 0;
        for (WatershedObject o : objs)
        {
            id = Math.max(id, o.getId());
        }
        WatershedObject w = (WatershedObject)obj;
        w.setId(id + 1);
        objs.add(w);
        return write(objs) ? id + 1 : Long.MIN_VALUE;
    }

    @Override
    public boolean saveObject(DataStruct obj)
    {
        List<WatershedObject> objs = read();
        for (int i = 0; i < objs.size(); i++)
        {
            if (objs.get(i).getId() == obj.getId())
            {
                objs.set(i, (WatershedObject)obj);
                return write(objs);
            }
        }
        return false;
    }

    @Override
    public boolean removeObject(long id)
    {
        List<WatershedObject> objs = read();
        return objs.removeIf(o -> o.getId() == id) && write(objs);
    }

    /** the time of the file's last change; Long.MIN_VALUE while it holds no object */
    @Override
    public long getLastModifiedTime()
    {
        return read().isEmpty() ? Long.MIN_VALUE : _file.lastModified();
    }

    @Override
    public void workspaceClosing()
    {
    }
}
