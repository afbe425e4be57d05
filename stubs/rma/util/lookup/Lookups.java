// Stand-in for the framework class rma.util.lookup.Lookups: makes simple lookups.
package rma.util.lookup;

public final class Lookups
{
    private Lookups()
    {
    }

    /** a lookup holding one object */
    public static Lookup singleton(Object object)
    {
        return new Lookup()
        {
            @Override
            public <T> T lookup(Class<T> type)
            {
                return type.isInstance(object) ? type.cast(object) : null;
            }
        };
    }
}
