// Stand-in for the framework class hec.gfx2d.SimpleArray: one named x/y curve held in arrays.
package hec.gfx2d;

import hec.geometry.WorldRect;

public class SimpleArray extends G2dData
{
    private double[] _x = new double[0];
    private double[] _y = new double[0];
    private int _xAxisType = 0;
    private int _yAxisType = 0;
    private boolean _notify = true;

    public SimpleArray()
    {
    }

    /** Copies the first min(x.length, y.length) points; null arrays give an empty curve. */
    public void setData(double[] xdata, double[] ydata)
    {
        int n = (xdata == null || ydata == null) ? 0 : Math.min(xdata.length, ydata.length);
        double[] x = new double[n];
        double[] y = new double[n];
        if (n > 0) {
            System.arraycopy(xdata, 0, x, 0, n);
            System.arraycopy(ydata, 0, y, 0, n);
        }
        storePoints(x, y);
    }

    /** Removes all points. */
    public void clearData()
    {
        storePoints(new double[0], new double[0]);
    }

    void storePoints(double[] x, double[] y)
    {
        _x = x;
        _y = y;
        bounds = null;
        if (_notify) {
            setChanged();
            notifyObservers("reset data");
            clearChanged();
        }
    }

    /** When false, setData no longer tells the plots; they pick up the points on their next data reset. */
    public void setNotifyObservers(boolean notify)
    {
        _notify = notify;
    }

    public void setXAxisType(int type)
    {
        _xAxisType = type;
    }

    public int getXAxisType()
    {
        return _xAxisType;
    }

    public void setYAxisType(int type)
    {
        _yAxisType = type;
    }

    public int getYAxisType()
    {
        return _yAxisType;
    }

    public double[] getXValues()
    {
        return _x;
    }

    public double[] getYValues(int curveNum)
    {
        return _y;
    }

    /** Extents of the finite points, or null when there are none. */
    public WorldRect getBounds()
    {
        WorldRect r = null;
        for (int i = 0; i < _x.length; i++) {
            double x = _x[i];
            double y = _y[i];
            if (!Double.isFinite(x) || !Double.isFinite(y)) continue;
            if (r == null) {
                r = new WorldRect();
                r.w = r.e = x;
                r.s = r.n = y;
            } else {
                r.w = Math.min(r.w, x);
                r.e = Math.max(r.e, x);
                r.s = Math.min(r.s, y);
                r.n = Math.max(r.n, y);
            }
        }
        return r;
    }
}
