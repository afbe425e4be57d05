// Stand-in for the framework class rma.swing.tree.CheckBoxRenderer: draws CheckBoxNodes of a JTree as check boxes.
package rma.swing.tree;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/** Nodes that are not CheckBoxNodes are drawn the usual way. */
public class CheckBoxRenderer implements TreeCellRenderer
{
    private final JCheckBox _checkBox = new JCheckBox();
    private final DefaultTreeCellRenderer _default = new DefaultTreeCellRenderer();

    public CheckBoxRenderer()
    {
        _checkBox.setFocusPainted(false);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        if (!(value instanceof CheckBoxNode))
            return _default.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
                    row, hasFocus);
        return configure(_checkBox, tree, (CheckBoxNode) value, selected, row);
    }

    /** Sets up box to show node; shared with CheckBoxEditor so both look the same. */
    static JCheckBox configure(JCheckBox box, JTree tree, CheckBoxNode node, boolean selected,
            int row)
    {
        box.setText(tree.convertValueToText(node, selected, false, node.isLeaf(), row, false));
        box.setSelected(node.isSelected());
        box.setFont(tree.getFont());
        box.setEnabled(tree.isEnabled());
        box.setOpaque(selected);
        box.setForeground(selected ? UIManager.getColor("Tree.selectionForeground")
                : UIManager.getColor("Tree.textForeground"));
        box.setBackground(selected ? UIManager.getColor("Tree.selectionBackground")
                : tree.getBackground());
        return box;
    }
}
