// Stand-in for the framework class hec.client.SimulationTreeCellRenderer: draws the nodes of a
// SimulationTree as check boxes, the active run's node in bold.
package hec.client;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class SimulationTreeCellRenderer implements TreeCellRenderer
{
    private final JCheckBox _checkBox = new JCheckBox();
    private final DefaultTreeCellRenderer _default = new DefaultTreeCellRenderer();

    public SimulationTreeCellRenderer()
    {
        _checkBox.setFocusPainted(false);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus)
    {
        if (!(value instanceof SimulationTreeNode))
        {
            return _default.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        }
        SimulationTreeNode node = (SimulationTreeNode)value;
        boolean active = node instanceof SimulationRunTreeNode && !(node instanceof SimTrialRunTreeNode)
                && tree instanceof SimulationTree && ((SimulationRunTreeNode)node).getRun() != null
                && ((SimulationRunTreeNode)node).getRun() == ((SimulationTree)tree).getActiveRun();
        _checkBox.setText(node.toString());
        _checkBox.setSelected(node.isSelected());
        _checkBox.setFont(tree.getFont().deriveFont(active ? Font.BOLD : Font.PLAIN));
        _checkBox.setEnabled(tree.isEnabled());
        _checkBox.setOpaque(selected);
        _checkBox.setForeground(selected ? UIManager.getColor("Tree.selectionForeground")
                : UIManager.getColor("Tree.textForeground"));
        _checkBox.setBackground(selected ? UIManager.getColor("Tree.selectionBackground") : tree.getBackground());
        return _checkBox;
    }
}
