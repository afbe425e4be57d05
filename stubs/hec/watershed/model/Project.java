// Stand-in for the framework class hec.watershed.model.Project: a flood-control project of the
// watershed.
package hec.watershed.model;

import hec.model.DataObject;
import hec.model.DataStruct;

import java.util.List;

public class Project extends WatershedObject
{
    private boolean _corpsProject = true;
    private boolean _existing = true;
    private int _yearInService = Integer.MIN_VALUE;

    public boolean isCorpsProject()
    {
        return _corpsProject;
    }

    public boolean isExisting()
    {
        return _existing;
    }

    public int getYearInService()
    {
        return _yearInService;
    }

    @Override
    public void setProperty(String key, String value)
    {
        switch (key)
        {
            case "Corps Project": _corpsProject = Boolean.parseBoolean(value); break;
            case "Existing": _existing = Boolean.parseBoolean(value); break;
            case "Year In Service": _yearInService = Integer.parseInt(value.trim()); break;
            default: break;
        }
    }

    @Override
    public void getProperties(List<String[]> p)
    {
        p.add(new String[]{"Corps Project", Boolean.toString(_corpsProject)});
        p.add(new String[]{"Existing", Boolean.toString(_existing)});
        p.add(new String[]{"Year In Service", Integer.toString(_yearInService)});
    }

    @Override
    public void copyInto(DataStruct struct)
    {
        if (struct instanceof Project)
        {
            Project p = (Project)struct;
            super.copyInto((DataObject)p);
            _corpsProject = p._corpsProject;
            _existing = p._existing;
            _yearInService = p._yearInService;
        }
    }
}
