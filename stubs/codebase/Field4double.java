// Stand-in for the CodeBase dBase engine's numeric field handle. A blank or unreadable number
// reads as -3.4028234663852886E38, the undefined value.
package codebase;

public class Field4double extends Field4
{
    public static final double UNDEFINED = -3.4028234663852886E38;

    public Field4double(Data4jni data, String name)
    {
        super(data, name);
    }

    public Double get()
    {
        Object value = _data.getValue(_column);
        if (value instanceof Number)
        {
            return ((Number)value).doubleValue();
        }
        if (value instanceof String)
        {
            try
            {
                return Double.valueOf(((String)value).trim());
            }
            catch (NumberFormatException e)
            {
                return UNDEFINED;
            }
        }
        return UNDEFINED;
    }

    public void assignDouble(double value)
    {
        _data.setValue(_column, value);
    }
}
