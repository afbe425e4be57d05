// Stand-in for the framework class hec.watershed.model.Study: the study of a watershed workspace,
// with its notes and units.
package hec.watershed.model;

import hec.model.DataObject;
import hec.model.DataStruct;

import java.util.List;

public class Study extends WatershedObject
{
    String _notes = "";
    String _systemUnits = "English";
    String _monetaryUnits = "Dollars";

    @Override
    public void setProperty(String key, String value)
    {
        switch (key)
        {
            case "Notes": _notes = value.replace("|", "\n"); break;
            case "System Units": _systemUnits = value; break;
            case "Monetary Units": _monetaryUnits = value; break;
            default: break;
        }
    }

    @Override
    public void getProperties(List<String[]> p)
    {
        p.add(new String[]{"Notes", _notes == null ? "" : _notes.replace("\n", "|")});
        p.add(new String[]{"System Units", _systemUnits});
        p.add(new String[]{"Monetary Units", _monetaryUnits});
    }

    @Override
    public void copyInto(DataStruct struct)
    {
        if (struct instanceof Study)
        {
            Study s = (Study)struct;
            super.copyInto((DataObject)s);
            _notes = s._notes;
            _systemUnits = s._systemUnits;
            _monetaryUnits = s._monetaryUnits;
        }
    }
}
