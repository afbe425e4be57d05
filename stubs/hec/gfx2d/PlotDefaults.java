// Stand-in for the framework class hec.gfx2d.PlotDefaults: the starting look new plot properties take.
package hec.gfx2d;

import java.awt.Color;
import java.awt.Font;

public class PlotDefaults
{
    public Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
    public Color background = Color.white;
    public boolean hasLegend = true;
}
