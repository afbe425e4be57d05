// Stand-in for the framework interface rma.swing.event.NodeSelectedListener: told when a check-box tree node is toggled.
package rma.swing.event;

import rma.swing.tree.CheckBoxNode;

public interface NodeSelectedListener
{
    void nodeSelected(CheckBoxNode node);
}
