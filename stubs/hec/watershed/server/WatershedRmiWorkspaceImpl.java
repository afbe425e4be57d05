// Stand-in for the framework's watershed workspace (type "main"), the workspace the watershed
// configuration mode would make: its study, conditions with their GIS layers, impact areas,
// computation points and projects are kept in text files under <folder>/watershed/, its stream
// alignment is a manager. Its configuration file may name child workspaces, one line each:
//   ChildWorkspace=<type>,<workspace class>,<configuration file relative to this folder>
package hec.watershed.server;

import hec.io.Identifier;
import hec.server.RmiWorkspaceImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import rma.util.RMAIO;

public class WatershedRmiWorkspaceImpl extends RmiWorkspaceImpl
{
    public static final String[] WATERSHED_CLASSES = {
        "hec.watershed.model.Study",
        "hec.watershed.model.Condition",
        "hec.watershed.model.ImpactArea",
        "hec.watershed.model.ComputationPoint",
        "hec.watershed.model.Levee",
        "hec.watershed.model.Reservoir",
        "hec.watershed.model.ChannelMod",
        "hec.watershed.model.Diversion",
        "hec.watershed.model.OtherProject",
        "hec.watershed.model.StoragePool"
    };

    private final List<String[]> _childEntries = new ArrayList<>();

    public WatershedRmiWorkspaceImpl(String user, Identifier id) throws RemoteException
    {
        super(0);
        _typeOfWorkspace = "main";
        setIdentifier(user, id);
        addUser(user);
    }

    /** reads the configuration, makes the watershed lists and opens the child workspaces */
    @Override
    public boolean load()
    {
        boolean ok = super.load();
        createDefaultDataLists(getDataListContainer(), WATERSHED_CLASSES);
        _childEntries.clear();
        if (ok)
        {
            try (BufferedReader in = identifier.getFile().getBufferedReader())
            {
                String line;
                while ((line = in.readLine()) != null)
                {
                    if (RMAIO.getType(line, "=").equals("ChildWorkspace"))
                    {
                        _childEntries.add(RMAIO.getParam(line, "=").split(","));
                    }
                }
            }
            catch (IOException e)
            {
                System.out.println("cannot read " + identifier + ": " + e);
            }
        }
        for (String[] entry : _childEntries)
        {
            openChild(entry[0].trim(), entry[1].trim(), entry[2].trim());
        }
        return ok;
    }

    /** opens (or starts) a child workspace of the type, with its configuration file in this folder */
    public RmiWorkspaceImpl openChild(String type, String className, String configFile)
    {
        if (getChildWorkspace(type) != null)
        {
            return (RmiWorkspaceImpl)getChildWorkspace(type);
        }
        try
        {
            String path = new File(getWorkspacePath(), configFile).getPath();
            RmiWorkspaceImpl child = (RmiWorkspaceImpl)Class.forName(className)
                    .getConstructor(String.class, Identifier.class).newInstance(_lockedBy, new Identifier(path));
            addChildWorkspace(child);
            child.load();
            if (_childEntries.stream().noneMatch(e -> e[0].trim().equals(type)))
            {
                _childEntries.add(new String[]{type, className, configFile});
            }
            return child;
        }
        catch (ReflectiveOperationException e)
        {
            System.out.println("cannot open the " + type + " workspace: " + e);
            return null;
        }
    }

    /** writes this workspace's file and those of its children */
    @Override
    public void saveWorkspace(String user) throws RemoteException
    {
        super.saveWorkspace(user);
        try (BufferedWriter out = new BufferedWriter(new java.io.FileWriter(identifier.getPath(), true)))
        {
            for (String[] e : _childEntries)
            {
                RMAIO.fout(out, "ChildWorkspace=" + String.join(",", e));
            }
        }
        catch (IOException e)
        {
            throw new RemoteException("cannot save " + identifier, e);
        }
        for (RmiWorkspaceImpl child : getChildWorkspaces())
        {
            child.saveWorkspace(user);
        }
    }
}
