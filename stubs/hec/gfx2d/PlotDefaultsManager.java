// Stand-in for the framework class hec.gfx2d.PlotDefaultsManager: holds the process-wide plot defaults.
package hec.gfx2d;

public class PlotDefaultsManager
{
    private static PlotDefaults _defaults = new PlotDefaults();

    public static PlotDefaults getDefaults()
    {
        return _defaults;
    }

    /** A null argument puts back the plain PlotDefaults. */
    public static void setDefaults(PlotDefaults defaults)
    {
        _defaults = (defaults != null) ? defaults : new PlotDefaults();
    }
}
