// Stand-in for the framework class hec.client.ClientMode: one mode of the main window: its menus
// and Edit/Tools items, its tool bar components, its control panel, its map tools and the hooks the
// frame calls when the mode is entered or left and when the workspace changes.
package hec.client;

import hec.map.MapToolPanel;
import hec.model.Manager;
import hec.script.ScriptJPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class ClientMode
{
    protected HecClientFrame _frame;
    protected MapToolPanel _mapTools;
    protected JPanel _controlPanel = new JPanel(new GridBagLayout());
    private String _menuName = "";
    final List<JMenu> _menus = new ArrayList<>();
    final List<Component> _editItems = new ArrayList<>();
    final List<JMenuItem> _toolsItems = new ArrayList<>();
    final List<Component> _toolBarComponents = new ArrayList<>();

    public ClientMode(HecClientFrame frame)
    {
        _frame = frame;
    }

    public HecClientFrame getFrame()
    {
        return _frame;
    }

    /** the mode's name, shown in the frame's mode list */
    public void setMenuName(String name)
    {
        _menuName = name;
    }

    public String getMenuName()
    {
        return _menuName;
    }

    @Override
    public String toString()
    {
        return _menuName;
    }

    public void addMenu(JMenu menu)
    {
        _menus.add(menu);
    }

    /** makes the menu the mode's only menu */
    public void setMenu(JMenu menu)
    {
        _menus.clear();
        _menus.add(menu);
    }

    public void addEditMenuItem(JMenuItem item)
    {
        _editItems.add(item);
    }

    public void addEditMenuSeparator()
    {
        _editItems.add(null);
    }

    public void addToolsMenuItem(JMenuItem item)
    {
        _toolsItems.add(item);
    }

    public void addToolBarComponent(Component component)
    {
        _toolBarComponents.add(component);
    }

    public void addControlPanelComponent(Component component, GridBagConstraints constraints)
    {
        _controlPanel.add(component, constraints);
    }

    public void setMapTools(MapToolPanel tools)
    {
        _mapTools = tools;
    }

    public MapToolPanel getMapTools()
    {
        return _mapTools;
    }

    /** a panel for the mode's scripts */
    public ScriptJPanel createScriptPanel()
    {
        return new ScriptJPanel();
    }

    protected void createFrameToolBar()
    {
    }

    public void createToolBar()
    {
    }

    /** the mode is being entered */
    public void modeOpening()
    {
    }

    /** the mode is being left */
    public void modeClosing()
    {
    }

    /** false keeps the frame in this mode */
    public boolean switchModeOk()
    {
        return true;
    }

    /** a workspace was opened or closed */
    public void resetWorkspace()
    {
    }

    /** menu items of the mode that are handled by the mode itself */
    public void actionPerformed(java.awt.event.ActionEvent e)
    {
    }

    /** the open workspace's contents changed */
    public void updateWorkspace()
    {
    }

    /** puts the mode's map layers on the map */
    public void updateManagerMaps()
    {
    }

    /** saves the mode's unsaved data before the workspace is saved */
    public boolean validateManagers()
    {
        return true;
    }

    public String getScriptableName()
    {
        return _menuName;
    }

    /** managers are edited by one user at a time here, so a lock is always granted */
    public boolean lockManager(Manager manager, String failMessage, Object lockListener, Object owner, Object[] callback)
    {
        return true;
    }

    public boolean unlockManager(Manager manager, String failMessage, Object lockListener, Object owner)
    {
        return true;
    }
}
