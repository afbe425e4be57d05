// Stand-in for the framework class hec.heclib.util.booleanContainer: a mutable boolean for out-parameters.
package hec.heclib.util;

public class booleanContainer
{
    public boolean value;

    public booleanContainer()
    {
    }

    public booleanContainer(boolean value)
    {
        this.value = value;
    }
}
