/*
 * Holds the settings of one FDA run (file paths, start, end and lookback dates and times, time
 * step) and turns them into step counts for a compute. Settings arrive through setDataRecord or
 * setTimeWindow and leave through getDataRecord or getRunTimeWindow. initializeTimeData must run
 * after the date and time strings are set, because it derives the begin day, the step counts and
 * _timeWindow from them. run() calls compute(), which only prints a message, and then reports
 * completion when no run id is set. The file read, reload and write methods return false.
 */
package hec.fda.model;

import hec.heclib.util.Heclib;
import hec.heclib.util.stringContainer;
import hec.io.Identifier;
import hec.model.Manager;
import hec.model.RunTimeWindow;
import hec.util.SortedTable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

import rma.util.rmaTokenizer;

public class FdaRun extends Manager implements Runnable 
{
	public static final String FILE_EXTENSION = "fiarun";
	
	public static final int COMPUTE_WITHPROJ    		= 0;
	public static final int COMPUTE_WITHOUTPROJ 		= 1;
    public static final int COMPUTE_WITHOUTLEVEE        = 2;

	FdaStudy    _fdaStudy;
	FdaAlt        _alt;
	FdaConfig   _fdaConfig;

	String _altPath          = "";
	String _timeSpecPath     = "";
	String _systemPath       = "";
	String _fdaStudyPath     = "";
	String _inputTSDataPath  = "";
	String _outputTSDataPath	= "";
	String _outputPath           = "";
	String _startDate		 = "";
 	String _endDate		  = "";
	String _lookbackDate = "";
	String _lookbackTime = "";
	String _print = "";
	String _startTimeString	= "";
	String _endTimeString	= "";
	/**
	 * Counted in days: initializeTimeData subtracts it from the forecast day to get the begin day.
	 */
	int  _lookbackPeriod	= 0;
	int  _timeStep			= 1;
	/**
	 * Overwritten by initializeTimeData as _timeStep * 60, so a step of 1 gives 60.
	 */
	int  _timeStepMin		= 60;
	int _decisionInterval	= 1;
	String _timeWindow;
	
	int _beginDay		= 0;
	int _beginTime		= 0;
	int _forecastDay	= 0;
	int _forecastTime	= 0;
	int _endDay			= 0;
	int _endTime		= 0;
	int _numSteps		= 0;
	int _numHindcastSteps	= 0;
	int _numForecastSteps	= 0;
	int _forecastIndex	= 0;
	
	int _inputPos		= 3;
	int _modelPos		= 5;
	Vector _resAllocList = new Vector();
	boolean _computeProjBenefits; 
	RunTimeWindow _runTimeWindow = null;

	String _outputDSSFileName = "fia/fiaout.dss";
	String _outputFpart = "";
	
	/**
	 * A null id marks an interactive run; only then does run() call computeComplete.
	 */
	String    _runId            = null; // non-interactive run number.
	
	/**
	 * Hashtable to store failure functions by reach.
	 */
	Hashtable failureTable = new Hashtable();
	/**
	 * Table to store peak stage functions by reach.
	 */
	SortedTable peakStageTable = new SortedTable();

	/**
	 * Transient fields are skipped by Java serialization.
	 */
	transient String  _forecastDir      = null;  // for forecast computation.
	transient int     _fpartMultiplier  = 2;     // with and without projects.

	public FdaRun() { 
	}
	public FdaRun(String name) { 
		super(name);
	}

	public void init() {
	}

	public void setRunId(String path) { 
		_runId = path;    
	}
	public String getRunId() { 
		return _runId;    
	}
	public void setForecastDir(String forecastDir) {
		_forecastDir = forecastDir;  // for forecast computation.
	}
	public boolean isValid() {
		return true;
	}
	/**
	 * Sets the path to the alternative file associated with this run.
	 * @param path The path of the alternative.
	 */
	public void setAltPath(String path) 
	{
		_altPath = path;  
		// Marks the run modified, which setTimeSpecPath does not.
		setModified(true);
	}
	
	/**
	 * Gets the path to the alternative file associated with this run.
	 * @return  The path of the alternative file.
	 */
	public String getAltPath() {
		return _altPath;
	}

	/**
	 * Sets the path to the time spec file associated with this run.
	 * @param path The path of the time spec file.
	 */
	public void setTimeSpecPath(String path) 
	{
		_timeSpecPath = path;  
	}
	
	/**
	 * Gets the path to the time spec file associated with this run.
	 * @return  The path of the time spec file.
	 */
	public String getTimeSpecPath() {
		return _timeSpecPath;
	}
	
	public void setSystemPath(String path) { 
		_systemPath = path;  
		setModified(true);
	}
	
	public void setSystem( FdaConfig system ) {
		_fdaConfig = system;
	}
	
	public String getSystemPath() {
		return _systemPath;
	}

	public void setDataSetPath(String path) { 
		_inputTSDataPath = path; 
	}
	
	public String getDataSetPath() {
		return _inputTSDataPath;
	}
	
	public void setRunTimeWindow(RunTimeWindow rtw) {
		_runTimeWindow = rtw;
	}


	/**
	 * Any code other than the three constants returns an empty string.
	 */
	public static String getStringForComputeType(int computeType) {
		switch(computeType) {
			case COMPUTE_WITHPROJ: 
				return "Compute With Projects";
				
			case COMPUTE_WITHOUTPROJ: 
				return "Compute Without Projects";
				
			case COMPUTE_WITHOUTLEVEE: 
				return "Compute Without Levee";
				
		}
		return "";
	}
	
	/**
	 * Initializes the time step data from the start and end time strings.
	 * 
	 * @return always true
	 */
	public boolean initializeTimeData() {
		// Initialize time information.
		int[] jul = new int[1];
		// Set the time.
		rmaTokenizer ftoken = new rmaTokenizer(_startTimeString.trim().indexOf(' ') < 0 ? _startDate + " " + _startTimeString : _startTimeString," ");
		String str;
		int istat;
		// Any exception, such as a missing token, is swallowed, leaving _forecastDay and
		// _forecastTime at their earlier values (0 at first).
		try {
			str = ftoken.nextToken();
			istat = Heclib.datjul(str,jul);
			// The day is taken only when datjul returns status 0; otherwise the old value stays.
			if (istat == 0) {
				_forecastDay = jul[0];
			}
			str = ftoken.nextToken();
			_forecastTime = Heclib.ihm2m( str );
		}
		catch (Exception e) {
		}
		// Set the time.
		rmaTokenizer etoken = new rmaTokenizer(_endTimeString.trim().indexOf(' ') < 0 ? _endDate + " " + _endTimeString : _endTimeString," ");
		// Same parsing as the start time, reusing jul, with _endDate prefixed when the end time
		// string has no space.
		try {
			str = etoken.nextToken();
			istat = Heclib.datjul(str,jul);
			if (istat == 0) {
				_endDay = jul[0];
			}
			str = etoken.nextToken();
			_endTime = Heclib.ihm2m( str );
		}
		catch (Exception e) {
		}
		
		// The begin point is the lookback period in days before the forecast day, at the same time
		// of day; for example, forecast day 1000 with a lookback of 3 gives begin day 997.
		_beginDay = _forecastDay - _lookbackPeriod;
		_beginTime = _forecastTime;
		
		_timeStepMin	= _timeStep * 60;
		
		// The total count runs from begin to end and the hindcast count from begin to the forecast
		// point, so the forecast count is their difference; with 60-minute steps and a 3-day
		// lookback the hindcast spans 72 steps, and the forecast starts at index 72.
		_numSteps = Heclib.nopers( _timeStepMin, _beginDay, _beginTime, _endDay, _endTime ) ;
		_numHindcastSteps = Heclib.nopers( _timeStepMin, _beginDay, _beginTime, _forecastDay, _forecastTime ) ;
		_numForecastSteps = _numSteps - _numHindcastSteps;
		
		_forecastIndex = _numHindcastSteps;
		
		// The window is built from the derived begin day, not from _lookbackDate and
		// _lookbackTime.
		String beginDayStr = Heclib.Hec_juldat(_beginDay,4);
		stringContainer beginTimeStr = new stringContainer();
		Heclib.Hec_m2ihm(_beginTime,beginTimeStr);
		String endDayStr = Heclib.Hec_juldat(_endDay,4);
		stringContainer endTimeStr = new stringContainer();
		Heclib.Hec_m2ihm(_endTime,endTimeStr);
		_timeWindow = beginDayStr + " " + beginTimeStr.string + " " + endDayStr + " " + endTimeStr.string;
		
		printMessage("\nStarting Date and Time: " + _startTimeString);  
		printMessage("Ending Date and Time: " + _endTimeString);
		printMessage("Lookback Period: " + _lookbackPeriod);  

		printMessage("Time Step: " + _timeStep);
		printMessage("\nNumber of Time Steps: " + _numSteps);
		printMessage("Forecast starts at time step " + _forecastIndex);
		// Parse failures do not change the result, which is always true; they show up only as
		// stale day and time fields.
		return true;
	}
	
	/**
	 *	Compute.
	 */
	public void run() {
		compute();
		// Completion is reported only for interactive runs, i.e. when _runId is null.
		if (_runId == null) this.computeComplete("FDA Compute Complete");
	}
	
	public String getTimeWindowString() {
		// Uses the stored lookback and end strings, so it can differ from _timeWindow, which
		// starts at the derived begin day.
		String twstr = _lookbackDate + " " + _lookbackTime +
					" " + _endDate + " " + _endTimeString;

		return twstr;
	}
	
	public boolean compute() {
		printMessage("Initializing FDA Computations.");
		return true;
	}

	/**
	 * Copies the 13 run settings into a new record; the record's _systemPath and _globalDataPath
	 * keep their empty defaults.
	 */
	public FdaRunDataRecord getDataRecord() 
	{
		FdaRunDataRecord rec = new FdaRunDataRecord();
		rec._name					= getName();
		rec._description			= getDescription();
		rec._inputTSDataPath		= _inputTSDataPath;
		rec._outputTSDataPath		= _outputTSDataPath;
		rec._startDate				= _startDate;
 		rec._endDate				= _endDate;
		rec._lookbackDate			= _lookbackDate;
		rec._lookbackTime			= _lookbackTime;
		rec._startTimeString		= _startTimeString;
		rec._endTimeString			= _endTimeString;
		rec._lookbackPeriod			= _lookbackPeriod;
		rec._timeStep				= _timeStep;		
		rec._print					= _print;	

		return rec;
	}

	/**
	 * The reverse of getDataRecord. The derived step fields are not recomputed here, so
	 * initializeTimeData must run again before they are used. Always returns true.
	 */
	public boolean setDataRecord(FdaRunDataRecord rec) 
	{   
		setName(rec._name);
		setDescription(rec._description);
		_inputTSDataPath		= rec._inputTSDataPath;
		_outputTSDataPath		= rec._outputTSDataPath;
		_startDate				= rec._startDate;
		_endDate				= rec._endDate;
		_lookbackDate			= rec._lookbackDate;
		_lookbackTime			= rec._lookbackTime;
		_print					= rec._print;	
		_startTimeString		= rec._startTimeString;
		_endTimeString			= rec._endTimeString;
		_lookbackPeriod			= rec._lookbackPeriod;
		_timeStep				= rec._timeStep;

		setModified(true);
		return true;
	}
	
	/**
	 *	Write File.
	 */
	public boolean writeFile(Identifier id)
	{
		return false;
	}

	/**
	 *	ReLoad File.
	 */
	public boolean reLoadFile(Identifier id)
	{
		return false;
	}

	/**
	 *	ReLoad File.
	 */
	public boolean reLoadFile()
	{
		return false;
	}  

	/**
	 *	Read File.
	 */
	public boolean readFile(Identifier id)
	{
		return false;
	}

	/**
	 * Sets the data members
	 *
	 */
	public void setTimeWindow( RunTimeWindow rtw )
	{   
		// Unlike setDataRecord, this neither marks the run modified nor sets _lookbackPeriod.
		_lookbackDate		= rtw.getLookbackTime().date(4);
		_lookbackTime		= rtw.getLookbackTime().time( );
		_startDate			= rtw.getStartTime().date(4);
		_startTimeString	= rtw.getStartTime().time(); 
		_endDate			= rtw.getEndTime().date(4);
		_endTimeString		= rtw.getEndTime().time(); 
		_timeStep			= rtw.getTimeStep(); 
	}

	/**
	 * Gets the data members
	 * @return RunTimeWindow 
	 */
	public RunTimeWindow getRunTimeWindow()
	{
		// Each call builds a new window, which replaces any window given to setRunTimeWindow;
		// every date is joined to its time with one space.
		_runTimeWindow = new RunTimeWindow();
		_runTimeWindow.setLookbackTime(_lookbackDate + " " + _lookbackTime);
		_runTimeWindow.setStartTime(_startDate + " " + _startTimeString);
		_runTimeWindow.setEndTime(_endDate + " " + _endTimeString); 
		_runTimeWindow.setTimeStep(_timeStep, 2); 
		return _runTimeWindow;
	}
	
	public void readAlternativeOutput(BufferedReader in) {
		
	}

	public void storeAlternativeOutput(BufferedWriter out) {
		
	}
	


	public long getLastModifiedTime() {
		long lastModifiedTime = super.getLastModifiedTime();
		return lastModifiedTime;
	}

	/**
	 * Every notification is ignored, whether or not the source is null.
	 */
	public void update(Observable o, Object arg) {
		if (o==null) {
			return;
		}
	}

}
