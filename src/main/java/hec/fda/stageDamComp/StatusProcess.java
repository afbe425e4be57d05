package hec.fda.stageDamComp;

import hec.lang.ScaleBobz;

/**
 * Decides when a status line is produced. The interval between lines adapts to the observed rate
 * of events.
 */
public class StatusProcess {
	/* Class StatusProcess 

	In this Java port of evaluation criteria, the evaluation of a system is "outputted" as cases.
	Each case is preceded with a status line indicating the number of systems done, etc.
	as well as diagnostic information. This class generates the formated status lines.
	
	stage damage status line:

	Interval	Max		Elapsed Time	Estimated Time	Equivalent Num. Cores
	1382	    1,000,000	00:14:29    	00:00:01
	
	Interval	Max				Elapsed Time		Estimated Time	Equivalent Num. Cores
			Max Num. Structures
	1382	    1,000,000       00:14:29    		00:00:01
	
	if twolines use the following combination status line
	Interval	Max				Elapsed Time		Estimated Time
		Max Realization Num. Structures   Completed
  		Realization Max Nu. Structures   Completed
	1382	    1,000,000       00:14:29    		00:00:01         
		100,000      100,000 total     34.1 %
	
	severity:
	error:
	failure:
	
	*/
	
	public StatusProcess() {
		m_overRideElapTime = false;
		// 1.0E38 means "no earlier estimate", so the first computed time-to-go is always accepted.
		m_prevEstTime2Go = 1.0E38;
		m_prevElapTime = 0.0;
		m_prevCurrentEvents = 0;
		m_firstStatusPrint = 1;
		setTotalNumberEvents(-1,"processed.");
		setInitialInterval(20);	
	}
	
	/**
	 * Returns the digit character for the field width of a count. For example, 12345 gives '5'.
	 * Counts above 999999 give '7', and zero or negative counts give '8'.
	 */
	protected char getFieldWidth(long numProcesses) {
		
		int fieldWidth = 0;
		String theWidthCharC = "0123456789";
		
		if (numProcesses > 999999) fieldWidth = 7;
		else if (numProcesses > 999999) fieldWidth = 7;
		else if (numProcesses > 99999) fieldWidth = 6;
		else if (numProcesses > 9999) fieldWidth = 5;
		else if (numProcesses > 999) fieldWidth = 4;
		else if (numProcesses > 99) fieldWidth = 3;
		else if (numProcesses > 9) fieldWidth = 2;
		else if (numProcesses > 0) fieldWidth = 1;
		else fieldWidth = 8;
		m_fieldWidthC = theWidthCharC.charAt(fieldWidth);
		return m_fieldWidthC;
	}

	public void setTotalNumberEvents(long theTotalNumberOfEvents,String theOutputString) {
		m_totalNumberOfEvents = theTotalNumberOfEvents;	
	}

	public void setCurrentEvent(long theCurrentEvent) 	{ m_currentEvent = theCurrentEvent;	}
	
	public void setStart() {
		m_bobsTimer.setStart();
			m_prevEstTime2Go = 1.0E38;
			m_prevElapTime = 0.0;
			m_prevCurrentEvents = 0;
			m_statusInterval = m_initialStatusInterval;
	}

	public void setFinish() { m_bobsTimer.setFinish(); }
		
	public long getTotalDuration() { return m_bobsTimer.getTotalDuration();}

	public long getCurrentDuration() { return m_bobsTimer.getCurrentDuration();}

	public int getHMS(double duration,long[] _hms) { return m_bobsTimer.getHMS(duration,_hms);}

	public void setInitialInterval(int theInitialInterval) {
		
		m_initialStatusInterval = theInitialInterval;
		if(m_initialStatusInterval < 1) m_initialStatusInterval = 1;	
	}

	public void statusOfComputations(boolean forceOutput)

	{
	// A line is produced on the first event, the last one (events are zero-based), on request, or
	// on every m_statusInterval-th event. With an interval of 20 that means events 19, 39, and so
	// on. Call setStart first: it copies the initial interval into m_statusInterval, which is 0
	// before that, and the modulo would divide by zero.
	if (m_currentEvent == 0 || m_currentEvent == m_totalNumberOfEvents-1 ||
		forceOutput || (m_currentEvent+1) % m_statusInterval == 0){
			generateStatusLine();
			postStatusLine();
			updateStatusInterval();
		}
		return;
	}
	public void statusOfImport(boolean forceOutput)
	{
		if (m_currentEvent == 0 || m_currentEvent == m_totalNumberOfEvents-1 ||
		forceOutput || (m_currentEvent+1) % m_statusInterval == 0){
			generateStatusLine();
			postImportStatusLine();
			updateStatusInterval();
		}
		return;
	}
	public void statusOfExport(boolean forceOutput)
	{
		if (m_currentEvent == 0 || m_currentEvent == m_totalNumberOfEvents-1 ||
		forceOutput || (m_currentEvent+1) % m_statusInterval == 0){
			generateStatusLine();
			postExportStatusLine();
			updateStatusInterval();
		}
		return;
	}

	public void generateStatusLine() {
		
		mp_statusLine = new StringBuffer(100);
		mp_statusLine2 = new StringBuffer(100);
		if (m_totalNumberOfEvents > 0) {
			// Example: event 49 of 200 gives 100*50/200 = 25.0 percent.
			m_pctDone = 100.0*((double)(m_currentEvent+1))/((double) m_totalNumberOfEvents);
			// No time estimate is made for events 0 through 8, so _hms keeps its earlier contents.
			if (m_currentEvent > 8) {

				m_theElapsedTime = m_bobsTimer.getCurrentDuration();
				// remaining time estimated from the average time per event so far
				m_time2Go = (double)(m_totalNumberOfEvents - m_currentEvent - 1)/(double)(m_currentEvent + 1)*m_theElapsedTime;
				// Example: 100 events done of 1000 after 50 time units gives 900/100*50 = 450 to
				// go. With m_overRideElapTime set, an estimate larger than the previous one is not
				// shown, and the previous one is kept instead.
				if (m_time2Go > m_prevEstTime2Go && m_overRideElapTime) m_bobsTimer.getHMS(m_prevEstTime2Go,_hms);
				else {
					m_bobsTimer.getHMS(m_time2Go ,_hms);
					m_prevEstTime2Go = m_time2Go;					
				}
			}
		} 
		else {
			// A total of zero or less, such as the -1 set by the constructor, means the total is
			// unknown. In that case only the elapsed time is converted.
			m_theElapsedTime = m_bobsTimer.getCurrentDuration();
			m_bobsTimer.getHMS(m_theElapsedTime,_hms);
		}
	}
	public void updateStatusInterval() {
		
		double[] scaleParameters;
		scaleParameters = new double[3];
		if (m_currentEvent > 8) {
			if (m_theElapsedTime < 1.0E-07) m_theElapsedTime = 1.0E-07; //by definition not zero

			// The rate is measured over the events since the last update, so it follows recent
			// speed.
			m_incrementalCurrentEvents = m_currentEvent - m_prevCurrentEvents + 1;
			m_incrementalElapsedTime = m_theElapsedTime - m_prevElapTime;
			if (m_incrementalElapsedTime < 1.0E-07) m_incrementalElapsedTime = 1.0E-07; //by definition not zero
			// short time weight 0.5, total elapsed time 0.5
			m_theShortInterval = 5.0*m_incrementalCurrentEvents/m_incrementalElapsedTime;			
			// Example: 100 events in 10 units gives a short value of 50. 500 events in 100 units
			// gives a long value of about 25. The average is about 37.5, and it is never below 1.
			m_theLongInterval = 5.0*(m_currentEvent + 1)/(m_theElapsedTime + 0.001); //overkill
			m_theAvgInterval = 0.5*(m_theShortInterval + m_theLongInterval);
			if(m_theAvgInterval < 1.0) m_theAvgInterval = 1.0;
			m_theDiv = ScaleBobz.scaleValues(10,10,m_theBaseNumber,m_theNumOfBaseNumbers,0.,m_theAvgInterval,scaleParameters);
			m_theMin				= scaleParameters[0];
			m_theMax				= scaleParameters[1];
			m_the1Interval			= scaleParameters[2];

			// Adding 0.5 before the cast rounds to the nearest event count. The floor of 1 keeps
			// the modulo test in the status methods valid.
			m_statusInterval = (int) (m_theDiv*m_the1Interval + 0.5); //round
			if(m_statusInterval < 1) m_statusInterval = 1; //lessThan == overkill
			// These become the baseline for the next incremental rate.
			m_prevCurrentEvents = m_currentEvent;
			m_prevElapTime = m_theElapsedTime;
		}
		return;
	}

	/**
	 * The post methods do nothing in this class, so a status check here only recomputes the line
	 * and the interval.
	 */
	public void postStatusLine() {
	}

	public void postImportStatusLine() {
	}

	public void postExportStatusLine() {	
	}

	public void postAdHocStatusLine(String theStatusLine) {
	}

	BobsTimer m_bobsTimer = new BobsTimer();
	private int m_statusInterval;
	private int m_initialStatusInterval;
	private int m_firstStatusPrint;
	private long m_currentEvent;
	private long m_totalNumberOfEvents;
	private String m_statusFormat;
	private char m_fieldWidthC;
	private int m_maxNuCharStatus;
	// status line is in a single line
	private StringBuffer mp_statusLine;
	private StringBuffer mp_statusLine2;
	private long m_elapHours;
	private long m_elapMinutes;
	private long m_elapseconds;
	private double m_pctDone;
	private double m_theElapsedTime;
	private double m_time2Go;
	final int m_theNumOfBaseNumbers	= 3;
	int				 m_theDiv;
	double			m_theMin;
	double			m_theMax;
	double			m_theAvgInterval;
	double			m_theLongInterval;
	double			m_theShortInterval;
	double			m_the1Interval;
	/**
	 * Base numbers 1, 2 and 5 are passed to scaleValues together with their count of 3.
	 */
	final double[]  m_theBaseNumber = {1.0,2.0,5.0};
	boolean			m_overRideElapTime;
	double			m_prevEstTime2Go;
	double			m_prevElapTime;
	double m_incrementalElapsedTime;
	/** event count at the previous interval update. **/
	long m_prevCurrentEvents;
	long m_incrementalCurrentEvents;	
	long _hms[] = new long[3];
	
}
