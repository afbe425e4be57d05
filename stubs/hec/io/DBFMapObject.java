// Stand-in for the framework class hec.io.DBFMapObject: one column of a dBase table and the Java
// field path it holds. A path may go through other objects ("_studyProject._notes"); on a table
// container the pseudo fields rows, type and array are its row count, type and values.
package hec.io;

import hec.lang.DoubleArray2dContainer;

import java.lang.reflect.Field;

public class DBFMapObject implements java.io.Serializable
{
    /** the column: name, type, width, decimals and label */
    public static class FieldDescriptor implements java.io.Serializable
    {
        public final String fieldName;
        public final char fieldType;
        public final int fieldLength;
        public final int decimals;
        private final String _description;

        FieldDescriptor(String name, char type, int length, int decimals, String description)
        {
            fieldName = name.length() > 10 ? name.substring(0, 10) : name;
            fieldType = Character.toUpperCase(type);
            fieldLength = length;
            this.decimals = decimals;
            _description = description;
        }

        public String getFieldDescription()
        {
            return _description != null && !_description.isEmpty() ? _description : fieldName;
        }
    }

    public final String jFieldName;
    /** the class of the object whose id a link column holds, or null */
    public final String linkClassName;
    public final boolean trim;
    public final FieldDescriptor cbFieldDescriptor;

    DBFMapObject(String jField, String linkClass, String column, String label, char type, int width, int decimals,
            boolean trim)
    {
        jFieldName = jField;
        linkClassName = linkClass;
        this.trim = trim;
        cbFieldDescriptor = new FieldDescriptor(column, type, width, decimals, label);
    }

    /** the field named by the first part of the path, in cls or a superclass; null if none */
    public static Field getJField(Class cls, String path)
    {
        int dot = path.indexOf('.');
        return findField(cls, dot < 0 ? path : path.substring(0, dot));
    }

    private static Field findField(Class cls, String name)
    {
        for (Class c = cls; c != null; c = c.getSuperclass())
        {
            try
            {
                return c.getDeclaredField(name);
            }
            catch (NoSuchFieldException e)
            {
                // try the superclass
            }
        }
        return null;
    }

    /** the value at the path; field is the field of its first part */
    public static Object getFieldObject(DBFSerializable obj, String path, Field field)
    {
        Object value = obj.getFieldObject(field);
        int dot = path.indexOf('.');
        while (dot >= 0 && value != null)
        {
            int next = path.indexOf('.', dot + 1);
            String name = next < 0 ? path.substring(dot + 1) : path.substring(dot + 1, next);
            value = getMember(value, name);
            dot = next;
        }
        return value;
    }

    /** sets the value at the path; false when the path can't be reached or the value doesn't fit */
    public static boolean setFieldObject(DBFSerializable obj, String path, Field field, Object value)
    {
        int dot = path.indexOf('.');
        if (dot < 0)
        {
            return obj.setFieldObject(field, convert(value, field.getType()));
        }
        Object owner = obj.getFieldObject(field);
        int last = path.lastIndexOf('.');
        while (owner != null && dot < last)
        {
            int next = path.indexOf('.', dot + 1);
            owner = getMember(owner, path.substring(dot + 1, next));
            dot = next;
        }
        if (owner == null)
        {
            return false;
        }
        String name = path.substring(last + 1);
        if (owner instanceof DoubleArray2dContainer && name.equals("rows"))
        {
            return true;
        }
        Field f = findField(owner.getClass(), name);
        if (f == null)
        {
            return false;
        }
        try
        {
            f.setAccessible(true);
            f.set(owner, convert(value, f.getType()));
            return true;
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            return false;
        }
    }

    private static Object getMember(Object owner, String name)
    {
        if (owner instanceof DoubleArray2dContainer && name.equals("rows"))
        {
            return ((DoubleArray2dContainer)owner).getRowCount();
        }
        Field f = findField(owner.getClass(), name);
        if (f == null)
        {
            return null;
        }
        try
        {
            f.setAccessible(true);
            return f.get(owner);
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            return null;
        }
    }

    /** converts a value read from a column to the type of a field */
    static Object convert(Object value, Class type)
    {
        if (value == null || type.isInstance(value))
        {
            return value;
        }
        if (value instanceof Number)
        {
            Number n = (Number)value;
            if (type == double.class || type == Double.class)
            {
                return n.doubleValue();
            }
            if (type == float.class || type == Float.class)
            {
                return n.floatValue();
            }
            if (type == int.class || type == Integer.class)
            {
                return n.intValue();
            }
            if (type == long.class || type == Long.class)
            {
                return n.longValue();
            }
            if (type == short.class || type == Short.class)
            {
                return n.shortValue();
            }
            if (type == boolean.class || type == Boolean.class)
            {
                return n.doubleValue() != 0;
            }
            if (type == String.class)
            {
                return n.toString();
            }
        }
        if (value instanceof Boolean && (type == boolean.class))
        {
            return value;
        }
        if (value instanceof String && (type == char.class || type == Character.class))
        {
            return ((String)value).isEmpty() ? ' ' : ((String)value).charAt(0);
        }
        return value;
    }
}
