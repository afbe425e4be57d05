// Stand-in for the framework class hec.client.ClientApp: the running client application: its login,
// its main window, its settings and the workspace it has open. Standalone, the server workspaces
// run in this process; networked, they are reached over RMI on the server named at login.
package hec.client;

import hec.csinterface.RmiWorkspace;
import hec.csinterface.WorkspaceServer;
import hec.io.Identifier;
import hec.lang.UserId;
import hec.msgsystem.Msg;
import hec.properties.HECProperties;
import hec.server.RemoteWrapper;
import hec.watershed.model.Study;
import hec.watershed.model.WatershedDefaults;
import hec.watershed.server.TextDataStorage;
import hec.watershed.server.WatershedRmiWorkspaceImpl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;

import rma.swing.DefaultJPanel;

public class ClientApp
{
    /** true when the user logged in to a workspace server */
    public static boolean networked;
    private static ClientApp _app;
    private static HecClientFrame _frame;
    protected static ClientWorkspace _workspace;

    protected final LoginInfo _loginInfo;
    private String _appServer;
    private String _serverDisplayName;
    private HECProperties _properties;
    private String _workingDirectory;

    public ClientApp(LoginInfo loginInfo)
    {
        _loginInfo = loginInfo;
    }

    /** the standalone login: the user running the program, no server */
    public static LoginInfo getLoginInfo(String title, String imageFile, Class appClass)
    {
        networked = false;
        return new LoginInfo(UserId.getUserId(), null, null);
    }

    /**
     * The networked login: asks for the workspace server (host:port, default from the system
     * property hec.server or localhost:1099) and the user.
     */
    public static LoginInfo getLoginInfo(String title, boolean toServer, String appName)
    {
        if (!toServer)
        {
            return getLoginInfo(title, (String)null, null);
        }
        String server = System.getProperty("hec.server", "localhost:" + WorkspaceServer.DEFAULT_PORT);
        if (!Boolean.getBoolean("hec.server.noprompt"))
        {
            server = (String)JOptionPane.showInputDialog(null, "Workspace server (host:port):", title + " Login",
                    JOptionPane.QUESTION_MESSAGE, null, null, server);
            if (server == null || server.trim().isEmpty())
            {
                networked = false;
                return new LoginInfo(UserId.getUserId(), null, null);
            }
        }
        networked = true;
        String host = server.trim().contains(":") ? server.trim().substring(0, server.trim().indexOf(':')) : server.trim();
        return new LoginInfo(UserId.getUserId(), "rmi://" + server.trim() + "/" + WorkspaceServer.NAME, host);
    }

    public static ClientApp app()
    {
        return _app;
    }

    public static void setApp(ClientApp app)
    {
        _app = app;
        if (app != null && app.getWatershedDefaultsMap() != null)
        {
            WatershedDefaults.setDefaults(new WatershedDefaults(app.getWatershedDefaultsMap()));
        }
    }

    public static HecClientFrame frame()
    {
        return _frame;
    }

    public static void setClientFrame(HecClientFrame frame)
    {
        _frame = frame;
    }

    public static ClientWorkspace Workspace()
    {
        return _workspace;
    }

    public static void setWorkspace(ClientWorkspace workspace)
    {
        _workspace = workspace;
    }

    public ClientWorkspace getWorkspace()
    {
        return _workspace;
    }

    public String getUser()
    {
        return _loginInfo == null || _loginInfo.user == null ? UserId.getUserId() : _loginInfo.user;
    }

    public void setAppServer(String url)
    {
        _appServer = url;
    }

    public String getAppServer()
    {
        return _appServer;
    }

    public void setServerDisplayName(String name)
    {
        _serverDisplayName = name;
    }

    public String getServerDisplayName()
    {
        return _serverDisplayName;
    }

    /** the type of the application's child workspace ("fda") */
    public String getAppType()
    {
        return "";
    }

    public String getPropertiesClassString()
    {
        return null;
    }

    /** the application's settings, from the class getPropertiesClassString() names */
    public HECProperties getProperties()
    {
        if (_properties == null && getPropertiesClassString() != null)
        {
            try
            {
                _properties = (HECProperties)Class.forName(getPropertiesClassString()).getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                System.out.println("cannot read the settings " + getPropertiesClassString() + ": " + e);
            }
        }
        return _properties;
    }

    public Action[] getModeToolBarActions(String modeName)
    {
        return null;
    }

    public Map getWatershedDefaultsMap()
    {
        return null;
    }

    public DefaultJPanel[] getGlobalPanels()
    {
        return null;
    }

    /** remembers the working folder (the folder of the last workspace opened) */
    public void saveDirectories(String appStartDir, String protectedDir, String workingDir, String forecastDir,
            int selectedDir, String propClass)
    {
        HECProperties p = getProperties();
        if (p != null && workingDir != null)
        {
            p.setProp("WorkingDirectory", workingDir);
            if (p instanceof hec.properties.HECRemoteProperties)
            {
                try
                {
                    ((hec.properties.HECRemoteProperties)p).save();
                }
                catch (IOException e)
                {
                    System.out.println("cannot save the settings: " + e);
                }
            }
        }
    }

    public void loadDirectories(String propClass)
    {
        HECProperties p = getProperties();
        _workingDirectory = p == null ? null : p.getProp("WorkingDirectory");
    }

    public String getWorkingDirectory()
    {
        return _workingDirectory;
    }

    /** the file manager of the open workspace's server */
    public RemoteWrapper getFileManager()
    {
        return new RemoteWrapper(_workspace == null ? null : _workspace.getServerWorkspace());
    }

    public void errMsgBox(Msg msg)
    {
        JOptionPane.showMessageDialog(_frame, msg.getText(), "Error",
                msg.getSeverity() == 1 ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Opens the watershed workspace whose configuration file is given, with its child workspace of
     * this application's type (made when the workspace has none yet).
     */
    public ClientWorkspace openWorkspace(String configFile) throws IOException
    {
        RmiWorkspace server;
        if (networked && _appServer != null)
        {
            try
            {
                WorkspaceServer ws = (WorkspaceServer)Naming.lookup(_appServer);
                server = ws.openWorkspace(getUser(), new File(configFile).getAbsolutePath(), getAppType(),
                        appWorkspaceClass());
            }
            catch (Exception e)
            {
                throw new IOException("cannot open the workspace on " + _appServer + ": " + e.getMessage(), e);
            }
        }
        else
        {
            WatershedRmiWorkspaceImpl main = new WatershedRmiWorkspaceImpl(getUser(), new Identifier(configFile));
            if (!main.load())
            {
                throw new IOException("cannot read workspace " + configFile);
            }
            if (!getAppType().isEmpty())
            {
                main.openChild(getAppType(), appWorkspaceClass(), getAppType() + ".wksp");
            }
            server = main;
        }
        closeWorkspace();
        _workspace = new ClientWorkspace(server, getAppType());
        _workingDirectory = new File(configFile).getAbsoluteFile().getParent();
        saveDirectories(null, null, _workingDirectory, null, 0, getPropertiesClassString());
        return _workspace;
    }

    /**
     * makes a new watershed workspace in the folder and opens it: its title and, as the watershed
     * configuration mode would make it, a study named after the title
     */
    public ClientWorkspace newWorkspace(File folder, String title) throws IOException
    {
        folder.mkdirs();
        File config = new File(folder, title.replaceAll("[^A-Za-z0-9_-]", "_") + ".wksp");
        try (BufferedWriter out = new BufferedWriter(new FileWriter(config)))
        {
            out.write("Title=" + title);
            out.newLine();
        }
        Study study = new Study();
        study.setName(title);
        new TextDataStorage(folder.getPath(), Study.class.getName()).addNewObject(study);
        return openWorkspace(config.getPath());
    }

    private String appWorkspaceClass()
    {
        HECProperties p = getProperties();
        String cls = p == null ? null : p.getProp("Workspace." + getAppType());
        if (cls == null)
        {
            throw new IllegalStateException("no workspace class for " + getAppType() + " in the settings");
        }
        return cls;
    }

    /** saves the open workspace: the modes' data first, then the workspace files */
    public boolean saveWorkspace()
    {
        if (_workspace == null)
        {
            return false;
        }
        if (_frame != null)
        {
            _frame.validateManagers();
        }
        try
        {
            _workspace.save();
            return true;
        }
        catch (RemoteException e)
        {
            errMsgBox(new Msg("Failed to save the workspace: " + e.getMessage(), 1));
            return false;
        }
    }

    public void closeWorkspace()
    {
        if (_workspace != null && _workspace.getServerWorkspace() instanceof hec.server.RmiWorkspaceImpl)
        {
            ((hec.server.RmiWorkspaceImpl)_workspace.getServerWorkspace()).workspaceClosing();
        }
        _workspace = null;
    }
}
