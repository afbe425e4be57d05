// Stand-in for the framework class hec.lang.LongContainer: a mutable long that is equal to
// another with the same value, so it can key a map.
package hec.lang;

import java.io.Serializable;

public class LongContainer implements Serializable
{
    public long _value = Long.MIN_VALUE;

    public LongContainer()
    {
    }

    public LongContainer(long value)
    {
        _value = value;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof LongContainer && ((LongContainer)obj)._value == _value;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(_value);
    }

    @Override
    public String toString()
    {
        return Long.toString(_value);
    }
}
