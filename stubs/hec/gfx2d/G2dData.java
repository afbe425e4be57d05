// Stand-in for the framework class hec.gfx2d.G2dData: observable plot data with a name, units and cached bounds.
package hec.gfx2d;

import hec.geometry.WorldRect;

import java.util.Observable;

/**
 * Observers (the panels plotting this data) are told "reset data" when the points change.
 * A subclass that keeps its points in its own fields draws them through its own glyph
 * (see G2dPanel), so the point getters here return no points.
 */
public class G2dData extends Observable implements G2dObject
{
    public String name;
    public String xunits;
    public String yunits;
    /** Cached extents; subclasses set it to null when their points change. */
    protected WorldRect bounds;

    public G2dData()
    {
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String getXAxisName()
    {
        return xunits;
    }

    public String getYAxisName()
    {
        return yunits;
    }

    public int getXAxisType()
    {
        return 0;
    }

    public int getYAxisType()
    {
        return 0;
    }

    public WorldRect getBounds()
    {
        return bounds;
    }

    public int getCurveCount()
    {
        return 1;
    }

    public double[] getXValues()
    {
        return new double[0];
    }

    public double[] getYValues(int curveNum)
    {
        return new double[0];
    }
}
