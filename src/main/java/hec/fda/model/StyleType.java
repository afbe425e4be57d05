package hec.fda.model;

import hec.model.UnmodifiableDataObject;

/** 
 * Structure style type information.
 */

public class StyleType extends UnmodifiableDataObject
{
	/**
	 * STYLE_STRINGS and STYLE_IDS are parallel arrays: entry i pairs a name with its id, so both
	 * must keep the same length.
	 */
	public static final String[] STYLE_STRINGS = {"Unknown", "Cape-Cod", "Townhouse Center"};
	public static final long[] STYLE_IDS = {0L, 1L, 2L};

	private static StyleType[] _types;

	static{
		_types = new StyleType[STYLE_STRINGS.length];
		for(int ii = 0; ii < STYLE_STRINGS.length; ii++)
			_types[ii] = new StyleType(STYLE_STRINGS[ii], STYLE_IDS[ii]);
	}



 
	/**
	 * Constructor.
	 */
	public StyleType(String name, long id)
	{
		super(name, id);
	}


	/**
	 * Get static instances of StyleType.
	 * @return Static instances of StyleType.
	 */

	public static StyleType[] getConstants()
	{
		// Returns the shared array, so writing into it changes the array for every caller.
		return _types;
	}
}
