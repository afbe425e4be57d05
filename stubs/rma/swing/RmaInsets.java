// Stand-in for the framework class rma.swing.RmaInsets: the common Insets of the layouts, named by top/left/bottom/right.
package rma.swing;

import java.awt.Insets;

public final class RmaInsets
{
    public static final Insets INSETS0000 = new Insets(0, 0, 0, 0);
    public static final Insets INSETS5500 = new Insets(5, 5, 0, 0);
    public static final Insets INSETS5505 = new Insets(5, 5, 0, 5);
    public static final Insets INSETS5550 = new Insets(5, 5, 5, 0);
    public static final Insets INSETS5555 = new Insets(5, 5, 5, 5);

    private RmaInsets()
    {
    }

    public static Insets insets(int top, int left, int bottom, int right)
    {
        return new Insets(top, left, bottom, right);
    }
}
