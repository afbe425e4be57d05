// Stand-in for the framework class rma.swing.table.AbstractRmaTableModel: a table model whose columns come from m_columnNames.
package rma.swing.table;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractRmaTableModel extends AbstractTableModel
{
    /** Column headers; subclasses fill it, and its length is the column count. */
    protected String[] m_columnNames;

    @Override
    public int getColumnCount()
    {
        return m_columnNames == null ? 0 : m_columnNames.length;
    }

    @Override
    public String getColumnName(int column)
    {
        if (m_columnNames == null || column < 0 || column >= m_columnNames.length)
            return "";
        return m_columnNames[column];
    }
}
