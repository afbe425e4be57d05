package hec.fda;

/**
 * Debug is a class that handles debug setting
 * 
 *
 */
public class Debug {
	
	/**
     * Globally stores whether or not we are in DEBUG mode.
     * Set to true if we are, and false otherwise.
     * Read from the DEBUG system property, e.g.
     * 
     *	&nbsp;java -DDEBUG=true -jar foo.jar
     * 
	 */	
	public static final boolean DEBUG = Boolean.getBoolean("DEBUG");
	
}
