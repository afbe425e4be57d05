/*
 * Runs the FDA client's Inventory mode. It adds map tools (zoom, pan, shape query, structure
 * placement, lasso), Edit, Inventory and Reports menus, and a structure popup on the map, and
 * sends their actions to the occupancy type, structure, watershed and report editors.
 * resetWorkspace clears the cached editors and reloads the open inventory and the structure list.
 * updateManagerMaps, the copy action and editStructureForm then read those fields. Popup items
 * carry an action key as their component name and a structure id or id array as their object, and
 * actionPerformed dispatches on both. checkEnableGisMenu turns the GIS occupancy type item on or
 * off and is rerun when the mode opens, when the workspace resets and after either occupancy type
 * editor.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.ClientWorkspace;
import hec.client.HecClientFrame;
import hec.fda.client.gis.GisOccupancyTypeEditor;
import hec.fda.client.occupancytype.OccupancyTypeFormEditor;
import hec.fda.client.occupancytype.OccupancyTypeTableEditor;
import hec.fda.client.reports.IndividualStructureReport;
import hec.fda.client.reports.ReportsAction;
import hec.fda.model.Inventory;
import hec.fda.model.InventoryDataList;
import hec.fda.model.OccupancyTypeDataList;
import hec.fda.model.Structure;
import hec.fda.model.StructureDataList;
import hec.map.ButtonGifStrings;
import hec.map.LocalPt;
import hec.map.MapToolPanel;
import hec.map.MousePanAdapter;
import hec.map.aishape.ShapeQueryMouseAdapter;
import hec.model.DataList;
import hec.model.DataListContainer;
import hec.model.DataObject;
import hec.watershed.model.Condition;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

import rma.swing.RmaInsets;
import rma.swing.RmaJObjectMenuItem;
import rma.swing.RmaJTitledSeparator;
import rma.swing.event.ReflectMultiListener;
import rma.util.RMAIO;

public class InventoryMode extends FdaMode implements ActionListener, InventoryIfc {
    /**
     * Shared listener for the menu items in this class; each string passed to rml.add matches the
     * name of a public no-argument method here, so keep the two in step when renaming.
     */
    ReflectMultiListener rml = new ReflectMultiListener();
    /**
     * Open inventory of the current workspace, set by resetWorkspace and null before then;
     * updateManagerMaps adds it to the map only when non-null.
     */
    Inventory m_inventory = null;
    WatershedEditor m_watershedDialog = null;
    /**
     * Structure list cached by resetWorkspace; editStructureForm and the Copy Structure action use
     * it without a null check, so they expect resetWorkspace to have run with a workspace present.
     */
    StructureDataList m_structureDataList = null;
    /**
     * Created disabled in createModeMenu; checkEnableGisMenu is the only code that enables it.
     */
    JMenuItem gisOccTypeEditorMenuItem = null;
    /**
     * Check-box items whose selected state is what isStructureMoveLocked and isStructureEditLocked
     * return.
     */
    JMenuItem structureMoveLockMenuItem;
    JMenuItem structureEditLockMenuItem;
    /**
     * Cached GIS editor, built on first use and dropped by resetWorkspace so that a new workspace
     * gets a new one.
     */
    GisOccupancyTypeEditor _gisOccTypeEditor = null;
    /**
     * Structure picked with the popup's Copy Structure item and read through getCopyStructure; a
     * later copy replaces it, and resetWorkspace leaves it as it is.
     */
    Structure _copyStructure;

    /**
     * createModeMenu must finish before any call to checkEnableGisMenu or to the lock getters,
     * because it creates the menu items those methods read.
     */
    public InventoryMode(HecClientFrame clientFrame) {
        super(clientFrame);
        createModeToolbar();
        createModeMenu();
        createModePanel();;
    }

    public boolean isStructureEditLocked() {
        return structureEditLockMenuItem.isSelected();
    }

    public boolean isStructureMoveLocked() {
        return structureMoveLockMenuItem.isSelected();
    }
    
    protected void createFrameToolBar() {
        super.createFrameToolBar();
    }

    public void lockStructuresForMoving(boolean lockit) {
    }

    public void lockStructuresForEditing(boolean lockit) {
    }

    /**
     * Disables the GIS item when no occupancy type list exists. Otherwise it enables the item only
     * if some condition in _conditionList has a Land Use Layer or Census Layer. With no workspace
     * it returns and leaves the item unchanged.
     */
    private void checkEnableGisMenu() {
        ClientWorkspace wksp = null;
        if ((wksp = ClientApp.app().Workspace()) == null) {
            return;
        }
        OccupancyTypeDataList occupancyTypeList = (OccupancyTypeDataList) wksp.getDataListContainer().getDataList("hec.fda.model.OccupancyType", "fda");
        if (occupancyTypeList == null || occupancyTypeList.getObjectCount() < 0) {           
            gisOccTypeEditorMenuItem.setEnabled(false);
        } else {
            DataObject[] dataObjects = _conditionList.getObjects();
            Vector landUseMaps = new Vector();
            Vector censusMaps = new Vector();

            // Layers are pooled across all conditions, so a single layer in any one condition is
            // enough; for example, two conditions with no land use layers and one census layer
            // give sizes 0 and 1, and the item is enabled.
            for (int ii = 0; ii < dataObjects.length; ii++) {
                Condition c = (Condition) dataObjects[ii];
                landUseMaps.addAll(c.getGISLayers("Land Use Layer"));
                censusMaps.addAll(c.getGISLayers("Census Layer"));
            }

            if (landUseMaps.size() <= 0 && censusMaps.size() <= 0) {
                gisOccTypeEditorMenuItem.setEnabled(false);
            } else {
                gisOccTypeEditorMenuItem.setEnabled(true);
            }
        }
    }

    public void modeOpening() {
        // Rechecking on each opening picks up condition layers added or removed while another mode
        // was active.
        super.modeOpening();
        checkEnableGisMenu();
    }

    /**
     * construct the mode's menus.
     */
    private void createModeMenu() {
        JMenu menu = null;
        JMenuItem menuItem = null;

        menuItem = new JMenuItem("Analysis Options...", KeyEvent.VK_A);
        addEditMenuItem(menuItem);
        menuItem.addActionListener(rml.add(this, menuItem, "analysisOptionsAction"));

        addEditMenuSeparator();

        // Move locking
         structureMoveLockMenuItem =
                new JCheckBoxMenuItem("Lock Structures for Moving");
        addEditMenuItem(structureMoveLockMenuItem);

        // Edit locking
         structureEditLockMenuItem =
                new JCheckBoxMenuItem("Lock Structures for Editing");
        addEditMenuItem(structureEditLockMenuItem);

        addEditMenuSeparator();

        setMenuName("Inventory");
        menu = new JMenu("Inventory");
        menu.setMnemonic('I');

        menuItem = new JMenuItem("Structure Occupancy Type Editor");
        menuItem.setMnemonic('s');
        menuItem.addActionListener(rml.add(this, menuItem, "structureOccpuancyMenuItem_Action"));
        menu.add(menuItem);

        menuItem = new JMenuItem("Structure Occupancy Type Table");
        menuItem.addActionListener(rml.add(this, menuItem, "structureOccpuancyTableMenuItem_Action"));
        menu.add(menuItem);

       gisOccTypeEditorMenuItem = new JMenuItem("GIS Occupancy Type Editor");
        gisOccTypeEditorMenuItem.setMnemonic('G');
        gisOccTypeEditorMenuItem.setEnabled(false);
        gisOccTypeEditorMenuItem.addActionListener(rml.add(this, gisOccTypeEditorMenuItem, "gisOccupancyTypeMenuItem_Action"));
        menu.add(gisOccTypeEditorMenuItem);

        menuItem = new JMenuItem("Structure Editor");
        menuItem.setMnemonic('r');
        menuItem.addActionListener(rml.add(this, menuItem, "structureMenuItem_Action"));
        menu.add(menuItem);

        menuItem = new JMenuItem("Structure Table");
        menuItem.setName("EditStructureTable");
        menuItem.addActionListener(rml.add(this, menuItem, "editStructureTable"));
        menu.add(menuItem);

        menu.add(new UpdateStructureDependancy());
        menu.add(new ExportAsciiAction());

        addMenu(menu);
        
        
        menu = new JMenu("Reports");
        menu.setMnemonic('r');
        // Each report panel is named by a fully qualified class name in a string, which the
        // compiler does not check, so moving or renaming a panel class means editing these
        // strings.
        ReportsAction action = new ReportsAction(getFrame(), "Watershed Information Report","hec.fda.client.reports.WatershedInformationReportPanel",  119);
        menu.add(action);
        action = new ReportsAction(getFrame(), "List of All Structure Occupancy Types","hec.fda.client.reports.OccTypeListReportPanel",  111);
        menu.add(action);
        action = new ReportsAction(getFrame(), "List of All Structures","hec.fda.client.reports.StructureListReportPanel",  115);
        menu.add(action);
        action = new ReportsAction(getFrame(), "List of All Structures Groups","hec.fda.client.reports.StructureGroupReportPanel",  103);
        menu.add(action); 
        addMenu(menu);
          
        // Global Data and Impact Area Data go into the shared Edit menu after the Reports menu is
        // added; Impact Area Data is created disabled and nothing in this class enables it.
        menuItem = new JMenuItem("Global Data");
        menuItem.setMnemonic('g');
        menuItem.addActionListener(rml.add(this, menuItem, "watershedConfigMenuItem_Action"));
        addEditMenuItem(menuItem);

        menuItem = new JMenuItem("Impact Area Data", 105);
        menuItem.addActionListener(rml.add(this, menuItem, "impactAreaConfigMenuItem_Action"));
        menuItem.setEnabled(false);
        addEditMenuItem(menuItem);

    }

    private void createModePanel() {
    }

    /**
     * construct the modes's library of component building tools.
     */
    private void createModeToolbar() {
        // Buttons stack in one column (gridx 0, gridy RELATIVE) in the order added, and the same
        // gbc is reused, so insets and weighty set for one button carry over to later ones until
        // reset.
        setMapTools(new MapToolPanel(_frame.getMapPanel()));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.NONE;

        JToggleButton button = new JToggleButton();
        ButtonGifStrings bgstr = new ButtonGifStrings();
        bgstr.up = "Images/ZoomUp.gif";
        bgstr.down = "Images/ZoomDown.gif";
        bgstr.over = "Images/ZoomUp.gif";
        bgstr.on = "Images/ZoomDown.gif";
        bgstr.toolTipText = "Zoom Tool";
        bgstr.borderPainted = true;
        // Adapters are given as class-name strings, so these names must match real classes on the
        // classpath.
        bgstr.adapter = "hec.map.MouseZoomAdapter";
        _mapTools.addToolButton(button, bgstr, gbc);

        button = new JToggleButton();
        bgstr = MousePanAdapter.buildDefaultButtonGifStrings();
        _mapTools.addToolButton(button, bgstr, gbc);

        button = new JToggleButton();
        bgstr = ShapeQueryMouseAdapter.buildDefaultButtonGifStrings();
        _mapTools.addToolButton(button, bgstr, gbc);

        // Structure Tool
        button = new JToggleButton();
        bgstr = new ButtonGifStrings();
        bgstr.up = "Images/Icons/struct.gif";
        bgstr.down = "Images/Icons/struct.gif";
        bgstr.over = "Images/Icons/struct.gif";
        bgstr.on = "Images/Icons/struct.gif";
        bgstr.toolTipText = "Structure Tool";
        bgstr.borderPainted = true;
        gbc.weighty = 0.0;
        // The 10-pixel top inset sets the structure tool apart from the three map tools above it.
        gbc.insets = RmaInsets.insets(10, 0, 0, 0);
        bgstr.adapter = "hec.fda.client.StructureMouseAdapter";
        _mapTools.addToolButton(button, bgstr, gbc);

        button = new JToggleButton();
        bgstr = new ButtonGifStrings();
        bgstr.up = "Images/Icons/lasso.gif";
        bgstr.down = "Images/Icons/lasso.gif";
        bgstr.over = "Images/Icons/lasso.gif";
        bgstr.on = "Images/Icons/lasso.gif";
        bgstr.toolTipText = "Lasso Tool";
        bgstr.borderPainted = true;
        // Weighty 1.0 on the last button takes up the spare height, so with anchor NORTH the
        // column stays at the top, and the insets are reset so that the gap applies only to the
        // structure tool.
        gbc.weighty = 1.0;
        gbc.insets = RmaInsets.insets(0, 0, 0, 0);
        bgstr.adapter = "hec.fda.client.StructureLassoAdapter";
        _mapTools.addToolButton(button, bgstr, gbc);

        // Index 0 is the first button added, so the zoom tool starts selected.
        _mapTools.selectButton(0);
    }

    public void resetWorkspace() {
        super.resetWorkspace();
        // The shared structure editors hold the lists of the workspace they were made in.
        StructureEditorManager.structureFormEditor = null;
        StructureEditorManager.structureTableEditor = null;
        // The global data and GIS editors hold the lists of the workspace they were made for.
        m_watershedDialog = null;
        _gisOccTypeEditor = null;

        ClientWorkspace wksp = null;
        if ((wksp = ClientApp.app().Workspace()) == null) {
            return;
        }
        
        checkEnableGisMenu();

        // Expects the workspace to hold an Inventory list; the cast result is dereferenced without
        // a null check.
        m_inventory = ((InventoryDataList) wksp.getDataListContainer().getDataList("hec.fda.model.Inventory",
                "fda")).getOpenInventory();
        m_structureDataList = (StructureDataList) wksp.getDataListContainer().getDataList("hec.fda.model.Structure",
                "fda");
    }

    public void updateManagerMaps() {
        super.updateManagerMaps();
        Vector vec = new Vector();
        // Does nothing unless this mode is current. It passes the alignment, watershed study and
        // inventory in that order, skipping nulls, then paints the map, waits for the paint to
        // finish and repaints the frame.
        if (_frame.getCurrentMode() == this) {
            if (_alignment != null) {
                vec.addElement(_alignment);
            }
            if (_watershedStudy != null) {
                vec.addElement(_watershedStudy);
            }
            if (m_inventory != null) {
                vec.addElement(m_inventory);
            }
            _frame.getMapPanel().resetManagerMaps(vec);
            _frame.getMapPanel().paintMap();
            _frame.getMapPanel().waitforPaintComplete();
            _frame.repaint();
        }
    }

    /**
     * Saves the inventory, structure and study lists (the study holds the analysis options), and
     * only those that are modified, under the current user. It always returns true, including when
     * there is no workspace. The finally block restores the cursor even if a save throws.
     */
    public boolean validateManagers() {
        ClientWorkspace wksp = null;
        if ((wksp = ClientApp.app().Workspace()) == null) {
            return true;
        }
        DataListContainer dlc = wksp.getDataListContainer();
        try {
            _frame.setWaitCursor();
            String user = ClientApp.app().getUser();

            // Each list is saved only if it exists and is modified; if a save throws, the lists
            // after it go unsaved and the exception propagates once the cursor is restored.
            DataList dl = dlc.getDataList("hec.fda.model.Inventory", "fda");
            if (dl != null && dl.isModified()) {
                dl.saveAll(user);
            }

            dl = dlc.getDataList("hec.fda.model.Structure", "fda");
            if (dl != null && dl.isModified()) {
                dl.saveAll(user);
            }

            dl = dlc.getDataList("hec.fda.model.FdaStudy", "fda");
            if (dl != null && dl.isModified()) {
                dl.saveAll(user);
            }
        } finally {
            _frame.setDefaultCursor();
        }
        return true;
    }

    public String getScriptableName() {
        return "Inventory";
    }

    public void analysisOptionsAction() {
        // Calls setAnalysisMode only when the dialog was not cancelled and the chosen mode differs
        // from the old one; validateManagers later saves the study list if it is modified.
        String oldMode = _fdaStudy.getAnalysisMode();
        AnalysisOptionsDialog dlg = new AnalysisOptionsDialog(getFrame(), oldMode);
        dlg.pack();
        dlg.setLocationRelativeTo(getFrame());
        dlg.setVisible(true);
        if (dlg.isCanceled()) {
            return;
        }
        String newMode = dlg.getAnalysisMode();
        if (!newMode.equals(oldMode)) {
            _fdaStudy.setAnalysisMode(newMode);
        }
    }


    public void configurationMenuItem_Action() {
        RMAIO.postWarning(_frame, "Menu not implemented");
    }

     /**
      * The table and form occupancy type editors are built new on each use, and the GIS item is
      * rechecked after setVisible returns because occupancy types may have been added or removed.
      */
     public void structureOccpuancyTableMenuItem_Action() {
        try {
            _frame.setWaitCursor();
            OccupancyTypeTableEditor otte = new OccupancyTypeTableEditor(_frame);
            otte.fillForm();
            otte.pack();
            otte.setLocationRelativeTo(_frame);
            otte.setVisible(true);
            checkEnableGisMenu();

        } finally {            
            _frame.setDefaultCursor();
        }
    }

    public void structureOccpuancyMenuItem_Action() {
        try {
            _frame.setWaitCursor();
            OccupancyTypeFormEditor ote = new OccupancyTypeFormEditor(_frame);
            ote.fillForm();
            ote.pack();
            ote.setLocationRelativeTo(_frame);
            ote.setVisible(true);
            checkEnableGisMenu();
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * The editor is created once per workspace and reused, so it keeps the condition list it was
     * given at creation. fillForm reloads it on each open. Exceptions are printed rather than
     * thrown, and the cursor is always restored.
     */
    public void gisOccupancyTypeMenuItem_Action() {
        try {
            _frame.setWaitCursor();
            if(_gisOccTypeEditor == null){
                _gisOccTypeEditor = new GisOccupancyTypeEditor(_frame, false, _conditionList);
            }
                       
            _gisOccTypeEditor.fillForm();
            _gisOccTypeEditor.setLocationRelativeTo(_frame);
            _gisOccTypeEditor.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            _frame.setDefaultCursor();
        }

    }

    public void structureMenuItem_Action() {
        // Passes a null name, unlike editStructureForm, which passes the name of the clicked
        // structure.
        StructureEditorManager.openStructureFormEditor(getFrame(), (String) null);
    }
    
    public void watershedConfigMenuItem_Action() {
        editWatershedData();
    }

    /**
     * Opens the watershed (global data) editor.
     */
    public void editWatershedData() {
        try {
            getFrame().setWaitCursor();

            // The dialog is built once per workspace, since resetWorkspace sets it back to null,
            // and fillForm refills it on every open.
            if (m_watershedDialog == null) {
                m_watershedDialog = new WatershedEditor(getFrame(), this);
            }

            m_watershedDialog.fillForm();
            m_watershedDialog.pack();
            m_watershedDialog.setLocationRelativeTo(getFrame());
            m_watershedDialog.setVisible(true);
        } finally {
            _frame.setDefaultCursor();
        }
    }

    /**
     * Only structures get a popup; for any other type it returns false and shows nothing.
     */
    public boolean objectPopupMenu(long id, int type, LocalPt pt) {
        // type 0 is a structure
        if (type == STRUCTURE) {
            return objectStructurePopupMenu(id, pt);
        }

        return false;
    }

    /**
     * A double-click on a structure opens its form editor and reports the event as handled; other
     * types return false.
     */
    public boolean objectDoubleClick(long id, int type) {
        if (type == STRUCTURE) {
            editStructureForm(id);
            return true;
        }
        return false;
    }

    /**
     * Entries depend on how many structures the InventoryGlyph has selected. With more than one it
     * offers Structures Globally, the table and a set delete of all selected ids. With exactly one
     * it offers Structure Form, the table, Copy, Delete and Information. Each item's name is the
     * key actionPerformed switches on.
     */
    private boolean objectStructurePopupMenu(long id, LocalPt pt) {

        InventoryGlyph glyph = (InventoryGlyph) getFrame().getMapPanel().findGlyphOfClass("hec.fda.client.InventoryGlyph");
        JPopupMenu pMenu = new JPopupMenu();
        ClientWorkspace ws = ClientApp.app().Workspace();
        // Returns false, so no popup appears, when there is no data list container or no Structure
        // list.
        DataListContainer dlc = ws.getDataListContainer();
        if (dlc == null) {
            return false;
        }

        StructureDataList structrureDL = (StructureDataList) dlc.getDataList("hec.fda.model.Structure", "fda");
        if (structrureDL == null) {
            return false;
        }
        String name = structrureDL.getStructureName(id);
        // The title is the clicked structure's name, replaced by "Structure Set" when several are
        // selected.
        if (glyph != null && glyph.getSelectedStructureCount() > 1) {
            name = "Structure Set";
        }

        RmaJTitledSeparator sep = new RmaJTitledSeparator(name);
        pMenu.add(sep);

        RmaJObjectMenuItem rMenuItem;

        JMenu menu = new JMenu("Edit");

        // edit multiples options
        if (glyph != null && glyph.getSelectedStructureCount() > 1) {
            rMenuItem = new RmaJObjectMenuItem("Structures Globally", new Long(id));
            rMenuItem.setName("EditSelectedStructures");
            rMenuItem.addActionListener(this);
            menu.add(rMenuItem);
        }

        if (glyph != null && glyph.getSelectedStructureCount() == 1) {
            rMenuItem = new RmaJObjectMenuItem("Structure Form", new Long(id));
            rMenuItem.addActionListener(this);
            rMenuItem.setName("EditStructureForm");
            menu.add(rMenuItem);
        }

        rMenuItem = new RmaJObjectMenuItem("Visible Structures Table", new Long(id));
        rMenuItem.setName("EditStructureTable");
        rMenuItem.addActionListener(this);
        menu.add(rMenuItem);

        pMenu.add(menu);

        if (glyph != null && glyph.getSelectedStructureCount() == 1) {
            rMenuItem = new RmaJObjectMenuItem("Copy Structure", new Long(id));
            rMenuItem.setName("Copy Structure");
            rMenuItem.addActionListener(this);
            pMenu.add(rMenuItem);
        }

        // delete option
        if (glyph != null && glyph.getSelectedStructureCount() > 1) {
            // The set delete item carries every selected id as a long[] rather than the clicked
            // id, which sends it to deleteStructure(long[]).
            long[] ids = glyph.getSelectedStructureIds();
            rMenuItem = new RmaJObjectMenuItem("Delete Structures", ids);
        } else if (glyph != null && glyph.getSelectedStructureCount() == 1) {
            rMenuItem = new RmaJObjectMenuItem("Delete Structure", new Long(id));
        }
        rMenuItem.setName("DeleteStructure");
        rMenuItem.addActionListener(this);
        pMenu.add(rMenuItem);

        // Information report
        if (glyph != null && glyph.getSelectedStructureCount() == 1) {
            rMenuItem = new RmaJObjectMenuItem("Information", new Long(id));
            rMenuItem.setName("Information");
            rMenuItem.addActionListener(this);
            pMenu.add(rMenuItem);
        }

        // Shown at the clicked point on the map viewport; it returns true even though no item has
        // been chosen yet.
        pMenu.show(_frame.getMapPanel().viewport(), pt.x, pt.y);

        return true;
    }

    public void actionPerformed(ActionEvent e) {
        // Only RmaJObjectMenuItem sources are handled; plain JMenuItem events, such as those of
        // the Inventory menu, are ignored here.
        Object source = e.getSource();
        if (source instanceof RmaJObjectMenuItem) {
            RmaJObjectMenuItem menuItem = (RmaJObjectMenuItem) source;

            String label = menuItem.getName();

            // Table and global edit ignore the payload, so they run before the payload type is
            // checked.
            if (label.equals("EditStructureTable")) {
                editStructureTable();
            } else if (label.equals("EditSelectedStructures")) {
                editStructureGlobally();
            }

            Object data = menuItem.getObject();

            // A Long payload means a single-structure action on that id; a long[] payload is used
            // only for the set delete, for example three selected structures giving one
            // confirmation and one removeObjects call.
            if (data instanceof Long) {
                long id = ((Long) data).longValue();

                if (label.equals("DeleteStructure")) {
                    deleteStructure(id);
                } else if (label.equals("EditStructureForm")) {
                    editStructureForm(id);
                } else if (label.equals("Copy Structure")) {
                    // Keeps the object returned by the cached structure list; this method makes no
                    // copy of it.
                    _copyStructure = (Structure) m_structureDataList.getObject(id);
                } else if (label.equals("Information")) {
                    showIndividualStructureReport(id);
                }
            } else if (data instanceof long[]) {
                long[] ids = (long[]) data;

                if (label.equals("DeleteStructure")) {
                    deleteStructure(ids);
                }
            }
        }
    }

    public Structure getCopyStructure() {
        return _copyStructure;
    }

    public void editStructureForm(long id) {
        // Looks up the name by id in the cached list and opens the shared form editor on that
        // name.
        String sName = m_structureDataList.getStructureName(id);
        StructureEditorManager.openStructureFormEditor(ClientApp.app().frame(), sName);
    }

    public void editStructureTable() {
        StructureEditorManager.openStructureTableEditor(ClientApp.app().frame());
    }

    public void editStructureGlobally() {
        StructureEditorManager.openGlobalStructureFormEditor(ClientApp.app().frame());
    }

    public void deleteStructure(long id) {
        StructureDataList sdl = (StructureDataList) ClientApp.app().Workspace().getDataListContainer().getDataList("hec.fda.model.Structure", "fda");
        if (sdl == null) {
            return;
        }
        String name = sdl.getStructureName(id);
        // Only a result equal to NO_OPTION cancels; any other result goes on to remove the
        // structure.
        int result = RMAIO.postYesNoWarning(_frame.getMapPanel(), "Are you sure you want to delete "+ name +"?");
        if (result == JOptionPane.NO_OPTION) {
            return;
        }
        sdl.removeObject(id);

        // Repainting and waiting for the paint lets the removed structure vanish from the map
        // before the frame repaints.
        _frame.getMapPanel().paintMap();
        _frame.getMapPanel().waitforPaintComplete();
        _frame.repaint();
    }
    
    public void showIndividualStructureReport(long id){
        StructureDataList sdl = (StructureDataList) ClientApp.app().Workspace().getDataListContainer().getDataList("hec.fda.model.Structure", "fda");
        if (sdl == null) {
            return;
        }
        // Builds a report dialog holding one IndividualStructureReport for the structure with this
        // id.
        Structure structure = (Structure)sdl.getObject(id);
       
        IndividualStructureReport report = new IndividualStructureReport(structure);
        String title = "Individual Structure Information Report";
        ReportsDialog dialog = new ReportsDialog(_frame, false, title);
        dialog.addReportPanel(report);
        dialog.pack();
        dialog.setLocationRelativeTo(_frame);
        dialog.setVisible(true);
    }

    public void deleteStructure(long[] ids) {
        StructureDataList sdl = (StructureDataList) ClientApp.app().Workspace().getDataListContainer().getDataList("hec.fda.model.Structure", "fda");
        if (sdl == null) {
            return;
        }
        // Works like the single delete but asks once for the whole set and removes all the ids in
        // one removeObjects call.
        int result = RMAIO.postYesNoWarning(_frame.getMapPanel(), "Are you sure you want to delete the structure set?");
        if (result == JOptionPane.NO_OPTION) {
            return;
        }
        sdl.removeObjects(ids);

        _frame.getMapPanel().paintMap();
        _frame.getMapPanel().waitforPaintComplete();
        _frame.repaint();
    }
}
