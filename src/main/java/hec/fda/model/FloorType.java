/*
 * Fixed set of floor-type constants. A static block builds them once from parallel name and id
 * arrays, and getConstants returns that shared array.
 */
package hec.fda.model;

import hec.model.UnmodifiableDataObject;

public class FloorType extends UnmodifiableDataObject
{
    public final static String[] FLOOR_TYPE_STRINGS = {
        "Unknown"
    };
    public final static long[] FLOOR_TYPE_IDS = {
        0
    };
   
    private static FloorType[] _types = null;
    static
    {
        // The array is sized by the name list, so FLOOR_TYPE_IDS needs at least as many entries.
        _types = new FloorType[FLOOR_TYPE_STRINGS.length];
        for (int ii = 0; ii < FLOOR_TYPE_STRINGS.length; ii++)
        {
            _types[ii] = new FloorType(FLOOR_TYPE_STRINGS[ii],FLOOR_TYPE_IDS[ii]); 
        }
    }
    
    public FloorType(String name, long id)
    {
        super(name,id);
    }
    
    public static FloorType[] getConstants()
    {
        return _types;
    }
    
}
