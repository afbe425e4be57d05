// Stand-in for the framework class hec.dssgui.Group: a named set of DSS data references and a time window to plot.
package hec.dssgui;

import java.util.Vector;

public class Group
{
    private final String _name;
    private final Vector _dataReferences;
    private final String _timeWindow;

    /** dataReferences holds DataReference objects. */
    public Group(String name, Vector dataReferences, String timeWindow)
    {
        _name = name;
        _dataReferences = dataReferences;
        _timeWindow = timeWindow;
    }

    public String getName()
    {
        return _name;
    }

    public Vector getDataReferences()
    {
        return _dataReferences;
    }

    public String getTimeWindow()
    {
        return _timeWindow;
    }
}
