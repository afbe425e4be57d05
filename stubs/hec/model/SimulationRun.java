// Stand-in for the framework class hec.model.SimulationRun: a run of a simulation, kept in its own
// file (Name=, Description= lines), whose model alternatives live in the workspace named by
// getModelAltWorkspaceName().
package hec.model;

import hec.io.Identifier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

import rma.util.RMAIO;

public class SimulationRun extends Manager
{
    public SimulationRun()
    {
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
            while ((line = in.readLine()) != null)
            {
                String key = RMAIO.getType(line, "=");
                if (key.equals("Name"))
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
        catch (IOException e)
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
        }
        catch (IOException e)
        {
            printErrorMessage("cannot write " + id + ": " + e);
            return false;
        }
        return super.writeFile(id);
    }
}
