// Stand-in for the framework class hec.model.TSDataSet: a set of time-series records, found by
// name and parameter (DSS data can't be read here, so a set holds only the records put in it).
package hec.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TSDataSet implements Serializable
{
    private final List<TSRecord> _records = new ArrayList<>();

    public void addTSRecord(TSRecord record)
    {
        _records.add(record);
    }

    /** the record of the name and parameter, or null */
    public TSRecord getTSRecord(String name, String parameter)
    {
        for (TSRecord r : _records)
        {
            if (r.getName().equals(name) && r.getParameter().equals(parameter))
            {
                return r;
            }
        }
        return null;
    }
}
