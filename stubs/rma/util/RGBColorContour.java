// Stand-in for the framework class rma.util.RGBColorContour: maps a value in [min, max] onto a
// blue-to-red colour ramp.
package rma.util;

import java.awt.Color;

public class RGBColorContour
{
    private double _min = 0;
    private double _max = 1;

    public void setMinValue(double min)
    {
        _min = min;
    }

    public void setMaxValue(double max)
    {
        _max = max;
    }

    public Color getColor(double value)
    {
        double f = _max == _min ? 0 : (value - _min) / (_max - _min);
        f = Math.max(0, Math.min(1, f));
        return Color.getHSBColor((float)(0.66 * (1 - f)), 1f, 1f);
    }
}
