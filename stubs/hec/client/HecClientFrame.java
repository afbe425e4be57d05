// Stand-in for the framework class hec.client.HecClientFrame: the main window: the workspace File
// menu, the current mode's menus, tool bar, control panel and map tools around the map panel,
// switching between the modes, and Help > About.
package hec.client;

import hec.map.MapPanel;
import hec.map.appInterface.MapApplicationFrame;
import hec.msgsystem.Msg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

public class HecClientFrame extends JFrame implements MapApplicationFrame
{
    private final MapPanel _mapPanel = new MapPanel();
    private final List<ClientMode> _modes = new ArrayList<>();
    private final JComboBox<ClientMode> _modeCombo = new JComboBox<>();
    private final JToolBar _toolBar = new JToolBar();
    private final JPanel _west = new JPanel(new BorderLayout());
    private final JSplitPane _split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    private final JLabel _alert = new JLabel(" ");
    private ClientMode _currentMode;
    private String _appTitle = "";
    private boolean _iconMenuEnabled = true;
    private boolean _toolPanel = true;
    private ClientApp _app;

    public HecClientFrame()
    {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                exit();
            }
        });
        _toolBar.setFloatable(false);
        _modeCombo.addActionListener(e -> {
            ClientMode m = (ClientMode)_modeCombo.getSelectedItem();
            if (m != null && m != _currentMode && !setCurrentMode(m))
            {
                _modeCombo.setSelectedItem(_currentMode);
            }
        });
        _split.setRightComponent(_mapPanel);
        _split.setLeftComponent(_west);
        _split.setResizeWeight(0);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(_toolBar, BorderLayout.NORTH);
        getContentPane().add(_split, BorderLayout.CENTER);
        getContentPane().add(_alert, BorderLayout.SOUTH);
    }

    public void setApp(ClientApp app)
    {
        _app = app;
    }

    @Override
    public MapPanel getMapPanel()
    {
        return _mapPanel;
    }

    public ClientMode getCurrentMode()
    {
        return _currentMode;
    }

    public List<ClientMode> getModes()
    {
        return _modes;
    }

    /** adds a mode; the first one added is the current mode */
    public void addMode(ClientMode mode)
    {
        _modes.add(mode);
        _modeCombo.addItem(mode);
        if (_currentMode == null)
        {
            setCurrentMode(mode);
        }
    }

    /** leaves the current mode (if it agrees) and enters the given one */
    public boolean setCurrentMode(ClientMode mode)
    {
        if (_currentMode != null)
        {
            if (!_currentMode.switchModeOk())
            {
                return false;
            }
            _currentMode.modeClosing();
        }
        _currentMode = mode;
        _modeCombo.setSelectedItem(mode);
        buildMenus();
        buildToolBar();
        _west.removeAll();
        if (mode._mapTools != null)
        {
            _west.add(mode._mapTools, BorderLayout.EAST);
        }
        if (mode._controlPanel.getComponentCount() > 0)
        {
            _west.add(mode._controlPanel, BorderLayout.CENTER);
        }
        _split.setDividerLocation(_west.getPreferredSize().width + _split.getInsets().left);
        _west.revalidate();
        getContentPane().validate();
        repaint();
        if (ClientApp.Workspace() != null)
        {
            mode.modeOpening();
        }
        mode.updateManagerMaps();
        return true;
    }

    private void buildMenus()
    {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        file.setMnemonic(KeyEvent.VK_F);
        file.add(item("New Workspace...", e -> newWorkspace()));
        file.add(item("Open Workspace...", e -> openWorkspace()));
        JMenuItem save = item("Save Workspace", this::menuItemSave_Action);
        save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        file.add(save);
        file.add(item("Close Workspace", e -> closeWorkspace()));
        file.addSeparator();
        file.add(item("Exit", e -> exit()));
        bar.add(file);
        if (_currentMode != null && !_currentMode._editItems.isEmpty())
        {
            JMenu edit = new JMenu("Edit");
            for (Component c : _currentMode._editItems)
            {
                if (c == null)
                {
                    edit.addSeparator();
                }
                else
                {
                    edit.add(c);
                }
            }
            bar.add(edit);
        }
        if (_currentMode != null)
        {
            for (JMenu m : _currentMode._menus)
            {
                bar.add(m);
            }
            if (!_currentMode._toolsItems.isEmpty())
            {
                JMenu tools = new JMenu("Tools");
                _currentMode._toolsItems.forEach(tools::add);
                bar.add(tools);
            }
        }
        JMenu help = new JMenu("Help");
        help.add(item("About " + _appTitle, e -> helpAbout()));
        bar.add(help);
        setJMenuBar(bar);
        bar.revalidate();
    }

    private static JMenuItem item(String text, java.awt.event.ActionListener l)
    {
        JMenuItem i = new JMenuItem(text);
        i.addActionListener(l);
        return i;
    }

    private void buildToolBar()
    {
        _toolBar.removeAll();
        _toolBar.add(new JLabel("Mode "));
        _toolBar.add(_modeCombo);
        _modeCombo.setMaximumSize(_modeCombo.getPreferredSize());
        for (Component c : _currentMode._toolBarComponents)
        {
            _toolBar.add(c);
        }
        Action[] actions = _app == null ? null : _app.getModeToolBarActions(_currentMode.getMenuName());
        if (actions != null)
        {
            _toolBar.addSeparator();
            for (Action a : actions)
            {
                JButton b = _toolBar.add(a);
                if (b.getIcon() == null && b.getText().isEmpty())
                {
                    b.setText((String)a.getValue(Action.NAME));
                }
            }
        }
        _toolBar.revalidate();
        _toolBar.repaint();
    }

    public void setAppTitle(String title)
    {
        _appTitle = title;
        if (_currentMode != null)
        {
            buildMenus();
        }
    }

    public String getAppTitle()
    {
        return _appTitle;
    }

    public void updateTitle()
    {
        setTitle(ClientApp.Workspace() == null ? _appTitle : _appTitle + " - " + ClientApp.Workspace().getTitleName());
    }

    /** shows or hides the message line at the bottom of the window */
    public void setAlertPanel(boolean show)
    {
        _alert.setVisible(show);
    }

    /** whether the frame offers its own tool palette (this frame has none beside the modes' map tools) */
    public void setToolPanel(boolean show)
    {
        _toolPanel = show;
    }

    /** whether the window menu may iconify the frame */
    public void setIconMenuEnabled(boolean enabled)
    {
        _iconMenuEnabled = enabled;
    }

    public void setWaitCursor(boolean wait)
    {
        setCursor(wait ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
    }

    public void setWaitCursor()
    {
        setWaitCursor(true);
    }

    public void setDefaultCursor()
    {
        setWaitCursor(false);
    }

    /** tells every mode the workspace changed and shows the current mode's layers */
    public void resetWorkspace()
    {
        for (ClientMode m : _modes)
        {
            m.resetWorkspace();
        }
        if (_currentMode != null)
        {
            _currentMode.updateManagerMaps();
        }
        updateTitle();
    }

    /** lets every mode save its unsaved data */
    boolean validateManagers()
    {
        boolean ok = true;
        for (ClientMode m : _modes)
        {
            ok &= m.validateManagers();
        }
        return ok;
    }

    protected void menuItemSave_Action(ActionEvent e)
    {
        ClientApp.app().saveWorkspace();
        updateTitle();
    }

    private File chooseFolder()
    {
        String dir = _app == null ? null : _app.getWorkingDirectory();
        JFileChooser fc = new JFileChooser(dir);
        fc.setDialogTitle("New Workspace Folder");
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        return fc.showDialog(this, "Select") == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
    }

    protected void newWorkspace()
    {
        File folder = chooseFolder();
        if (folder == null)
        {
            return;
        }
        String title = JOptionPane.showInputDialog(this, "Workspace title:", folder.getName());
        if (title == null || title.trim().isEmpty())
        {
            return;
        }
        try
        {
            ClientApp.app().newWorkspace(folder, title.trim());
        }
        catch (IOException ex)
        {
            ClientApp.app().errMsgBox(new Msg(ex.getMessage(), 1));
        }
        workspaceChanged();
    }

    protected void openWorkspace()
    {
        String dir = _app == null ? null : _app.getWorkingDirectory();
        JFileChooser fc = new JFileChooser(dir);
        fc.setDialogTitle("Open Workspace");
        fc.setFileFilter(new FileNameExtensionFilter("Workspaces (*.wksp)", "wksp"));
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        openWorkspace(fc.getSelectedFile().getPath());
    }

    /** opens the workspace of the configuration file and shows it */
    public void openWorkspace(String configFile)
    {
        setWaitCursor(true);
        try
        {
            ClientApp.app().openWorkspace(configFile);
        }
        catch (IOException ex)
        {
            ClientApp.app().errMsgBox(new Msg(ex.getMessage(), 1));
        }
        finally
        {
            setWaitCursor(false);
        }
        workspaceChanged();
    }

    private void workspaceChanged()
    {
        resetWorkspace();
        if (_currentMode != null && ClientApp.Workspace() != null)
        {
            _currentMode.modeOpening();
        }
    }

    public void closeWorkspace()
    {
        if (ClientApp.Workspace() == null)
        {
            return;
        }
        if (_currentMode != null)
        {
            _currentMode.modeClosing();
        }
        ClientApp.app().closeWorkspace();
        _mapPanel.resetManagerMaps(new java.util.Vector());
        resetWorkspace();
        _mapPanel.paintMap();
    }

    protected void exit()
    {
        if (ClientApp.Workspace() != null)
        {
            int r = JOptionPane.showConfirmDialog(this, "Save the workspace before closing?", _appTitle,
                    JOptionPane.YES_NO_CANCEL_OPTION);
            if (r == JOptionPane.CANCEL_OPTION || r == JOptionPane.CLOSED_OPTION)
            {
                return;
            }
            if (r == JOptionPane.YES_OPTION)
            {
                ClientApp.app().saveWorkspace();
            }
            ClientApp.app().closeWorkspace();
        }
        dispose();
        System.exit(0);
    }

    public void helpAbout()
    {
        helpAbout(_appTitle);
    }

    public void helpAbout(String title)
    {
        String[] stamp = rma.util.RMAIO.getVersionStamp();
        AboutDialog d = new AboutDialog(this, true, "About " + title,
                title + "\nBuild Version: " + stamp[0] + "\nBuild Date: " + stamp[1]);
        d.setLocationRelativeTo(this);
        d.setVisible(true);
    }

    protected String getHelpAboutImageFilename()
    {
        return null;
    }
}
