// Stand-in for the framework interface hec.io.DBFSerializable: an object stored as one record of
// a dBase table, with the mapping of its fields to columns and reflective access to them.
package hec.io;

import java.lang.reflect.Field;

public interface DBFSerializable
{
    String getIDTag();

    String getNameTag();

    DBFMappingClass getMappingInformation();

    Object getFieldObject(Field field);

    boolean setFieldObject(Field field, Object value);
}
