// Stand-in for the framework class hec.lang.DoubleArray2dContainer: a table of doubles held as
// columns of rows; stored by the dBase storage as the pseudo fields rows and array.
package hec.lang;

import java.io.Serializable;

public class DoubleArray2dContainer implements Serializable
{
    /** array[column][row] */
    public double[][] array;

    public DoubleArray2dContainer()
    {
        this(2, 0);
    }

    public DoubleArray2dContainer(int columns, int rows)
    {
        array = new double[columns][rows];
    }

    public int getColumnCount()
    {
        return array.length;
    }

    public int getRowCount()
    {
        return array.length == 0 ? 0 : array[0].length;
    }

    public double getCoordinate(int column, int row)
    {
        return array[column][row];
    }

    public void setCoordinate(int column, int row, double value)
    {
        if (row >= getRowCount())
        {
            setRowCount(row + 1);
        }
        array[column][row] = value;
    }

    public void setRowCount(int rows)
    {
        for (int i = 0; i < array.length; i++)
        {
            array[i] = java.util.Arrays.copyOf(array[i], rows);
        }
    }

    public void copyInto(DoubleArray2dContainer other)
    {
        if (other == null)
        {
            return;
        }
        array = new double[other.array.length][];
        for (int i = 0; i < array.length; i++)
        {
            array[i] = other.array[i].clone();
        }
    }
}
