// Stand-in for the framework class hec.model.SimulationPeriod: a simulation: its time window, its
// output DSS file, its runs and the managers its runs opened in its folder. Kept in its own file:
//   Name=  Description=  TimeWindow=  OutputDSS=  Run=<run file, relative>|<run class> ...
package hec.model;

import hec.client.ClientApp;
import hec.io.Identifier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import rma.util.RMAIO;

public class SimulationPeriod extends Manager
{
    private String _timeWindow = "";
    private String _outputDssFile;
    private final Vector _runs = new Vector();
    /** "type|absolute path" -> the manager opened or saved through this simulation */
    private final transient Map<String, Manager> _openManagers = new LinkedHashMap<>();

    public SimulationPeriod()
    {
    }

    /** the SimulationRuns of the simulation */
    public Vector getSimulationRuns()
    {
        return _runs;
    }

    /** the folder of the simulation, which holds its runs' files */
    public String getSimulationPath()
    {
        return getDirectory();
    }

    /** the DSS file (in the simulation folder) the runs write their results to */
    public String getOutputDSSFileName()
    {
        return _outputDssFile != null && !_outputDssFile.isEmpty() ? _outputDssFile : getName() + ".dss";
    }

    /** the start and end of the simulation, as kept in its file */
    public String getTimeWindowString()
    {
        return _timeWindow;
    }

    private static String key(String workspaceType, String path)
    {
        return workspaceType + "|" + new File(path).getAbsolutePath();
    }

    /** the manager of the file already opened (or saved) through this simulation; null if none */
    public Manager openManager(String workspaceType, Identifier id)
    {
        return id == null || id.getPath() == null ? null : _openManagers.get(key(workspaceType, id.getPath()));
    }

    /** the manager of the class with the index in the workspace of the type, read once and kept */
    public Manager openManager(String workspaceType, String className, int index)
    {
        for (Manager m : _openManagers.values())
        {
            if (m.getClass().getName().equals(className) && m.getIndex() == index)
            {
                return m;
            }
        }
        if (ClientApp.Workspace() == null)
        {
            return null;
        }
        ManagerProxy proxy = ClientApp.Workspace().getManagerProxy(workspaceType, className, index);
        Manager m = proxy == null ? null : proxy.loadManager(null, null);
        if (m != null)
        {
            m.setIndex(index);
            if (m.getIdentifier() != null && m.getIdentifier().getPath() != null)
            {
                _openManagers.put(key(workspaceType, m.getIdentifier().getPath()), m);
            }
        }
        return m;
    }

    /** a new manager of the class, whose identifier's path is still to be set */
    public Manager newManager(String workspaceType, String className)
    {
        return ClientApp.Workspace() == null ? null : ClientApp.Workspace().newManager(workspaceType, className);
    }

    /** writes the manager to its file and keeps it as one of the simulation's open managers */
    public boolean saveManager(String workspaceType, Manager manager)
    {
        Identifier id = manager.getIdentifier();
        if (id == null || id.getPath() == null || !manager.writeFile(id))
        {
            return false;
        }
        _openManagers.put(key(workspaceType, id.getPath()), manager);
        return true;
    }

    @Override
    public boolean readFile(Identifier id)
    {
        _identifier = id;
        _runs.clear();
        _openManagers.clear();
        try (BufferedReader in = id.getFile().getBufferedReader())
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                String key = RMAIO.getType(line, "=");
                String value = RMAIO.getParam(line, "=");
                switch (key)
                {
                    case "Name": setName(value); break;
                    case "Description": setDescription(value.replace('|', '\n')); break;
                    case "TimeWindow": _timeWindow = value; break;
                    case "OutputDSS": _outputDssFile = value; break;
                    case "Run":
                        String[] f = value.split("\\|", -1);
                        SimulationRun run = (SimulationRun)Class.forName(f.length > 1 && !f[1].isEmpty()
                                ? f[1] : SimulationRun.class.getName()).getDeclaredConstructor().newInstance();
                        Identifier runId = new Identifier(getAbsolutePath(f[0]));
                        if (run.readFile(runId))
                        {
                            run.setIdentifier(runId);
                            run.setProxyList(_proxyList);
                            _runs.add(run);
                        }
                        break;
                    default: break;
                }
            }
        }
        catch (IOException | ReflectiveOperationException | RuntimeException e)
        {
            printErrorMessage("cannot read simulation " + id + ": " + e);
            return false;
        }
        setModified(false);
        return true;
    }

    @Override
    public boolean writeFile(Identifier id)
    {
        Identifier old = _identifier;
        _identifier = id;
        try (BufferedWriter out = id.getFile().getBufferedWriter())
        {
            RMAIO.fout(out, "Name=" + (getName() == null ? "" : getName()));
            RMAIO.fout(out, "Description=" + (getDescription() == null ? "" : getDescription().replace('\n', '|')));
            RMAIO.fout(out, "TimeWindow=" + _timeWindow);
            RMAIO.fout(out, "OutputDSS=" + (_outputDssFile == null ? "" : _outputDssFile));
            for (Object o : _runs)
            {
                SimulationRun run = (SimulationRun)o;
                if (run.getIdentifier() != null && run.getIdentifier().getPath() != null)
                {
                    RMAIO.fout(out, "Run=" + getRelativePath(run.getIdentifier().getPath()) + "|" + run.getClass().getName());
                }
            }
        }
        catch (IOException e)
        {
            _identifier = old;
            printErrorMessage("cannot write simulation " + id + ": " + e);
            return false;
        }
        super.writeFile(id);
        setModified(false);
        return true;
    }
}
