// Stand-in for the framework class hec.client.SimulationTree: the tree of a simulation's runs (and
// their trials) as check-box nodes; the run of the selected node is the active run, the checked
// nodes are the selected runs.
package hec.client;

import hec.event.ActiveRunChangeListener;
import hec.model.SimulationRun;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class SimulationTree extends JTree
{
    private final List<ActiveRunChangeListener> _activeRunListeners = new ArrayList<>();
    private SimulationRun _activeRun;

    public SimulationTree(SimulationTreeNode root)
    {
        super(new DefaultTreeModel(root));
        setRootVisible(true);
        setShowsRootHandles(true);
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addTreeSelectionListener(e -> {
            SimulationRun run = runOf(getLastSelectedPathComponent());
            if (run != _activeRun)
            {
                _activeRun = run;
                ChangeEvent evt = new ChangeEvent(this);
                for (ActiveRunChangeListener l : new ArrayList<>(_activeRunListeners))
                {
                    l.activeRunChanged(evt);
                }
            }
        });
    }

    private static SimulationRun runOf(Object node)
    {
        return node instanceof SimulationRunTreeNode ? ((SimulationRunTreeNode)node).getRun() : null;
    }

    public void addActiveRunChangeListener(ActiveRunChangeListener listener)
    {
        if (!_activeRunListeners.contains(listener))
        {
            _activeRunListeners.add(listener);
        }
    }

    /** the run of the selected node; null when no run (or trial) node is selected */
    public SimulationRun getActiveRun()
    {
        return _activeRun;
    }

    /** the runs and trials (SimulationRun / SimulationTrialRun) whose nodes are checked, in tree order */
    public Vector getSelectedRuns()
    {
        Vector runs = new Vector();
        Enumeration e = ((SimulationTreeNode)getModel().getRoot()).preorderEnumeration();
        while (e.hasMoreElements())
        {
            Object node = e.nextElement();
            if (node instanceof SimulationRunTreeNode && ((SimulationRunTreeNode)node).isSelected()
                    && ((SimulationRunTreeNode)node).getUserObject() != null)
            {
                runs.add(((SimulationRunTreeNode)node).getUserObject());
            }
        }
        return runs;
    }
}
