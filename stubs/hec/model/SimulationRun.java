// Stand-in for the framework class hec.model.SimulationRun: a run of a simulation, kept in its own
// file (Name=, Description= lines), whose model alternatives live in the workspace named by
// getModelAltWorkspaceName(). The file also keeps the run's user name, configuration, model
// alternatives (Alt=<type>|<name>|<order>|<ModelAlt index>) and trials (Trial=<key>|<user name>|<base>).
package hec.model;

import hec.io.Identifier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Vector;

import rma.util.RMAIO;

public class SimulationRun extends Manager
{
    private String _userName;
    private long _configurationId = Long.MIN_VALUE;
    private Vector _altList = new Vector();
    private final Vector _trials = new Vector();

    public SimulationRun()
    {
    }

    /** the name the user knows the run by (the file name may be padded); the name when none is set */
    public String getUserName()
    {
        return _userName == null ? getName() : _userName;
    }

    public void setUserName(String userName)
    {
        _userName = userName;
        setModified(true);
    }

    /** the id of the configuration (watershed condition) the run computes */
    public void setConfigurationId(long id)
    {
        _configurationId = id;
        setModified(true);
    }

    /** the run's models, as AltItems in compute order */
    public void setAltList(Vector altList)
    {
        _altList = altList == null ? new Vector() : altList;
        setModified(true);
    }

    /** the names of the run's model alternatives of the workspace type */
    public Vector getModelNames(String workspaceType)
    {
        Vector names = new Vector();
        for (Object o : _altList)
        {
            AltItem item = (AltItem)o;
            if (item.getType().equals(workspaceType))
            {
                names.add(item.getName());
            }
        }
        return names;
    }

    /** the run's (first) model alternative of the workspace type, read from its file; null if none */
    public ModelAlt getModelAlt(String workspaceType)
    {
        for (Object o : _altList)
        {
            AltItem item = (AltItem)o;
            if (item.getType().equals(workspaceType) && hec.client.ClientApp.Workspace() != null)
            {
                ManagerProxy proxy = hec.client.ClientApp.Workspace().getManagerProxy(workspaceType,
                        ModelAlt.class.getName(), item.getIndex());
                ModelAlt alt = proxy == null ? null : (ModelAlt)proxy.loadManager(null, null);
                if (alt != null)
                {
                    alt.setIndex(item.getIndex());
                }
                return alt;
            }
        }
        return null;
    }

    /** the run's trials (SimulationTrialRuns of the class getTrialRunClassName()) */
    public Vector getTrials()
    {
        return _trials;
    }

    public String getModelAltWorkspaceName()
    {
        return "";
    }

    public String getTrialRunClassName()
    {
        return SimulationTrialRun.class.getName();
    }

    @Override
    public boolean readFile(Identifier id)
    {
        try (BufferedReader in = id.getFile().getBufferedReader())
        {
            String line;
            _altList = new Vector();
            _trials.clear();
            while ((line = in.readLine()) != null)
            {
                String key = RMAIO.getType(line, "=");
                String[] f = RMAIO.getParam(line, "=").split("\\|", -1);
                if (key.equals("UserName"))
                {
                    _userName = RMAIO.getParam(line, "=");
                }
                else if (key.equals("ConfigurationId"))
                {
                    _configurationId = Long.parseLong(RMAIO.getParam(line, "="));
                }
                else if (key.equals("Alt"))
                {
                    _altList.add(new AltItem(f[0], f[1], Integer.parseInt(f[2]), Integer.parseInt(f[3])));
                }
                else if (key.equals("Trial"))
                {
                    SimulationTrialRun trial = (SimulationTrialRun)Class.forName(getTrialRunClassName())
                            .getDeclaredConstructor().newInstance();
                    trial.setKey(f[0]);
                    trial.setUserName(f[1]);
                    trial._baseTrial = Boolean.parseBoolean(f[2]);
                    _trials.add(trial);
                }
                else if (key.equals("Name"))
                {
                    setName(RMAIO.getParam(line, "="));
                }
                else if (key.equals("Description"))
                {
                    setDescription(RMAIO.getParam(line, "=").replace('|', '\n'));
                }
            }
            _identifier = id;
            return true;
        }
        catch (IOException | ReflectiveOperationException | RuntimeException e)
        {
            printErrorMessage("cannot read " + id + ": " + e);
            return false;
        }
    }

    @Override
    public boolean writeFile(Identifier id)
    {
        try (BufferedWriter out = id.getFile().getBufferedWriter())
        {
            RMAIO.fout(out, "Name=" + getName());
            RMAIO.fout(out, "Description=" + (getDescription() == null ? "" : getDescription().replace('\n', '|')));
            if (_userName != null)
            {
                RMAIO.fout(out, "UserName=" + _userName);
            }
            RMAIO.fout(out, "ConfigurationId=" + _configurationId);
            for (Object o : _altList)
            {
                AltItem item = (AltItem)o;
                RMAIO.fout(out, "Alt=" + item.getType() + "|" + item.getName() + "|" + item.getOrder() + "|" + item.getIndex());
            }
            for (Object o : _trials)
            {
                SimulationTrialRun trial = (SimulationTrialRun)o;
                RMAIO.fout(out, "Trial=" + trial.getKey() + "|" + trial.getUserName() + "|" + trial.isBaseTrial());
            }
        }
        catch (IOException e)
        {
            printErrorMessage("cannot write " + id + ": " + e);
            return false;
        }
        return super.writeFile(id);
    }
}
