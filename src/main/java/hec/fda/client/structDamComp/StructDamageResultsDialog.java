/*
 * Shows per-structure damage results in a table and mirrors the table's row selection onto an
 * InventoryGlyph's map. Callers attach a glyph with setGlyph and then feed rows with
 * addStructureDamage or addStructureDamages. Attaching a different glyph empties the table first.
 * When the selection settles, the dialog clears the glyph's selection, adds the structure id of
 * each selected data row and repaints the map. Closing through the window or through File > Close
 * clears the glyph's selection and only hides the dialog, so the rows stay for the next showing.
 */
package hec.fda.client.structDamComp;

import hec.fda.client.InventoryGlyph;
import hec.fda.model.structDamComp.StructDamage;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.swing.event.ReflectListener;
import rma.swing.table.ColumnGroup;
import rma.swing.table.GroupableTableHeader;

public class StructDamageResultsDialog extends RmaJDialog
        implements ListSelectionListener {
    RmaJTable _table;
    StructDamageResultsTableModel _model;
    /**
     * May be null. Every use below checks it first.
     */
    InventoryGlyph _glyph;

    public StructDamageResultsDialog(Frame parent, boolean modal) {
        super(parent, "Structure Damage Results", modal);
        buildMenus();
        getContentPane().setLayout(new GridBagLayout());
        // The viewport height is sized to show 20 rows plus the header. For example, 16-pixel rows
        // and a 24-pixel header give 344.
        _table = new RmaJTable(this) {
            public Dimension getPreferredScrollableViewportSize() {
                Dimension d = super.getPreferredScrollableViewportSize();
                d.height = getRowHeight() * 20 + getTableHeader().getHeight();
                return d;
            }
        };
        _model = new StructDamageResultsTableModel();
        _table.setModel(_model);
        TableColumnModel cm = _table.getColumnModel();

        GroupableTableHeader groupHeader = new GroupableTableHeader(cm);
        _table.setTableHeader(groupHeader);

        ColumnGroup columnGroup = new ColumnGroup("<HTML><B>Damage</B></HTML>");

        // Columns 1 to 4 (Struct, Cont, Car, Other) are right-aligned and grouped under a bold
        // "Damage" label. Total (column 5) is right-aligned but sits outside the group.
        for (int i = 1; i < 5; i++) {
            _table.setHorizontalAlignment(SwingConstants.RIGHT, i);
            TableColumn tc = cm.getColumn(i);
            columnGroup.add(tc);
        }
        _table.setHorizontalAlignment(SwingConstants.RIGHT, 5);
        groupHeader.addColumnGroup(columnGroup);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.insets(5, 5, 5, 5);
        gbc.weightx = 1f;
        gbc.weighty = 1f;
        getContentPane().add(_table.getScrollPane(), gbc);
        pack();
        // The packed preferred height is recorded as the dialog's default height.
        Dimension d = getPreferredSize();
        setDefaultHeight(d.height);
        // The listener is added after the model is set, so selection changes drive
        // updateGlyphSelectedStructures.
        _table.getSelectionModel().addListSelectionListener(this);

        addWindowListener(new SymWindow());
    }

    // SymWindow class definition
    class SymWindow extends WindowAdapter {
        /**
         * Routes the window's close box through closeDialog, so the glyph's selection is cleared
         * just as with the menu item.
         */
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if (object == StructDamageResultsDialog.this) {
                closeDialog();
            }
        }
    }

    private void buildMenus() {
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("File");
        fileMenu.setMnemonic('F');
        menuBar.add(fileMenu);
        JMenuItem closeItem = new JMenuItem("Close", 'C');
        // ReflectListener is given the method names "closeDialog" and "clearForm" as strings, so
        // renaming either method means updating these strings.
        closeItem.addActionListener(new ReflectListener(this, "closeDialog"));
        fileMenu.add(closeItem);
        JMenu editMenu = new JMenu("Edit");
        editMenu.setMnemonic('E');
        menuBar.add(editMenu);
        JMenuItem clearItem = new JMenuItem("Clear");
        clearItem.addActionListener(new ReflectListener(this, "clearForm"));
        editMenu.add(clearItem);
        getRootPane().setMenuBar(menuBar);
    }

    public void setGlyph(InventoryGlyph glyph) {
        // The same glyph (by equals) keeps its rows. Any other value, including null, clears the
        // table before it is stored.
        if (_glyph != null && _glyph.equals(glyph)) return;
        clearForm();
        _glyph = glyph;
    }

    public void addStructureDamage(StructDamage damage) {
        _model.addStructureDamage(damage);
    }

    public void addStructureDamages(List damages) {
        _model.addStructureDamages(damages);
    }

    public void clearForm() {
        _model.clear();
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events fired while the selection is still being dragged are skipped, so the map repaints
        // once per settled selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        updateGlyphSelectedStructures();
    }

    private void updateGlyphSelectedStructures() {
        // add the selected structure ids to the glyph
        int[] rows = _table.getSelectedRows();
        if (_glyph != null)
            _glyph.clearSelection();
        for (int ii = 0; ii < rows.length; ii++) {
            // The bound includes the totals row, because getRowCount counts it. _model.get returns
            // null for that row, so the null check below skips it. For example, with 3 structures,
            // selecting row 3 adds nothing.
            if (rows[ii] >= 0 && rows[ii] < _model.getRowCount()) {
                StructDamage structDamage = _model.get(rows[ii]);
                if (_glyph != null && structDamage != null) {
                    _glyph.addSelectedStructure(structDamage.getStructureId());
                }
            }
        }
        // The map is repainted even when no rows are selected, so a cleared selection also shows
        // on the map.
        if (_glyph != null)
            _glyph.getMapPanel().paintMap();
    }

    /**
     * When the dialog is shown, the table's current selection is pushed to the glyph again,
     * because closeDialog cleared the glyph's selection when the dialog was hidden.
     */
    public void setVisible(boolean b) {
        if (b) {
            updateGlyphSelectedStructures();
        }
        super.setVisible(b);
    }

    /**
     * Clears the glyph's selection before hiding. setVisible(false) skips the update branch, so
     * the selection stays cleared. Always returns true.
     */
    public boolean closeDialog() {
        if (_glyph != null) {
            _glyph.clearSelection();
        }
        this.setVisible(false);
        return true;
    }
}
