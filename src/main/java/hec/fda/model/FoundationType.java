/*
 * Fixed set of foundation-type constants. A static block builds them once, pairing each name with
 * the id at the same position, and getConstants returns the shared array. The *_INDEX values are
 * positions in that array.
 */
package hec.fda.model;

import hec.model.UnmodifiableDataObject;

public class FoundationType extends UnmodifiableDataObject
{
   public final static String[] FOUNDATION_STRINGS = {
        "Unknown",  
        "Basement", 
        "Crawl",    
        "Fill",     
        "Slab",     
        "Pile",     
        "Pier",     
        "Solid Wall"};

    public final static long[] FOUNDATION_IDS = {
        0,
        1,
        2,
        3,
        4,
        5,
        6,
        7,
        8};

   /**
    * Each index equals the position of its name in FOUNDATION_STRINGS; Basement is 1, since 0 is
    * "Unknown".
    */
   public static int BASEMENT_INDEX = 1;
   public static int CRAWL_INDEX    = 2;
   public static int FILL_INDEX     = 3;
   public static int SLAB_INDEX     = 4;
   public static int PILE_INDEX     = 5;
   public static int PIER_INDEX     = 6;
   public static int SOLIDWALL_INDEX = 7;
   /**
    * TOTAL_INDEX equals the number of constants, one past the last index of getConstants().
    */
   public static int TOTAL_INDEX    = 8;
   
    private static FoundationType[] _types = null;
    static
    {
        _types = new FoundationType[FOUNDATION_STRINGS.length];
        // The loop runs over the 8 names, so id 8 in FOUNDATION_IDS gets no constant.
        for (int ii = 0; ii < FOUNDATION_STRINGS.length; ii++)
        {
            _types[ii] = new FoundationType(FOUNDATION_STRINGS[ii],FOUNDATION_IDS[ii]); 
        }
    }
    
    public FoundationType(String name, long id)
    {
        super(name,id);
    }
    
    public static FoundationType[] getConstants()
    {
        return _types;
    }
}
