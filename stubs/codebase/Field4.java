// Stand-in for the CodeBase dBase engine's field handle: a named column of a data file, read and
// written at the data file's current record.
package codebase;

public class Field4
{
    protected final Data4jni _data;
    protected final int _column;

    public Field4(Data4jni data, String name)
    {
        _data = data;
        _column = data.columnIndex(name);
        if (_column < 0)
        {
            throw new Error4usage("no field " + name);
        }
    }
}
