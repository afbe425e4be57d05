// Stand-in for the framework class rma.swing.DefaultJPanel: a tab panel of an editor dialog that fills, saves and undoes its own data.
package rma.swing;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import rma.lang.Modifiable;

/**
 * Subclasses override fillPanel/savePanel (and undoEdits if reloading is not enough). Marking
 * the panel modified also marks its window, so the dialog knows to offer a save.
 */
public class DefaultJPanel extends JPanel implements Modifiable
{
    private boolean _modified;

    public DefaultJPanel()
    {
        super();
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
    }
}
