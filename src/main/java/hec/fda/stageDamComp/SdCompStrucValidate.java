/*
 * Collects validation results for structures one at a time, along with counts of each kind of
 * rejection across a whole run. For each structure the caller first calls resetCurrParams2Bad, so
 * every check starts out failed. It then calls the paired Set.../SetValid... method for each check
 * it passes or fails, storing the identifiers and values involved. Next, structureValidData or
 * structureValidCompute tallies the flags that are still set, and calcCumParams adds the outcome
 * to the running totals. postCumErrors and postCumSummary read those totals to report progress and
 * warn. The constructor sets the totals to zero and the first structure's state to bad, and
 * resetAll does the same between runs.
 */
package hec.fda.stageDamComp;

import hec.fda.model.Structure;

import java.io.FileWriter;

public class SdCompStrucValidate {
	/**
	 * Sets the size of the per-structure occupancy arrays: four rows each, four missing-ordinate
	 * columns and two not-increasing columns.
	 */
	public static final int NUM_DD_FUNCS = 4;
	/**
	 * When true, printCurrParams goes past its early return even for a structure that can be
	 * computed.
	 */
	boolean m_printStrucDetail;
	boolean m_checkNotValid;
	/**
	 * Number of failed checks found by the most recent structureValidData call; calcCumParams
	 * reads it to count bad-data structures.
	 */
	int		m_structureBadData;
	/**
	 * Number of failed checks found by the most recent structureValidCompute call.
	 */
	int		m_structureCantCompute;
	/**
	 * Preference flags that postCumErrors compares with the share of accepted structures that
	 * actually used water surface profiles or calculated reach names.
	 */
	boolean	m_IWant2UseWSP;
	boolean	m_IWant2UseCalcRchName;
	/**
	 * Running totals for the whole run. Only resetCumParams sets them back to zero, and the
	 * per-structure resets leave them alone.
	 */
	int		m_cumNumStruc;
	int		m_cumNumStrucBadData;
	int		m_cumNumStrucRejected;
	int		m_cumNumStrucRejectGetRec;
	int		m_cumNumStrucRejectGetStream;
	int		m_cumNumStrucRejectGetRch;
	int		m_cumNumStrucRejectGetDF;
	int		m_cumNumStrucRejectGetCat;
	int		m_cumNumStrucRejectFFbad;
	int		m_cumNumStrucRejectYear;
	int		m_cumNumStrucRejectGetAgDF;
	int		m_cumNumStrucRejectWSP;
	int		m_cumNumStrucStationBad;
	int		m_cumNumStrucRejectOutofFP;
	int		m_cumNumSIDRchUsed;
	int		m_cumNumCalcRchUsed;
	int		m_cumNumSIDRefFldUsed;
	int		m_cumNumWSPUsed;

	int		m_cumOccTypeDataBad;
	int		m_cumNSRejectOccTypNoOrd;
	int		m_cumNSRejectOccTypMissng;
	int		m_cumNSRejectOccTypNotIncrease;
	int		m_cumOccTypNoZeroDamg;
	/**
	 * Per-structure failure flags: true means the check failed or has not passed yet. Every reset
	 * to bad sets them true, so a stage that never reports success still counts as a failure.
	 */
	boolean	m_rejectStructure;
	boolean	m_fail2GetStrucRec;
	boolean	m_fail2GetStream4Struc;
	boolean	m_fail2GetRch4Struc;
	boolean	m_fail2GetDmgFunc4Struc;
	boolean	m_fail2GetDmgCat4Struc;
	boolean	m_bad1stFloorElev;
	boolean	m_year4Struc2New;
	boolean	m_fail2GetAggDmgMatrix;
	boolean	m_fail2GetWSP4Struc;
	boolean	m_strucStationBad;
	boolean	m_strucOutOfFloodPlain;
	
	/*
	 * Occupancy type details
	 */
	boolean	m_occTypeDataBad;
	/**
	 * Sub-reasons for bad occupancy data; calcCumParams counts them only when m_occTypeDataBad is
	 * set.
	 */
	boolean m_occTypeBadNoOrd;
	boolean m_occTypeBadMiss;
	boolean m_occTypeBadNotIncrease;
	boolean m_occTypeNoZeroDamg;

	/**
	 * Set only by the reach setters; the per-structure resets leave it unchanged. When no reach
	 * setter runs, calcCumParams sees the previous structure's value.
	 */
	boolean	m_SIDreachNameUsed;
	boolean	m_compWithRefFlood;
	boolean m_usesFFelev;
	/**
	 * True when the aggregate damage matrix is not known to be scaled. Neither validity tally
	 * counts it.
	 */
	boolean	m_AggDmgMatrixNotScaled;

	int		m_strucYear;
	
	/**
	 * Ordinate count for each of the four damage functions, copied from the caller's occupancy
	 * check.
	 */
	int[] m_numOrdOccType = new int[NUM_DD_FUNCS];
	/**
	 * Missing-ordinate flags for each damage function, four per row.
	 */
	boolean[][] m_missOrdOccType = new boolean[NUM_DD_FUNCS][NUM_DD_FUNCS];
	/**
	 * Not-increasing flags. NUM_DD_FUNCS-2 gives two columns, which matches the j<2 loops
	 * elsewhere.
	 */
	boolean[][] m_notIncreaseOccType = new boolean[NUM_DD_FUNCS][NUM_DD_FUNCS-2];
	/**
	 * Reach identifiers. Integer.MIN_VALUE marks "not retrieved" after a reset to bad, and zero
	 * marks it after a reset to undefined.
	 */
	long	m_currRchID;
	long	m_CalcRchID;
	long	m_SIDRchID;
	long 	m_idCategory;
	long 	m_idOccCode;

	String	m_plan;
	String	m_YearName;
	String	m_streamName;
	String	m_currRchName;
	String	m_CalcRchName;
	String	m_SIDRchName;
	String	m_categoryName;
	String	m_occCodeName;
	String	m_theStrucName;

	/**
	 * Station values. -Float.MAX_VALUE, widened to double, marks a value that has not been set.
	 */
	double 	m_strucStation;
	double 	m_beginningStationWSP;
	double 	m_indexStationWSP;
	double 	m_endingStationWSP;

	double m_FFelev;
	double m_groundElev;
	double m_foundationHeight;
	
	double m_stageZeroDmgWrisk;
	double m_stageMaxTab;

	boolean theState;

	/**
	 * Runs resetCumParams before resetCurrParams2Bad, so the totals start at zero and the first
	 * structure starts fully failed.
	 */
	public SdCompStrucValidate()
	{
		m_checkNotValid = true;
		resetCumParams();
		resetCurrParams2Bad();

	} // SdCompStrucValidate() constructor
	public void setIWant2UseCalcRchName(boolean theFlag)
	{
		m_IWant2UseCalcRchName = theFlag;
	} // setIWant2UseCalcRchName(boolean theFlag)
	public void setIWant2UseCalcRchName()
	{
		m_IWant2UseCalcRchName = true;
	} // setIWant2UseCalcRchName()
	public boolean IWant2UseCalcRchName()
	{
		return m_IWant2UseCalcRchName;
	} // IWant2UseCalcRchName()
	public void setIWant2UseWSP(boolean theFlag)
	{
		m_IWant2UseWSP = theFlag;
		return;
	} // setIWant2UseWSP(boolean theFlag)
	public void setIWant2UseWSP()
	{
		m_IWant2UseWSP = true;
		return;
	} // setIWant2UseWSP()
	public boolean IWant2UseWSP()
	{
		return m_IWant2UseWSP;
	} // IWant2UseWSP()
	public void setPrintStrucDetail(boolean theFlag)
	{
		m_printStrucDetail = theFlag;
	} // setPrintStrucDetail(boolean theFlag)
	public boolean printStrucDetail()
	{
		return m_printStrucDetail;
	} // printStrucDetail()
	/**
	 * Restarts a run: zeroes every running total and sets the current structure back to its fully
	 * failed state.
	 */
	public void resetAll()
	{
		resetCumParams();
		resetCurrParams2Bad();
	} // resetAll()
	public void resetCumParams()
	{
		m_cumNumStruc = 0;
		m_cumNumStrucBadData = 0;
		m_cumNumStrucRejected = 0;
		m_cumNumStrucRejectGetRec = 0;
		m_cumNumStrucRejectGetStream = 0;
		m_cumNumStrucRejectGetRch = 0;
		m_cumNumStrucRejectGetDF = 0;
		m_cumNumStrucRejectGetCat = 0;
		m_cumNumStrucRejectFFbad = 0;
		m_cumNumStrucRejectYear = 0;
		m_cumNumStrucRejectGetAgDF = 0;
		m_cumNumStrucRejectWSP = 0;
		m_cumNumStrucStationBad = 0;
		m_cumNumStrucRejectOutofFP = 0;
		m_cumNumSIDRchUsed = 0;
		m_cumNumCalcRchUsed = 0;
		m_cumNumSIDRefFldUsed = 0;
		m_cumNumWSPUsed = 0;

		m_cumOccTypeDataBad = 0;
		m_cumNSRejectOccTypNoOrd = 0;
		m_cumNSRejectOccTypMissng = 0;
		m_cumNSRejectOccTypNotIncrease = 0;
		m_cumOccTypNoZeroDamg = 0;
		return;
	} 
	/**
	 * Sets the current structure to "every check failed", with empty names and sentinel numbers.
	 * Callers must then mark each check that passes. The preference flags, m_SIDreachNameUsed and
	 * m_printStrucDetail keep their values.
	 */
	public void resetCurrParams2Bad()
	{
		m_structureBadData = 0;
		m_structureCantCompute = 0;
		m_rejectStructure = true;
		m_fail2GetStrucRec = true;
		m_fail2GetStream4Struc = true;
		m_fail2GetRch4Struc = true;
		m_fail2GetDmgFunc4Struc = true;
		m_fail2GetDmgCat4Struc = true;
		m_bad1stFloorElev = true;
		m_year4Struc2New = true;
		m_fail2GetAggDmgMatrix = true;
		m_fail2GetWSP4Struc = true;
		m_strucStationBad = true;
		m_strucOutOfFloodPlain = true;

		m_occTypeDataBad = true;
		m_occTypeBadNoOrd = true;
		m_occTypeBadMiss = true;
		m_occTypeBadNotIncrease = true;
		m_occTypeNoZeroDamg = true;

		m_plan = "";
		m_YearName = "";
		m_streamName = "";
		m_currRchID = Integer.MIN_VALUE;
		m_CalcRchID = Integer.MIN_VALUE;
		m_SIDRchID = Integer.MIN_VALUE;
		m_currRchName = "";
		m_CalcRchName = "";
		m_SIDRchName = "";
		m_categoryName = "";
		m_idCategory = -1;
		m_idOccCode=-1;
		m_occCodeName = "";
		// Assumes a first-floor elevation is used until a floor-elevation setter says otherwise.
		m_usesFFelev = true;

		m_FFelev = -Float.MAX_VALUE;
		m_groundElev = -Float.MAX_VALUE;
		m_foundationHeight = -Float.MAX_VALUE;
		// Don't know whether matrix has been scaled or not
		m_AggDmgMatrixNotScaled = true;

		// Sets the name to the "NOT RETRIEVED" placeholder until the real structure name is
		// recorded.
		SetStrucName();
		m_strucYear = 1900;
		m_stageZeroDmgWrisk = -Float.MAX_VALUE;
		m_stageMaxTab = -Float.MAX_VALUE;
		m_endingStationWSP = -Float.MAX_VALUE;
		m_indexStationWSP = -Float.MAX_VALUE;
		m_beginningStationWSP = -Float.MAX_VALUE;
		m_strucStation = -Float.MAX_VALUE;

		m_compWithRefFlood = false;

		// Clears the ordinate counts and marks every missing and not-increasing cell true for all
		// four damage functions.
		for(int i = 0; i < NUM_DD_FUNCS; i++)
		{
			m_numOrdOccType[i] = 0;
			for( int j=0; j < NUM_DD_FUNCS; j++ )
			{
				m_missOrdOccType[i][j] = true;
			}
			for( int j=0;j<2;j++ )
			{
				m_notIncreaseOccType[i][j] = true;
			}
		}

		return;
	} // resetCurrParams2Bad()
	/**
	 * Clears the failure flags and the occupancy matrices but keeps the stored names, identifiers,
	 * elevations and stations. Any values recorded earlier stay available.
	 */
	public void resetCurrParams2Good()
	{
		m_structureBadData = 0;
		m_structureCantCompute = 0;
		m_rejectStructure = false;
		m_fail2GetStrucRec = false;
		m_fail2GetStream4Struc = false;
		m_fail2GetRch4Struc = false;
		m_fail2GetDmgFunc4Struc = false;
		m_fail2GetDmgCat4Struc = false;
		m_bad1stFloorElev = false;
		m_year4Struc2New = false;
		m_fail2GetAggDmgMatrix = false;
		m_fail2GetWSP4Struc = false;
		m_strucStationBad = false;
		m_strucOutOfFloodPlain = false;

		m_occTypeDataBad = false;
		m_occTypeBadNoOrd = true;
		m_occTypeBadMiss = false;
		m_occTypeBadNotIncrease = false;
		m_occTypeNoZeroDamg = false;

		for(int i = 0; i < NUM_DD_FUNCS; i++)
		{
			for( int j=0; j<NUM_DD_FUNCS; j++ )
				m_missOrdOccType[i][j] = false;
			for( int j=0; j<2; j++ )
				m_notIncreaseOccType[i][j] = false;
		}

		return;
	} // resetCurrParams2Good()
	/**
	 * Clears the failure flags, including the scale flag. It resets identifiers to zero instead of
	 * Integer.MIN_VALUE, returns other values to their sentinels, and marks the occupancy matrices
	 * true.
	 */
	public void resetCurrParams2Undefined()
	{
		m_structureBadData = 0;
		m_structureCantCompute = 0;
		m_rejectStructure = false;
		m_fail2GetStrucRec = false;
		m_fail2GetStream4Struc = false;
		m_fail2GetRch4Struc = false;
		m_fail2GetDmgFunc4Struc = false;
		m_fail2GetDmgCat4Struc = false;
		m_bad1stFloorElev = false;
		m_year4Struc2New = false;
		m_fail2GetAggDmgMatrix = false;
		m_AggDmgMatrixNotScaled = false;
		m_fail2GetWSP4Struc = false;
		m_strucStationBad = false;
		m_strucOutOfFloodPlain = false;

		m_occTypeDataBad = false;
		m_occTypeBadNoOrd = true;
		m_occTypeBadMiss = false;
		m_occTypeBadNotIncrease = false;
		m_occTypeNoZeroDamg = false;

		m_plan = "";
		m_YearName = "";
		m_streamName = "";
		m_currRchID = 0;
		m_CalcRchID = 0;
		m_SIDRchID = 0;
		m_currRchName = "";
		m_CalcRchName = "";
		m_SIDRchName = "";
		m_categoryName = "";
		m_idCategory = -1;
		m_idOccCode=-1;
		m_occCodeName = "";
		m_usesFFelev = true;

		m_FFelev = -Float.MAX_VALUE;
		m_groundElev = -Float.MAX_VALUE;
		m_foundationHeight = -Float.MAX_VALUE;
		SetStrucName();
		m_strucYear = 1900;
		m_stageZeroDmgWrisk = -Float.MAX_VALUE;
		m_stageMaxTab = -Float.MAX_VALUE;
		m_endingStationWSP = -Float.MAX_VALUE;
		m_indexStationWSP = -Float.MAX_VALUE;
		m_beginningStationWSP = -Float.MAX_VALUE;
		m_strucStation = -Float.MAX_VALUE;

		m_compWithRefFlood = false;

		for(int i = 0; i < NUM_DD_FUNCS; i++)
		{
			m_numOrdOccType[i] = 0;
			for( int j=0; j<NUM_DD_FUNCS; j++ )
				m_missOrdOccType[i][j] = true;
			for( int j=0; j<2; j++ )
				m_notIncreaseOccType[i][j] = true;
		}

		return;
	} // resetCurrParams2Undefined
	/**
	 * Counts one more structure and returns the new total. Calling it before printCurrParams makes
	 * the first structure's count 1, which is the condition for printing the heading.
	 */
	public int incrementStrucCount()
	{
		m_cumNumStruc++;
		return m_cumNumStruc;
	} // incrementStrucCount()
	/**
	 * Counts how many data-retrieval checks still fail and stores the count in m_structureBadData.
	 * One failure makes the data invalid. The year and floodplain checks are not part of this
	 * tally, so a structure that fails only the floodplain check still has valid data.
	 */
	public boolean structureValidData()
	{
		m_structureBadData = 0;
		if(m_fail2GetStrucRec) m_structureBadData++;
		if(m_fail2GetStream4Struc) m_structureBadData++;
		if(m_fail2GetRch4Struc) m_structureBadData++;
		if(m_fail2GetDmgFunc4Struc) m_structureBadData++;
		if(m_fail2GetDmgCat4Struc) m_structureBadData++;
		if(m_bad1stFloorElev) m_structureBadData++;
		if(m_fail2GetAggDmgMatrix) m_structureBadData++;
		if(m_fail2GetWSP4Struc) m_structureBadData++;
		if(m_strucStationBad) m_structureBadData++;
		if(m_occTypeDataBad) m_structureBadData++;
		// one bad data parameter will cause structure to be rejected
		if(m_structureBadData > 0)
			return false;
		else
			return true;
	} // structureValidData()
	/**
	 * Works like structureValidData but also counts the too-new year and out-of-floodplain flags.
	 * For example, a structure that fails only the floodplain check gives a count of 1 and returns
	 * false here, while structureValidData returns true. Each call recomputes
	 * m_structureCantCompute from scratch.
	 */
	public boolean structureValidCompute()
	{
	    m_structureCantCompute = 0;
	    // Do these need to be checked here??
		if(m_fail2GetStrucRec) m_structureCantCompute++;
		if(m_fail2GetStream4Struc) m_structureCantCompute++;
		if(m_fail2GetRch4Struc) m_structureCantCompute++;
		if(m_fail2GetDmgFunc4Struc) m_structureCantCompute++;
		if(m_fail2GetDmgCat4Struc) m_structureCantCompute++;

		if(m_bad1stFloorElev) m_structureCantCompute++;
		if(m_year4Struc2New) m_structureCantCompute++;
		if(m_fail2GetAggDmgMatrix) m_structureCantCompute++;
		if(m_fail2GetWSP4Struc) m_structureCantCompute++;
		if(m_strucStationBad) m_structureCantCompute++;
		if(m_strucOutOfFloodPlain) m_structureCantCompute++;

		if(m_occTypeDataBad) m_structureCantCompute++;
		// one bad data parameter will cause structure to be rejected
		if(m_structureCantCompute > 0)
			return false;
		else
			return true;
	} // structureValidCompute()
	/**
	 * return boolean flag indicating whether cannot compute with this structure.
	 * @return boolean flag
	 */
	final public boolean structureCantCompute()
	{
		if(!structureValidCompute()) 
			return true;
		else
		    return false;
	} // structureCantCompute()
	/**
	 * Adds the current structure's outcome to the running totals. Call it after
	 * structureValidData, because it reads m_structureBadData from that call instead of
	 * recomputing it. It does not touch m_cumNumStruc, which incrementStrucCount advances.
	 */
	public void calcCumParams()
	{
		int thisIsAReject = 0;
		// If the record itself was not retrieved, only that reason is counted. The other flags
		// then describe nothing and are not tallied.
		if(m_fail2GetStrucRec){ 
			m_cumNumStrucRejectGetRec++; thisIsAReject++; 
		}
		else
		{
			if(m_fail2GetStream4Struc){ 
				m_cumNumStrucRejectGetStream++; thisIsAReject++; 
			}
			if(m_fail2GetRch4Struc){ 
				m_cumNumStrucRejectGetRch++; thisIsAReject++; 
			}
			if(m_fail2GetDmgFunc4Struc){ 
				m_cumNumStrucRejectGetDF++; thisIsAReject++; 
			}
			if(m_fail2GetDmgCat4Struc){ 
				m_cumNumStrucRejectGetCat++; thisIsAReject++; 
			}
			if(m_bad1stFloorElev){ 
				m_cumNumStrucRejectFFbad++; thisIsAReject++; 
			}
			if(m_year4Struc2New){ 
				m_cumNumStrucRejectYear++; thisIsAReject++; 
			}
			if(m_fail2GetAggDmgMatrix){ 
				m_cumNumStrucRejectGetAgDF++; thisIsAReject++; 
			}
			if(m_fail2GetWSP4Struc){ 
				m_cumNumStrucRejectWSP++; thisIsAReject++; 
			}
			if(m_strucStationBad){ 
				m_cumNumStrucStationBad++; thisIsAReject++; 
			}
			if(m_strucOutOfFloodPlain){ 
				m_cumNumStrucRejectOutofFP++; thisIsAReject++; 
			}
			// The occupancy sub-reasons are counted only under the overall bad-occupancy flag, so
			// each structure adds to at most one bad-occupancy total.
			if(m_occTypeDataBad){ 
				m_cumOccTypeDataBad++; thisIsAReject++; 
				if(m_occTypeBadNoOrd) m_cumNSRejectOccTypNoOrd++;
				if(m_occTypeBadMiss) m_cumNSRejectOccTypMissng++;
				if(m_occTypeBadNotIncrease) m_cumNSRejectOccTypNotIncrease++;
				if(m_occTypeNoZeroDamg) m_cumOccTypNoZeroDamg++;
			}
		}
		if(m_structureBadData > 0) m_cumNumStrucBadData++;
		// A structure with any counted failure is one rejection, however many reasons it has. Only
		// accepted structures are split by reach-name source and by profile source.
		if(thisIsAReject >0) {
			m_cumNumStrucRejected++;
		}
		else
		{
			// Each accepted structure increments exactly one of the two reach counters and exactly
			// one of the two profile counters. For each pair, the two counters add up to the
			// accepted count.
			if(m_SIDreachNameUsed) 
				m_cumNumSIDRchUsed++;
			else 
				m_cumNumCalcRchUsed++;
			if(m_compWithRefFlood) 
				m_cumNumSIDRefFldUsed++;
			else 
				m_cumNumWSPUsed++; 
		}
		return;
	} // calcCumParams()
	/**
	 * The heading is printed while fewer than two structures have been counted, which means for
	 * the first structure when incrementStrucCount was called first.
	 */
	public void printCurrParams(FileWriter m_printErrors, int m_trace, Structure p_theStructure)
	{
		boolean forcePrint = false;
		//  SET THE FOLLOWING TO true FOR MANY PRINT SUBROUTINES
		if ( m_cumNumStruc < 2 )
			printCurrParamsHeading(m_printErrors, m_trace);
		if (m_checkNotValid)
		{
		}
		// Returns early for a structure that can be computed, unless trace is 10 or more or detail
		// printing is on. For example, with trace 5, detail off and no failed checks, it returns
		// here.
		if((structureValidCompute() && !forcePrint && m_trace < 10 && !printStrucDetail())) return;

		// Without a retrieved record there is nothing more to report about this structure.
		if(!strucRecRetrieved()) return;

		// Goes through every damage function and ordinate cell. The not-increasing matrix has only
		// two columns, so it is read only while j<2.
		for(int i = 0; i < NUM_DD_FUNCS; i++)
		{
			for( int j=0; j<NUM_DD_FUNCS; j++ )
			{
				if(m_missOrdOccType[i][j])
				{
					switch(j)
					{
						case 0:
							break;
						default:
					} // switch(j)
				} // if m_missOrdOccType[i][j]
				if( j<2 ) 
				{
					if(m_notIncreaseOccType[i][j])
					{
						switch(j)
						{
							case 0:
								break;
							default:
						} // switch(j)
					} // if m_notIncreaseOccType[i][j]
				}
			} // for( int j=0;j<NUM_DD_FUNCS;j++)
		} // for( int i=0;i<NUM_DD_FUNCS;i++)

		return;
	} // printCurrParams()
	/**
	 * A trace level below 1 turns off the heading.
	 */
	public void printCurrParamsHeading(FileWriter m_printErrors, int m_trace)
	{
		if ( m_trace < 1 )
			return;

		if (m_checkNotValid)
		{
		}
		return;
	} // printCurrParamsHeading(FileWriter m_printErrors, int m_trace)
	/**
	 * A trace level below 1 turns off the multi-line heading.
	 */
	public void printCurrParamsHeadingMult(FileWriter m_printErrors, int m_trace)
	{
		if ( m_trace < 1 )
			return;

		for( int jl=0; jl<3; jl++)
		{
			for( int jb=0; jb<80;jb++)
			{
			}
		}
		if (m_checkNotValid)
		{
		}
		for( int j=0; j<3; j++)
		{
			for( int jb=0; jb<80;jb++)
			{
			}
		}
	} // printCurrParamsHeadingMult(FileWriter m_printErrors, int m_trace)
	/**
	 * A trace level below 1 turns off the cumulative report.
	 */
	public void printCumParams(FileWriter m_printErrors, int m_trace)
	{
		boolean forcePrint = true;

		if ( m_trace < 1 )
			return;

		if (m_checkNotValid)
		{
		}
	} // printCumParams()
	/**
	 * Uses a progress interval of 10 structures.
	 */
	public void postCumErrors(FileWriter m_writeTrace, int m_trace)
	{
		int theInterval = 10;
		postCumErrors(m_writeTrace, m_trace, theInterval);
	} // postCumErrors(FileWriter m_writeTrace, int m_trace)
	/**
	 * theInterval must not be zero once more than 9 structures are counted, because the modulo
	 * below would throw ArithmeticException.
	 */
	public void postCumErrors(FileWriter m_writeTrace, int m_trace, int theInterval)
	{
		double pctReject, pctWSPMissing, pctOutOfFp;
		double pctSIDRchUsed, pctCalcRchUsed, pctSIDRefFldUsed, pctWSPUsed;
		//    New - When range of WSPs does not include many structures, 
		if( m_cumNumStruc > 9 )
		{
			// Posts the missing-profile warning only after at least 10 structures. For example, 17
			// of 20 rejected for missing profiles gives 0.85, which is above 0.80 and triggers the
			// warning, while 8 of 20 gives 0.40 and does not.
			if( ((float)m_cumNumStrucRejectWSP/m_cumNumStruc) > .80 )
			{
				BobsHECport.fdaPostAggDamStatus("\nWarning, Water Surface Profiles Have Not Been Found.  You may ");
				BobsHECport.fdaPostAggDamStatus("\nwant to cancel compuatations and check your WSP data.\n");
			}
		}	
		if(m_cumNumStruc > 9)
		{
			// Percentages are computed only when the count is a multiple of the interval. With the
			// default of 10, that happens at structures 10, 20, 30 and so on.
			if((m_cumNumStruc % theInterval) == 0)
			{
				pctReject = 100*((double)m_cumNumStrucRejected/m_cumNumStruc);
				// Subtracts the record-retrieval rejections from the profile and floodplain counts
				// before dividing by the total.
				pctWSPMissing = 100*((double)(m_cumNumStrucRejectWSP - m_cumNumStrucRejectGetRec)/m_cumNumStruc);
				pctOutOfFp = 100*((double)(m_cumNumStrucRejectOutofFP - m_cumNumStrucRejectGetRec)/m_cumNumStruc);
				int numValidStrucs = m_cumNumStruc - m_cumNumStrucRejected;
				// Guards the division: when every structure so far was rejected, the usage
				// percentages are not computed.
				if(numValidStrucs>0)
				{
					pctSIDRchUsed = 100*(double)m_cumNumSIDRchUsed/numValidStrucs;
					pctCalcRchUsed = 100*(double)m_cumNumCalcRchUsed/numValidStrucs;
					pctSIDRefFldUsed = 100*(double)m_cumNumSIDRefFldUsed/numValidStrucs;
					pctWSPUsed = 100*(double)m_cumNumWSPUsed/numValidStrucs;

					// A usage share above 49 percent counts as a majority. For example, 6 of 10
					// accepted structures gives 60.
					if(IWant2UseCalcRchName() && (pctSIDRchUsed > 49))
					{
					}
					if( !IWant2UseCalcRchName() ||  (pctCalcRchUsed > 49))
					{
					}
					if((IWant2UseWSP() && (pctSIDRefFldUsed > 49)) ||
					   !IWant2UseWSP() ||  (pctWSPUsed > 49) )
					{
					}
				} // if(numValidStrucs>0)
			} //if((m_cumNumStruc % theInterval) == 0)
		} // if(m_cumNumStruc > 9)
		return;
	} // postCumErrors(FileWriter m_writeTrace, int m_trace, int theInterval)
	/**
	 * Looks at the totals only when at least one structure was rejected, separating
	 * out-of-floodplain rejections from bad-data rejections.
	 */
	public void postCumSummary(FileWriter m_writeTrace, int m_trace)
	{
		int ja, jb;
		if(m_cumNumStrucRejected > 0)
		{
			if((m_cumNumStrucBadData <= 0) && 
			   (m_cumNumStrucRejectOutofFP > 0))
			{
			}
			if(m_cumNumStrucBadData > 0)
			{
			}
			if(m_cumNumStrucRejectOutofFP > 0 && 
			   m_cumNumStrucBadData > 0)
			{
			}
			if(m_trace>0)
			{
				for( ja=0;ja<3;ja++)
				{
					for( jb=0;jb<80;jb++)
					{
					}
				}
				for( ja=0;ja<3;ja++)
				{
					for( jb=0;jb<80;jb++)
					{
					}
				}
			} // if(m_trace)
		} // if(m_cumNumStrucRejected)
		return;
	} // postCumSummary(FileWriter m_writeTrace, int m_trace)
	/**
	 * Restores the "NOT RETRIEVED" placeholder name.
	 */
	public void SetStrucName()
	{
		SetStrucName("NOT RETRIEVED");
		return;
	} // SetStrucName()
	/**
	 * Stores a copy of the name; a null argument throws NullPointerException.
	 */
	public void SetStrucName(String theName)
	{
		m_theStrucName = new String(theName);
		return;
	} // SetStrucName(String theName)
	public String GetStrucName()
	{
		return m_theStrucName;
	} //  GetStrucName()
	public void Setfail2GetStrucRec()
	{
		m_fail2GetStrucRec = true;
		return;
	} // Setfail2GetStrucRec()
	public void SetValidStrucRecRetrieved()
	{
		m_fail2GetStrucRec = false;
		return;
	} // SetValidStrucRecRetrieved()
	/**
	 * Returns the negation of m_fail2GetStrucRec. The same pattern holds for every
	 * valid.../...IsValid query below: true exactly when the matching failure flag is false.
	 */
	public boolean strucRecRetrieved()
	{
		boolean theState;
		if( m_fail2GetStrucRec == true )
			theState = false;
		else if ( m_fail2GetStrucRec != true )
			theState = true;
		else
			theState = false;
		return theState;
	} // strucRecRetrieved()
	/**
	 * Marks the stream lookup as failed and keeps the stream name for reporting; a null name
	 * throws NullPointerException.
	 */
	public void Setfail2GetStream4Struc( String streamName)
	{
		m_fail2GetStream4Struc = true;
		m_streamName = new String(streamName);
		return;
	} // Setfail2GetStream4Struc()
	public void SetValidStream4Struc()
	{
		m_fail2GetStream4Struc = false;
		return;
	} // SetValidStream4Struc()
	public void SetValidStream4Struc( String theStream )
	{
		m_fail2GetStream4Struc = false;
		m_streamName = new String(theStream);
		return;
	} // SetValidStream4Struc( String theStream )
	public boolean streamIsValid()
	{
		boolean theState;
		if( m_fail2GetStream4Struc != true )
			theState = true;
		else if( m_fail2GetStream4Struc == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // streamIsValid()
	/**
	 * Stores every reach identifier along with the failure so a report can show which lookup was
	 * tried. The int reach IDs widen to long, and any null name throws NullPointerException. It
	 * also records whether the stored reach name was used, and calcCumParams reads that value.
	 */
	public void Setfail2GetRch4Struc( boolean rchNmeUsed, 
  		  							 String streamName, 
		  							 String currRchNme,
		  							 long currRchID,
									 String calcRchNme,
									 int calcRchID,
									 String SIDRchNme,
									 int SIDRchID)
	{
		m_fail2GetRch4Struc = true;
		m_SIDreachNameUsed = rchNmeUsed;
		m_streamName = new String(streamName);
		m_currRchID = currRchID;
		m_CalcRchID = calcRchID;
		m_SIDRchID = SIDRchID;
		m_currRchName = new String(currRchNme);
		m_CalcRchName = new String(calcRchNme);
		m_SIDRchName = new String(SIDRchNme);
		return;
	} // Setfail2GetRch4Struc()
	/**
	 * Records the same reach details as the failure setter but clears the flag. It is the only
	 * other place that updates m_SIDreachNameUsed.
	 */
	public void SetValidRch4Struc( boolean rchNmeUsed, 
								  String streamName, 
								  String currRchNme,
								  long currRchID,
								  String calcRchNme,
								  int calcRchID,
								  String SIDRchNme,
								  int SIDRchID)
	{
		m_fail2GetRch4Struc = false;
		m_SIDreachNameUsed = rchNmeUsed;
		m_streamName = new String(streamName);
		m_currRchID = currRchID;
		m_CalcRchID = calcRchID;
		m_SIDRchID = SIDRchID;
		m_currRchName = new String(currRchNme);
		m_CalcRchName = new String(calcRchNme);
		m_SIDRchName = new String(SIDRchNme);
		return;
	} // SetValidRch4Struc()
	public boolean reachIsValid()
	{
		boolean theState;
		if( m_fail2GetRch4Struc != true )
			theState = true;
		else if( m_fail2GetRch4Struc == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // reachIsValid()
	/**
	 * Marks the damage function lookup as failed and keeps the occupancy code id and name.
	 */
	public void Setfail2GetDmgFunc4Struc(int occCodeId, String occCodeName)
	{
		m_fail2GetDmgFunc4Struc = true;
		m_idOccCode = occCodeId;
		m_occCodeName = new String(occCodeName);
		return;
	} // Setfail2GetDmgFunc4Struc()
	public void SetValidDmgFunc4Struc()
	{
		m_fail2GetDmgFunc4Struc = false;
		return;
	} // SetValidDmgFunc4Struc()
	public void SetValidDmgFunc4Struc(int occCodeId, String occCodeName)
	{
		m_fail2GetDmgFunc4Struc = false;
		m_idOccCode = occCodeId;
		m_occCodeName = new String(occCodeName);
		return;
	} // SetValidDmgFunc4Struc(int occCodeId, String occCodeName)
	public boolean validDmgFunc()
	{
		boolean theState;
		if( m_fail2GetDmgFunc4Struc != true )
			theState = true;
		else if( m_fail2GetDmgFunc4Struc == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // validDmgFunc()
	/**
	 * Marks the damage category lookup as failed and keeps its id and name.
	 */
	public void Setfail2GetDmgCat4Struc( long catID, String categoryName)
	{
		m_fail2GetDmgCat4Struc = true;
		m_idCategory = catID;
		m_categoryName = new String(categoryName);
		return;
	} // Setfail2GetDmgCat4Struc
	public void SetValidDmgCat4Struc()
	{
		m_fail2GetDmgCat4Struc = false;
		return;
	} // SetValidDmgCat4Struc() 
	/**
	 * Clears the category failure and keeps the name; the stored category id is not changed.
	 */
	public void SetValidDmgCat4Struc(String categoryName)
	{
		m_fail2GetDmgCat4Struc = false;
		m_categoryName = new String(categoryName); 
		return;
	} // SetValidDmgCat4Struc(String categoryName) 
	public boolean validDmgCat()
	{
		boolean theState;
		if ( m_fail2GetDmgCat4Struc != true )
			theState = true;
		else if ( m_fail2GetDmgCat4Struc == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // validDmgCat() 
	/**
	 * Keeps all three elevations and whether a first-floor elevation was used, so a report can
	 * show how the bad value was obtained.
	 */
	public void Setbad1stFloorElev(boolean usesFF, double FFelev, double ground, double foundation)
	{
  		m_bad1stFloorElev = true;
		m_usesFFelev = usesFF;
		m_FFelev = FFelev;
		m_groundElev = ground;
		m_foundationHeight = foundation;
	} // Setbad1stFloorElev()
	public void SetValid1stFloorElev()
	{
  		m_bad1stFloorElev = false;
		return;
	} // SetValid1stFloorElev()
	public void SetValid1stFloorElev(boolean usesFF, double FFelev, double ground, double foundation)
	{
  		m_bad1stFloorElev = false;
		m_usesFFelev = usesFF;
		m_FFelev = FFelev;
		m_groundElev = ground;
		m_foundationHeight = foundation;
		return;
	} // SetValid1stFloorElev()
	public boolean valid1stFloorElev()
	{
		boolean theState;
		if( m_bad1stFloorElev != true )
			theState = true;
		else if( m_bad1stFloorElev == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // valid1stFloorElev()
	/**
	 * Marks the structure's year as too new, which blocks computation but does not make the data
	 * bad. It keeps the year, which otherwise defaults to 1900 after a reset.
	 */
	public void Setyear4Struc2New(int theYear)
	{
  		m_year4Struc2New = true;
		m_strucYear = theYear;
		return;
	} // Setyear4Struc2New(int theYear)
	public void SetValidyear4Struc()
	{
  		m_year4Struc2New = false;
		return;
	} // SetValidyear4Struc()
	public void SetValidyear4Struc(int theYear)
	{
  		m_year4Struc2New = false;
		m_strucYear = theYear;
		return;
	} // SetValidyear4Struc(int theYear)
	public boolean validYear()
	{
		boolean theState;
		if( m_year4Struc2New != true )
			theState = true;
		else if( m_year4Struc2New == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // validYear()
	/**
	 * Records the stream and reach whose aggregate damage matrix could not be retrieved. This
	 * overwrites any reach name stored by the reach setters.
	 */
	public void Setfail2GetAggDmgMatrix(String streamName, String reachName)
	{
		m_fail2GetAggDmgMatrix = true;
		m_streamName = new String(streamName);
		m_currRchName = new String(reachName);
		return;
	} // Setfail2GetAggDmgMatrix()
	public void SetValidAggDmgMatrix()
	{
		m_fail2GetAggDmgMatrix = false;
		return;
	} // SetValidAggDmgMatrix()
	public boolean validAggDmgMatrix()
	{
		boolean theState;
		if( m_fail2GetAggDmgMatrix != true )
			theState = true;
		else if( m_fail2GetAggDmgMatrix == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // validAggDmgMatrix()
	/**
	 * Marks the matrix as not scaled. Like Setfail2GetAggDmgMatrix, it overwrites the stored
	 * stream and reach names.
	 */
	public void SetAggDmgMatrixNotScaled(String theStream, String theReach)
	{
		m_AggDmgMatrixNotScaled = true;
		m_streamName = new String(theStream);
		m_currRchName = new String(theReach);
		return;
	} // SetAggDmgMatrixNotScaled()
	public void SetValidScale4AggDmgMatrix()
	{
		m_AggDmgMatrixNotScaled = false;
		return;
	} // SetValidScale4AggDmgMatrix()
	public boolean validScaleAggDmgMatrix()
	{
		boolean theState;
		if( m_AggDmgMatrixNotScaled != true )
			theState = true;
		else if( m_AggDmgMatrixNotScaled == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // validScaleAggDmgMatrix()
	/**
	 * Keeps the plan, year name and stream of the failed profile lookup. compWithRefFlood is the
	 * flag calcCumParams uses to pick the reference-flood counter over the profile counter.
	 */
	public void Setfail2GetWSP4Struc(String thePlan, String theYear, String theStream, boolean compWithRefFlood)
	{
		m_fail2GetWSP4Struc = true;
		m_plan = new String(thePlan);
		m_YearName = new String(theYear);
		m_streamName = new String(theStream);
		m_compWithRefFlood = compWithRefFlood;
		return;
	} // Setfail2GetWSP4Struc()
	public void SetValidWSP4Struc()
	{
		m_fail2GetWSP4Struc = false;
		return;
	} // SetValidWSP4Struc()
	public void SetValidWSP4Struc(String thePlan, String theYear, String theStream, boolean compWithRefFlood)
	{
		m_fail2GetWSP4Struc = false;
		m_plan = new String(thePlan);
		m_YearName = new String(theYear);
		m_streamName = new String(theStream);
		m_compWithRefFlood = compWithRefFlood;
		return;
	} // SetValidWSP4Struc()
	/**
	 * Records the plan, year and stream without changing whether the profile lookup failed.
	 */
	public void SetWSP4Struc(String thePlan, String theYear, String theStream)
	{
		m_plan = new String(thePlan);
		m_YearName = new String(theYear);
		m_streamName = new String(theStream);
		return;
	} // SetWSP4Struc()
	public boolean validWSP()
	{
		boolean theState;
		if( m_fail2GetWSP4Struc != true )
			theState = true;
		else if( m_fail2GetWSP4Struc == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // validWSP()
	public void SetBadStation()
	{
		m_strucStationBad = true;
		return;
	} // SetBadStation()
	public void SetValidStation()
	{
		m_strucStationBad = false;
		return;
	} // SetValidStation()
	/**
	 * Keeps the structure station and the beginning, index and ending profile stations, usually
	 * for comparison when a station is marked bad. It does not change the station flag.
	 */
	public void SetTheStations(double strucSta, double begSta, double indxSta, double endSta)
	{
		m_strucStation = strucSta;
		m_beginningStationWSP = begSta;
		m_indexStationWSP = indxSta;
		m_endingStationWSP = endSta;
		return;
	} // SetTheStations()
	public boolean validStation()
	{
		boolean theState;
		if( m_strucStationBad != true )
			theState = true;
		else if( m_strucStationBad == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // validStation()
	/**
	 * Keeps the stages that decided the floodplain result, together with the station. This failure
	 * blocks computation only, not the data check.
	 */
	public void SetstrucOutOfFloodPlain(double stageZeroDmgWrisk, double stageMaxTab, double strucStation)
	{
		m_strucOutOfFloodPlain = true;
		m_stageZeroDmgWrisk = stageZeroDmgWrisk;
		m_stageMaxTab = stageMaxTab;
		m_strucStation = strucStation;
		return;
	} // SetstrucOutOfFloodPlain()
	public void SetValidstrucInFloodPlain()
	{
		m_strucOutOfFloodPlain = false;
		return;
	} // SetValidstrucInFloodPlain()
	public void SetValidstrucInFloodPlain(double stageZeroDmgWrisk, double stageMaxTab, double strucStation)
	{
		m_strucOutOfFloodPlain = false;
		m_stageZeroDmgWrisk = stageZeroDmgWrisk;
		m_stageMaxTab = stageMaxTab;
		m_strucStation = strucStation;
		return;
	} // SetValidstrucInFloodPlain()
	public boolean inFloodPlain()
	{
		boolean theState;
		if( m_strucOutOfFloodPlain != true )
			theState = true;
		else if( m_strucOutOfFloodPlain == true )
			theState = false;
		else
			theState = false;
		return theState;
	} // inFloodPlain()
	/**
	 * Copies the caller's occupancy diagnostics and derives the sub-reason flags. numOrd needs at
	 * least 4 entries, missng needs 4 rows of at least 4, and notIncrease needs 4 rows of at least
	 * 2; shorter arrays throw ArrayIndexOutOfBoundsException.
	 */
	public void SetBadOccTypeData(int[] numOrd, boolean[][] missng, boolean[][] notIncrease,
								  int noZeroDamgPt)
	{
		m_occTypeDataBad = true;
		m_occTypeBadNoOrd = false;
		m_occTypeNoZeroDamg = true; // preset to bad until find 'good'
		int numOrdsTotal = 0;
		int numOrdsMissing = 0;
		m_occTypeBadMiss = false;
		m_occTypeBadNotIncrease = false;
		for(int i = 0; i < NUM_DD_FUNCS; i++)
		{
			m_numOrdOccType[i] = numOrd[i];
			numOrdsTotal += numOrd[i];

			for( int j=0; j<NUM_DD_FUNCS; j++ )
			{
				m_missOrdOccType[i][j] = missng[i][j];
				// Any missing cell in any function sets the missing-ordinate reason.
				if(missng[i][j]) 
				{
					numOrdsMissing++;
					m_occTypeBadMiss = true;
				}
			}

			for( int j=0; j<2; j++ )
			{
				m_notIncreaseOccType[i][j] = notIncrease[i][j];
				if(notIncrease[i][j]) m_occTypeBadNotIncrease = true;;
			}
		}
		// The no-ordinates reason applies only when all four counts add up to less than 1. For
		// example, {0,0,0,0} sets it, while {0,3,0,0} clears it.
		if(numOrdsTotal < 1)
		{
			m_occTypeBadNoOrd = true;
		}
		else
		{
			m_occTypeBadNoOrd = false;
		}
		// A positive noZeroDamgPt decides the no-zero-damage reason and replaces the earlier
		// preset.
		if(noZeroDamgPt > 0)
		{
			m_occTypeNoZeroDamg = true;
		}
		else
		{
			m_occTypeNoZeroDamg = false;
		}
		return;
	} // SetBadOccTypeData()
	/**
	 * Clears every occupancy reason and matrix cell. Integer.MIN_VALUE marks the ordinate counts
	 * as not provided.
	 */
	public void SetGoodOccTypeData()
	{
		m_occTypeBadNotIncrease = false;
		m_occTypeBadMiss = false;
		m_occTypeBadNoOrd = false;
		m_occTypeDataBad = false;
		m_occTypeNoZeroDamg = false;

		for(int i = 0; i < NUM_DD_FUNCS; i++)
		{
			m_numOrdOccType[i] = Integer.MIN_VALUE;
			for( int j=0; j<NUM_DD_FUNCS; j++ )
			{
				m_missOrdOccType[i][j] = false;
			}
			for( int j=0; j<2; j++ )
			{
				m_notIncreaseOccType[i][j] = false;
			}
		} // for(int i = 0; i < NUM_DD_FUNCS; i++)
		return;
	} // SetGoodOccTypeData()
	/**
	 * Same as the no-argument form, except that it copies the caller's four ordinate counts;
	 * numOrd needs at least 4 entries.
	 */
	public void SetGoodOccTypeData(int[] numOrd)
	{
		m_occTypeBadNotIncrease = false;
		m_occTypeBadMiss = false;
		m_occTypeBadNoOrd = false;
		m_occTypeDataBad = false;
		m_occTypeNoZeroDamg = false;

		for(int i = 0; i < NUM_DD_FUNCS; i++)
		{
			m_numOrdOccType[i] = numOrd[i];
			for( int j=0; j<NUM_DD_FUNCS; j++ )
			{
				m_missOrdOccType[i][j] = false;
			}
			for( int j=0; j<2; j++ )
			{
				m_notIncreaseOccType[i][j] = false;
			}
		} // for(int i = 0; i < NUM_DD_FUNCS; i++)
		return;
	} // SetGoodOccTypeData(int[] numOrd)
	/**
	 * Only the overall occupancy flag decides the result; the sub-reason flags are not consulted.
	 */
	public boolean validOccTypeData()
	{
		boolean theState;
		if(m_occTypeDataBad)
			theState = false;
		else
			theState = true;
		return theState;
	} // validOccTypeData()
	/**
	 * Each no-argument setter below puts its value back to the -Float.MAX_VALUE "not set"
	 * sentinel, and the one-argument form stores the given value.
	 */
	public void setStation()
	{
		m_strucStation = -Float.MAX_VALUE;
		return;
	} // setStation()
	public void setStation(double theStation)
	{
		m_strucStation = theStation;
		return;
	} // setStation(double theStation)
	public void setFFelev()
	{
		m_FFelev = -Float.MAX_VALUE;
		return;
	} // setFFelev()
	public void setFFelev(double theFFelev)
	{
		m_FFelev = theFFelev;
		return;
	} // setFFelev()
	public void setGroundElev()
	{
		m_groundElev = -Float.MAX_VALUE;
		return;
	} // setGroundElev()
	public void setGroundElev(double theGroundElev)
	{
		m_groundElev = theGroundElev;
		return;
	} // setGroundElev()
	public void setFoundationHeight()
	{
		m_foundationHeight = -Float.MAX_VALUE;
		return;
	} // setFoundationHeight()
	public void setFoundationHeight(double theFoundationHeight)
	{
		m_foundationHeight = theFoundationHeight;
		return;
	} // setFoundationHeight()
	public void setStageZeroDamg()
	{
		m_stageZeroDmgWrisk = -Float.MAX_VALUE;
		return;
	} // setStageZeroDamg()
	public void setStageZeroDamg(double theStageZeroDamg)
	{
		m_stageZeroDmgWrisk = theStageZeroDamg;
		return;
	} // setStageZeroDamg()
	public void setStageMaxTab()
	{
		m_stageMaxTab = -Float.MAX_VALUE;
		return;
	} // setStageMaxTab()
	public void setStageMaxTab(double theStageMaxTab)
	{
		m_stageMaxTab = theStageMaxTab;
		return;
	} // setStageMaxTab()
	/**
	 * Only builds an instance, which runs the constructor's resets.
	 */
	public static void main(String[] args)
	{
		SdCompStrucValidate theStrucErrors = new SdCompStrucValidate(); 
	} // main(args)
} // SdCompStrucValidate
