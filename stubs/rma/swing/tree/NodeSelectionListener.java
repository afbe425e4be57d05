// Stand-in for the framework class rma.swing.tree.NodeSelectionListener: a mouse listener that toggles the CheckBoxNode clicked in a JTree.
package rma.swing.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import rma.swing.event.NodeSelectedListener;

/**
 * Added to a tree with addMouseListener. A press on a CheckBoxNode's row flips its state, tells
 * the tree model the node changed, and then calls every NodeSelectedListener.
 */
public class NodeSelectionListener extends MouseAdapter
{
    private final JTree _tree;
    private final List<NodeSelectedListener> _listeners = new ArrayList<>();

    public NodeSelectionListener(JTree tree)
    {
        _tree = tree;
    }

    public void addNodeSelectedListener(NodeSelectedListener l)
    {
        _listeners.add(l);
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
        if (path == null || !(path.getLastPathComponent() instanceof CheckBoxNode))
            return;
        CheckBoxNode node = (CheckBoxNode) path.getLastPathComponent();
        node.setSelected(!node.isSelected());
        TreeModel model = _tree.getModel();
        if (model instanceof DefaultTreeModel)
            ((DefaultTreeModel) model).nodeChanged(node);
        else
            _tree.repaint();
        for (NodeSelectedListener l : new ArrayList<>(_listeners))
            l.nodeSelected(node);
    }
}
