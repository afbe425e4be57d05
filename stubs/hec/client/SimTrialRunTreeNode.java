// Stand-in for the framework class hec.client.SimTrialRunTreeNode: the node of a trial of a run in a
// SimulationTree (a child of the run's node), shown by the trial's user name.
package hec.client;

import hec.model.SimulationRun;
import hec.model.SimulationTrialRun;

import javax.swing.JTree;

public class SimTrialRunTreeNode extends SimulationRunTreeNode
{
    private final SimulationTrialRun _trial;

    public SimTrialRunTreeNode(SimulationTrialRun trial, JTree tree)
    {
        super(null, tree);
        _trial = trial;
        setUserObject(trial);
    }

    /** the run the trial belongs to: that of the run node above it */
    @Override
    public SimulationRun getRun()
    {
        return getParent() instanceof SimulationRunTreeNode ? ((SimulationRunTreeNode)getParent()).getRun() : null;
    }

    @Override
    public String toString()
    {
        return _trial == null ? "" : _trial.getUserName();
    }
}
