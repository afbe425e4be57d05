// Stand-in for the framework class hec.client.SimulationTreeNode: a check-box node of a SimulationTree;
// the root one stands for the simulation, and checking a node checks the nodes under it.
package hec.client;

import javax.swing.JTree;

import rma.swing.tree.CheckBoxNode;

public class SimulationTreeNode extends CheckBoxNode
{
    protected JTree _tree;

    public SimulationTreeNode()
    {
        super("Simulation");
    }

    protected SimulationTreeNode(Object userObject, JTree tree)
    {
        super(userObject);
        _tree = tree;
    }

    /** the tree showing this node and the nodes under it */
    public void setTree(JTree tree)
    {
        _tree = tree;
        for (int i = 0; i < getChildCount(); i++)
        {
            if (getChildAt(i) instanceof SimulationTreeNode)
            {
                ((SimulationTreeNode)getChildAt(i)).setTree(tree);
            }
        }
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        for (int i = 0; i < getChildCount(); i++)
        {
            if (getChildAt(i) instanceof CheckBoxNode)
            {
                ((CheckBoxNode)getChildAt(i)).setSelected(selected);
            }
        }
        if (_tree != null)
        {
            _tree.repaint();
        }
    }
}
