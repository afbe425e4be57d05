// Stand-in for the framework legend properties of hec.gfx2d (G2dPanelProp.legendProp).
package hec.gfx2d;

public class G2dLegendProp
{
    public static final int RIGHT = 0;
    public static final int BOTTOM = 1;

    /** RIGHT of the plots or BOTTOM, under them. */
    public int layoutPosition = RIGHT;

    G2dLegendProp copy()
    {
        G2dLegendProp p = new G2dLegendProp();
        p.layoutPosition = layoutPosition;
        return p;
    }
}
