// Stand-in for the CodeBase dBase engine's character field handle; toString() is the value at the
// current record.
package codebase;

public class Field4stringBuffer extends Field4
{
    public Field4stringBuffer(Data4jni data, String name)
    {
        super(data, name);
    }

    public StringBuffer get()
    {
        Object value = _data.getValue(_column);
        return new StringBuffer(value == null ? "" : value.toString());
    }

    public void assign(String value)
    {
        _data.setValue(_column, value);
    }

    @Override
    public String toString()
    {
        return get().toString();
    }
}
