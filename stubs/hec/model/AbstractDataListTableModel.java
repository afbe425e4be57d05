// Stand-in for the framework class hec.model.AbstractDataListTableModel: a table over a data
// list that edits copies of the objects (m_tempObjects: null until a row is touched) and has a
// last row holding a new, unsaved object; on commit the copies are saved and a new object with a
// name is added to the list.
package hec.model;

import hec.event.DataListEvent;
import hec.event.DataListListener;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import rma.swing.table.AbstractRmaTableModel;
import rma.util.Contains;
import rma.util.RMAIO;

public abstract class AbstractDataListTableModel extends AbstractRmaTableModel implements DataListListener
{
    protected CommonDataList m_dataList;
    /** the stored objects, one per row */
    protected List m_objects = new Vector();
    /** the edited copies, one per row (null where the row is untouched), then the new object */
    protected List m_tempObjects = new Vector();
    protected boolean m_commitImmediatly;
    protected Component m_parentComponent;
    protected boolean _committingTable;

    public AbstractDataListTableModel()
    {
    }

    public AbstractDataListTableModel(CommonDataList dataList)
    {
        m_dataList = dataList;
        if (dataList != null)
        {
            m_objects.addAll(Arrays.asList(dataList.getObjectArray()));
            dataList.addDataListListener(this);
        }
        clearList(m_tempObjects, m_objects);
    }

    public void setParentComponent(Component parent)
    {
        m_parentComponent = parent;
    }

    public void setCommitImmediately(boolean commit)
    {
        m_commitImmediatly = commit;
    }

    @Override
    public int getRowCount()
    {
        return m_tempObjects == null ? 0 : m_tempObjects.size();
    }

    /** every cell edits, unless a subclass says otherwise */
    @Override
    public boolean isCellEditable(int row, int column)
    {
        return true;
    }

    /** once the new object in the last row has a name, a row for the next new object follows it */
    @Override
    public void fireTableCellUpdated(int row, int column)
    {
        super.fireTableCellUpdated(row, column);
        if (row == m_tempObjects.size() - 1 && row >= m_objects.size()
                && m_tempObjects.get(row) instanceof DataObject)
        {
            String name = ((DataObject)m_tempObjects.get(row)).getName();
            if (name != null && !name.trim().isEmpty())
            {
                addRow();
            }
        }
    }

    /** the parameter of a column whose header shows units; -1 for none */
    public int getColumnParameter(int column)
    {
        return -1;
    }

    /** a new object of the list's class, not yet added */
    private Object newRow(Object like)
    {
        if (like instanceof DataObject && ((DataObject)like).getId() == Long.MIN_VALUE)
        {
            try
            {
                DataObject obj = (DataObject)like.getClass().getDeclaredConstructor().newInstance();
                obj.setName("");
                obj.setDescription("");
                return obj;
            }
            catch (ReflectiveOperationException e)
            {
                // fall back to the list
            }
        }
        return m_dataList == null ? null : m_dataList.newDataObject("", "");
    }

    /** adds a row holding a new object */
    public void addRow()
    {
        m_tempObjects.add(newRow(null));
        fireTableRowsInserted(m_tempObjects.size() - 1, m_tempObjects.size() - 1);
    }

    /** removes the row; a stored object is removed from the data list too */
    public void deleteRow(int row)
    {
        if (row < 0 || row >= m_tempObjects.size())
        {
            return;
        }
        if (row < m_objects.size())
        {
            DataObject obj = (DataObject)m_objects.get(row);
            if (!m_dataList.removeObject(obj.getId()))
            {
                return;
            }
            m_objects.remove(row);
        }
        m_tempObjects.remove(row);
        if (m_tempObjects.size() == m_objects.size())
        {
            m_tempObjects.add(newRow(null));
        }
        fireTableDataChanged();
    }

    /** forgets the edits: one null per stored object, then a new object */
    protected void clearList(List temps, List objects)
    {
        Object last = temps.isEmpty() ? null : temps.get(temps.size() - 1);
        temps.clear();
        for (int i = 0; i < objects.size(); i++)
        {
            temps.add(null);
        }
        temps.add(newRow(last));
    }

    public void clearEdits()
    {
        clearList(m_tempObjects, m_objects);
        fireTableDataChanged();
    }

    /**
     * Writes an edited copy back into the stored object of its row and saves that, or adds a new
     * object that has a name.
     */
    public boolean commitDataObject(DataObject obj)
    {
        if (obj == null || m_dataList == null)
        {
            return false;
        }
        // the row holding this very object: equals may match another row's (by name, say)
        int row = -1;
        for (int i = 0; i < m_tempObjects.size() && row < 0; i++)
        {
            if (m_tempObjects.get(i) == obj)
            {
                row = i;
            }
        }
        if (row >= 0 && row < m_objects.size())
        {
            DataObject stored = (DataObject)m_objects.get(row);
            stored.copyInto((DataStruct)obj);
            return m_dataList.saveObject(stored);
        }
        if (obj.getId() != Long.MIN_VALUE && m_dataList.getObject(obj.getId()) != null)
        {
            return m_dataList.saveObject(obj);
        }
        if (obj.getName() == null || obj.getName().trim().isEmpty())
        {
            return true;
        }
        return m_dataList.addNewObject(obj);
    }

    /** commits every edited row, then shows the list as stored */
    public boolean commitTable()
    {
        if (m_dataList == null)
        {
            return false;
        }
        boolean ok = true;
        _committingTable = true;
        try
        {
            for (Object temp : m_tempObjects)
            {
                if (temp instanceof DataObject)
                {
                    try
                    {
                        ok &= commitDataObject((DataObject)temp);
                    }
                    catch (IllegalArgumentException e)
                    {
                        // a row the list refuses (a reserved name, say) is shown and left out
                        RMAIO.postError(m_parentComponent, e.getMessage());
                    }
                }
            }
            m_objects.clear();
            m_objects.addAll(Arrays.asList(m_dataList.getObjectArray()));
            clearList(m_tempObjects, m_objects);
        }
        finally
        {
            _committingTable = false;
        }
        fireTableDataChanged();
        return ok;
    }

    /** the first row from index whose name holds the match; -1 if none */
    public int firstIndexOf(String match, int index, boolean wrap, boolean wholeWord, boolean caseSensitive)
    {
        int n = getRowCount();
        for (int i = 0; i < n; i++)
        {
            int row = index + i;
            if (row >= n && !wrap)
            {
                break;
            }
            if (nameMatches(row % n, match, wholeWord, caseSensitive))
            {
                return row % n;
            }
        }
        return -1;
    }

    /** the last row at or before index whose name holds the match; -1 if none */
    public int lastIndexOf(String match, int index, boolean wholeWord, boolean caseSensitive)
    {
        for (int row = Math.min(index, getRowCount() - 1); row >= 0; row--)
        {
            if (nameMatches(row, match, wholeWord, caseSensitive))
            {
                return row;
            }
        }
        return -1;
    }

    private boolean nameMatches(int row, String match, boolean wholeWord, boolean caseSensitive)
    {
        Object obj = m_tempObjects.get(row) != null ? m_tempObjects.get(row)
                : row < m_objects.size() ? m_objects.get(row) : null;
        if (!(obj instanceof DataObject) || ((DataObject)obj).getName() == null)
        {
            return false;
        }
        String name = ((DataObject)obj).getName();
        return caseSensitive ? new Contains(wholeWord).contains(name, match)
                : new Contains(wholeWord).contains(name.toUpperCase(), match.toUpperCase());
    }

    /**
     * The rows follow the list when it changes elsewhere (another client's add, save or remove);
     * the edits made in rows still there stay, and a row not edited shows its object as it now
     * stands (its copy is made again). Done once the change that told it is through, as
     * this model's own commit and delete change the list too.
     */
    @Override
    public void dataListChanged(DataListEvent event)
    {
        SwingUtilities.invokeLater(() ->
        {
            List objects = new Vector(Arrays.asList(m_dataList.getObjectArray()));
            List temps = new Vector();
            for (Object obj : objects)
            {
                int row = m_objects.indexOf(obj);
                Object temp = row < 0 ? null : m_tempObjects.get(row);
                temps.add(temp instanceof DataObject && !((DataObject)temp).isModified() ? null : temp);
            }
            temps.addAll(m_tempObjects.subList(m_objects.size(), m_tempObjects.size()));
            m_objects = objects;
            m_tempObjects = temps;
            fireTableDataChanged();
        });
    }
}
