/*
 * Defines a fixed catalogue of exterior wall construction types as shared, unmodifiable data
 * objects. Each name is paired with the id at the same index. A static block builds one instance
 * per name when the class loads, and getConstants hands out that single shared array.
 */
package hec.fda.model;

import hec.model.UnmodifiableDataObject;

public class ExteriorWallType extends UnmodifiableDataObject
{
    public static final String[] EXTERIOR_WALL_STRINGS =
    {
        "Unknown",
        "Frame, Hardboard Sheets",
        "Frame, Metal or Vinyl Siding",
        "Frame, Plywood",
        "Frame, Plywood or Hardboard",
        "Frame, Siding",
        "Frame, Siding, Metal",
        "Frame, Siding, Vinyl",
        "Frame, Siding, Wood",
        "Frame, Stucco",
        "Frame, Stucco or Siding",
        "Frame, Synthetic Plaster (EIFS)",
        "Frame, Wood Shake",
        "Frame, Wood Shingle",
        "Frame, Siding/Shingle",
        "Rustic Log",
        "Veneer, Brick",
        "Veneer, Masonry",
        "Veneer, Stone",
        "Masonry, Adobe Block",
        "Masonry, Common Brick",
        "Masonry, Concrete Block",
        "Masonry, Face Brick",
        "Masonry, Face Brick or Stone",
        "Masonry, Poured Concrete (SIP Forming)",
        "Masonry, Stone on Block",
        "Masonry, Stucco on Block"
    };
    
    /**
     * The ids equal their positions, 0 through 26, giving 27 entries to match the 27 names. The
     * static block indexes this array by name position, so the two arrays must stay the same
     * length.
     */
    public static final long[] EXTERIOR_WALL_IDS =
    {
        0,
        1,
        2,
        3,
        4,
        5,
        6,
        7,
        8,
        9,
        10,
        11,
        12,
        13,
        14,
        15,
        16,
        17,
        18,
        19,
        20,
        21,
        22,
        23,
        24,
        25,
        26
    };
    
    private static ExteriorWallType[] _types;
    
    static 
    {
        _types = new ExteriorWallType[EXTERIOR_WALL_STRINGS.length];
        for(int ii = 0; ii < EXTERIOR_WALL_STRINGS.length; ii++)
        {
            _types[ii] = new ExteriorWallType(EXTERIOR_WALL_STRINGS[ii], EXTERIOR_WALL_IDS[ii]);
        }
    }
    
    public ExteriorWallType(String name, long id)
    {
        super(name, id);
    }   
    
    public static ExteriorWallType[] getConstants()
    {
        // Every call returns the same array, so a caller that changes its elements changes them
        // for all later callers.
        return _types;
    }
}
