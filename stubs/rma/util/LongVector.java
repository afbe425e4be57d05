// Stand-in for the framework class rma.util.LongVector: a growable list of longs.
package rma.util;

import java.util.Arrays;

public class LongVector
{
    private long[] _data;
    private int _size;

    public LongVector()
    {
        this(10);
    }

    public LongVector(int capacity)
    {
        _data = new long[Math.max(1, capacity)];
    }

    public void addElement(long value)
    {
        if (_size == _data.length)
        {
            _data = Arrays.copyOf(_data, _size * 2);
        }
        _data[_size++] = value;
    }

    public void addAll(long[] values)
    {
        for (long v : values)
        {
            addElement(v);
        }
    }

    public long elementAt(int index)
    {
        if (index >= _size)
        {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return _data[index];
    }

    public boolean contains(long value)
    {
        for (int i = 0; i < _size; i++)
        {
            if (_data[i] == value)
            {
                return true;
            }
        }
        return false;
    }

    public int size()
    {
        return _size;
    }

    public void removeAllElements()
    {
        _size = 0;
    }

    public void clear()
    {
        _size = 0;
    }

    public void copyInto(long[] target)
    {
        System.arraycopy(_data, 0, target, 0, _size);
    }
}
