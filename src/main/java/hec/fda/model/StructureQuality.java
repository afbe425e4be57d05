/*
 * Defines a fixed set of structure quality categories as unmodifiable data objects, built once
 * when the class loads. Each category pairs a display name with a numeric id, and getConstants
 * hands out the shared array.
 */
package hec.fda.model;

import hec.model.UnmodifiableDataObject;

public class StructureQuality extends UnmodifiableDataObject{
    
	public static final long AVERAGE =1 ;
	public static final long ECONOMY = 2 ;
	public static final long GOOD = 3;
	public static final long LUXURY =4;
	
    
	public static final String[] TYPE_STRINGS = {
        "Unknown",
        "Average",
        "Economy",
        "Good",
        "Luxury"
    };
    
    public static final long[] TYPE_IDS ={
        0,
        AVERAGE,
        ECONOMY,
        GOOD,
        LUXURY
  };
   
    /**
     * The static block pairs TYPE_STRINGS[ii] with TYPE_IDS[ii], so both arrays must keep the same
     * length and order; index 0 gives "Unknown" with id 0.
     */
    private static StructureQuality[] _types = new StructureQuality[TYPE_STRINGS.length];
    static{
        for(int ii = 0; ii < TYPE_STRINGS.length; ii++){
            _types[ii] = new StructureQuality(TYPE_STRINGS[ii], TYPE_IDS[ii]);
        }
    }
    
    public StructureQuality(String name, long id)
    {
        super(name, id);
    }
    
    public static StructureQuality[] getConstants()
    {
        // The shared array is returned itself, so changing one of its slots changes it for every
        // caller.
        return _types;
    }
 
}
