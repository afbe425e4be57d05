// Stand-in for the framework class hec.heclib.util.intContainer: a mutable int for out-parameters.
package hec.heclib.util;

public class intContainer
{
    public int value;

    public intContainer()
    {
    }

    public intContainer(int value)
    {
        this.value = value;
    }
}
