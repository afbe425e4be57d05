/*
 * Builds one shared HeatingCoolingType per entry at class load by pairing each name with the id at
 * the same position in a parallel id array. Because the ids run 0 to 19 in order, an id equals its
 * array position, so "Heat Pump" at index 15 gets id 15. getConstants hands out the resulting
 * array.
 */
package hec.fda.model;

import hec.model.UnmodifiableDataObject;

/**
 * Fixed set of heating and cooling types, each paired with its numeric id.
 */
public class HeatingCoolingType extends UnmodifiableDataObject {

    /**
     * Twenty names, and their order matters: position ii is paired with HEATING_COOLING_IDS[ii] in
     * the static block, so inserting or reordering a name shifts which id every later entry
     * receives.
     */
    public static final String[] HEATING_COOLING_STRINGS = {"Unknown",
                                                            "Baseboard, Hot Water",
															"Ceiling Radiant Electric",
															"Electric Baseboard",
															"Electric Panel",
                                                            "Electric Radiant Heat",
															"Floor Furnace",
                                                            "Floor Radiant, Hot Water",
                                                            "Forced Air Furnace",
                                                            "Gravity Furnace",
                                                            "Radiators, Hot Water",
                                                            "Radiators, Steam",
                                                            "Wall Furnace",
															"Add for Oil Fired",
                                                            "Warmed & Cooled Air",
                                                            "Heat Pump",
                                                            "Evaporated Cooler with Ducts",
                                                            "Add for Air to Air Exchange System",
                                                            "Refrigerated Air using Heating Ducts",
                                                            "Refrigerated Air with Ducts"};

    /**
     * Must have at least as many entries as HEATING_COOLING_STRINGS, or the static block throws
     * ArrayIndexOutOfBoundsException while the class is loading.
     */
    public static final long[] HEATING_COOLING_IDS = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19};

    /**
     * Sized from the name array, so it holds exactly one instance per name.
     */
    private static HeatingCoolingType[] _types = new HeatingCoolingType[HEATING_COOLING_STRINGS.length];
    static {
        // Runs once when the class is initialised, so every caller of getConstants sees the same
        // instances.
        for(int ii=0; ii<HEATING_COOLING_STRINGS.length; ii++)
            _types[ii] = new HeatingCoolingType(HEATING_COOLING_STRINGS[ii],HEATING_COOLING_IDS[ii]);
    }

    /**
     * Public, so instances beyond the fixed set can still be created with any name and id.
     */
    public HeatingCoolingType(String name, long id) {
        super(name,id);
    }

    /**
     * Returns the shared array itself, the same object on each call, not a copy.
     */
    public static HeatingCoolingType[] getConstants() {
        return _types;
    }

}
