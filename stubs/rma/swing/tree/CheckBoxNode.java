// Stand-in for the framework class rma.swing.tree.CheckBoxNode: a tree node that carries a checked state.
package rma.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/** Shown as a check box by CheckBoxRenderer and toggled by CheckBoxEditor or NodeSelectionListener. */
public class CheckBoxNode extends DefaultMutableTreeNode
{
    private boolean _selected;

    public CheckBoxNode()
    {
        super();
    }

    public CheckBoxNode(Object userObject)
    {
        super(userObject);
    }

    public CheckBoxNode(Object userObject, boolean selected)
    {
        super(userObject);
        _selected = selected;
    }

    public boolean isSelected()
    {
        return _selected;
    }

    public void setSelected(boolean selected)
    {
        _selected = selected;
    }
}
