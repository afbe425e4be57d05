// Stand-in for the framework class rma.util.RMAConst: tests for the undefined values.
package rma.util;

public final class RMAConst
{
    public static final double UNDEF_DOUBLE = -3.4028234663852886E38;
    public static final int UNDEF_INT = Integer.MIN_VALUE;

    private RMAConst()
    {
    }

    public static boolean isUndefinedValue(double value)
    {
        return value <= UNDEF_DOUBLE || Double.isNaN(value);
    }

    public static boolean isUndefinedValue(int value)
    {
        return value == UNDEF_INT;
    }

    public static boolean isValidValue(double value)
    {
        return !isUndefinedValue(value) && !Double.isInfinite(value);
    }

    public static boolean isValidValue(int value)
    {
        return !isUndefinedValue(value);
    }
}
