// Stand-in for the framework class rma.swing.table.GroupableTableHeader: a table header that draws ColumnGroup headers above the column headers.
package rma.swing.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Each group is drawn once across the columns it holds, one row per nesting level; a column's own
 * header fills the height left below its groups. Columns cannot be dragged to new positions.
 */
public class GroupableTableHeader extends JTableHeader
{
    private final List<ColumnGroup> m_groups = new ArrayList<>();
    private final JLabel m_groupRenderer = new JLabel("", SwingConstants.CENTER);

    public GroupableTableHeader(TableColumnModel columnModel)
    {
        super(columnModel);
        setReorderingAllowed(false);
        setUI(new GroupableTableHeaderUI());
    }

    @Override
    public void updateUI()
    {
        // Keeps the grouping UI when the look and feel changes.
        setUI(new GroupableTableHeaderUI());
    }

    @Override
    public void setReorderingAllowed(boolean b)
    {
        super.setReorderingAllowed(false);
    }

    /**
     * A group that is also nested in another added group is drawn only inside that group.
     */
    public void addColumnGroup(ColumnGroup group)
    {
        m_groups.add(group);
        resizeAndRepaint();
    }

    /**
     * The longest chain of groups over the column, outermost first; empty when ungrouped.
     */
    private List<ColumnGroup> getColumnGroups(TableColumn column)
    {
        List<ColumnGroup> best = new ArrayList<>();
        for (ColumnGroup group : m_groups)
        {
            List<ColumnGroup> path = group.getPath(column);
            if (path != null && path.size() > best.size())
                best = path;
        }
        return best;
    }

    private Component getGroupComponent(ColumnGroup group)
    {
        m_groupRenderer.setText(group.getText());
        m_groupRenderer.setFont(getFont());
        m_groupRenderer.setForeground(getForeground());
        m_groupRenderer.setBackground(getBackground());
        m_groupRenderer.setOpaque(true);
        m_groupRenderer.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return m_groupRenderer;
    }

    private int getGroupRowHeight()
    {
        int height = 0;
        for (ColumnGroup group : m_groups)
        {
            height = Math.max(height, getGroupComponent(group).getPreferredSize().height);
        }
        return height;
    }

    private Component getColumnComponent(int viewColumn)
    {
        TableColumn column = getColumnModel().getColumn(viewColumn);
        TableCellRenderer renderer = column.getHeaderRenderer();
        if (renderer == null)
            renderer = getDefaultRenderer();
        JTable table = getTable();
        return renderer.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, viewColumn);
    }

    private class GroupableTableHeaderUI extends BasicTableHeaderUI
    {
        @Override
        public void paint(Graphics g, JComponent c)
        {
            Rectangle clip = g.getClipBounds();
            TableColumnModel cm = header.getColumnModel();
            int height = header.getHeight();
            int groupRowHeight = getGroupRowHeight();
            Map<ColumnGroup, Rectangle> drawn = new HashMap<>();
            int x = 0;
            for (int i = 0; i < cm.getColumnCount(); i++)
            {
                TableColumn column = cm.getColumn(i);
                int width = column.getWidth();
                int y = 0;
                for (ColumnGroup group : getColumnGroups(column))
                {
                    Rectangle r = drawn.get(group);
                    if (r == null)
                    {
                        int groupWidth = 0;
                        for (int j = i; j < cm.getColumnCount() && getColumnGroups(cm.getColumn(j)).contains(group); j++)
                        {
                            groupWidth += cm.getColumn(j).getWidth();
                        }
                        r = new Rectangle(x, y, groupWidth, groupRowHeight);
                        drawn.put(group, r);
                        if (clip == null || r.intersects(clip))
                            rendererPane.paintComponent(g, getGroupComponent(group), header, r.x, r.y, r.width, r.height, true);
                    }
                    y += r.height;
                }
                Rectangle cellRect = new Rectangle(x, y, width, height - y);
                if (clip == null || cellRect.intersects(clip))
                    rendererPane.paintComponent(g, getColumnComponent(i), header, cellRect.x, cellRect.y,
                            cellRect.width, cellRect.height, true);
                x += width;
            }
            rendererPane.removeAll();
        }

        @Override
        public Dimension getPreferredSize(JComponent c)
        {
            TableColumnModel cm = header.getColumnModel();
            int groupRowHeight = getGroupRowHeight();
            int height = 0;
            long width = 0;
            for (int i = 0; i < cm.getColumnCount(); i++)
            {
                TableColumn column = cm.getColumn(i);
                int columnHeight = getColumnGroups(column).size() * groupRowHeight
                        + getColumnComponent(i).getPreferredSize().height;
                height = Math.max(height, columnHeight);
                width += column.getPreferredWidth();
            }
            return new Dimension((int) Math.min(width, Integer.MAX_VALUE), height);
        }
    }
}
