// Stand-in for the framework interface hec.gfx2d.G2dObject: a data set a G2dPanel can plot.
package hec.gfx2d;

import hec.geometry.WorldRect;

public interface G2dObject
{
    String getName();

    String getXAxisName();

    String getYAxisName();

    int getXAxisType();

    int getYAxisType();

    /** World extents of the data (w/e along x, s/n along y), or null when there is nothing to plot. */
    WorldRect getBounds();

    int getCurveCount();

    double[] getXValues();

    /** @param curveNum the curve number, starting at 0 */
    double[] getYValues(int curveNum);
}
