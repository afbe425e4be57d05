// Stand-in for the framework class hec.lang.InterpolateFunction: linear interpolation in a
// table, holding the end values outside it.
package hec.lang;

public final class InterpolateFunction
{
    private InterpolateFunction()
    {
    }

    public static double interpolate(double x, int count, double[] xs, double[] ys)
    {
        if (count < 1)
        {
            return Const.UNDEFINED_DOUBLE;
        }
        if (x <= xs[0])
        {
            return ys[0];
        }
        for (int i = 1; i < count; i++)
        {
            if (x <= xs[i])
            {
                double dx = xs[i] - xs[i - 1];
                return dx == 0 ? ys[i] : ys[i - 1] + (ys[i] - ys[i - 1]) * (x - xs[i - 1]) / dx;
            }
        }
        return ys[count - 1];
    }
}
