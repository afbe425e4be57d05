// Stand-in for the framework's watershed data objects: an object of the watershed workspace kept
// as a block of Key=value lines in a text file (see hec.watershed.server.TextDataStorage).
package hec.watershed.model;

import hec.model.AbstractDataObject;

import java.util.List;

import rma.util.RMAConst;

public abstract class WatershedObject extends AbstractDataObject
{
    /** takes one Key=value line of the object's block */
    public abstract void setProperty(String key, String value);

    /** adds the object's own Key=value lines */
    public abstract void getProperties(List<String[]> properties);

    static double parse(String value)
    {
        try
        {
            return Double.parseDouble(value.trim());
        }
        catch (NumberFormatException e)
        {
            return RMAConst.UNDEF_DOUBLE;
        }
    }
}
