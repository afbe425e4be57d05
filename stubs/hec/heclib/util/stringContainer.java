// Stand-in for the framework class hec.heclib.util.stringContainer: a mutable string for
// out-parameters.
package hec.heclib.util;

public class stringContainer
{
    public String string;

    public stringContainer()
    {
    }

    public stringContainer(String string)
    {
        this.string = string;
    }
}
