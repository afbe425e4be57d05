// Stand-in for the framework class hec.model.ProbabilityDistributionFunction: a table of
// ordinates (columns of rows) with an uncertainty type; stored as the pseudo fields rows, type
// and array.
package hec.model;

import hec.lang.DoubleArray2dContainer;

public class ProbabilityDistributionFunction extends DoubleArray2dContainer
{
    public int type;

    public ProbabilityDistributionFunction()
    {
        this(0, 2, 0);
    }

    public ProbabilityDistributionFunction(int type, int columns, int rows)
    {
        super(columns, rows);
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setCoordinate(int column, int row, float value)
    {
        setCoordinate(column, row, (double)value);
    }

    public void copyInto(ProbabilityDistributionFunction other)
    {
        super.copyInto(other);
        if (other != null)
        {
            type = other.type;
        }
    }
}
