/*
 * Defines the census housing-unit categories as description strings paired with numeric ids, and
 * collects them into two parallel arrays.
 */
package hec.fda.client.gis;

/**
 * Holds constants that are used by GIS classes.
 */
public interface GisConst
{
	/**
	 * The ids run from 0 through 6 in array order, so each id equals its index in CENSUS_IDS.
	 */
	public static final String UNITS_1_DETACHED="Units 1 Detached";
	public static final long ID_UNITS_1_DETACHED=0;
	public static final String UNITS_1_ATTACHED="Units 1 Attached";
	public static final long ID_UNITS_1_ATTACHED=1;
	public static final String UNITS_2="Units 2";
	public static final long ID_UNITS_2=2;
	public static final String UNITS_3_9="Units 3-9";
	public static final long ID_UNITS_3_9=3;
	public static final String UNITS_10_49="Units 10-49";
	public static final long ID_UNITS_10_49=4;
	public static final String UNITS_50_UP="Units 50 & Up";
	public static final long ID_UNITS_50_UP=5;
	public static final String MOBILE_HOME="Mobile Home";
	public static final long ID_MOBILE_HOME=6;
	/**
	 * This array and CENSUS_IDS are parallel: entry i of one belongs to entry i of the other, so
	 * both must keep the same order and length.
	 */
	public static final String[] CENSUS_DESCRIPTIONS = new String[]{UNITS_1_DETACHED,UNITS_1_ATTACHED,UNITS_2,UNITS_3_9,UNITS_10_49,UNITS_50_UP,MOBILE_HOME};
	public static final long[] CENSUS_IDS = new long[]{ID_UNITS_1_DETACHED,ID_UNITS_1_ATTACHED,ID_UNITS_2,ID_UNITS_3_9,ID_UNITS_10_49,ID_UNITS_50_UP,ID_MOBILE_HOME};

}
