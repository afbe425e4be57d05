/*
 * Defines a fixed set of roof types, built once in the static initializer by pairing each name
 * with the id at the same index. getConstants returns that shared array itself, so every caller
 * sees the same instances. Example: index 7 gives "Composition Shingle" with id 7.
 */
package hec.fda.model;

import hec.model.UnmodifiableDataObject;

public class RoofType extends UnmodifiableDataObject
{
	public final static String[] ROOF_STRINGS =
					{ "Unknown",
						"Built-up Rock",
						"Clay Tile",
						"Clay Tile or Concrete Tile",
						"Clay Tile or Slate",
						"Comp. Shingle or Built-up Rock",
						"Composition Roll",
						"Composition Shingle",
						"Concrete Tile",
						"Copper",
						"Galvanized Metal",
						"Metal, Copper or Terne",
						"Metal, Formed Seams",
						"Metal, Preformed",
						"Plastic Tile",
						"Slate",
						"Terne",
						"Wood Shake",
						"Wood Shingle"
					};

	public final static long[] ROOF_IDS =
					{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
						12, 13, 14, 15, 16, 17, 18 };

	/**
	 * Sized from ROOF_STRINGS, so ROOF_IDS must have at least as many entries or class
	 * initialization fails.
	 */
	private static RoofType[] _types = new RoofType[ ROOF_STRINGS.length ];
	static
	{
		for( int ii = 0; ii < ROOF_STRINGS.length; ++ii )
			_types[ ii ] = new RoofType(
							ROOF_STRINGS[ ii ], ROOF_IDS[ ii ] );
	}

	public RoofType( String name, long id )
	{
		super( name, id );
	}

	public static RoofType[] getConstants( )
	{
		return _types;
	}
}
