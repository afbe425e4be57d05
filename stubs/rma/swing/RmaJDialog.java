// Stand-in for the framework class rma.swing.RmaJDialog: a JDialog with a modified flag, a default size and a registry of open dialogs.
package rma.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import rma.lang.Modifiable;
import rma.services.units.UnitsComponent;

public class RmaJDialog extends JDialog implements Modifiable
{
    /** Unit system 1 is English, 2 is SI. */
    private static int s_unitSystem = 1;
    private static final List<WeakReference<RmaJDialog>> s_open = new ArrayList<>();

    private boolean _modified;
    private int _defaultWidth = -1;
    private int _defaultHeight = -1;
    private boolean _shown;

    public RmaJDialog(Frame owner, boolean modal)
    {
        super(owner, modal);
        register(this);
    }

    public RmaJDialog(Dialog owner, boolean modal)
    {
        super(owner, modal);
        register(this);
    }

    public RmaJDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        register(this);
    }

    public RmaJDialog(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
        register(this);
    }

    public boolean isModified()
    {
        return _modified;
    }

    public void setModified(boolean modified)
    {
        _modified = modified;
    }

    /** The size the dialog takes the first time it is shown. */
    public void setDefaultSize(int width, int height)
    {
        _defaultWidth = width;
        _defaultHeight = height;
    }

    /** Like setDefaultSize, for the height only; the width stays as laid out. */
    public void setDefaultHeight(int height)
    {
        _defaultHeight = height;
    }

    @Override
    public void setVisible(boolean visible)
    {
        if (visible && !_shown)
        {
            _shown = true;
            if (_defaultWidth > 0 || _defaultHeight > 0)
                setSize(_defaultWidth > 0 ? _defaultWidth : getWidth(),
                        _defaultHeight > 0 ? _defaultHeight : getHeight());
        }
        // Swing drops the repaints of a hidden dialog and may show it again from its old back
        // buffer, so what changed while it was hidden is painted once it is shown.
        if (visible && !isVisible())
            SwingUtilities.invokeLater(getRootPane()::repaint);
        super.setVisible(visible);
    }

    @Override
    public void dispose()
    {
        synchronized (s_open)
        {
            s_open.removeIf(r -> r.get() == null || r.get() == this);
        }
        super.dispose();
    }

    /** Every RmaJDialog created and not yet disposed, visible or not. */
    public static Vector getOpenWindows()
    {
        Vector<RmaJDialog> v = new Vector<>();
        synchronized (s_open)
        {
            for (Iterator<WeakReference<RmaJDialog>> it = s_open.iterator(); it.hasNext();)
            {
                RmaJDialog d = it.next().get();
                if (d == null)
                    it.remove();
                else
                    v.add(d);
            }
        }
        return v;
    }

    /**
     * Locks or unlocks the given components and everything inside them: text is made read-only,
     * buttons, combo boxes, lists and tables are disabled; labels and panels stay as they are.
     */
    public void setComponentsEditable(Component[] components, boolean editable)
    {
        if (components == null)
            return;
        for (Component c : components)
        {
            if (c instanceof JTextComponent)
                ((JTextComponent) c).setEditable(editable);
            else if (c instanceof AbstractButton || c instanceof JComboBox || c instanceof JList
                    || c instanceof JTable)
                c.setEnabled(editable);
            if (c instanceof Container && !(c instanceof JComboBox))
                setComponentsEditable(((Container) c).getComponents(), editable);
        }
    }

    /**
     * Tells c and every component inside it that is a UnitsComponent to show values in the
     * current unit system.
     */
    public void updateUnitSystem(Component c)
    {
        int unitSystem = getUnitSystem();
        if (c instanceof UnitsComponent)
            ((UnitsComponent) c).setDisplayUnitsSystem(unitSystem);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                updateUnitSystem(child);
    }

    /** The unit system the dialogs show values in (1 English, 2 SI). */
    public static int getUnitSystem()
    {
        return s_unitSystem;
    }

    public static void setUnitSystem(int unitSystem)
    {
        s_unitSystem = unitSystem;
    }

    private static void register(RmaJDialog d)
    {
        synchronized (s_open)
        {
            s_open.add(new WeakReference<>(d));
        }
    }
}
