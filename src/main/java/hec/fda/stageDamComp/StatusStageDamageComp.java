package hec.fda.stageDamComp;

import hec.lang.ScaleBobz;

import java.io.FileWriter;

/**
 * Stage-damage status reporting. Timing comes from the inherited BobsTimer, and lines are posted
 * through BobsHECport.fdaPostAggDamStatus.
 */
public class StatusStageDamageComp extends BobsTimer  {

	/* Class StatusStageDamageComp 

	In this Java port of evaluation criteria, the evaluation of a system is "outputted" as cases.
	Each case is preceded with a status line indicating the number of systems done, etc.
	as well as diagnostic information. This class generates the formated status lines.
	
	stage damage status line:

	Interval	Max		Elapsed Time	Estimated Time
	1382	    1,000,000	00:14:29    	00:00:01
	
	Interval	Max				Elapsed Time		Estimated Time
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
	
	public StatusStageDamageComp() {
		m_overRideElapTime = false;
		m_prevEstTime2Go = 1.0E38;
		m_prevElapTime = 0.0;
		m_prevCurrentEvents = 0;
		m_firstStatusPrint = 1;
		setInitialInterval();
		m_statusFormat = new String("\nStructure %7d of %7d. %5.1f%c Complete.");
	}

	@Override
	public void setStart() {
		// Restarts the timer and clears the previous estimates. This must run before
		// statusOfComputations, because m_statusInterval is 0 until it is copied here.
		super.setStart();
		m_prevEstTime2Go = 1.0E38;
		m_prevElapTime = 0.0;
		m_prevCurrentEvents = 0;
		m_statusInterval = m_initialStatusInterval;
	}
	public void printAdHocStatusLine(FileWriter Print, String theStatusLine) {
		BobsHECport.fdaPostAggDamStatus(theStatusLine);		
	}
	public void postAdHocStatusLine(String theStatusLine) { BobsHECport.fdaPostAggDamStatus(theStatusLine); }

	/**
	 * The argument is not used. The initial interval is always 20.
	 */
	public void setInitialInterval(int theInitialInterval) {
		m_initialStatusInterval = 20;
	}
	public void setInitialInterval() {
		m_initialStatusInterval = 20;
	}

	public void setTotalNumberEvents(long theTotalNumberOfEvents) {
	}
	/**
	 * The total is fixed at 100 events. The percentage and the last-event test both depend on
	 * this.
	 */
	public void setTotalNumberEvents() {m_totalNumberOfEvents = (long) 100;}

	public void setCurrentEvent(long theCurrentEvent) 	{ m_currentEvent = theCurrentEvent;	}
	public void setCurrentEvent() 	{ m_currentEvent = 0; }
	
	public int getTheStatusInterval() {return m_statusInterval;}

	public void statusOfComputations()
	{
	// The same firing rule as StatusProcess, except that there is no force flag.
	if (m_currentEvent == 0 || m_currentEvent == m_totalNumberOfEvents-1 ||
		(m_currentEvent+1) % m_statusInterval == 0){
			generateStatusLine();
			postStatusLine();
			updateStatusInterval();
		}
		return;
	}

	public void generateStatusLine() {
		
		m_statusline = "";
		m_statusLine2 = "";
			// The division is done in double, so a total of 0 gives infinity rather than an
			// exception.
			m_pctDone = 100.0*((double)(m_currentEvent+1))/((double) m_totalNumberOfEvents);
			if (m_currentEvent > 8) {

				m_theElapsedTime = super.getCurrentDuration();
				// remaining time estimated from the average time per event so far
				m_time2Go = (double)(m_totalNumberOfEvents - m_currentEvent - 1)/(double)(m_currentEvent + 1)*m_theElapsedTime;
				// With m_overRideElapTime set, a rising estimate is suppressed and the previous
				// one is kept.
				if (m_time2Go > m_prevEstTime2Go && m_overRideElapTime) super.getHMS(m_prevEstTime2Go,_hms);
				else {
					super.getHMS(m_time2Go ,_hms);
					m_prevEstTime2Go = m_time2Go;					
				}
		m_statusline.concat(m_statusLine2);
		}

	}
	public void updateStatusInterval() {
		
		if (m_currentEvent > 8) {
			if (m_theElapsedTime < 1.0E-07) m_theElapsedTime = 1.0E-07; //by definition not zero

			m_incrementalCurrentEvents = m_currentEvent - m_prevCurrentEvents + 1;
			m_incrementalElapsedTime = m_theElapsedTime - m_prevElapTime;
			if (m_incrementalElapsedTime < 1.0E-07) m_incrementalElapsedTime = 1.0E-07; //by definition not zero
			// short time weight 0.5, total elapsed time 0.5
			m_theShortInterval = 5.0*m_incrementalCurrentEvents/m_incrementalElapsedTime;			
			m_theLongInterval = 5.0*(m_currentEvent + 1)/(m_theElapsedTime + 0.001); //overkill
			m_theAvgInterval = 0.5*(m_theShortInterval + m_theLongInterval);
			if(m_theAvgInterval < 1.0) m_theAvgInterval = 1.0;
			m_theDiv = ScaleBobz.scaleValues(10,10,0.,m_theAvgInterval,scaleParams);
			m_theMin = scaleParams[0];
			m_theMax = scaleParams[1];
			m_the1Interval = scaleParams[2];
			m_statusInterval = (int) (m_theDiv*m_the1Interval + 0.5); //round
			// The floor of 1 keeps the modulo in statusOfComputations from dividing by zero.
			if(m_statusInterval < 1) m_statusInterval = 1; //lessThan == overkill
			if(mp_sdOptions.getTraceLevel() > 4) {
					
			}
			// These become the baseline for the next incremental rate.
			m_prevCurrentEvents = m_currentEvent;
			m_prevElapTime = m_theElapsedTime;
		}
	}

	public void postStatusLine() {
		BobsHECport.fdaPostAggDamStatus(m_statusline);
	}

	public void printStatusLine(FileWriter Print) {
	}

	EconCalcParameters mp_sdOptions;
	int m_statusInterval;
	int m_initialStatusInterval;
	int m_firstStatusPrint;
	long m_currentEvent;
	long m_totalNumberOfEvents;
	String m_statusFormat;
	String m_statusline;
	String m_statusLine2;
	int m_elapHours;
	int m_elapMinutes;
	int m_elapseconds;
	double m_pctDone;
	double m_time2Go;
	int m_theNumOfBaseNumbers;
	int				 m_theDiv;
	double			m_theMin;
	double			m_theMax;
	double			m_theAvgInterval;
	double			m_theLongInterval;
	double			m_theShortInterval;
	double			m_the1Interval;
	double[] scaleParams = new double[3];
	boolean			m_overRideElapTime;
	double			m_prevEstTime2Go;
	double			m_prevElapTime;
	double m_incrementalElapsedTime;
	double m_theElapsedTime;
	/** event count at the previous interval update. **/
	long m_prevCurrentEvents;
	long m_incrementalCurrentEvents;	
	long _hms[] = new long[3];
}
