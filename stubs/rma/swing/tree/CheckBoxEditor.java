// Stand-in for the framework class rma.swing.tree.CheckBoxEditor: lets a click on a CheckBoxNode of an editable JTree toggle it.
package rma.swing.tree;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * A click on the check box flips the node's state and ends the edit. The edit's value is the
 * node's own user object, so the tree model keeps it and reports the node as changed
 * (treeNodesChanged), which is how listeners hear of the new state.
 */
public class CheckBoxEditor extends AbstractCellEditor implements TreeCellEditor
{
    private final JCheckBox _checkBox = new JCheckBox();
    private CheckBoxNode _node;

    public CheckBoxEditor()
    {
        _checkBox.setFocusPainted(false);
        _checkBox.addActionListener(e ->
        {
            if (_node != null)
                _node.setSelected(_checkBox.isSelected());
            stopCellEditing();
        });
    }

    @Override
    public boolean isCellEditable(EventObject e)
    {
        if (!(e instanceof MouseEvent) || !(e.getSource() instanceof JTree))
            return false;
        MouseEvent me = (MouseEvent) e;
        TreePath path = ((JTree) e.getSource()).getPathForLocation(me.getX(), me.getY());
        return path != null && path.getLastPathComponent() instanceof CheckBoxNode;
    }

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
            boolean expanded, boolean leaf, int row)
    {
        _node = value instanceof CheckBoxNode ? (CheckBoxNode) value : null;
        if (_node == null)
            return _checkBox;
        return CheckBoxRenderer.configure(_checkBox, tree, _node, true, row);
    }

    @Override
    public Object getCellEditorValue()
    {
        return _node == null ? null : _node.getUserObject();
    }
}
