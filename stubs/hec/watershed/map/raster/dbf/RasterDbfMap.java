// Stand-in for the framework class hec.watershed.map.raster.dbf.RasterDbfMap: a raster of category
// ids (an ASCII grid) with a dBase attribute table giving each id (first numeric column) a
// description (first character column).
package hec.watershed.map.raster.dbf;

import codebase.Code4jni;
import codebase.Data4jni;

import hec.map.GridMap;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.WorldRect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RasterDbfMap extends MapObject
{
    private final GridMap _raster;
    private final String _dbfPath;
    private List<Object[]> _attributes;

    public RasterDbfMap(MapIdentifier id, String rasterPath, String dbfPath)
    {
        super(id, rasterPath);
        _raster = new GridMap(id, rasterPath);
        _dbfPath = dbfPath;
    }

    @Override
    public void load() throws IOException
    {
        _raster.load();
        _extent = _raster.getExtent();
        if (_attributes != null)
        {
            return;
        }
        Data4jni table = new Data4jni(new Code4jni(), _dbfPath);
        int idCol = -1;
        int descCol = -1;
        for (int i = 0; i < table.getColumns().size(); i++)
        {
            char type = table.getColumns().get(i).type;
            if (idCol < 0 && (type == 'N' || type == 'F'))
            {
                idCol = i;
            }
            else if (descCol < 0 && type == 'C')
            {
                descCol = i;
            }
        }
        if (idCol < 0 || descCol < 0)
        {
            throw new IOException("attribute table " + _dbfPath + " needs a numeric id and a text description");
        }
        List<Object[]> rows = new ArrayList<>();
        for (int rc = table.top(); rc == Code4jni.r4success; rc = table.skip(1))
        {
            Object id = table.getValue(idCol);
            Object desc = table.getValue(descCol);
            if (id instanceof Number)
            {
                rows.add(new Object[]{((Number)id).longValue(), desc == null ? "" : desc.toString()});
            }
        }
        table.close();
        _attributes = rows;
    }

    @Override
    public WorldRect getExtent()
    {
        return _raster.getExtent();
    }

    public GridMap getRasterMap()
    {
        return _raster;
    }

    /**
     * A new list of the attribute rows as Object[]{id, description}; the rows are the map's own,
     * the same arrays at every call (callers merge the lists of several conditions in a set).
     */
    public List getIdAndDescriptionList()
    {
        return _attributes == null ? new ArrayList() : new ArrayList(_attributes);
    }
}
