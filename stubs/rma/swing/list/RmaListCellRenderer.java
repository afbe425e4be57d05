// Stand-in for the framework class rma.swing.list.RmaListCellRenderer: a list renderer that shows component items (e.g. radio buttons) as themselves.
package rma.swing.list;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * A component item keeps its own state (checked, enabled, colours) and only takes the list's
 * selection background; other items are drawn as text, like DefaultListCellRenderer.
 */
public class RmaListCellRenderer extends DefaultListCellRenderer
{
    public RmaListCellRenderer()
    {
        super();
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
            boolean isSelected, boolean cellHasFocus)
    {
        if (!(value instanceof JComponent))
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        JComponent c = (JComponent) value;
        c.setOpaque(true);
        c.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        c.setFont(list.getFont());
        return c;
    }
}
