// Stand-in for the framework class hec.lang.FloatContainer: a mutable float.
package hec.lang;

public class FloatContainer
{
    public float value;

    public FloatContainer()
    {
    }

    public FloatContainer(float value)
    {
        this.value = value;
    }
}
