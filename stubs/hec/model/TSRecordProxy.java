// Stand-in for the framework class hec.model.TSRecordProxy: names a time-series record of a data set.
package hec.model;

import java.io.Serializable;

public class TSRecordProxy implements Serializable
{
    private final String _name;

    public TSRecordProxy(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }
}
