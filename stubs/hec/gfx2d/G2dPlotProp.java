// Stand-in for the framework class hec.gfx2d.G2dPlotProp: the properties of one plot (axes) in a G2dPanel.
package hec.gfx2d;

/**
 * A data object goes to the plot whose y axis name equals the object's y axis name, otherwise
 * to the first plot. Plots are stacked top to bottom in row order.
 */
public class G2dPlotProp
{
    public G2dAxisProp x1AxisProp = new G2dAxisProp();
    public G2dAxisProp y1AxisProp = new G2dAxisProp();
    public boolean hasX1Label = true;
    public boolean hasX1Tics = true;
    /** Kept for callers; plots never scroll. */
    public boolean hasXScroll = false;
    /** Kept for callers; plots never scroll. */
    public boolean hasYScroll = false;
    public int row = 0;

    public G2dPlotProp()
    {
        // A y axis runs against the pixel direction by default, so values grow upwards.
        y1AxisProp.isReversed = true;
    }

    G2dPlotProp copy()
    {
        G2dPlotProp p = new G2dPlotProp();
        p.x1AxisProp = x1AxisProp.copy();
        p.y1AxisProp = y1AxisProp.copy();
        p.hasX1Label = hasX1Label;
        p.hasX1Tics = hasX1Tics;
        p.hasXScroll = hasXScroll;
        p.hasYScroll = hasYScroll;
        p.row = row;
        return p;
    }
}
