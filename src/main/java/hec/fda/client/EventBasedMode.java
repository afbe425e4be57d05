/*
 * Builds the event-based analysis mode of the client frame: a menu, a control panel of labels,
 * buttons and a list, and a column of map tools. The constructor runs the create methods in order,
 * and resetWorkspace later relies on the buttons that createModePanel makes. Every menu item and
 * control panel button starts disabled, and resetWorkspace disables the buttons again before
 * handing off to FdaMode. The map tools act on the frame's map panel, with the pointer tool
 * selected first.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.HecClientFrame;
import hec.io.Identifier;
import hec.map.ButtonGifStrings;
import hec.map.MapToolPanel;
import hec.map.MousePanAdapter;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import rma.swing.RmaGridBagConstraints;

public class EventBasedMode extends FdaMode {

    /**
     * Shared by every control panel component: 5 pixels of space above each and none on the other
     * sides.
     */
    Insets _anInset = new Insets(5, 0, 0, 0);
    /**
     * Menu items built in createModeMenu; each is created disabled, and no listener is attached to
     * any of them here.
     */
    JMenuItem _altRunEditMenu;
    JMenuItem _eventComputeMenu;
    JMenuItem _activeRunsMenu;
    JMenuItem _timeSeriesMenu;
    JMenuItem _dataSumRepMenu;
    JMenuItem _eventDamRepMenu;
    JMenuItem _altDamCompRepMenu;
    JMenuItem _projBenRepMenu;

    /**
     * Control panel buttons; resetWorkspace disables all three, so they must exist before it runs.
     */
    JButton jBTN_are;
    JButton jBTN_eventCompute;
    JButton jBTN_ar;



    /**
     * createModePanel must run before anything calls resetWorkspace, since that method uses the
     * buttons it creates.
     */
    public EventBasedMode(HecClientFrame frame) {
        super(frame);
        createModeMenu();
        createModePanel();
        createModeToolbar();
        createToolBar();
    }

    /**
     * setMenuName and setMenu hand the title and the finished menu to FdaMode, and the menu gets
     * the E mnemonic.
     */
    protected void createModeMenu() {
        setMenuName("Event-Based Analysis");
        JMenu menu = new JMenu("Event-Based Analysis");
        menu.setMnemonic('E');
        _altRunEditMenu = new JMenuItem("Alternatives and Run...");
        _altRunEditMenu.setEnabled(false);
        menu.add(_altRunEditMenu);
        _eventComputeMenu = new JMenuItem("Event Compute...");
        _eventComputeMenu.setEnabled(false);
        menu.add(_eventComputeMenu);
        _activeRunsMenu = new JMenuItem("Active Runs...");
        _activeRunsMenu.setEnabled(false);
        menu.add(_activeRunsMenu);
        _timeSeriesMenu = new JMenuItem("Time-Series plot from DSS...");
        _timeSeriesMenu.setEnabled(false);
        menu.add(_timeSeriesMenu);
        _dataSumRepMenu = new JMenuItem("Data Summary Report...");
        _dataSumRepMenu.setEnabled(false);
        menu.add(_dataSumRepMenu);
        _eventDamRepMenu = new JMenuItem("Event Damage Report...");
        _eventDamRepMenu.setEnabled(false);
        menu.add(_eventDamRepMenu);
        _altDamCompRepMenu = new JMenuItem("Alternative Damage Comparison Report...");
        _altDamCompRepMenu.setEnabled(false);
        menu.add(_altDamCompRepMenu);
        _projBenRepMenu = new JMenuItem("Project Benefit Report...");
        _projBenRepMenu.setEnabled(false);
        menu.add(_projBenRepMenu);
        this.setMenu(menu);
    }

    /**
     * Adds components top to bottom: a header, a separator, three buttons, two section labels and
     * an empty plan list. Because each uses gridy RELATIVE, the order of the
     * addControlPanelComponent calls is the order on screen.
     */
    protected void createModePanel() {
        JLabel txt = new JLabel("Event-Based Analysis");
        txt.setOpaque(true);
        txt.setBackground(new Color(0, 128, 128));
        txt.setForeground(Color.white);
        txt.setHorizontalAlignment(SwingConstants.CENTER);
        // Each control panel component takes a full row, since gridwidth is
        // GridBagConstraints.REMAINDER.
        this.addControlPanelComponent(txt, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
        JSeparator separator = new JSeparator();
        // An ipadx of 100 widens the separator.
        addControlPanelComponent(separator, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 100, 0));
        jBTN_are = new JButton("Alternatives and Run...");
        jBTN_are.setName("AlternativesAndRun");
        jBTN_are.setEnabled(false);
        // Each button forwards to its own dialog method, passing true.
        jBTN_are.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                createAreDialog(true);
            }
        });
        addControlPanelComponent(jBTN_are, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));

        jBTN_eventCompute = new JButton("Event Compute...");
        jBTN_eventCompute.setName("EventCompute");
        jBTN_eventCompute.setEnabled(false);
        jBTN_eventCompute.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                createEcDialog(true);
            }
        });
        addControlPanelComponent(jBTN_eventCompute, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));

        jBTN_ar = new JButton("Active Runs...");
        jBTN_ar.setName("ActiveRuns");
        jBTN_ar.setEnabled(false);
        jBTN_ar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                createArDialog(true);
            }
        });
        addControlPanelComponent(jBTN_ar, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
        JLabel jLBL_activeRuns = new JLabel("Active Runs");
        jLBL_activeRuns.setOpaque(true);
        jLBL_activeRuns.setBackground(new Color(0, 128, 128));
        jLBL_activeRuns.setForeground(Color.white);
        jLBL_activeRuns.setHorizontalAlignment(SwingConstants.CENTER);
        addControlPanelComponent(jLBL_activeRuns, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
        JLabel jLBL_active = new JLabel("Active Plans");
        jLBL_active.setOpaque(true);
        jLBL_active.setBackground(new Color(0, 128, 128));
        jLBL_active.setForeground(Color.white);
        jLBL_active.setHorizontalAlignment(SwingConstants.CENTER);
        // weighty 1.0 gives this label the leftover height, and anchor SOUTH keeps it at the
        // bottom of that space, just above the list in the next row.
        addControlPanelComponent(jLBL_active, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
        // The plan list is created with no items and is kept in no field, so nothing in this class
        // refers to it again.
        JScrollPane jSP_activePlans = new JScrollPane(new JList());
        addControlPanelComponent(jSP_activePlans, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
    }

    /**
     * Installs a MapToolPanel bound to the frame's map panel and adds pointer, zoom and pan toggle
     * buttons in one column, reusing one constraints object for all three.
     */
    protected void createModeToolbar() {
        setMapTools(new MapToolPanel(this._frame.getMapPanel()));
        // Tool buttons stack in column 0, because gridy is RELATIVE. They are anchored NORTH
        // with no fill.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.NONE;
        JToggleButton button = new JToggleButton();
        ButtonGifStrings bgstr = new ButtonGifStrings();
        // The pointer button uses the same image for all four states and has no tooltip; adapter
        // names the mouse adapter class as a string.
        bgstr.up = "Images/Point.gif";
        bgstr.down = "Images/Point.gif";
        bgstr.over = "Images/Point.gif";
        bgstr.on = "Images/Point.gif";
        bgstr.borderPainted = true;
        bgstr.adapter = "hec.map.PointerMouseAdapter";
        this._mapTools.addToolButton(button, bgstr, gbc);
        button = new JToggleButton();
        bgstr = new ButtonGifStrings();
        bgstr.up = "Images/ZoomUp.gif";
        bgstr.down = "Images/ZoomDown.gif";
        bgstr.over = "Images/ZoomUp.gif";
        bgstr.on = "Images/ZoomDown.gif";
        bgstr.toolTipText = "Zoom Tool";
        bgstr.borderPainted = true;
        bgstr.adapter = "hec.map.MouseZoomAdapter";
        this._mapTools.addToolButton(button, bgstr, gbc);
        // Only the last button gets weighty 1.0. Its cell takes the spare height and, with anchor
        // NORTH, the three buttons stay packed at the top.
        gbc.weighty = 1.0;
        button = new JToggleButton();
        // The pan button takes its images and adapter from MousePanAdapter's defaults.
        bgstr = MousePanAdapter.buildDefaultButtonGifStrings();
        this._mapTools.addToolButton(button, bgstr, gbc);
        // Index 0 is the pointer, the first button added.
        this._mapTools.selectButton(0);
    }

    private void createAreDialog(boolean b) {
    }

    private void createEcDialog(boolean b) {
    }

    private void createArDialog(boolean b) {
    }

    /**
     * Disables the three buttons before FdaMode resets, then returns early when ClientApp has no
     * workspace.
     */
    @Override
    public void resetWorkspace() {
        jBTN_are.setEnabled(false);
        jBTN_eventCompute.setEnabled(false);
        jBTN_ar.setEnabled(false);
        Identifier id = null;
        super.resetWorkspace();
        ClientApp.app();
        if (ClientApp.Workspace() == null) {
            return;
        }
    }

    public void createToolBar() {
    }

    /**
     * Defers wholly to FdaMode.
     */
    @Override
    public void updateManagerMaps() {
        super.updateManagerMaps();
    }
}
