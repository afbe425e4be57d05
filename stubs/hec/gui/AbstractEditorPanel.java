// Stand-in for the framework class hec.gui.AbstractEditorPanel: one tab of an editor dialog that fills itself from a NamedType, saves back into it and tracks edits of its controls.
package hec.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import hec.lang.NamedType;
import rma.lang.Modifiable;

/**
 * Every Modifiable control placed anywhere inside the panel (RmaJTextField, RmaJComboBox, nested
 * editor panels, ...) is watched: its "modified" property change marks the panel modified, and
 * marking the panel modified also marks its window when that is Modifiable. While modified events
 * are ignored (setIgnoreModifiedEvents(true)), a change from a control is taken back at the
 * control as well, so values loaded by the program never count as user edits.
 */
public abstract class AbstractEditorPanel extends JPanel implements Modifiable, PanelSelectorCard
{
    private boolean _modified;
    private boolean _ignoreModifiedEvents;
    /** the object an editor last filled this panel with; undoEdits reloads it */
    NamedType _filledObject;

    private final PropertyChangeListener _controlListener = this::controlModified;
    private final ContainerListener _containerListener = new ContainerListener()
    {
        public void componentAdded(ContainerEvent e)
        {
            watch(e.getChild());
        }

        public void componentRemoved(ContainerEvent e)
        {
            unwatch(e.getChild());
        }
    };

    public AbstractEditorPanel()
    {
        super();
        addContainerListener(_containerListener);
    }

    /** The title of the panel's tab. */
    public abstract String getTabname();

    /** Loads the object's data into the controls. */
    public abstract void fillPanel(NamedType dobj);

    /** Writes the controls into dobj, or into the last filled object when dobj is null. */
    public abstract boolean savePanel(NamedType dobj);

    /** Saves into the object the panel was last filled with. */
    public boolean savePanel()
    {
        return savePanel(null);
    }

    /** Drops unsaved edits by filling the panel again from the object its editor gave it. */
    public void undoEdits()
    {
        if (_filledObject != null)
            fillPanel(_filledObject);
        setModified(false);
    }

    /** The menus the editor shows while this panel is the selected tab; null for none. */
    public Vector getPanelMenus()
    {
        return null;
    }

    public Window getParentWindow()
    {
        return SwingUtilities.getWindowAncestor(this);
    }

    public void setIgnoreModifiedEvents(boolean ignore)
    {
        _ignoreModifiedEvents = ignore;
    }

    public boolean isModified()
    {
        return _modified;
    }

    /** false also clears every control inside, true also marks the window. */
    public void setModified(boolean modified)
    {
        boolean was = _modified;
        _modified = modified;
        if (modified)
        {
            Window w = getParentWindow();
            if (w instanceof Modifiable)
                ((Modifiable) w).setModified(true);
        }
        else
        {
            clearControls(this);
        }
        firePropertyChange("modified", was, modified);
    }

    private void clearControls(Container c)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof CellRendererPane)
                continue;
            if (child instanceof Modifiable)
                ((Modifiable) child).setModified(false);
            if (child instanceof Container && !(child instanceof AbstractEditorPanel))
                clearControls((Container) child);
        }
    }

    private void controlModified(PropertyChangeEvent e)
    {
        if (!Boolean.TRUE.equals(e.getNewValue()))
            return;
        if (_ignoreModifiedEvents)
            ((Modifiable) e.getSource()).setModified(false);
        else
            setModified(true);
    }

    private void watch(Component c)
    {
        // renderers are only stamped while painting; their values are never edits
        if (c instanceof CellRendererPane)
            return;
        if (c instanceof Modifiable && c instanceof JComponent)
        {
            c.removePropertyChangeListener("modified", _controlListener);
            c.addPropertyChangeListener("modified", _controlListener);
        }
        // a nested editor panel watches its own controls and reports through its own event
        if (c instanceof Container && !(c instanceof AbstractEditorPanel))
        {
            Container cont = (Container) c;
            cont.removeContainerListener(_containerListener);
            cont.addContainerListener(_containerListener);
            for (Component child : cont.getComponents())
                watch(child);
        }
    }

    private void unwatch(Component c)
    {
        c.removePropertyChangeListener("modified", _controlListener);
        if (c instanceof Container && !(c instanceof AbstractEditorPanel))
        {
            Container cont = (Container) c;
            cont.removeContainerListener(_containerListener);
            for (Component child : cont.getComponents())
                unwatch(child);
        }
    }
}
