// Stand-in for the framework class hec.dssgui.DataReference: names one record (pathname) in a DSS file.
package hec.dssgui;

public class DataReference
{
    private final String _pathname;
    private final String _filename;
    private int _gmtOffset = 0;

    public DataReference(String pathname, String filename)
    {
        _pathname = pathname;
        _filename = filename;
    }

    public String pathname()
    {
        return _pathname;
    }

    public String filename()
    {
        return _filename;
    }

    /** Hours from GMT of the times in the record. */
    public void setGmtOffset(int offset)
    {
        _gmtOffset = offset;
    }

    public int getGmtOffset()
    {
        return _gmtOffset;
    }
}
