// Stand-in for the framework class hec.client.SimulationRunTreeNode: the node of a run of the
// simulation in a SimulationTree, shown by the run's user name.
package hec.client;

import hec.model.SimulationRun;

import javax.swing.JTree;

public class SimulationRunTreeNode extends SimulationTreeNode
{
    public SimulationRunTreeNode(SimulationRun run, JTree tree)
    {
        super(run, tree);
    }

    /** the run the node stands for */
    public SimulationRun getRun()
    {
        return (SimulationRun)getUserObject();
    }

    @Override
    public String toString()
    {
        return getRun() == null ? "" : getRun().getUserName();
    }
}
