/*
 * Runs the "Event Analysis" client mode: it builds a map toolbar, Alternative and Reports menus,
 * and a control panel that holds simulation labels, a run tree, a Compute button and a script
 * panel. The constructor creates these pieces in order, and later calls such as setSimulation and
 * updateMenus rely on the menu fields that createModeMenu sets. A compute starts with a left press
 * on Compute, which becomes an ActionEvent to actionPerformed and then computeRun. computeRun asks
 * the user to pick grid map layers in getWseList, wraps them in a StructDamComputeInfo, and hands
 * that to the FDA child workspace through a progress object. resetWorkspace and openStudy fill the
 * study and FDA data list fields, and updateManagerMaps draws the damage list and other layers on
 * the map.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.ClientWorkspace;
import hec.client.HecClientFrame;
import hec.client.HecG2dDialog;
import hec.client.MoverDialog;
import hec.client.PopupMenuHandler;
import hec.client.RmiProgressImpl;
import hec.client.SimTrialRunTreeNode;
import hec.client.SimulationMode;
import hec.client.SimulationRunTreeNode;
import hec.client.SimulationTree;
import hec.client.SimulationTreeCellRenderer;
import hec.client.SimulationTreeNode;
import hec.csinterface.RmiFileManager;
import hec.dssgui.DataReference;
import hec.dssgui.Group;
import hec.event.ActiveRunChangeListener;
import hec.fda.FdaRmiWorkspace;
import hec.fda.client.reports.ReportsAction;
import hec.fda.client.reports.altResults.AltResultsReportAction;
import hec.fda.model.FdaAlt;
import hec.fda.model.FdaRun;
import hec.fda.model.FdaSimRun;
import hec.fda.model.FdaSimulationRun;
import hec.fda.model.Inventory;
import hec.fda.model.InventoryDataList;
import hec.fda.model.Structure;
import hec.fda.model.StructureDataList;
import hec.fda.model.structDamComp.StructDamComputeInfo;
import hec.fda.model.structDamComp.StructDamageDataList;
import hec.io.Identifier;
import hec.lang.ModelReference;
import hec.map.ButtonGifStrings;
import hec.map.GridMap;
import hec.map.LocalPt;
import hec.map.MapToolPanel;
import hec.map.MousePanAdapter;
import hec.map.MouseZoomAdapter;
import hec.map.PointerMouseAdapter;
import hec.map.aishape.ShapeQueryMouseAdapter;
import hec.model.ModelAlt;
import hec.model.Node;
import hec.model.SimulationExtract;
import hec.model.SimulationPeriod;
import hec.model.SimulationRun;
import hec.model.SimulationTrialRun;
import hec.model.TSRecord;
import hec.model.TSRecordProxy;
import hec.msgsystem.Msg;
import hec.properties.HECProperties;
import hec.script.ScriptJPanel;
import hec.server.RemoteWrapper;
import hec.watershed.client.WatershedDisplayMode;
import hec.watershed.model.Condition;
import hec.watershed.model.Study;
import hec.watershed.model.StudyDataList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import rma.swing.RmaInsets;
import rma.swing.event.NodeSelectedListener;
import rma.swing.event.ReflectMultiListener;
import rma.swing.tree.CheckBoxNode;
import rma.swing.tree.NodeSelectionListener;
import rma.util.RMAIO;

/**
 * Client mode that acts as a map display mode, listens for active run changes and tree check box
 * selections, and answers inventory queries; most of those callbacks return null, false or do
 * nothing here.
 */
public class FdaSimulationMode extends FdaMode implements SimulationMode, 
                                                          WatershedDisplayMode,
                                                          ActiveRunChangeListener,
                                                          NodeSelectedListener,
                                                          InventoryIfc
{

    /**
     * Property keys read by initSimOptions; each option is on only when its value equals "true",
     * ignoring case.
     */
    public static final String SAVE_TREE_STATE_PROP = "SimulationModule.saveTreeState";
    public static final String ALWAYS_RECOMPUTE_PROP = "SimulationModule.forceRecompute";

    /**
     * Passed to setMenuName in the constructor.
     */
    public static final String MODE_NAME = "Event Analysis";

    private static final String SIMULATION_TYPE = "Simulation";
    /**
     * Fully qualified class name of FdaSimRun, returned by getSimulationRunClass.
     */
    private static final String SIMULATION_RUN_CLASS = FdaSimRun.class.getName();

    protected JLabel _modeLabel;
    protected JLabel _startLabel;
    protected JLabel _simulationNameLabel;
    protected JLabel _lookbackLabel;
    protected JLabel _labelLookback;
    protected JLabel _endLabel;

    /**
     * Set from the workspace's "fda" data list container in resetWorkspace; updateManagerMaps adds
     * it to the map when it is non-null.
     */
    StructureDataList _structureDataList;
    /**
     * Open inventory taken from the InventoryDataList in resetWorkspace.
     */
    Inventory _inventory;
    StructDamageDataList _structDamageDataList;

    /**
     * Open study found by openStudy; modeOpening calls openStudy only while this is still null.
     */
    Study _study;

    JMenu _alternativeReportMenu;
    JMenu _inputSummaryReportMenu;

    /**
     * getFdaRun() and plotNode() cast this to SimulationRun and call methods on it, so it must be
     * set before either is called.
     */
    protected FdaSimulationRun _activeSimRun;
    /**
     * Created on first use by displayAlternativeEditor and reused after that.
     */
    AlternativeEditor _alternativeEditor;
    protected ReflectMultiListener _listener;

    protected JMenuItem _editMenuItem;
    protected JMenuItem _activeRunMenuItem;
    protected JMenuItem _editAlternativeMenuItem;
    protected JMenuItem _saveMenuItem;
    protected JMenuItem _infoMenuItem;

    protected JMenu _reportsMenu;
    protected JMenu _alternativeMenu;
    protected JMenu _simMenu;

    protected SimulationTree _simulationTree;
    protected JButton _executeButton;
    protected SimulationTreeNode _rootNode;
    protected NodeSelectionListener _nodeSelectionListener;

    /**
     * getForceRecompute calls initSimOptions whenever this flag is false, so the properties are
     * read again on those calls.
     */
    protected boolean _simTreeOptionsInitd = false;
    protected boolean _saveSimTreeSettings = false;
    protected boolean _forceRecompute = false;

    /**
     * The toolbar must come first because it sets _mapTools; the menus must come before the panel
     * and before any setSimulation or updateMenus call, since those read the menu fields.
     */
    public FdaSimulationMode(HecClientFrame frame)
    {
        super(frame);
        _listener = new ReflectMultiListener();
        createModeToolbar();
        createModeMenu();
        createModePanel();
        setMenuName(MODE_NAME);
    }

    /**
     * Method called from the map when the user right clicks on an object
     * @return true if the popup was displayed
     */
    @Override
    public boolean objectPopupMenu(long id, int type, LocalPt pt) {
        // Always reports that no popup was shown, so the map handles the right click itself.
        boolean visible = false;
        return visible;
    }

    /**
     * Method called from the map when the user double clicks on an object
     * @return true if the popup was displayed
     */
    @Override
    public boolean objectDoubleClick(long id, int type){
        // Returns false, so the map handles the double click itself.
        return false;
    }

    @Override
    public Structure getCopyStructure() {
        return null;
    }    

    public void createNewSimulation()
    {
    }

    public void openSimulation()
    {
    }

    public void closeSimulation()
    {
    }

    public void editSimulation()
    {
    }

    public void saveSimulation()
    {
    }

    /**
     * Hook for subclasses; createModePanel calls it before createSimulationTree and then links the
     * root back to the built tree.
     */
    protected SimulationTreeNode createRootNode()
    {
        return new SimulationTreeNode();
    }

    protected SimulationTree createSimulationTree(SimulationTreeNode rootNode)
    {
        SimulationTree tree = new SimulationTree(rootNode);
        tree.setCellRenderer(new SimulationTreeCellRenderer());

        return tree;
    }

    /**
     * When true, the Compute button's mouse handler adds CTRL_MASK to every press, so each compute
     * behaves like a Ctrl+click that recomputes everything.
     */
    public boolean getForceRecompute()
    {
        if (!_simTreeOptionsInitd) initSimOptions();
        return _forceRecompute;
    }

    /**
     * When the application has no properties, both flags keep their current values (false at
     * start). For example, a value of "TRUE" turns an option on, while "yes" or a missing key
     * turns it off.
     */
    protected void initSimOptions()
    {
        HECProperties props = ClientApp.app().getProperties();

        if (props == null) return;
        String s = props.getProp(SAVE_TREE_STATE_PROP);
        _saveSimTreeSettings = "true".equalsIgnoreCase(s);

        s = props.getProp(ALWAYS_RECOMPUTE_PROP);
        _forceRecompute = "true".equalsIgnoreCase(s);
    }

    public SimulationPeriod getSimulation()
    {
        return null;
    }

    protected void createModePanel()
    {
        // Header banner in white bold text on teal, spanning both grid columns.
        _modeLabel = new JLabel("    Simulation Control    ");
        _modeLabel.setOpaque(true);
        _modeLabel.setBackground(new Color(0,128,128));
        _modeLabel.setForeground(Color.white);
        _modeLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        _modeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The control panel is a two-column grid: captions go in column 0 with no horizontal
        // weight, and values go in column 1 with weight 1 and REMAINDER width, which ends the row.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;

        gbc.weighty = 0.0;
        gbc.insets = RmaInsets.insets(5, 0, 0, 5);
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        gbc.gridheight = 1;
        gbc.gridwidth = 2;

        _controlPanel.add(_modeLabel, gbc);

        // Caption for the simulation row; its value is shown in _startLabel beside it.
        _simulationNameLabel = new JLabel("Simulation: ", SwingConstants.RIGHT);
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.gridheight = 1;

        addControlPanelComponent(_simulationNameLabel, gbc);

        // Space-padded text gives the empty value label a preferred width before any real value is
        // set.
        _startLabel = new JLabel("                                    ");
        _startLabel.setName("");
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 1;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;

        addControlPanelComponent(_startLabel, gbc);

        // Caption and value pair for the lookback row, using the same column 0 and column 1 layout
        // as the simulation row.
        _labelLookback = new JLabel("Lookback: ", SwingConstants.RIGHT);
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.gridheight = 1;

        addControlPanelComponent(_labelLookback, gbc);

        _lookbackLabel = new JLabel("     ");
        _lookbackLabel.setName("");
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 1;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;

        addControlPanelComponent(_lookbackLabel, gbc);

        // The End caption is a local variable; only its value label, _endLabel, is kept as a
        // field.
        JLabel label = new JLabel("End: ", SwingConstants.RIGHT);
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.gridheight = 1;

        addControlPanelComponent(label, gbc);

        _endLabel = new JLabel("     ");
        _endLabel.setName("");
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 1;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        gbc.weighty = 0.0;
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;

        addControlPanelComponent(_endLabel, gbc);

        // Two-column separator between the labels and the run tree.
        JSeparator separator = new JSeparator();

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weighty = 0.0;
        gbc.insets = RmaInsets.insets(5, 0, 0, 0);
        gbc.weighty = 0.0;
        gbc.gridheight = 1;
        gbc.gridwidth = 2;

        addControlPanelComponent(separator, gbc);

        // The tree needs the root at construction, and the root is then given the tree so that
        // both sides refer to each other.
        _rootNode = createRootNode();
        _simulationTree = createSimulationTree(_rootNode);
        _simulationTree.addActiveRunChangeListener(this);
        _rootNode.setTree(_simulationTree);

        _simulationTree.addActiveRunChangeListener(this);

        // Ignores presses while no workspace is open, so tree selection and the nodeSelected
        // callback to this mode only happen once a workspace exists.
        _nodeSelectionListener = new NodeSelectionListener(_simulationTree){
            @Override
            public void mousePressed(MouseEvent e){
                ClientApp app = ClientApp.app();
                ClientWorkspace wksp = app.Workspace();
                if (wksp == null)
                    return;
                super.mousePressed(e);
            }
        };
        _nodeSelectionListener.addNodeSelectedListener(this);
        _simulationTree.addMouseListener(_nodeSelectionListener);

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 2;
        gbc.weighty = 0.0;
        gbc.insets = RmaInsets.insets(2, 0, 0, 0);
        // Of the rows built so far, only the tree has vertical weight, so it takes the extra
        // height in the control panel.
        gbc.weighty = 1.1;
        gbc.weightx = 1.0;
        gbc.gridheight = 1;
        addControlPanelComponent(new JScrollPane(_simulationTree), gbc);

        // The tooltip matches the handler below: a Ctrl+press sets CTRL_MASK in the modifiers, and
        // actionPerformed reads that as recomputeAll.
        _executeButton = new JButton("Compute");
        _executeButton.setToolTipText("Hold Ctrl key to force recompute");
        _executeButton.setMnemonic('C');
        _executeButton.setName("ForecastRun");
        _executeButton.addMouseListener(new MouseAdapter(){

            @Override
            public void mousePressed(MouseEvent e)
            {
                // Only left presses on an enabled button start a compute. For example, with
                // forceRecompute set, a plain click gets CTRL_MASK added, so actionPerformed
                // receives recomputeAll true.
                if (_executeButton.isEnabled() && SwingUtilities.isLeftMouseButton(e))
                {
                    int modifiers = e.getModifiers();
                    if (getForceRecompute()) modifiers |= Event.CTRL_MASK;

                    // Builds an ActionEvent whose source is the button, because actionPerformed
                    // only starts a compute when the source is _executeButton.
                    FdaSimulationMode.this.actionPerformed(new ActionEvent(_executeButton,
                                                                           ActionEvent.ACTION_PERFORMED,
                                                                           _executeButton.getActionCommand(),
                                                                           modifiers));
                }
            }
        });

        // Fixes the button at 200 by 25 pixels for both preferred and maximum size.
        Dimension d = new Dimension();
        d.height = 25;
        d.width = 200;
        _executeButton.setPreferredSize(d);
        _executeButton.setMaximumSize(d);

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.weighty = 1.0;
        gbc.insets = RmaInsets.insets(5, 0, 0, 0);
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.gridheight = 1;
        gbc.gridwidth = 2;

        addControlPanelComponent(_executeButton, gbc);

        // Remembers the first preferred size it computes and returns it from then on, so later
        // growth of the script panel's content does not change the size this panel asks the layout
        // for.
        JPanel panel = new JPanel(new BorderLayout())
        {
            Dimension dd = null;
            @Override
            public Dimension getPreferredSize()
            {
                if (dd == null) dd = super.getPreferredSize();
                return dd;
            }
        };

        // The script panel's scroll pane fills the last grid row, anchored at the bottom, and gets
        // a "Scripts" border while active.
        ScriptJPanel scriptPanel = createScriptPanel();

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(5, 0, 0, 5);
        gbc.gridheight = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        scriptPanel.setBorderWhenActive(new TitledBorder("Scripts"));
        panel.add(scriptPanel.getScrollPane(), BorderLayout.CENTER);
        addControlPanelComponent(panel, gbc);
    }

    /**
     * Check box changes in the run tree run the report menu sync.
     */
    public void nodeSelected(CheckBoxNode node)
    {
        syncReportMenuWithTree();
    }

    private void createModeToolbar()
    {
        // The map tool panel must exist before any buttons are added; the buttons get indexes 0 to
        // 5 in the order below, starting with the pointer tool.
        setMapTools(new MapToolPanel(_frame.getMapPanel())); // Sets the mode's tools


        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.NONE;


        JToggleButton button = new JToggleButton();
        ButtonGifStrings bgstr = PointerMouseAdapter.buildDefaultButtonGifStrings();
        _mapTools.addToolButton(button, bgstr, gbc);

        button = new JToggleButton();
        bgstr = MouseZoomAdapter.buildDefaultButtonGifStrings();
        _mapTools.addToolButton(button, bgstr, gbc);

        button = new JToggleButton();
        bgstr = MousePanAdapter.buildDefaultButtonGifStrings();
        _mapTools.addToolButton(button, bgstr, gbc);

        button = new JToggleButton();
        bgstr = ShapeQueryMouseAdapter.buildDefaultButtonGifStrings();
        _mapTools.addToolButton(button, bgstr, gbc);

        button = new JToggleButton();
        bgstr = StructDamageMouseAdapter.buildDefaultButtonGifStrings();
        _mapTools.addToolButton(button, bgstr, gbc);

        button = new JToggleButton();
        bgstr = StructureDamageLassoAdapter.buildDefaultButtonGifStrings();
        // Only the last button has vertical weight, so it takes the spare height and keeps the
        // buttons packed at the top.
        gbc.weighty = 1;
        _mapTools.addToolButton(button, bgstr, gbc);

        // Starts the mode with the first button, the pointer tool, selected.
        _mapTools.selectButton(0);
    }

    private void createModeMenu()
    {

        _alternativeMenu = new JMenu("Alternative");
        _alternativeMenu.setMnemonic('A');
        _editAlternativeMenuItem = new JMenuItem("Edit Alternatives...");
        _editAlternativeMenuItem.setMnemonic('E');
        _editAlternativeMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the shared editor; the null name has no effect, since
                // displayAlternativeEditor does not read its argument.
                displayAlternativeEditor(null);
            }
        });
        _alternativeMenu.add(_editAlternativeMenuItem);
        addMenu(_alternativeMenu);

        // Both report submenus start empty; makeAlternativeReportsMenu fills them whenever
        // updateMenus runs.
        _reportsMenu = new JMenu("Reports");
        _reportsMenu.setMnemonic('R');

        _inputSummaryReportMenu = new JMenu("Input Summary");
        _reportsMenu.add(_inputSummaryReportMenu);
        _alternativeReportMenu = new JMenu("Alternative Report");
        _reportsMenu.add(_alternativeReportMenu);

        addMenu(_reportsMenu);
    }

    @Override
    public Condition getSelectedCondition()
    {
      return null;
    }

    protected void createModelRunFiles(SimulationPeriod simulation)
    {

    }

    /**
     * Always returns true; it enables the Alternative menu and rebuilds the report submenus,
     * whether or not period is null.
     */
    public boolean setSimulation(SimulationPeriod period)
    {
        boolean b = true;

        if (b)
        {
           boolean enabled =  period != null;

           _alternativeMenu.setEnabled(true);

            updateMenus();
        }

        return b;
    }

    protected SimulationExtract getExtractModel()
    {
        return null;
    }

    protected String getSimulationType()
    {
        return SIMULATION_TYPE;
    }

    /**
     * Shows a wait cursor while the editor is built; the finally block puts the default cursor
     * back even if building the editor throws. The editor is placed relative to the map panel only
     * when first created.
     */
    public void displayAlternativeEditor(String altName)
    {
        try
        {
            _frame.setWaitCursor();

            if (_alternativeEditor == null)
            {
                _alternativeEditor = new AlternativeEditor(_frame, false);
                _alternativeEditor.setLocationRelativeTo(_frame.getMapPanel());
            }

            _alternativeEditor.setVisible(true);
        }
        finally
        {
            _frame.setDefaultCursor();
        }
    }

    protected String getSimulationRunClass()
    {
        return SIMULATION_RUN_CLASS;
    }

    protected String getWorkspaceType()
    {
        return "fda";
    }

    public PopupMenuHandler getPopupMenuHandler()
    {
        return null;
    }

    public void activeRunChanged(ChangeEvent evt)
    {
    }

    protected void closeAlternativeEditor()
    {

    }

    /**
     * Clears both submenus and adds one action to each, so repeated calls do not pile up
     * duplicates. Each submenu is then enabled only when it has at least one item.
     */
    private void makeAlternativeReportsMenu()
    {
        if(_alternativeReportMenu.getItemCount() > 0)
            _alternativeReportMenu.removeAll();
        if(_inputSummaryReportMenu.getItemCount() > 0)
            _inputSummaryReportMenu.removeAll();

        String runName = "Structure Damage Compute";

        String[] reportPanels = {
            "hec.fda.client.reports.inputSummary.BoundaryReportPanel",
            "hec.fda.client.reports.inputSummary.ProjectReportPanel",
            "hec.fda.client.reports.inputSummary.HydrographReportPanel",
            "hec.fda.client.reports.inputSummary.DamageReportPanel",
            "hec.fda.client.reports.inputSummary.StructureReportPanel"
            };

        // The input summary action receives the five report panel class names, and both actions
        // share the same run title.
        ReportsAction action = new ReportsAction(getFrame(),runName,reportPanels);
        _inputSummaryReportMenu.add(action);
        reportPanels = new String[]{"hec.fda.client.reports.altResults.UrbanStructReportPanel"};
        action = new AltResultsReportAction(getFrame(),runName);
        _alternativeReportMenu.add(action);

        _alternativeReportMenu.setEnabled(_alternativeReportMenu.getMenuComponentCount() != 0);
        _inputSummaryReportMenu.setEnabled(_inputSummaryReportMenu.getMenuComponentCount() != 0);
    }


    /**
     * Maps a run or trial key to its user name by checking each run's first "fda" model name, then
     * each of its trial keys. The input is returned unchanged when it is null or empty, when there
     * is no simulation or run, or when nothing matches; getSimulation() in this class returns
     * null, so the result is the input unless a subclass overrides it.
     */
    String convertRunIDtoName(String runName)
    {
        if (runName == null || runName.length() == 0)
            return runName;

        SimulationPeriod simulation = getSimulation();
        if (simulation == null) return runName;

        Vector v;
        Vector simRuns = simulation.getSimulationRuns();

        int runSize;
        if (simRuns == null || (runSize = simRuns.size()) == 0)
            return runName;

        for (int ii = 0; ii < runSize; ++ii)
        {
            SimulationRun run = (SimulationRun)simRuns.get(ii);
            if (run == null) continue;

            // is it a run?
            v = run.getModelNames("fda");
            // Only the first model name is compared; a run with an empty name list is skipped and
            // its trials are checked.
            if (v.size() > 0 && v.elementAt(0).toString().equals(runName))
            {
                return run.getUserName();
            }

            // is it a trial?
            Vector trials = run.getTrials();

            int trialSize;
            if (trials == null || (trialSize = trials.size()) == 0)
                continue;

            for (int jj = 0; jj < trialSize; ++jj)
            {
                SimulationTrialRun trial = (SimulationTrialRun)trials.get(jj);
                if (trial == null) continue;

                if (trial.getKey().equals(runName))
                    return trial.getUserName();
            }
        }

        return runName;
    }

    /**
     * The menus are rebuilt before the sync so that the sync sees the current items.
     */
    protected void updateMenus()
    {
        makeAlternativeReportsMenu();
        syncReportMenuWithTree();
    }

    /**
     * Collects the toString text of each run checked in the tree.
     */
    void syncReportMenuWithTree()
    {
        Vector runs = _simulationTree.getSelectedRuns();

        Vector<String> runNames = new Vector<String>(runs.size());

        for (int ii = 0; ii < runs.size(); ++ii)
        {
            runNames.add(runs.get(ii).toString());
        }
    }


    /**
     * Shows each item only when its text is in runNames, then enables the menu if any component is
     * visible. For example, with items "A" and "B" and runNames ["B"], A is hidden, B is shown and
     * the menu is enabled; with no names it is disabled. Non-item components keep their visibility
     * and can keep the menu enabled.
     */
    void syncMenuWithTree(JMenu menu, Vector runNames)
    {
        int size = menu.getMenuComponentCount();
        for (int ii = 0; ii < size; ++ii)
        {
            Component comp = menu.getMenuComponent(ii);

            if (comp instanceof JMenuItem)
            {
                JMenuItem mi = (JMenuItem)comp;
                mi.setVisible(runNames.contains(mi.getText()));
            }
        }

        boolean enabled = false;
        for (int ii = 0; ii < size; ++ii)
        {
            Component comp = menu.getMenuComponent(ii);
            if (comp.isVisible())
            {
                enabled = true;
                break;
            }
        }

        menu.setEnabled(enabled);
    }

    void getGlobalData()
    {
    }

    void displayGlobalDataEditor()
    {
    }

    void displayDamageSummaryReport()
    {
    }

    void displayAlternativeReport(String altsName)
    {
    }

    void displaySummaryReport(String altsName)
    {
    }

    public void displayBenefitReport(String altsName)
    {
    }

    public void displayAnnualReport(String altsName)
    {
    }

    /**
     * Reloads the study and the FDA data lists from the current workspace
     */
    @Override
    public void resetWorkspace()
    {
        // The superclass resets first. If openStudy fails or no workspace is open, the return
        // comes before the inventory and data list fields are read, so they keep their earlier
        // values.
        super.resetWorkspace();

        ClientWorkspace wksp = null;

        _reportsMenu.setEnabled(true);

        // open Study selected

        if ( openStudy( false ) == false)
        {
            return ;
        }
        ClientApp app = ClientApp.app();
        if ( (wksp=app.Workspace()) == null) return;


        // Assumes the workspace has an "fda" InventoryDataList; the cast result is dereferenced at
        // once.
        _inventory = ((InventoryDataList) wksp.getDataListContainer().getDataList("hec.fda.model.Inventory", "fda")).getOpenInventory();


        _structureDataList = (StructureDataList) wksp.getDataListContainer().getDataList("hec.fda.model.Structure", "fda");

        _structDamageDataList = (StructDamageDataList) wksp.getDataListContainer().getDataList("hec.fda.model.structDamComp.StructDamage", "fda");

    }


    @Override
    public void modeOpening()
    {
        // Each time the mode opens, its menus are enabled and the study is looked up once, if it
        // is not already known.
        super.modeOpening();

        _alternativeMenu.setEnabled(true);

        _reportsMenu.setEnabled(true);

        if (_study == null)
        {

            if ( openStudy( false ) == false)
            {
                return ;
            }

        }

    }

    /**
     * Sets the button's label and enabled state from the simulation and active run, then overrides
     * the enabled state with whether a workspace is open. For example, with an open workspace and
     * no active run, the button reads "Compute" and is enabled.
     */
    protected void updateComputeButton()
    {
        if (getSimulation() == null)
        {
            _executeButton.setText("Compute");
            _executeButton.setEnabled(false);
            _editMenuItem.setEnabled(false);
            _activeRunMenuItem.setEnabled(false);
            _saveMenuItem.setEnabled(false);
            _infoMenuItem.setEnabled(false);
        }
        else
        {
            SimulationRun run = _simulationTree.getActiveRun();
            boolean enabled = (run != null);

            _editMenuItem.setEnabled(true);
            _activeRunMenuItem.setEnabled(true);
            _saveMenuItem.setEnabled(true);
            _infoMenuItem.setEnabled(true);

            _executeButton.setEnabled(enabled);
            if (!enabled)
                _executeButton.setText("Compute");
            else
                _executeButton.setText("Compute " + run.getUserName());
        }

        // compute button is enabled whenever a workspace is open
        _executeButton.setEnabled(ClientApp.Workspace() != null);

    }

    @Override
    public void updateManagerMaps()
    {
        // Rebuilds the menus on every call, but changes the map only while this is the frame's
        // current mode. It passes the alignment, watershed study and structure damage list, each
        // only if non-null, and waits for the map paint to finish before repainting the frame.
        super.updateManagerMaps();


        updateMenus();

        Vector vec = new Vector();
        if (_frame.getCurrentMode() == this)
        {
            if (_alignment != null)
                vec.addElement(_alignment);

            if (_watershedStudy != null)
                vec.addElement(_watershedStudy);

            if (_structDamageDataList != null)
                vec.addElement(_structDamageDataList);

            _frame.getMapPanel().resetManagerMaps(vec);
            _frame.getMapPanel().paintMap();

            // Make sure the managers are updated and painted before moving on.
            _frame.getMapPanel().waitforPaintComplete();
            _frame.repaint();
        }
    }

    public void menuBenefitReport_Action()
    {
    }

    /**
     * Uses the active run's first "fda" model name as the run name; returns null when that list is
     * null or empty.
     */
    public FdaRun getFdaRun()
    {
        Vector v = ((SimulationRun)_activeSimRun).getModelNames("fda");

        if (v == null || v.size() == 0)
            return null;

        String runName = (String)v.get(0);
        return getFdaRun(runName);
    }

    /**
     * Opens or creates the run manager for runName. For example, simulation path "/s" and run "r1"
     * give "/s/fda/r1.fiarun". The file is opened through the remote file manager as the current
     * user; a RemoteException or a null id shows an error box and returns null.
     */
    public FdaRun getFdaRun(String runName)
    {
        SimulationPeriod simulation = getSimulation();
        if (simulation == null) return null;

        Identifier openedRunId = null;
        String fdaRunPath = simulation.getSimulationPath() +
                            "/" + "fda" + "/" +
                            runName + "." + "fiarun";

        Identifier runId = new Identifier(fdaRunPath);


        RmiFileManager fm = (RmiFileManager) ClientApp.app().getFileManager().getRemote();
        try
        {
            openedRunId = fm.openFile(ClientApp.app().getUser(), runId);
        }
        catch (RemoteException re)
        {
            System.out.println("RemoteException opening "+fdaRunPath+" error "+re);
            ClientApp.app().errMsgBox(new Msg("Error opening FDA run file.",1));
            return null;
        }
        if (openedRunId == null)
        {
            ClientApp.app().errMsgBox(new Msg("Failed to open FDA run file.",1));
            return null;
        }

        // When no manager is open for the id, a new FdaRun is created, read from the opened file,
        // given the file's name and description on its identifier, and registered with
        // saveManager.
        FdaRun fdaRun = (FdaRun)simulation.openManager("fda", openedRunId);
        if (fdaRun == null)
        {
            fdaRun = (FdaRun)simulation.newManager("fda", "hec.fda.model.FdaRun");
            if (fdaRun == null)
            {
                 ClientApp.app().errMsgBox(new Msg("Failed to load FDA run file.",1));
                 return null;
            }
            fdaRun.getIdentifier().setPath(openedRunId.getPath());
            fdaRun.readFile(openedRunId);
            fdaRun.getIdentifier().setName(fdaRun.getName());
            fdaRun.getIdentifier().setDescription(fdaRun.getDescription());

            simulation.saveManager("fda", fdaRun);
        }

        return fdaRun;
    }

    /**
     * Looks up the active run's "fda" alternative, finds the parameter's time series record, and
     * plots it from the simulation's output DSS file. The plot uses the workspace GMT offset, a
     * group named like "Flow at Node1" and the simulation time window. Any null lookup on the way
     * returns without showing anything.
     */
    public void plotNode(String nodename, String param)
    {

        ModelAlt fdaModel = ((SimulationRun)_activeSimRun).getModelAlt("fda");

        ModelReference mref = fdaModel.getModelRef();

        if (mref == null)  return;

        FdaAlt alt = (FdaAlt)getSimulation().openManager("fda", mref.className,            mref.newId);

        if (alt == null)  return ;

        if (getSimulation() == null) return ;

        Node node =null;

        if( node == null)    return ;

        TSRecordProxy tsproxy = node.getTSRecordProxy(param);

        if (tsproxy == null)  return ;

        TSRecord tsrec = alt.getInputTSDataSet().getTSRecord(tsproxy.getName(), param);

        if( tsrec == null)   return ;

        try
        {
            String filename = getSimulation().getSimulationPath();
            filename += "/" + getSimulation().getOutputDSSFileName();

            String path = tsrec.getDSSPathname();

            Vector  dataReferenceList = new Vector();

            // The DSS pathname comes from the record, and the file is the simulation path joined
            // with the output DSS file name.
            DataReference dataRef = new DataReference(path, filename);
            ClientApp.app();
            dataRef.setGmtOffset( ClientApp.Workspace().getGmtOffset() );

            dataReferenceList.addElement(dataRef);

            String  groupName = param + " at " + nodename;

            String  timeWindow = getSimulation().getTimeWindowString();

            Group group = new Group(groupName,dataReferenceList, timeWindow );

            HecG2dDialog gfxdlg = new HecG2dDialog(_frame, groupName, false, group);
            gfxdlg.setVisible(true);

        }
        catch(Exception e)
        {
            System.out.println("PSM fix this");
        }
    }

    /**
     * Returns true only when a workspace is open and _study is non-null afterwards. If the
     * StudyDataList is missing, an error is posted and _study keeps its earlier value, so a study
     * found before still counts as success. The lockit argument is not read.
     */
    private boolean openStudy(boolean lockit)
    {
        ClientApp app = ClientApp.app();
        ClientWorkspace wksp = app.Workspace();

        if (wksp == null) return false;

        StudyDataList sdl = (StudyDataList) wksp.getDataListContainer().getDataList("hec.watershed.model.Study");

        if (sdl != null)
        {
            _study = sdl.getOpenStudy();
        }
        else
        {
            System.out.println("openStudy: Failed to find StudyDataList");
            RMAIO.postError(ClientApp.frame(), "openStudy: Failed to find StudyDataList");
        }

        if (_study == null)
        {
            RMAIO.postError(ClientApp.frame(), "Study is NULL");
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The superclass handles the event first; only events from the Compute button start a
        // compute here.
        super.actionPerformed(e);

        Object obj = e.getSource();

        if (obj == _executeButton)
        {
            // Ctrl held, or added by the force-recompute option, sets recomputeAll.
            boolean recomputeAll = (e.getModifiers() & Event.CTRL_MASK) != 0;
            computeRun(null, -1, recomputeAll);
        }
    }

    /**
     * Returns without computing when the user cancels layer selection or no grid layers exist.
     * Otherwise it builds the compute info from the chosen layers and runs the alternative compute
     * on the "fda" child workspace through the progress object's makeCall. Exceptions during setup
     * or the compute are printed and not shown to the user.
     */
    public void computeRun(SimulationRun run, int lastModel, boolean recomputeAll)
    {

        List wseList = getWseList();
        if (wseList == null){
            return;
        }
        StructDamComputeInfo computeInfo = new StructDamComputeInfo(wseList);

        // Final so the Runnable below can capture it.
        final FdaRmiWorkspace rmiWksp = (FdaRmiWorkspace)ClientApp.Workspace().getChildWorkspace("fda");

        computeInfo.uiWrapper = new RemoteWrapper();
       
        try
        {         
            final RmiProgressImpl progress = new RmiProgressImpl(_frame);
            // In networked mode the progress object is exported as a remote server and the wrapper
            // is marked exported, so the compute can reach it remotely; otherwise the wrapper
            // holds it directly.
            if (ClientApp.app().networked)
            {
                progress.exportServer();
                computeInfo.uiWrapper.setExported(true);
            }

            computeInfo.uiWrapper.setRemote(progress);
            progress.addRemoteWrapper(computeInfo.uiWrapper);
            // runComplete runs only when computeAlternative returns normally; on an exception the
            // trace is printed and runComplete is skipped.
            progress.setCompute(new Runnable() {
                public void run()
                {
                        try
                        {
                            rmiWksp.computeAlternative(computeInfo);
                            progress.runComplete(computeInfo);

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                    }
                }
            });
            progress.makeCall();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Offers the identifier of every GridMap among the workspace maps in a modal picker; other map
     * types are left out. For example, three maps with two grids offer two layers. Returns null
     * when there are no grids or when the user cancels.
     */
    private List getWseList()
    {
        List maps = ClientApp.Workspace().getMaps();

        List allWseList = new ArrayList(maps.size());
        for (int ii = 0; ii < maps.size(); ii++)
        {
            Object o = maps.get(ii);
            if (o instanceof GridMap)
            {
                GridMap map = (GridMap) o;
                allWseList.add(map.getMapIdentifier());
            }
        }
        if (allWseList.size() < 1)
        {
            RMAIO.postInfo(_frame, "This watershed contains no Water Surface Elevation layers. Compute failed.");
            return null;
        }


        List selectedWseList = new ArrayList(maps.size());
        MoverDialog dialog = new MoverDialog(_frame, true, "Select Water Surface Elevation Layers");
        dialog.setData(allWseList, selectedWseList);
        dialog.setVisible(true);
        selectedWseList = dialog.getSelectedObjectsVector();
        if (dialog.isCanceled())
        {
            return null;
        }
        if (selectedWseList.size() < 1)
        {
            RMAIO.postInfo(_frame, "Please select at least one Water Surface Elevation layer.");
            // An empty selection shows a message and asks again by recursion, until the user picks
            // at least one layer or cancels.
            return getWseList();
        }
        return selectedWseList;
    }

    public SimulationRunTreeNode newSimulationRunTreeNode(SimulationRun run, JTree tree)
    {
        // Trial runs get a trial tree node and all other runs get a plain run node; the cast goes
        // through Object.
        if ((Object) run instanceof SimulationTrialRun)
        {
            return new SimTrialRunTreeNode((SimulationTrialRun) (Object) run, tree);
        }
        else
        {
            return new SimulationRunTreeNode(run, tree);
        }
    }

}
