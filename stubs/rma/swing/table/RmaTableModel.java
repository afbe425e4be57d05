// Stand-in for the framework class rma.swing.table.RmaTableModel: the row/column cell store behind a plain RmaJTable.
package rma.swing.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class RmaTableModel extends DefaultTableModel
{
    public RmaTableModel()
    {
        super();
    }

    public RmaTableModel(Object[] columnNames, int numRows)
    {
        super(columnNames, numRows);
    }

    public RmaTableModel(Vector data, Vector columnNames)
    {
        super(data, columnNames);
    }

    /**
     * Columns without a name show an empty header instead of "A", "B", ...
     */
    @Override
    public String getColumnName(int column)
    {
        Object id = column < columnIdentifiers.size() ? columnIdentifiers.get(column) : null;
        return id == null ? "" : id.toString();
    }

    /**
     * Renames the first labels.length columns without a structure change, so the table keeps its
     * columns with their editors, renderers and widths.
     */
    public void setColumnLabels(String[] labels)
    {
        for (int i = 0; i < labels.length && i < columnIdentifiers.size(); i++)
        {
            columnIdentifiers.set(i, labels[i]);
        }
    }
}
