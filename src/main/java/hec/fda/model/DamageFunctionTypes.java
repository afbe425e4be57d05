package hec.fda.model;

/**
 * a very simple class to determine available types of damage functions that can be used in scenarios and 
 * default contructors.
 *
 */
public class DamageFunctionTypes
{
	/**
	 * identfies a damage function that is used to load the current structures of
	 * flood hazards
	 */
	public final static int STRUCTURE = 0;
	/**
	 * identifies a damage function that is used to load the current contents of
	 * flood hazards
	 */
	public final static int CONTENT = 1;
	
	/**
	 * identifies a damage function that is used to load other aspects of flood hazards
	 */
	public final static int OTHER = 2;
	
	/**
	 * identfies a damage function that is used to load the total of structure
	 * and content functions
	 */
	public final static int TOTAL = 3;
	
	public final static int CAR = 4;
	
// utility
/**
 * just validates the number passed in. 
 * @param dft - the value.
 * @return true if valid.
 */
	public static boolean validate( int dft )
	{
		// Accepts exactly 0 through 4. A new constant must be added here as well, or validate
		// rejects it.
		if(	dft == STRUCTURE ||
			dft == CONTENT ||
			dft == OTHER ||
			dft == TOTAL || 
			dft == CAR )
		{
			return true;
		}
		else
			return false;
	}
}
