// Stand-in for the framework class rma.swing.table.AccessTable: an RmaJTable for editing record lists (one record per row).
package rma.swing.table;

import java.awt.Component;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import rma.swing.RmaJTable;

public class AccessTable extends RmaJTable
{
    public AccessTable(Component parent)
    {
        super(parent);
    }

    /**
     * Selects the rows and, when scroll is true, scrolls the first of them into view.
     */
    public void setRowSelectionInterval(int index0, int index1, boolean scroll)
    {
        setRowSelectionInterval(index0, index1);
        if (scroll)
            scrollRectToVisible(getCellRect(index0, 0, true));
    }

    /**
     * Puts the table's own renderer (undefined numbers blank, numbers right-aligned) on every
     * current column that has no renderer of its own; Boolean columns keep their check boxes.
     */
    public void setCellRenderer()
    {
        TableColumnModel cm = getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++)
        {
            TableColumn column = cm.getColumn(i);
            if (column.getCellRenderer() == null && !Boolean.class.equals(getColumnClass(i)))
                column.setCellRenderer(getDefaultCellRenderer());
        }
    }
}
