// Stand-in for the framework class hec.lang.Const: tests for the undefined values
// (-Float.MAX_VALUE or less for reals, MIN_VALUE for integers).
package hec.lang;

public final class Const
{
    public static final double UNDEFINED_DOUBLE = -3.4028234663852886E38;
    public static final float UNDEFINED_FLOAT = -Float.MAX_VALUE;
    public static final int UNDEFINED_INT = Integer.MIN_VALUE;
    public static final long UNDEFINED_LONG = Long.MIN_VALUE;

    private Const()
    {
    }

    public static boolean isUndefined(double value)
    {
        return value <= UNDEFINED_DOUBLE || Double.isNaN(value);
    }

    public static boolean isUndefined(float value)
    {
        return value <= UNDEFINED_FLOAT || Float.isNaN(value);
    }

    public static boolean isUndefined(int value)
    {
        return value == UNDEFINED_INT;
    }

    public static boolean isUndefined(long value)
    {
        return value == UNDEFINED_LONG;
    }

    public static boolean isDefined(double value)
    {
        return !isUndefined(value);
    }

    public static boolean isDefined(float value)
    {
        return !isUndefined(value);
    }

    public static boolean isDefined(int value)
    {
        return !isUndefined(value);
    }

    public static boolean isDefined(long value)
    {
        return !isUndefined(value);
    }

    public static boolean isValid(double value)
    {
        return isDefined(value) && !Double.isInfinite(value);
    }

    public static boolean isValid(int value)
    {
        return isDefined(value);
    }

    public static boolean isValid(long value)
    {
        return isDefined(value);
    }

    public static boolean isNotValid(int value)
    {
        return !isValid(value);
    }

    public static boolean isNotValid(long value)
    {
        return !isValid(value);
    }
}
