/*
 * Shows four editing tabs for the global data in a dialog whose menu bar changes its middle menus
 * with the selected tab. The constructor builds the tabs and command buttons first, then the fixed
 * menus, and only then listens for tab changes. Each tab change offers to save the tab being left
 * and rebuilds the menu bar from the new tab's menus. fillForm reloads every tab, saveForm saves
 * every tab, and undoEdits reverts only the selected one; all three reset the dialog's modified
 * flag, which windowClosing reads to decide whether to ask about saving.
 */
package hec.fda.client;

import hec.fda.client.reports.ReportsAction;
import hec.fda.client.watershed.BoundariesPanel;
import hec.fda.client.watershed.CropsPanel;
import hec.fda.client.watershed.DamageCategoryPanel;
import hec.fda.client.watershed.StructureGroupPanel;

import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.DefaultJPanel;
import rma.swing.RmaJDialog;
import rma.util.RMAIO;

/**
 * Dialog for editing the global data (boundaries, damage categories,
 * structure groups and crops), one tab per data type.
 */
public class WatershedEditor extends RmaJDialog {

    /**
     * Global and Edit stay on the bar for every tab; updateMenuBar puts them first each time it
     * rebuilds the bar.
     */
    JMenu _globalMenu;
    JMenu _editMenu;
    
    /**
     * updateMenuBar always adds Reports after any tab menus, and adds Help only when it is not
     * null.
     */
    JMenu _helpMenu;
    JMenu _reportsMenu;
    
    JMenuItem _undoMenuItem;

    JTabbedPane _tabPane = new JTabbedPane();

    ButtonCmdPanel _cmdPanel;

    /**
     * Tab that was selected before the latest change event; it is null until the first change, so
     * no save prompt can appear for that first change.
     */
    DefaultJPanel _oldPanel;

    int _numParentMenuItems =0;
    
    FdaMode _mode;
    
    public WatershedEditor(Frame parent, FdaMode mode){
        super(parent,false);
        _mode = mode;
        // buildMenuComponents must run before any updateMenuBar call, because updateMenuBar reads
        // getJMenuBar and the menu fields that method creates.
        buildComponents();
        buildMenuComponents();
        // Registered only after the tabs and the menu bar exist: adding the first tab changes the
        // tab pane's selection, and running this handler then would reach updateMenuBar before any
        // bar was set.
        _tabPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The cast assumes every tab is a DefaultJPanel.
                DefaultJPanel panel = (DefaultJPanel)_tabPane.getSelectedComponent();
                // Prompts only when leaving a different, modified tab. Answering No keeps the
                // unsaved edits in that panel rather than reverting them, so they still count for
                // the dialog's close prompt.
                if ( _oldPanel != panel && _oldPanel != null && _oldPanel.isModified())
                {
                    int oldIdx = _tabPane.indexOfComponent(_oldPanel);
                    String msg = "Do you want to save changes made to the "+_tabPane.getTitleAt(oldIdx)+" tab?";
                    int i = RMAIO.postYesNoWarning(WatershedEditor.this,msg);                    
                    if (i == JOptionPane.YES_OPTION){
                        _oldPanel.savePanel();
                    }
                }
                // Rebuilds the bar with the new tab's own menus, then records this tab so the next
                // change can check it.
                updateMenuBar(panel.getPanelMenus());
                _oldPanel = panel;
            }
        });
        // Reports and Help are never added to the bar in buildMenuComponents, so this call is what
        // first shows them, with no tab menus between Edit and Reports.
        updateMenuBar(null);
    }

    private void buildComponents(){

        this.setTitle("Global Data Editor");

        this.getContentPane().setLayout(new GridBagLayout());
        // Row 0 takes all extra space in both directions; the command panel below has weighty 0,
        // so only the tabs grow when the dialog is resized.
        this.getContentPane().add(_tabPane,new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,rma.swing.RmaInsets.INSETS5505,0,0));

        _tabPane.addTab("Boundaries", new BoundariesPanel());
        _tabPane.addTab("Damage Categories", new DamageCategoryPanel());
        _tabPane.addTab("Structure Groups", new StructureGroupPanel());
        _tabPane.addTab("Crops", new CropsPanel());
        
        _cmdPanel = new ButtonCmdPanel(14);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = rma.swing.RmaInsets.insets(5,5,5,5);
        gbc.weightx = 1.0d;
        gbc.weighty = 0.0d;
        this.getContentPane().add(_cmdPanel,gbc);
        _cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener(){
            public void buttonCmdActionPerformed(ActionEvent e){
                // The branch is chosen by the event ID alone: 2 saves and keeps the dialog open, 8
                // saves and then hides it, and 4 runs the save prompt and then hides it. Any other
                // ID does nothing.
                switch(e.getID()){
                    case 2:
                        saveForm();
                        break;
                    case 8:
                        saveForm();
                        setVisible(false);
                        break;
                    case 4:
                        windowClosing();
                        setVisible(false);
                        break;
                }
            }
        });

        // Closing from the window frame runs the same save prompt as the Close menu item and the
        // command button.
        this.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent evt){
                WatershedEditor.this.windowClosing();
            }
        });

        // With no default button, pressing Enter in a tab's fields does not trigger a command
        // button.
        this.getRootPane().setDefaultButton(null);

        pack();
    }

    private void buildMenuComponents(){

        JMenuBar mb = new JMenuBar();
        setJMenuBar(mb);

        _globalMenu = new JMenu("Global");
        _globalMenu.setMnemonic('g');
        mb.add(_globalMenu);

        // Ctrl+W closes through the same prompt-then-hide path as the command button.
        JMenuItem menuItem = new JMenuItem("Close",'c');
        menuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_W,
                Event.CTRL_MASK, false ) );
        menuItem.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                windowClosing();
                setVisible(false);
            }
        } );
        _globalMenu.add(menuItem);

        _editMenu = new JMenu("Edit");
        _editMenu.setMnemonic('e');
        mb.add(_editMenu);

        // Ctrl+Z reverts only the selected tab; see undoEdits for how the dialog flag is
        // recomputed.
        _undoMenuItem = new JMenuItem("Undo All Changes",KeyEvent.VK_U);
        _undoMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_Z,
                Event.CTRL_MASK, false ) );
        _undoMenuItem.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                undoEdits();
            }
        } );
        _editMenu.add(_undoMenuItem);

        // Reports Menu
	_reportsMenu = new JMenu( "Reports" );
	_reportsMenu.setMnemonic( 'r' );
        
        // Each ReportsAction gets this dialog, a menu label and a report panel's fully qualified
        // class name. setReportTitle is called for the submenu entries only; the two top-level
        // entries are built without one.
        JMenu boundariesMenu = new JMenu( "Boundaries" );
	boundariesMenu.setMnemonic( 'B' );

        ReportsAction action = new ReportsAction(this,"All",
                        "hec.fda.client.reports.BoundryListReportsPanel", 'a');
        action.setReportTitle("List of All Boundaries");
	boundariesMenu.add( action );
        
        action = new ReportsAction(this,"Boundary Type",
                        "hec.fda.client.reports.BoundryTypeListReportsPanel", KeyEvent.VK_B);
        action.setReportTitle("Report By Boundary Type");
	boundariesMenu.add( action );
        
        _reportsMenu.add(boundariesMenu);
        
        _reportsMenu.add(new ReportsAction(this,"List of All Damage Categories",
                        "hec.fda.client.reports.DamageCategoryReportPanel"));
       
        _reportsMenu.add(new ReportsAction(this,"List of All Structure Groups",
                        "hec.fda.client.reports.StructureGroupReportPanel"));
        
        JMenu cropsMenu = new JMenu( "Crops" );
	cropsMenu.setMnemonic( 'C' );
        
        action = new ReportsAction(this,"All",
                        "hec.fda.client.reports.AllCropsReportsPanel", KeyEvent.VK_A);
        action.setReportTitle("List of All Crops");
	cropsMenu.add( action );
        
        menuItem = new JMenuItem( "Indvidual Crop", KeyEvent.VK_I );
        action = new ReportsAction(this,"Indvidual Crop",
                        "hec.fda.client.reports.SingleCropReportsPanel", KeyEvent.VK_I);
        action.setReportTitle("Individual Crop Report");
        cropsMenu.add(action);   
        
        _reportsMenu.add(cropsMenu);
        
        _helpMenu = HelpMenuManager.createHelpMenu();
    }

    /**
     * Rebuilds the bar from scratch in a fixed order: Global, Edit, the given tab menus, Reports,
     * then Help. For example, a tab returning two menus A and B yields Global, Edit, A, B,
     * Reports, Help. A null vector yields the bar without tab menus, and so does an empty one.
     * Every element must be a JMenu or the cast fails.
     */
    private void updateMenuBar(Vector menuList){
        JMenuBar menuBar = getJMenuBar();
        // Clearing first is what drops the previous tab's menus.
        menuBar.removeAll();
        menuBar.add(_globalMenu);
        menuBar.add(_editMenu);
        if (menuList != null){
            for(int i=0;i<menuList.size();i++){
                menuBar.add((JMenu)menuList.elementAt(i));
            }
        }
        menuBar.add(_reportsMenu);
        if (_helpMenu != null)
            menuBar.add(_helpMenu);
        menuBar.repaint();
    }

    public void setModified(boolean tf){
        super.setModified(tf);
    }

    public void undoEdits() {
        // Reverts only the selected tab; the dialog-wide modified flag that windowClosing checks
        // stays set while any other tab still has changes.
        Component tab = _tabPane.getSelectedComponent();
        if (tab instanceof DefaultJPanel) {
            ((DefaultJPanel)tab).undoEdits();
        }
        // Example: with Boundaries and Crops both changed and Crops selected, undo reverts Crops,
        // finds Boundaries still modified and leaves the flag true; with only Crops changed, the
        // flag becomes false.
        boolean modified = false;
        Component[] tabs = _tabPane.getComponents();
        for (int i=0;i<tabs.length;i++){
            if (tabs[i] != tab && tabs[i] instanceof DefaultJPanel && ((DefaultJPanel)tabs[i]).isModified()){
                modified = true;
            }
        }
        setModified(modified);
    }


    /** Fill the widgets with data. */
    public void fillForm(){

        // Every tab is filled, not only the visible one, so later tab switches show loaded data.
        // undoEdits, not fillPanel, which is empty for the table tabs: edits a close without saving
        // left behind are dropped, and no tab is left marked changed.
        Component[] tabs = _tabPane.getComponents();
        for (int i=0;i<tabs.length;i++){
            if (tabs[i] instanceof DefaultJPanel){
                ((DefaultJPanel)tabs[i]).undoEdits();
                ((DefaultJPanel)tabs[i]).setModified(false);
            }
        }
        // After every reload the first tab is selected and focused, and the dialog flag is cleared
        // after the per-tab flags.
        _tabPane.setSelectedIndex(0);
        _tabPane.getSelectedComponent().requestFocus();
        setModified(false);
    }


    /**
     * Saves every DefaultJPanel tab whether or not it was modified, then clears the dialog flag so
     * windowClosing will not prompt.
     */
    public void saveForm(){

        Component[] tabs = _tabPane.getComponents();
        for (int i=0;i<tabs.length;i++){
            if (tabs[i] instanceof DefaultJPanel){
                ((DefaultJPanel)tabs[i]).savePanel();
            }
        }
        setModified(false);
    }


    /**
     * Only asks and saves; it never hides the dialog itself, so each caller follows it with
     * setVisible(false). Answering No leaves the dialog flag set and the edits in the panels.
     */
    public void windowClosing(){

        if (this.isModified()){
            //pop up a "Save changes?" dialog
            int opt = JOptionPane.showConfirmDialog(this,
                                                "Data has changed. Save Changes?",
                                                "Confirm Changes",JOptionPane.YES_NO_OPTION);
            if (opt == JOptionPane.YES_OPTION){
                saveForm();
            }
        }
    }
}
