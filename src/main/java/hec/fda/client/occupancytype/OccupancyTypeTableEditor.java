/*
 * Shows every structure occupancy type as one row of an editable table and lets the user navigate,
 * search, sort and save them, in place of the inherited record-by-record form. Navigation and
 * search work only by moving the table's row selection, and the selected row is turned back into
 * an OccupancyType through the OccupancyTypeEditorModel. Button cells open modal sub-editors for
 * one row's distributions, general information or depth-damage functions. A successful sub-editor
 * save refreshes the row (except for the damage editor) and sets the modified flag. saveForm
 * finishes the active cell edit and then asks the model to commit the table. The add, delete and
 * change notifications drop any active cell edit and reset the whole model.
 */
package hec.fda.client.occupancytype;

import hec.client.PanelEditor;
import hec.fda.client.HelpMenuManager;
import hec.fda.model.ErrorDistribution;
import hec.fda.model.OccupancyType;
import hec.fda.model.OccupancyTypeEditorModel;
import hec.gui.AbstractEditorPanel;
import hec.heclib.util.booleanContainer;
import hec.lang.NamedType;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

import rma.swing.RmaInsets;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJTextField;
import rma.swing.event.ReflectMultiListener;
import rma.swing.table.AccessTable;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;
import rma.swing.table.RmaCellEditor;
import rma.util.RMAConst;

/**
 * Every constructor builds the table first, then hides the inherited selector panel, then builds
 * the inherited menus.
 */
public class OccupancyTypeTableEditor extends OccupancyTypeEditor {

    /**
     * Created in buildControls, so it is null until construction reaches that call;
     * getSelectedOccupancyTypes() guards against that case.
     */
    AccessTable occTypeTable;
    /**
     * Same object that occTypeTable.getModel() returns after buildControls; the sort methods use
     * this field while most other methods re-read and cast the table's model.
     */
    OccupancyTypeEditorModel occTypeModel;
    /**
     * Shared across sub-editors: add(target, item, name) returns a listener that calls the named
     * method on the target when the item fires, as the damage-function menus below use it.
     */
    ReflectMultiListener _listener = new ReflectMultiListener();

    public OccupancyTypeTableEditor(Frame parent) {
        super(parent,false);
        buildControls();
        selectorPanel.setVisible(false);
        buildMenus();
    }

    public OccupancyTypeTableEditor(Frame parent, boolean modal) {
        super(parent, modal);
        buildControls();
        selectorPanel.setVisible(false);
        buildMenus();
    }

    /**
     * Modality is taken from the parent dialog, so a modal parent gives a modal editor.
     */
    public OccupancyTypeTableEditor(Dialog parent) {
        super(parent,parent.isModal());
        buildControls();
        selectorPanel.setVisible(false);
        buildMenus();
    }

    @Override
    public void firstRecord() {
        // Row 0 is the first record in the model's current sort order.
        occTypeTable.setRowSelectionInterval(0, 0, true);
    }

    @Override
    public void lastRecord() {
        // With 5 rows, last is 4 and the selection moves to row 4.
        int last = occTypeTable.getRowCount() - 1;
        occTypeTable.setRowSelectionInterval(last, last, true);
    }

    @Override
    public void nextRecord() {
        int last = occTypeTable.getRowCount() - 1;
        int current = occTypeTable.getSelectedRow();
        // With no selection getSelectedRow() is -1, which is below last, so the pre-increment
        // selects row 0; on the last row nothing changes.
        if (current < last) {
            occTypeTable.setRowSelectionInterval(++current, current, true);
        }
    }

    @Override
    public void previousRecord() {
        int current = occTypeTable.getSelectedRow();
        // No selection (-1) and row 0 both leave the selection unchanged.
        if (current > 0) {
            occTypeTable.setRowSelectionInterval(--current, current, true);
        }
    }

    @Override
    public void sortAscending() {
        // The active cell edit is finished before the model reorders its rows, and the table's
        // modified flag is cleared after the sort.
        occTypeTable.commitEdit(true);
        occTypeModel.sortAscending();
        occTypeTable.setModified(false);
    }

    @Override
    public void sortDescending() {
        occTypeTable.commitEdit(true);
        occTypeModel.sortDescending();
        occTypeTable.setModified(false);
    }

    /**
     * Finds the first record in the table that contains the
     * specified string.  Wrapping, whole word matching and
     * case sensitivity are determined by the user.
     * 
     * @param match
     * @param wrap
     * @param wholeWord
     * @param caseSensitive
     * @return 
     */
    public boolean selectFirstRecord(String match, boolean wrap, boolean wholeWord, boolean caseSensitive) {
        // The search starts one row past the selection so repeated calls step through matches:
        // with 5 rows and row 2 selected it starts at 3, with the last row (4) selected it stays
        // at 4, and with no selection it starts at 0.
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
        int idx = occTypeTable.getSelectedRow();
        if (idx < 0) {
            idx = 0;
        } else if (idx != occTypeTable.getRowCount() - 1) {
            idx++;
        }
        // The model returns -1 when nothing matches; wrap, wholeWord and caseSensitive are passed
        // through unchanged.
        idx = model.firstIndexOf(match, idx, wrap, wholeWord, caseSensitive);
        if (idx == -1) {
            // no match
            return false;
        }
        // The match goes back through the OccupancyType so that selection uses the id lookup in
        // setSelectedOccupancyType.
        OccupancyType occType = model.getOccupancyType(idx);
        setSelectedOccupancyType(occType);
        return true;
    }

    /**
     * Finds the last record in the table that contains the
     * specified string.  Whole word matching and
     * case sensitivity are determined by the user.
     * 
     * @param match
     * @param wholeWord
     * @param caseSensitive
     * @return 
     */
    public boolean selectLastRecord(String match, boolean wholeWord, boolean caseSensitive) {
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
        int idx = occTypeTable.getSelectedRow();
        // With 5 rows and row 3 selected the search starts at 2; with row 4 (the last) selected it
        // starts at 3; with row 0 or no selection it starts at 0.
        if (idx < 1) {
            idx = 0;
        } else {
            idx--;
        }
        // The model searches from idx and returns -1 when nothing matches.
        idx = model.lastIndexOf(match, idx, wholeWord, caseSensitive);
        if (idx == -1) {
            // no match
            return false;
        }
        OccupancyType occType = model.getOccupancyType(idx);
        setSelectedOccupancyType(occType);
        return true;
    }

    @Override
    public void undoEdits() {
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
        // This is the same sequence fillForm and the three update listeners use: end any cell edit
        // with commitEdit(false), then reset the model.
        occTypeTable.commitEdit(false);
        model.resetModel();
    }

    public void fillForm() {
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
        occTypeTable.commitEdit(false);
        model.resetModel();
    }

    @Override
    public boolean saveForm() {
        // The active cell's typed value is committed first so that commitTable sees it. The
        // modified flag is cleared only when commitTable returns true, so after a failed save
        // okButtonPushed and cancelButtonPushed keep the window open.
        occTypeTable.commitEdit(true);
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
        boolean result = model.commitTable();
        if (result == true) {
            setModified(false);
        }
        return result;
    }

    @Override
    protected void setSelectedOccupancyType(OccupancyType occType) {
        // A null type clears the selection instead of selecting anything.
        if (occType == null) {
            occTypeTable.clearSelection();
            occTypeTable.repaint();
            return;
        }

        long recordId = occType.getId();
        // The row is found by record id, so it still resolves after sorts or model resets. An id
        // the model doesn't hold gives an undefined row, and the current selection is left as it
        // is.
        int row = ((OccupancyTypeEditorModel)occTypeTable.getModel()).getRow(recordId);
        if (RMAConst.isUndefinedValue(row)) {
            // cannot select
            return;
        }
        // Column 0 is made the selected column before the row is selected.
        occTypeTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
        occTypeTable.setRowSelectionInterval(row, row, true);
        occTypeTable.repaint();
    }

    @Override
    protected OccupancyType[] getSelectedOccupancyTypes() {
        // Returns null before the table exists; with a table but no selected rows the private
        // overload also returns null.
        if (occTypeTable == null) {
            return null;
        }
        int[] rows = occTypeTable.getSelectedRows();
        return getSelectedOccupancyTypes(rows);
    }

    //<editor-fold defaultstate="collapsed" desc="Update Listener">
    /*
    ==========================================================================
     * Update Listeners
    ==========================================================================
     */
    @Override
    protected void objectAdded(OccupancyType occType) {
        // Any add, delete or change notification ends the cell edit with commitEdit(false) and
        // resets the whole model, whichever object the argument names.
        occTypeTable.commitEdit(false);
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
        model.resetModel();
    }

    @Override
    protected void objectDeleted(long id) {
        occTypeTable.commitEdit(false);
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
        model.resetModel();
    }

    @Override
    protected void objectChanged(OccupancyType occType) {
        occTypeTable.commitEdit(false);
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
        model.resetModel();
    }
    //</editor-fold>


    private OccupancyType[] getSelectedOccupancyTypes(int[] rows) {
        // A null or empty array gives null, not an empty array.
        if (rows == null || rows.length < 1) {
            return null;
        }
        ArrayList list = new ArrayList(rows.length);
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel(); 
        for (int ii = 0; ii < rows.length; ii++) {
            // Rows below zero are skipped, so the result can be shorter than rows. For example
            // {-1} (no selection) gives an empty array, which is why every button listener checks
            // both null and length >= 1.
            if (rows[ii] < 0 || rows[ii] > occTypeTable.getRowCount()) {
                continue;
            }
            list.add(model.getOccupancyType(rows[ii]));
        }
        OccupancyType[] occTypes = new OccupancyType[list.size()];
        list.toArray(occTypes);
        return occTypes;
    }

//<editor-fold defaultstate="collapsed" desc="Create/Layout Controls">
    private void buildControls() {

        setTitle("All Structure Occupancy Types Editor");

        // Create a panel to put the table in
        AbstractEditorPanel tablePanel = new AbstractEditorPanel() {

            @Override
            public String getTabname() {
                return "";
            }

            @Override
            public void fillPanel(NamedType dobj) {
            }

            @Override
            public boolean savePanel(NamedType dobj) {
                return true;
            }
        };
        tablePanel.setLayout(new GridBagLayout());

        // Fixes the preferred visible area at 700 by 150 pixels; the scroll pane shows the rest.
        occTypeTable = new AccessTable(this) {
            @Override
            public Dimension getPreferredScrollableViewportSize() {
                return new Dimension(700, 150);
            }
        };
        occTypeTable.setPopupMenuEnabled(false);

        // set the custom header with the column groups
        GroupableTableHeader header = new GroupableTableHeader(occTypeTable.getColumnModel());
        // The grouped header is built on the table's column model and installed before the model
        // is set; the groups below are registered on it.
        occTypeTable.setTableHeader(header);
        // create the model
        occTypeModel = new OccupancyTypeEditorModel();
        occTypeTable.setModel(occTypeModel);
        occTypeTable.setMlHeaderRenderer();
        occTypeTable.setAutoResizeMode(AccessTable.AUTO_RESIZE_OFF);

        // The column layout used below is: 1 is the depth-damage button; 2/3, 4/5, 6/7, 8/9 and
        // 10/11 are value/button pairs for first floor, structure, content, other and car; 12 to
        // 14 are general information. Each even column from 2 to 10 holds a double, and the odd
        // column after it opens that value's distribution editor.
        TableColumnModel tcm = occTypeTable.getColumnModel();
        // This gives a two-level header. The five value pairs sit under this outer group, while
        // General Information is a separate top-level group.
        ColumnGroup headerGroup = new ColumnGroup("Value & Uncertainty Parameters");
        header.addColumnGroup(headerGroup);
        
        ColumnGroup columnGroup = new ColumnGroup("First Floor Elevation");
        columnGroup.add(tcm.getColumn(2));
        columnGroup.add(tcm.getColumn(3));
        header.addColumnGroup(columnGroup);
        headerGroup.add(columnGroup);
        
        columnGroup = new ColumnGroup("Structure Value");
        columnGroup.add(tcm.getColumn(4));
        columnGroup.add(tcm.getColumn(5));
        header.addColumnGroup(columnGroup);
        headerGroup.add(columnGroup);

        columnGroup = new ColumnGroup("Content-to-Structure");
        columnGroup.add(tcm.getColumn(6));
        columnGroup.add(tcm.getColumn(7));
        header.addColumnGroup(columnGroup);
        headerGroup.add(columnGroup);
        
        columnGroup = new ColumnGroup("Other-to-Structure");
        columnGroup.add(tcm.getColumn(8));
        columnGroup.add(tcm.getColumn(9));
        header.addColumnGroup(columnGroup);
        headerGroup.add(columnGroup);
        
        columnGroup = new ColumnGroup("Car-to-Structure");
        columnGroup.add(tcm.getColumn(10));
        columnGroup.add(tcm.getColumn(11));
        header.addColumnGroup(columnGroup);
        headerGroup.add(columnGroup);
        
        columnGroup = new ColumnGroup("General Information");
        columnGroup.add(tcm.getColumn(12));
        columnGroup.add(tcm.getColumn(13));
        columnGroup.add(tcm.getColumn(14));
        header.addColumnGroup(columnGroup);
        
        occTypeTable.setUnitsHeaderRenderer();
        
        // Widens whichever column is last in the model to 300 pixels.
        occTypeTable.setColumnWidth(occTypeTable.getModel().getColumnCount()-1, 300);
        
        // depth-damage function button
        JButton button = occTypeTable.setButtonCellEditor(1);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showDamageFunctionEditor();
            }
        });

        // first floor elevation button
        button = occTypeTable.setButtonCellEditor(3);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The single selected row is wrapped in an array to reuse the range-checked
                // lookup. With no selection this is {-1}, which yields an empty array, so no
                // editor opens.
                int[] row = {occTypeTable.getSelectedRow()};
                OccupancyType[] occType = getSelectedOccupancyTypes(row);
                if (occType != null && occType.length >= 1) {
                    // The row index is passed along so that only this row is refreshed after a
                    // save.
                    showValueEditor("First Floor Elevation Editor", row[0], occType[0].getName(), occType[0].getFirstFloorStageDistirbution());
                }
            }
        });

       // structure value button
        button = occTypeTable.setButtonCellEditor(5);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int[] row = {occTypeTable.getSelectedRow()};
                OccupancyType[] occType = getSelectedOccupancyTypes(row);
                if (occType != null && occType.length >= 1) {
                    showValueEditor("Structure Value Editor", row[0], occType[0].getName(), occType[0].getStructureValueDistribution());
                }
            }
        });

        // content-to-structure value ratio button
        button = occTypeTable.setButtonCellEditor(7);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int[] row = {occTypeTable.getSelectedRow()};
                OccupancyType[] occType = getSelectedOccupancyTypes(row);
                if (occType != null && occType.length >= 1) {
                    showValueEditor("Content-to-Structure Value Ratio Editor", row[0], occType[0].getName(), occType[0].getContentValueDistribution());
                }
            }
        });

        // other-to-structure value ratio button
        button = occTypeTable.setButtonCellEditor(9);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int[] row = {occTypeTable.getSelectedRow()};
                OccupancyType[] occType = getSelectedOccupancyTypes(row);
                if (occType != null && occType.length >= 1) {
                    showValueEditor("Other-to-Structure Value Ratio Editor", row[0], occType[0].getName(), occType[0].getOtherValueDistribution());
                }
            }
        });

        // car-to-structure value ratio button
        button = occTypeTable.setButtonCellEditor(11);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int[] row = {occTypeTable.getSelectedRow()};
                OccupancyType[] occType = getSelectedOccupancyTypes(row);
                if (occType != null && occType.length >= 1) {
                    showValueEditor("Car-to-Structure Value Ratio Editor", row[0], occType[0].getName(), occType[0].getCarValueDistribution());
                }
            }
        });

        // general information button
        button = occTypeTable.setButtonCellEditor(14);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int[] row = {occTypeTable.getSelectedRow()};
                OccupancyType[] occType = getSelectedOccupancyTypes(row);
                if (occType != null && occType.length >= 1) {
                    showGeneralInfoEditor(row[0], occType[0]);
                }
            }
        });

        // configure doubles in the table
        occTypeTable.setDoubleCellEditor(2, true);
        occTypeTable.setDoubleCellEditor(4, true);
        occTypeTable.setDoubleCellEditor(6, true);
        occTypeTable.setDoubleCellEditor(8, true);
        occTypeTable.setDoubleCellEditor(10, true);

        // set up three places after decimal for all double column values
        occTypeTable.setPrecision(3);

        // configure the integer columns
        occTypeTable.getColumnModel().getColumn(12).setCellEditor(new RmaCellEditor(new RmaJIntegerField()));
        occTypeTable.setHorizontalAlignment(SwingConstants.RIGHT, 12);
        occTypeTable.getColumnModel().getColumn(13).setCellEditor(new RmaCellEditor(new RmaJIntegerField()));
        occTypeTable.setHorizontalAlignment(SwingConstants.RIGHT, 13);

        // add the table to the scroll panel
        JScrollPane scrollPane = occTypeTable.getScrollPane();
        tablePanel.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1, 1,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, RmaInsets.INSETS5555, 0, 0));

        // The table panel goes into the inherited editor through addPanel, in place of the hidden
        // selector.
        addPanel(tablePanel);
    }
    
    /**
     * Shows an editor panel to edit or view the error distribution.
     * 
     * @param s
     * @param row
     * @param occTypeName
     * @param errorDist 
    */
    private void showValueEditor(String s, final int row, String occTypeName, ErrorDistribution errorDist) {

        // A final holder is used because the anonymous panel cannot assign a captured local. It
        // becomes true on the first successful save, stays true after that, and is what both
        // savePanel overloads return.
        final booleanContainer saved = new booleanContainer();

        OccupancyTypeErrorDistPanel panel = new OccupancyTypeErrorDistPanel() {
            @Override
            public boolean savePanel() {
                boolean tf = super.savePanel();
                if (tf) {
                    saved.value = tf;
                }
                return saved.value;
            }
            @Override
            public boolean savePanel(NamedType dobj) {
                boolean tf = super.savePanel(dobj);
                if (tf) {
                    saved.value = tf;
                }
                return saved.value;
            }
        };
        panel.fillPanel(errorDist);
        panel.setOccupancyTypeName(occTypeName);

        // The second argument is true and saved is read right after setVisible(true), so this flow
        // depends on the dialog blocking until it is closed.
        PanelEditor editor = new PanelEditor(this, true) {
            @Override
            public void setVisible(boolean b) {
                if (b) {
                    // The command button at index 2 is hidden each time the dialog is shown.
                    cmdPanel.setButtonVisible(2, false);
                }
                super.setVisible(b);
            }
        };
        editor.setTitle(s);
        editor.addPanel(panel);
        editor.pack();
        // The table's active cell edit is committed before the sub-editor opens on the same row's
        // data.
        occTypeTable.commitEdit(true);
        editor.setVisible(true);

        // After any successful save, only this row is re-rendered and the editor is marked
        // modified, so a later Cancel asks whether to save.
        if (saved.value) {
            // Object has been updated refresh the row
            OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
            model.fireTableRowsUpdated(row, row);
            setModified(true);
        }
    }    

    /**
     * Edit the general information.
     * 
     * @param row
     * @param occType 
     */
    private void showGeneralInfoEditor(final int row, OccupancyType occType) {

        // This works the same as in showValueEditor: the flag becomes true on the first successful
        // save and stays true.
        final booleanContainer saved = new booleanContainer();

        OccupancyTypeInfoPanel panel = new OccupancyTypeInfoPanel() {
            @Override
            public boolean savePanel() {
                boolean tf = super.savePanel();
                if (tf) {
                    saved.value = tf;
                }
                return saved.value;
            }
            @Override
            public boolean savePanel(NamedType dobj) {
                boolean tf = super.savePanel(dobj);
                if (tf) {
                    saved.value = tf;
                }
                return saved.value;
            }
        };
        panel.fillPanel(occType);
        panel.setOccupancyTypeName(occType.getName());

        PanelEditor editor = new PanelEditor(this, true) {
            @Override
            public void setVisible(boolean b) {
                if (b) {
                    cmdPanel.setButtonVisible(2, false);
                }
                super.setVisible(b);
            }
        };

        editor.setTitle("General Information Editor");
        editor.addPanel(panel);
        // Uses a fixed default size of 750 by 400 snapped into place instead of pack().
        editor.setDefaultSize(750, 400);
        editor.setSnapToDefaultSize(true);

        // Any active table cell edit is finished before the modal general information dialog
        // opens.
        occTypeTable.commitEdit(true);
        editor.setVisible(true);

        if (saved.value) {
            // Object has been updated refresh the row
            OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
            model.fireTableRowsUpdated(row, row);
            setModified(true);
        }
    }

    /**
     * Edit the depth-damage functions
     */
    private void showDamageFunctionEditor() {

        // get the selected occupancy type
        int row = occTypeTable.getSelectedRow();
        OccupancyTypeEditorModel model = (OccupancyTypeEditorModel)occTypeTable.getModel();
        OccupancyType occType = model.getOccupancyType(row);
        if (occType == null) {
            return;
        }

        // The wrapper panel forwards fill and save to dmgFuncPanel and records success in saved;
        // it also shows the type's name in a read-only field above the functions.
        final DepthDamageFunctionPanel dmgFuncPanel = new DepthDamageFunctionPanel();
        final booleanContainer saved = new booleanContainer();

        AbstractEditorPanel panel = new AbstractEditorPanel() {
            @Override
            public String getTabname() {
                return "";
            }
            @Override
            public void fillPanel(NamedType dobj) {
                dmgFuncPanel.fillPanel(dobj);
            }
            @Override
            public boolean savePanel(NamedType dobj) {
                boolean tf = dmgFuncPanel.savePanel(dobj);
                if (tf) {
                    saved.value = tf;
                }
                return saved.value;
            }
            @Override
            public boolean savePanel() {
                boolean tf = dmgFuncPanel.savePanel();
                if (tf) {
                    saved.value = tf;
                }
                return saved.value;
            }
        };
        panel.setLayout(new GridBagLayout());

        JLabel label = new JLabel("Structure Occupancy Type Name:");
        GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.insets = RmaInsets.INSETS5555;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.NORTHWEST;
        panel.add(label, gbc);

        RmaJTextField occTypeTextField = new RmaJTextField(occType.getName());
        occTypeTextField.setEditable(false);
        gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.insets = RmaInsets.INSETS5555;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 1;
            gbc.ipadx = 100;
            gbc.anchor = GridBagConstraints.NORTHWEST;
        panel.add(occTypeTextField, gbc);

        gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.insets = RmaInsets.INSETS5555;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.gridwidth = 2;
            gbc.anchor = GridBagConstraints.NORTHWEST;
        panel.add(dmgFuncPanel, gbc);

        // Filling the wrapper forwards occType to dmgFuncPanel.
        panel.fillPanel(occType);

        PanelEditor editor = new PanelEditor(this, true) {
            @Override
            public void setVisible(boolean b) {
                if (b) {
                    cmdPanel.setButtonVisible(2, false);
                }
                super.setVisible(b);
            }
        };

        // add menu bar stuff
        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu("File");
            menu.setMnemonic('F');
            menuBar.add(menu);
                JMenuItem menuItem = new JMenuItem("Close", KeyEvent.VK_C);
                    menuItem.addActionListener(_listener.add(editor, menuItem, "closeDialog"));
                    menu.add(menuItem);
        menu = new JMenu("Edit");
            menu.setMnemonic('E');
            menuBar.add(menu);
                menuItem = new JMenuItem("Insert Row", KeyEvent.VK_I);
                    menuItem.addActionListener(_listener.add(dmgFuncPanel, menuItem, "insertRow"));
                    menu.add(menuItem);
                menuItem = new JMenuItem("Delete Row", KeyEvent.VK_D);
                    menuItem.addActionListener(_listener.add(dmgFuncPanel, menuItem, "deleteRow"));
                    menu.add(menuItem);
                menuItem = new JMenuItem("Clear Row", KeyEvent.VK_R);
                    menuItem.addActionListener(_listener.add(dmgFuncPanel, menuItem, "clearRow"));
                    menu.add(menuItem);
                menuItem = new JMenuItem("Clear Table", KeyEvent.VK_T);
                    menuItem.addActionListener(_listener.add(dmgFuncPanel, menuItem, "clearCurrentPanel"));
                    menu.add(menuItem);
                menuItem = new JMenuItem("Clear All Tables", KeyEvent.VK_A);
                    menuItem.addActionListener(_listener.add(dmgFuncPanel, menuItem, "clearAllPanels"));
                    menu.add(menuItem);

            // The Help menu is added only when the manager returns one.
            JMenu helpMenu = HelpMenuManager.createHelpMenu();
            if (helpMenu != null) {
                menuBar.add(helpMenu);
            }

        editor.setTitle("Depth-Damage Function Editor");
        editor.addPanel(panel);

        // The menu bar goes on the dialog's root pane and is set before pack() so it is part of
        // the packed size.
        editor.getRootPane().setJMenuBar(menuBar);
        editor.pack();
        editor.setVisible(true);

        // Unlike the other sub-editors, no row update is fired here; a save only marks the editor
        // modified.
        if (saved.value) {
            setModified(true);
        }

    }    
//</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Save/Apply/Cancel Button Handlers">
    private void okButtonPushed() {
        // The window closes only when the save succeeds; on failure it stays open with the edits
        // in place.
        if (!saveForm()) {
            return;
        }
        setVisible(false);
        dispose();
    }

    private void applyButtonPushed() {
        // The window stays open whatever saveForm returns.
        saveForm();
    }

    private void cancelButtonPushed() {
        // The prompt appears only when there are unsaved changes; otherwise Cancel closes at once.
        if (isModified()) {
            int opt = JOptionPane.showConfirmDialog(this, "Data has changed. Save Changes?", "Confirm Changes", JOptionPane.YES_NO_OPTION);
            // OK_OPTION has the same value as YES_OPTION, so Yes saves. No closes without saving,
            // and a failed save keeps the window open.
            if (opt == JOptionPane.OK_OPTION) {
                // save data
                if (!saveForm()) {
                    return;
                }
            }
        }
        setVisible(false);
        dispose();
    }
//</editor-fold>

}//=========================================================================== END: OccupancyTypeTableEditor
