// Stand-in for the framework class hec.gfx2d.G2dPanelProp: title, legend and plot list of a G2dPanel.
package hec.gfx2d;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/** Starts from the PlotDefaults current when it is created. */
public class G2dPanelProp
{
    public boolean hasTitle = true;
    /** Kept for callers; the panel has no toolbar. */
    public boolean hasToolbar = false;
    public boolean hasLegend;
    public G2dTitleProp titleProp = new G2dTitleProp();
    public G2dLegendProp legendProp = new G2dLegendProp();
    /** The G2dPlotProp of each plot. */
    public Vector plotPropVector = new Vector();
    Font font;
    Color background;

    public G2dPanelProp()
    {
        PlotDefaults d = PlotDefaultsManager.getDefaults();
        hasLegend = d.hasLegend;
        font = d.font;
        background = d.background;
    }

    public void addPlotProp(G2dPlotProp plotProp)
    {
        plotPropVector.addElement(plotProp);
    }

    G2dPanelProp copy()
    {
        G2dPanelProp p = new G2dPanelProp();
        p.hasTitle = hasTitle;
        p.hasToolbar = hasToolbar;
        p.hasLegend = hasLegend;
        p.titleProp = titleProp.copy();
        p.legendProp = legendProp.copy();
        p.font = font;
        p.background = background;
        for (Object o : plotPropVector) {
            p.plotPropVector.addElement(((G2dPlotProp) o).copy());
        }
        return p;
    }
}
