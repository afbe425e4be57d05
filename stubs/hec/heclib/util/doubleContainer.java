// Stand-in for the framework class hec.heclib.util.doubleContainer: a mutable double for out-parameters.
package hec.heclib.util;

public class doubleContainer
{
    public double value;

    public doubleContainer()
    {
    }

    public doubleContainer(double value)
    {
        this.value = value;
    }
}
