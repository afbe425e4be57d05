// Stand-in for the framework class hec.gfx2d.HotPlotDefaults: the compact defaults for small plots inside forms.
package hec.gfx2d;

import java.awt.Font;

public class HotPlotDefaults extends PlotDefaults
{
    public HotPlotDefaults()
    {
        font = new Font(Font.DIALOG, Font.PLAIN, 10);
        hasLegend = false;
    }
}
