// Stand-in for the framework class rma.swing.table.ColumnGroup: a named header spanning table columns and nested groups.
package rma.swing.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

public class ColumnGroup
{
    private final String m_text;
    /** TableColumns and ColumnGroups, in the order added. */
    private final List<Object> m_members = new ArrayList<>();

    /**
     * @param text header text; may be HTML
     */
    public ColumnGroup(String text)
    {
        m_text = text;
    }

    public void add(TableColumn column)
    {
        m_members.add(column);
    }

    public void add(ColumnGroup group)
    {
        m_members.add(group);
    }

    String getText()
    {
        return m_text;
    }

    /**
     * The chain of groups from this one down to the group that holds the column, or null when the
     * column is not under this group. A column is matched by its model index, so a group still
     * applies after the table rebuilt its columns for a new model with the same layout.
     */
    List<ColumnGroup> getPath(TableColumn column)
    {
        for (Object member : m_members)
        {
            List<ColumnGroup> path = null;
            if (member instanceof TableColumn)
            {
                TableColumn tc = (TableColumn) member;
                if (tc == column || tc.getModelIndex() == column.getModelIndex())
                    path = new ArrayList<>();
            }
            else
            {
                path = ((ColumnGroup) member).getPath(column);
            }
            if (path != null)
            {
                path.add(0, this);
                return path;
            }
        }
        return null;
    }
}
