/*
 * Static helpers for the stage-damage code: default economic calculation parameters, the working
 * directory and a status hook that does nothing.
 */
package hec.fda.stageDamComp;

/**
 * Isolates the few environment-dependent helpers used by the stage-damage code.
 */
public class BobsHECport
{

	public static final String PATH_SEPARATOR = "\\";
	//
	private static String _theWorkingDirectory;
	
	
	public static EconCalcParameters getEconCalcParameters()
	{
		return new EconCalcParameters();
	}


	public static String getPathName()
	{
		// Re-read from user.dir on every call and stored in the static field.
		_theWorkingDirectory = new String(System.getProperty("user.dir"));		
		return _theWorkingDirectory;
	}
	
	public static void fdaPostAggDamStatus(String status)
	{
	}
}
