// Stand-in for the framework class hec.model.TSRecord: a time-series record of a data set: its name,
// its parameter and the DSS pathname its values are stored under.
package hec.model;

import java.io.Serializable;

public class TSRecord implements Serializable
{
    private final String _name;
    private final String _parameter;
    private final String _dssPathname;

    public TSRecord(String name, String parameter, String dssPathname)
    {
        _name = name;
        _parameter = parameter;
        _dssPathname = dssPathname;
    }

    public String getName()
    {
        return _name;
    }

    public String getParameter()
    {
        return _parameter;
    }

    public String getDSSPathname()
    {
        return _dssPathname;
    }
}
