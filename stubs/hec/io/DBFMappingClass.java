// Stand-in for the framework class hec.io.DBFMappingClass: the columns of a dBase table and the
// Java field (or field path) each one holds, plus the table's indexes (tags).
package hec.io;

import java.util.ArrayList;
import java.util.List;

public class DBFMappingClass implements java.io.Serializable
{
    private final List<DBFMapObject> _maps = new ArrayList<>();
    private final List<String[]> _indexes = new ArrayList<>();

    public void addDbfMap(String jField, String column, char type, boolean trim)
    {
        int width = type == 'L' ? 1 : type == 'D' ? 8 : 10;
        addDbfMap(jField, null, column, null, type, width, 0, trim);
    }

    public void addDbfMap(String jField, String column, char type, int width, int decimals, boolean trim)
    {
        addDbfMap(jField, null, column, null, type, width, decimals, trim);
    }

    public void addDbfMap(String jField, String column, char type, int width, int decimals, boolean trim,
            String tag, String keyExpression, String filter, byte order, boolean unique)
    {
        addDbfMap(jField, null, column, null, type, width, decimals, trim);
        addIndex(tag, keyExpression, filter, order, unique);
    }

    public void addDbfMap(String jField, String column, String label, char type, int width, int decimals, boolean trim)
    {
        addDbfMap(jField, null, column, label, type, width, decimals, trim);
    }

    public void addDbfMap(String jField, String column, String label, char type, int width, int decimals, boolean trim,
            String tag, String keyExpression, String filter, byte order, boolean unique)
    {
        addDbfMap(jField, null, column, label, type, width, decimals, trim);
        addIndex(tag, keyExpression, filter, order, unique);
    }

    /** a link column: it holds the id of an object of linkClass */
    public void addDbfMap(String jField, String linkClass, String column, String label, char type, int width,
            int decimals, boolean trim)
    {
        _maps.add(new DBFMapObject(jField, linkClass, column, label, type, width, decimals, trim));
    }

    public void addDbfMap(String jField, String linkClass, String column, String label, char type, int width,
            int decimals, boolean trim, String tag, String keyExpression, String filter, byte order, boolean unique)
    {
        addDbfMap(jField, linkClass, column, label, type, width, decimals, trim);
        addIndex(tag, keyExpression, filter, order, unique);
    }

    /** a tag whose key is a column or UPPER(column); the filter and flags are kept as given */
    public void addIndex(String tag, String keyExpression, String filter, byte order, boolean unique)
    {
        if (tag != null && keyExpression != null)
        {
            _indexes.add(new String[]{tag, keyExpression});
        }
    }

    public int numObjects()
    {
        return _maps.size();
    }

    public DBFMapObject getMapObject(int i)
    {
        return _maps.get(i);
    }

    /** {tag, key expression} pairs */
    public List<String[]> getIndexes()
    {
        return _indexes;
    }
}
