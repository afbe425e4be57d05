// Stand-in for the framework axis properties of hec.gfx2d (G2dPlotProp.x1AxisProp / y1AxisProp).
package hec.gfx2d;

public class G2dAxisProp
{
    /** Axis label drawn beside the axis. */
    public String name = "";
    /** 0 numbers, 1 time (values are hec.heclib.util.HecTime values). */
    public int type = 0;
    /** Time axes only: 1 shows day and month, 2 adds the year on a second line. */
    public int numTicLabelLayers = 2;
    /** Whether values grow against the pixel direction, that is rightwards-to-left for x and upwards for y. */
    public boolean isReversed = false;
    /** Kept for callers; the limits are always fitted to the data. */
    public boolean isDefaultLimits = true;

    G2dAxisProp copy()
    {
        G2dAxisProp p = new G2dAxisProp();
        p.name = name;
        p.type = type;
        p.numTicLabelLayers = numTicLabelLayers;
        p.isReversed = isReversed;
        p.isDefaultLimits = isDefaultLimits;
        return p;
    }
}
