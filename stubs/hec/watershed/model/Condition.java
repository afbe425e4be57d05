// Stand-in for the framework class hec.watershed.model.Condition: a configuration of the watershed
// with its GIS layers by kind ("Terrain Layer", "Land Use Layer", "Census Layer", "Water Surface
// Layer", ...), each a map file path.
package hec.watershed.model;

import hec.model.DataObject;
import hec.model.DataStruct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Condition extends WatershedObject
{
    private boolean _studyCondition = true;
    private LinkedHashMap<String, List<String>> _layers = new LinkedHashMap<>();

    /** the paths of the condition's layers of the kind */
    public Vector getGISLayers(String kind)
    {
        List<String> paths = _layers.get(kind);
        return paths == null ? new Vector() : new Vector(paths);
    }

    /** every layer path of the condition */
    public List<String> getAllGISLayers()
    {
        List<String> all = new ArrayList<>();
        _layers.values().forEach(all::addAll);
        return all;
    }

    public boolean isStudyCondition()
    {
        return _studyCondition;
    }

    @Override
    public void setProperty(String key, String value)
    {
        if (key.equals("Study Condition"))
        {
            _studyCondition = Boolean.parseBoolean(value);
        }
        else if (key.endsWith(" Layer"))
        {
            _layers.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    @Override
    public void getProperties(List<String[]> p)
    {
        p.add(new String[]{"Study Condition", Boolean.toString(_studyCondition)});
        for (Map.Entry<String, List<String>> e : _layers.entrySet())
        {
            for (String path : e.getValue())
            {
                p.add(new String[]{e.getKey(), path});
            }
        }
    }

    @Override
    public void copyInto(DataStruct struct)
    {
        if (struct instanceof Condition)
        {
            Condition c = (Condition)struct;
            super.copyInto((DataObject)c);
            _studyCondition = c._studyCondition;
            _layers = new LinkedHashMap<>();
            c._layers.forEach((k, v) -> _layers.put(k, new ArrayList<>(v)));
        }
    }
}
