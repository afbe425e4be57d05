// Stand-in for the framework class rma.util.lookup.Lookup: finds an object of a given type.
package rma.util.lookup;

public abstract class Lookup
{
    public abstract <T> T lookup(Class<T> type);
}
