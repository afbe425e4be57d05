// Stand-in for the framework class rma.lang.RmaMath: small numeric helpers.
package rma.lang;

public final class RmaMath
{
    private RmaMath()
    {
    }

    /** the y at x on the line through (x1, y1) and (x2, y2) */
    public static double linearInterpolate(double x1, double y1, double x2, double y2, double x)
    {
        if (x2 == x1)
        {
            return y1;
        }
        return y1 + (y2 - y1) * (x - x1) / (x2 - x1);
    }
}
