// Stand-in for the framework class hec.io.DBFDataStorage: keeps the objects of one class in a
// dBase table (file name from DBFFileNameFactory, in the workspace folder of its data list), one
// record per object, with the columns its DBFMappingClass declares. Ids are given here; undefined
// numbers are stored blank; arrays and long text go in memo columns as lines of values.
package hec.io;

import codebase.Code4jni;
import codebase.Data4jni;
import codebase.Error4;

import hec.csinterface.RmiDataList;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.server.AbstractRmiDataList;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBFDataStorage implements DataStorage
{
    /** numbers read from a blank or unreadable column */
    public static final double DBF_UNDEF_DOUBLE = -3.4028234663852886E38;
    public static final double DBF_UNDEF_DOUBLE2 = -Double.MAX_VALUE;

    protected Code4jni _database;
    protected Data4jni _dbfFile;
    /** the path of the table's dBase file */
    protected Identifier _id;
    protected DBFMappingClass _dbfMap;
    protected DBFSerializable _serializedObj;
    protected boolean _hasBeenInit;
    /** field path to the field of its first part */
    protected Map _jName2FieldMap = new HashMap();
    protected final String _className;
    private int _idColumn = -1;
    private int _nameColumn = -1;

    public DBFDataStorage(RmiDataList parent, String className)
    {
        this(workspacePath(parent), className);
    }

    public DBFDataStorage(String workspacePath, String className)
    {
        _className = className;
        String fileName = DBFFileNameFactory.getFileNameforClass(className);
        if (workspacePath == null || new File(fileName).isAbsolute())
        {
            _id = new Identifier(fileName);
        }
        else
        {
            _id = new Identifier(new File(workspacePath, fileName).getPath());
        }
    }

    /** a storage on the given dBase file */
    public DBFDataStorage(String path, String className, String unused)
    {
        _className = className;
        _id = new Identifier(path);
    }

    private static String workspacePath(RmiDataList parent)
    {
        if (Boolean.getBoolean("IGNORE_WORKSPACE") || !(parent instanceof AbstractRmiDataList))
        {
            return null;
        }
        return ((AbstractRmiDataList)parent).getWorkspacePath();
    }

    /** opens the table, making it (or its missing columns) from the mapping when needed */
    public boolean init()
    {
        if (_hasBeenInit)
        {
            return true;
        }
        try
        {
            if (_serializedObj == null)
            {
                _serializedObj = (DBFSerializable)Class.forName(_className).getDeclaredConstructor().newInstance();
            }
            _dbfMap = _serializedObj.getMappingInformation();
            if (_database == null)
            {
                _database = new Code4jni();
            }
            String path = _id.getPath();
            List<Data4jni.Column> columns = new ArrayList<>();
            for (int i = 0; i < _dbfMap.numObjects(); i++)
            {
                DBFMapObject.FieldDescriptor d = _dbfMap.getMapObject(i).cbFieldDescriptor;
                if (columns.stream().noneMatch(c -> c.name.equalsIgnoreCase(d.fieldName)))
                {
                    columns.add(new Data4jni.Column(d.fieldName, d.fieldType, d.fieldLength, d.decimals));
                }
            }
            File file = new File(path);
            if (file.exists())
            {
                _dbfFile = new Data4jni(_database, path);
                boolean added = false;
                for (Data4jni.Column c : columns)
                {
                    if (_dbfFile.columnIndex(c.name) < 0)
                    {
                        _dbfFile.addColumn(c);
                        added = true;
                    }
                }
                if (added)
                {
                    _dbfFile.flush();
                }
            }
            else
            {
                File dir = file.getAbsoluteFile().getParentFile();
                if (dir != null)
                {
                    dir.mkdirs();
                }
                _dbfFile = Data4jni.create(_database, path, columns);
            }
            for (String[] index : _dbfMap.getIndexes())
            {
                _database.addTag(path, index[0], index[1]);
            }
            mapBaseFields();
            _hasBeenInit = true;
            return true;
        }
        catch (ReflectiveOperationException | ClassCastException | IOException | Error4 e)
        {
            System.out.println("DBFDataStorage.init: cannot open the table of " + _className + ": " + e);
            return false;
        }
    }

    /** finds the id and name columns of the current table */
    public void mapBaseFields()
    {
        _jName2FieldMap.clear();
        _idColumn = -1;
        _nameColumn = -1;
        for (int i = 0; i < _dbfMap.numObjects(); i++)
        {
            DBFMapObject m = _dbfMap.getMapObject(i);
            if (m.jFieldName.equals("_id"))
            {
                _idColumn = _dbfFile.columnIndex(m.cbFieldDescriptor.fieldName);
            }
            else if (m.jFieldName.equals("_name"))
            {
                _nameColumn = _dbfFile.columnIndex(m.cbFieldDescriptor.fieldName);
            }
        }
    }

    protected String[] getFieldNames()
    {
        String[] names = new String[_dbfFile.getColumns().size()];
        for (int i = 0; i < names.length; i++)
        {
            names[i] = _dbfFile.getColumns().get(i).name;
        }
        return names;
    }

    private Field field(String path)
    {
        Field f = (Field)_jName2FieldMap.get(path);
        if (f == null && !_jName2FieldMap.containsKey(path))
        {
            f = DBFMapObject.getJField(_serializedObj.getClass(), path);
            _jName2FieldMap.put(path, f);
        }
        return f;
    }

    /** moves to the record with the id; false if there is none */
    private boolean seekId(long id)
    {
        if (_idColumn < 0)
        {
            return false;
        }
        _dbfFile.select(null);
        for (int rc = _dbfFile.top(); rc == Code4jni.r4success; rc = _dbfFile.skip(1))
        {
            Object v = _dbfFile.getValue(_idColumn);
            if (v instanceof Number && ((Number)v).longValue() == id)
            {
                return true;
            }
        }
        return false;
    }

    private boolean seekName(String name)
    {
        if (_nameColumn < 0 || name == null)
        {
            return false;
        }
        _dbfFile.select(null);
        for (int rc = _dbfFile.top(); rc == Code4jni.r4success; rc = _dbfFile.skip(1))
        {
            Object v = _dbfFile.getValue(_nameColumn);
            if (v != null && v.toString().trim().equalsIgnoreCase(name.trim()))
            {
                return true;
            }
        }
        return false;
    }

    /** the object at the current record */
    private DataStruct readRecord()
    {
        try
        {
            DBFSerializable obj = _serializedObj.getClass().getDeclaredConstructor().newInstance();
            for (int i = 0; i < _dbfMap.numObjects(); i++)
            {
                DBFMapObject m = _dbfMap.getMapObject(i);
                int col = _dbfFile.columnIndex(m.cbFieldDescriptor.fieldName);
                Field f = field(m.jFieldName);
                if (col < 0 || f == null)
                {
                    continue;
                }
                Object value = _dbfFile.getValue(col);
                Class type = fieldType(obj, m.jFieldName, f);
                if (type == null)
                {
                    continue;
                }
                Object javaValue = fromColumn(value, type, m.cbFieldDescriptor.fieldType);
                if (javaValue != null || !type.isPrimitive())
                {
                    DBFMapObject.setFieldObject(obj, m.jFieldName, f, javaValue);
                }
            }
            if (obj instanceof DataObject)
            {
                ((DataObject)obj).setLoaded(true);
                ((DataObject)obj).setModified(false);
            }
            return (DataStruct)obj;
        }
        catch (ReflectiveOperationException e)
        {
            System.out.println("DBFDataStorage: cannot make a " + _serializedObj.getClass().getName() + ": " + e);
            return null;
        }
    }

    /** the type of the field a path ends at, or null if it can't be reached */
    private static Class fieldType(DBFSerializable obj, String path, Field first)
    {
        int last = path.lastIndexOf('.');
        if (last < 0)
        {
            return first.getType();
        }
        String name = path.substring(last + 1);
        Object owner = DBFMapObject.getFieldObject(obj, path.substring(0, last), first);
        if (owner == null)
        {
            return null;
        }
        if (owner instanceof hec.lang.DoubleArray2dContainer && name.equals("rows"))
        {
            return int.class;
        }
        for (Class c = owner.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                return c.getDeclaredField(name).getType();
            }
            catch (NoSuchFieldException e)
            {
                // try the superclass
            }
        }
        return null;
    }

    /** writes the object into the current record */
    private void writeRecord(DataStruct obj)
    {
        DBFSerializable s = (DBFSerializable)obj;
        for (int i = 0; i < _dbfMap.numObjects(); i++)
        {
            DBFMapObject m = _dbfMap.getMapObject(i);
            int col = _dbfFile.columnIndex(m.cbFieldDescriptor.fieldName);
            Field f = field(m.jFieldName);
            if (col < 0 || f == null)
            {
                continue;
            }
            Object value = DBFMapObject.getFieldObject(s, m.jFieldName, f);
            _dbfFile.setValue(col, toColumn(value, m.cbFieldDescriptor.fieldType, m.trim));
        }
    }

    private static Object toColumn(Object value, char type, boolean trim)
    {
        if (value == null)
        {
            return null;
        }
        if (type == 'M' && !(value instanceof String))
        {
            return toMemo(value);
        }
        if (value instanceof Number)
        {
            double d = ((Number)value).doubleValue();
            if (value instanceof Integer && (Integer)value == Integer.MIN_VALUE
                    || value instanceof Long && (Long)value == Long.MIN_VALUE
                    || d <= DBF_UNDEF_DOUBLE || Double.isNaN(d))
            {
                return null;
            }
            if (type == 'C')
            {
                return value.toString();
            }
            return d;
        }
        if (value instanceof Boolean)
        {
            return type == 'N' ? (Object)(((Boolean)value) ? 1.0 : 0.0) : value;
        }
        if (value instanceof Character)
        {
            return value.toString();
        }
        if (value instanceof Date)
        {
            return value;
        }
        String text = value.toString();
        return trim ? text.trim() : text;
    }

    private static Object fromColumn(Object value, Class type, char columnType)
    {
        if (value == null)
        {
            if (type == double.class)
            {
                return DBF_UNDEF_DOUBLE;
            }
            if (type == float.class)
            {
                return -Float.MAX_VALUE;
            }
            if (type == int.class)
            {
                return Integer.MIN_VALUE;
            }
            if (type == long.class)
            {
                return Long.MIN_VALUE;
            }
            return null;
        }
        if (value instanceof String && columnType == 'M' && type != String.class)
        {
            return fromMemo((String)value, type);
        }
        if (value instanceof String && type != String.class && Number.class.isAssignableFrom(boxed(type)))
        {
            try
            {
                value = Double.valueOf(((String)value).trim());
            }
            catch (NumberFormatException e)
            {
                return fromColumn(null, type, columnType);
            }
        }
        return DBFMapObject.convert(value, type);
    }

    private static Class boxed(Class type)
    {
        if (!type.isPrimitive())
        {
            return type;
        }
        return type == boolean.class ? Boolean.class : type == char.class ? Character.class : Number.class;
    }

    /** an array as text: its length, then one line of values separated by spaces, or one line
     * per element of its first dimension */
    static String toMemo(Object value)
    {
        if (!value.getClass().isArray())
        {
            return value.toString();
        }
        StringBuilder sb = new StringBuilder();
        int n = Array.getLength(value);
        sb.append(n).append('\n');
        if (!value.getClass().getComponentType().isArray())
        {
            appendRow(sb, value);
            return sb.toString();
        }
        for (int i = 0; i < n; i++)
        {
            Object row = Array.get(value, i);
            if (row != null)
            {
                appendRow(sb, row);
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private static void appendRow(StringBuilder sb, Object row)
    {
        for (int j = 0; j < Array.getLength(row); j++)
        {
            if (j > 0)
            {
                sb.append(' ');
            }
            sb.append(Array.get(row, j));
        }
    }

    static Object fromMemo(String text, Class type)
    {
        if (!type.isArray())
        {
            return text;
        }
        Class component = type.getComponentType();
        String[] lines = text.split("\n", -1);
        if (!component.isArray())
        {
            return parseRow(lines.length > 1 ? lines[1] : "", component);
        }
        int n = Integer.parseInt(lines[0].trim());
        Object array = Array.newInstance(component, n);
        for (int i = 0; i < n; i++)
        {
            Array.set(array, i, parseRow(i + 1 < lines.length ? lines[i + 1] : "", component.getComponentType()));
        }
        return array;
    }

    private static Object parseRow(String line, Class component)
    {
        String[] parts = line.trim().isEmpty() ? new String[0] : line.trim().split("\\s+");
        Object row = Array.newInstance(component, parts.length);
        for (int j = 0; j < parts.length; j++)
        {
            Object v;
            if (component == double.class)
            {
                v = Double.parseDouble(parts[j]);
            }
            else if (component == float.class)
            {
                v = Float.parseFloat(parts[j]);
            }
            else if (component == int.class)
            {
                v = Integer.parseInt(parts[j]);
            }
            else if (component == long.class)
            {
                v = Long.parseLong(parts[j]);
            }
            else if (component == boolean.class)
            {
                v = Boolean.parseBoolean(parts[j]);
            }
            else
            {
                v = parts[j];
            }
            Array.set(row, j, v);
        }
        return row;
    }

    private void flush()
    {
        try
        {
            _dbfFile.flush();
        }
        catch (IOException e)
        {
            System.out.println("DBFDataStorage: cannot write " + _id.getPath() + ": " + e.getMessage());
        }
    }

    @Override
    public Object[] getDataObjectIdList(String objClass)
    {
        return getObjectList(objClass);
    }

    public DataStruct[] getObjectList(String objClass)
    {
        List<DataStruct> objs = new ArrayList<>();
        _dbfFile.select(null);
        for (int rc = _dbfFile.top(); rc == Code4jni.r4success; rc = _dbfFile.skip(1))
        {
            DataStruct obj = readRecord();
            if (obj != null)
            {
                objs.add(obj);
            }
        }
        return objs.toArray(new DataStruct[0]);
    }

    @Override
    public Object loadObject(long id)
    {
        return seekId(id) ? readRecord() : null;
    }

    /** the object whose name matches, ignoring case; null if none */
    @Override
    public Object loadObject(String name, String objClass)
    {
        return seekName(name) ? readRecord() : null;
    }

    @Override
    public long addNewObject(DataStruct obj)
    {
        long id = 0;
        _dbfFile.select(null);
        for (int rc = _dbfFile.top(); rc == Code4jni.r4success; rc = _dbfFile.skip(1))
        {
            Object v = _dbfFile.getValue(_idColumn);
            if (v instanceof Number && ((Number)v).doubleValue() > DBF_UNDEF_DOUBLE)
            {
                id = Math.max(id, ((Number)v).longValue());
            }
        }
        id++;
        if (obj instanceof DataObject)
        {
            ((DataObject)obj).setId(id);
        }
        _dbfFile.appendBlank();
        writeRecord(obj);
        _dbfFile.setValue(_idColumn, (double)id);
        flush();
        return id;
    }

    @Override
    public boolean saveObject(DataStruct obj)
    {
        if (!seekId(obj.getId()))
        {
            return false;
        }
        writeRecord(obj);
        flush();
        return true;
    }

    @Override
    public boolean removeObject(long id)
    {
        if (!seekId(id))
        {
            return false;
        }
        _dbfFile.deleteRec();
        flush();
        return true;
    }

    /** the time of the table's last change; Long.MIN_VALUE while it holds no object */
    @Override
    public long getLastModifiedTime()
    {
        return _dbfFile == null || _dbfFile.recCount() == 0 ? Long.MIN_VALUE : new File(_id.getPath()).lastModified();
    }

    @Override
    public void workspaceClosing()
    {
        // every change was written when it was made
        if (_dbfFile != null)
        {
            _dbfFile.close();
        }
    }
}
