// Stand-in for the framework class rma.swing.RmaJFrame: a JFrame with a modified flag and a registry of open frames.
package rma.swing;

import java.awt.Component;
import java.awt.Container;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

import rma.lang.Modifiable;
import rma.services.units.UnitsComponent;

public class RmaJFrame extends JFrame implements Modifiable
{
    private static final List<WeakReference<RmaJFrame>> s_open = new ArrayList<>();

    private boolean _modified;

    public RmaJFrame()
    {
        super();
        synchronized (s_open)
        {
            s_open.add(new WeakReference<>(this));
        }
    }

    public boolean isModified()
    {
        return _modified;
    }

    public void setModified(boolean modified)
    {
        _modified = modified;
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

    /** Every RmaJFrame created and not yet disposed, visible or not. */
    public static Vector getOpenWindows()
    {
        Vector<RmaJFrame> v = new Vector<>();
        synchronized (s_open)
        {
            for (Iterator<WeakReference<RmaJFrame>> it = s_open.iterator(); it.hasNext();)
            {
                RmaJFrame f = it.next().get();
                if (f == null)
                    it.remove();
                else
                    v.add(f);
            }
        }
        return v;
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

    /** The unit system the windows show values in; the same one RmaJDialog keeps. */
    public static int getUnitSystem()
    {
        return RmaJDialog.getUnitSystem();
    }
}
