/*
 * Fixed set of six building construction types. A static block builds one shared instance per
 * name, using the id at the same index in CONSTRUCTION_TYPE_IDS. getConstants returns that array
 * itself.
 */
package hec.fda.model;

import hec.model.UnmodifiableDataObject;

public class ConstructionType extends UnmodifiableDataObject {
    public static final String[] CONSTRUCTION_TYPE_STRINGS = {
        "Unknown",
        "Wood Frame",
        "Concrete Frame",
        "Steel Frame",
        "Masonry",
        "Manufactured Housing"
    };

    /**
     * These indexes point into the name and id arrays; because each id equals its position, an
     * index also equals that type's id.
     */
    public static final int UNKNOWN_INDX = 0;
    public static final int WOOD_FRAME_INDX = 1;
    public static final int CONCRETE_FRAME_INDX = 2;
    public static final int STEEL_FRAME_INDX = 3;
    public static final int MASONRY_FRAME_INDX = 4;
    public static final int MANUFACTURED_FRAME_INDX = 5;
    
    public static final long[] CONSTRUCTION_TYPE_IDS = { 0, 1, 2, 3, 4, 5 };

    private static ConstructionType[] _types = new ConstructionType[CONSTRUCTION_TYPE_STRINGS.length];
    static {
        for (int ii = 0; ii < CONSTRUCTION_TYPE_STRINGS.length; ii++) {
            _types[ii] = new ConstructionType(CONSTRUCTION_TYPE_STRINGS[ii], CONSTRUCTION_TYPE_IDS[ii]);
        }
    }
    
    public ConstructionType(String name, long id) {
        super(name, id);
    }
    
    public static ConstructionType[] getConstants() {
        return _types;
    }
    
}
