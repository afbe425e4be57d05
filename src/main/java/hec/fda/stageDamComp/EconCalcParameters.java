package hec.fda.stageDamComp;

/**
 * Holds the user-settable options for the stage-damage computations, plus the export selections.
 * Every setter that returns an int first resets errorFlag to 0 and returns it, so the return value
 * is always 0.
 */
public class EconCalcParameters {
/* Class EconCalcParameters -- contains the options for controlling the computations and
	output of the updating computations.
		The option variables can be returned for the stages damage computations
	contained in the class StageDamageCompute.

	This class only contains the user settable.
	
*/
    /* SD options

    	ipSD_options:
    		_NuSimulation - number of Monte Carlo iterations HAVE_RANDOM..
    		_MinNumIntervals - minimum number intervals for inverted CFProb
    			table (where MC iternation starts at)
    		_MaxNumIntervals - since table is expanded, this is maximum size
    			in intervals.
    		_TraceLevel - output diagnostic level.
    		_UseTestError - use a test cfprob table.
    		_UseSIDreaches - use the structure inventory damage reach ID's
    			otherwise, use the reach ID's from the flow-frequency-stage
    			records.
    		_ComputeWithRisk - compute with risk (uncertainty)
    		_WriteStructDetails - append std detail for each realization
    		_ApendTrace - append trace to the std dev file
    		_AppendStdDevTrace - append to the std dev trace
    	
    
    */
    private static final int MAX_NUM_ORDS_SD = 60;

    /**
     * Import fields are tab-separated until setImportFieldSeparators replaces the buffer.
     */
    private static final String DEFAULT_IMPORT_FIELD_SEPARATORS = "\t";

    protected StringBuffer _separatorBuffer = new StringBuffer(DEFAULT_IMPORT_FIELD_SEPARATORS);
    
    protected String _planName = "";
    protected String _yearChar = "";
    protected boolean _useFile = false;


    protected boolean _optionsInitialized = false;
    protected boolean _optionsUserChanged = false;
    
    protected int _numberTheOptions;
	
	/**
	 * Defaults: 100 Monte Carlo iterations, 20 to 30 intervals, trace level 1, and the computation
	 * runs with risk.
	 */
	protected int _NuSimulation = 100;
	protected int _MinNumIntervals = 20;
	protected int _MaxNumIntervals = 30;
	protected int _TraceLevel = 1;
	protected boolean _UseTestError = false;
	protected boolean _UseSIDreaches = false;
	protected boolean _UseRefFlood = false;
	protected boolean _ComputeWithRisk = true;
	protected boolean _WriteStructDetails = false;
	protected boolean _ApendTrace = false;
	protected boolean _AppendStdDevTrace = false;
	protected boolean _AppendStrucDetail = false;
	protected boolean _UpdateByImport = false;

	protected boolean _exportPlans = false;
	protected boolean _exportYears = false;
	protected boolean _exportStreams = false;
	protected boolean _exportReaches = false;
	protected boolean _exportCategories = false;
	protected boolean _exportOcctypes = false;
	protected boolean _exportStrucGroups = false;
	protected boolean _exportStructures = false;
	protected boolean _exportWsp = false;


    protected int errorFlag = 0;
    protected boolean booFlag = true;


	/* class EconCalcParameters methods (public)
		int setNuSimulation(int vals)  sets Number of Monte Carlo iterations
		int setMinNumIntervals(int vals)  sets the minimum number of interpolation intervals
		int setMaxNumIntervals(int vals)  sets the maximum number of interpolation intervals
		int setTraceLevel(int vals) sets the output diagnostic level
		int setWriteStructDetails(boolean vals)  sets if update output information should be written
		int setAppendTrace(boolean vals) sets if the trace should be append or unique
		int setAppendStdDevTrace(boolean vals) sets if the std dev tables should be appended or unique
		int setAppendStructDetail(boolean vals) sets if the structure detailed records should be appended or unique
	
		int getNuSimulation()  gets the number of Monte Carlo iterations
		int getMinNumIntervals() gets the minimum number of interpolation intervals
		int getMaxNumIntervals() gets the maximum number of interpolation intervals
		int getTraceLevel() gets the output diagnostic level
		boolean getWriteStructDetails() gets if update output information should be written
		boolean getAppendTrace() gets if the trace should be append or unique
		boolean getAppendStdDevTrace() gets the values of the std dev table should be appended to the file
		boolean getAppendStructDetail() gets if the structure detail output should be appended to the file
		
	*/

	public EconCalcParameters() { }
    
	/**
	 * The count is stored as given, with no bound, so zero or negative values pass through
	 * unchanged.
	 */
	public int setNuSimulation(int numSim){
		_NuSimulation = numSim;
		errorFlag = 0;
		return errorFlag;
	}
	/**
	 * Values above MAX_NUM_ORDS_SD are clamped to it. For example, 75 is stored as 60. Zero and
	 * negative values are stored unchanged.
	 */
	public int setMinNumIntervals(int numIntrvl){
		errorFlag = 0;
		if (numIntrvl > MAX_NUM_ORDS_SD) numIntrvl = MAX_NUM_ORDS_SD;
		_MinNumIntervals = numIntrvl;
		return errorFlag;
	}
		/**
		 * The same clamp to MAX_NUM_ORDS_SD applies, so the stored maximum is never above 60.
		 */
		public int setMaxNumIntervals(int numMaxIntrvl){
		errorFlag = 0;
		if (numMaxIntrvl > MAX_NUM_ORDS_SD) numMaxIntrvl = MAX_NUM_ORDS_SD;
		_MaxNumIntervals = numMaxIntrvl;
		return errorFlag;
	}

	public int setTraceLevel(int traceLevel){
		errorFlag = 0;
		_TraceLevel = traceLevel;
		return errorFlag;
	}
	public int setWriteStructDetails(boolean flag){
		errorFlag = 0;
		_WriteStructDetails = flag;
		return errorFlag;
	}
	public int setAppendTrace(boolean flag){
		errorFlag = 0;
		_ApendTrace = flag;
		return errorFlag;
	}
	public int setAppendStdDevTrace(boolean flag){
		errorFlag = 0;
		_AppendStdDevTrace = flag;
		return errorFlag;
	}
	public int setAppendStructDetail(boolean flag){
		errorFlag = 0;
		_AppendStrucDetail = flag;
		return errorFlag;
	}

	/**
	 * The old buffer is replaced, not appended to. Passing null makes the StringBuffer constructor
	 * throw NullPointerException.
	 */
	public int setImportFieldSeparators(String separators){
		errorFlag = 0;
		_separatorBuffer = new StringBuffer(separators);
		return errorFlag;
	}

            
	
	public int getNuSimulation(){
		return _NuSimulation;
	}
	public int getMinNumIntervals(){
		return _MinNumIntervals;
	}
	public int getMaxNumIntervals(){
		return _MaxNumIntervals;
	}
	public int getTraceLevel(){
		return _TraceLevel;
	}
	public boolean getWriteStructDetails(){
		return _WriteStructDetails;
	}
	public boolean getAppendTrace(){
		return _ApendTrace;
	}
	public boolean getAppendStdDevTrace(){
		return _AppendStdDevTrace;
	}
	public boolean getAppendStructDetail(){
		return _AppendStrucDetail;
	}

	public String getImportFieldSeparators(){
		return _separatorBuffer.toString();
	}

	//==============================================================

	// Set and get the options

    public int setUseSidReach(int alternativeId,boolean useSidRch) {
		// The alternativeId is not used here or in the other per-alternative options. All
		// alternatives share one flag each.
		_UseSIDreaches = useSidRch;
		errorFlag = 0;
		return errorFlag;
    }

    public boolean useSidReach(int alternativeId) {
		return _UseSIDreaches;
    }

    public int setUseSidRefFlood(int alternativeId,boolean use) {
		errorFlag = 0;
		_UseRefFlood = use;
		return errorFlag;
    }

    public boolean useSidRefFlood(int alternativeId) {
		return _UseRefFlood;
    }


    public int setComputeWithRisk(int alternativeId,boolean use) {
		errorFlag = 0;
		_ComputeWithRisk = use;
		return errorFlag;
    }

    public boolean computeWithRisk(int alternativeId) {
		return  _ComputeWithRisk;
    }


    public void getEconomicParameters(int idConfiguration) {
        // the ID to use to identify the economics group 
        // for the parameters
    }

    public int setUpdateByImport(boolean updateStructure) {
    		 _UpdateByImport = updateStructure;
    		 errorFlag = 0;
    		 return errorFlag;
    }

    public boolean updateByImport() {
    		 return _UpdateByImport;
    }

    /**
     * This only turns flags on and never clears any. To export a subset afterwards, call the
     * individual setters with false.
     */
    public void setExportAll() {
    		 _exportStreams = true;
    		 _exportCategories = true;
    		 _exportOcctypes = true;
    		 _exportPlans = true;
    		 _exportReaches = true;
    		 _exportStreams = true;
    		 _exportStrucGroups = true;
    		 _exportStructures = true;
    		 _exportWsp = true;
    		 _exportYears = true;
    }

    /**
     * The export flags start false and are independent of each other. Each setter affects only its
     * own getter.
     */
    public void setExportPlans(boolean export) {
    		 _exportPlans = export;
    }

    public boolean exportPlans() {
    		 return _exportPlans;
    }

    public void setExportYears(boolean export) {
    		 _exportYears = export;
    }

    public boolean exportYears() {
    		 return _exportYears;
    }

    public void setExportStreams(boolean export) {
    		 _exportStreams = export;
    }

    public boolean exportStreams() {
    		 return _exportStreams;
    }

    public void setExportReaches(boolean export) {
    		 _exportReaches = export;
    }

    public boolean exportReaches() {
    		 return _exportReaches;
    }

    public void setExportCategories(boolean export) {
    		 _exportCategories = export;
    }

    public boolean exportCategories() {
    		 return _exportCategories;
    }

    public void setExportOcctypes(boolean export) {
    		 _exportOcctypes = export;
    }

    public boolean exportOcctypes() {
    		 return _exportOcctypes;
    }

    public void setExportStrucGroups(boolean export) {
    		 _exportStrucGroups = export;
    }

    public boolean exportStrucGroups() {
    		 return _exportStrucGroups;
    }

    public void setExportStructures(boolean export) {
    		 _exportStructures = export;
    }

    public boolean exportStructures() {
    		 return _exportStructures;
    }

    public void setExportWsp(boolean export) {
    		 _exportWsp = export;
    }

    public boolean exportWsp() {
    		 return _exportWsp;
    }

}
