// Stand-in for the framework class rma.swing.DefaultJPanel: a tab panel of an editor dialog that fills, saves and undoes its own data.
package rma.swing;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import rma.lang.Modifiable;

/**
 * Subclasses override fillPanel/savePanel (and undoEdits if reloading is not enough). Marking
 * the panel modified also marks its window, so the dialog knows to offer a save. A Modifiable
 * control anywhere inside (RmaJTextField, RmaJRadioButton, ...) marks the panel modified when the
 * user changes it by key or mouse; values the program puts in do not count. setModified(false)
 * clears the controls too.
 */
public class DefaultJPanel extends JPanel implements Modifiable
{
    private boolean _modified;

    private final PropertyChangeListener _controlListener = this::controlModified;
    private final ContainerListener _containerListener = new ContainerListener()
    {
        public void componentAdded(ContainerEvent e)
        {
            watch(e.getChild());
        }

        public void componentRemoved(ContainerEvent e)
        {
        }
    };

    public DefaultJPanel()
    {
        super();
        addContainerListener(_containerListener);
    }

    /** Loads the panel's data into its controls. */
    public void fillPanel()
    {
    }

    /** Writes the controls back; false if the save failed. */
    public boolean savePanel()
    {
        setModified(false);
        return true;
    }

    /** Drops unsaved edits by loading the data again. */
    public void undoEdits()
    {
        fillPanel();
        setModified(false);
    }

    /** The menus the window shows while this panel is the selected tab; null for none. */
    public Vector getPanelMenus()
    {
        return null;
    }

    public boolean isModified()
    {
        return _modified;
    }

    public void setModified(boolean modified)
    {
        _modified = modified;
        if (modified)
        {
            Window w = SwingUtilities.getWindowAncestor(this);
            if (w instanceof Modifiable)
                ((Modifiable) w).setModified(true);
        }
        else
        {
            clearControls(this);
        }
    }

    private void clearControls(Container c)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof Modifiable)
                ((Modifiable) child).setModified(false);
            if (child instanceof Container && !(child instanceof CellRendererPane))
                clearControls((Container) child);
        }
    }

    private void controlModified(PropertyChangeEvent e)
    {
        if (!Boolean.TRUE.equals(e.getNewValue()))
            return;
        // the event being handled is a key or mouse event on the control: the user changed it
        AWTEvent event = EventQueue.getCurrentEvent();
        if (event instanceof InputEvent && event.getSource() instanceof Component
                && SwingUtilities.isDescendingFrom((Component) event.getSource(), (Component) e.getSource()))
            setModified(true);
    }

    private void watch(Component c)
    {
        if (c instanceof Modifiable && c instanceof JComponent)
        {
            c.removePropertyChangeListener("modified", _controlListener);
            c.addPropertyChangeListener("modified", _controlListener);
        }
        if (c instanceof Container && !(c instanceof CellRendererPane))
        {
            Container cont = (Container) c;
            cont.removeContainerListener(_containerListener);
            cont.addContainerListener(_containerListener);
            for (Component child : cont.getComponents())
                watch(child);
        }
    }
}
