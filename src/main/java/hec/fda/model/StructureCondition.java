/*
 * Builds one shared set of structure condition constants when the class loads, pairing each entry
 * of TYPE_STRINGS with the id at the same index of TYPE_IDS, so Unknown gets 0 and Excellent gets
 * 6. getConstants hands back that same array, not a copy, so all callers share one set of
 * instances.
 */
package hec.fda.model;

import hec.model.UnmodifiableDataObject;

public class StructureCondition extends UnmodifiableDataObject {

    public static final long WORN_OUT = 1L;
    public static final long BADLY_WORN = 2L;
    public static final long AVERAGE = 3L;
    public static final long GOOD = 4L;
    public static final long VERY_GOOD = 5L;
    public static final long EXCELLENT = 6L;

  
    public static final String[] TYPE_STRINGS = {"Unknown","Worn Out", "Badly Worn", "Average", "Good",  "Very Good", "Excellent"};
    public static final long[] TYPE_IDS = {0L, WORN_OUT,BADLY_WORN,AVERAGE,GOOD,VERY_GOOD,EXCELLENT};

    private static StructureCondition _types[] = new StructureCondition[TYPE_STRINGS.length];

    static {
        for (int ii = 0; ii < TYPE_STRINGS.length; ii++)
            _types[ii] = new StructureCondition(TYPE_STRINGS[ii], TYPE_IDS[ii]);
    }

    public StructureCondition(String name, long id) {
        super(name, id);
    }

    public static StructureCondition[] getConstants() {
        return _types;
    }

}
