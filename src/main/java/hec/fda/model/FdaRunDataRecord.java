/*
 * Plain holder for one run's settings, which FdaRun copies in and out through getDataRecord and
 * setDataRecord. The string fields start empty, except _name and _description, which start null.
 */
package hec.fda.model;

/**
 *	Stores the data associated with a time window.
 */
public class FdaRunDataRecord 
{
	public String		_name;
	public String		_description;
	public String   _systemPath			= new String();
	public String   _globalDataPath		= new String();
	public String   _inputTSDataPath	= new String();
    public String   _outputTSDataPath	= new String();
	public String  	_startDate			    = new String();
	public String   _endDate                = new String();
	public String  	_lookbackDate		    = new String();
	public String   _lookbackTime		    = new String();
	public String  	_startTimeString	    = new String();
	public String   _endTimeString		    = new String();
	public int		_lookbackPeriod;
	public int		_timeStep;
	public String   _print					= new String();

	public FdaRunDataRecord() {
	}
}
