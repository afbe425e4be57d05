/*
 * Measures wall-clock time in whole seconds between setStart and setFinish, and formats second
 * counts as hours, minutes and seconds. Flags gate the results: getTotalDuration needs both marks,
 * while getCurrentDuration needs only the start. reset clears the flags and duration but leaves
 * the stored dates alone. main times a small loop as a demonstration.
 */
package hec.fda.stageDamComp;

import java.io.FileWriter;
import java.util.Date;

/**
 * Basic timer measuring elapsed time in seconds
 *
 */
public class BobsTimer{

	Date m_start = new Date();
	Date m_finish = new Date();
	private boolean startSet;
	private boolean finishSet;
	private long m_duration;
	private String m_durationString;
	

	public BobsTimer()
	{
		reset();
	}
	
	public void reset()
	{
		m_duration = 0;
		startSet = false;
		finishSet = false;
		
	}
	
	
	
	public void setStart()
	{
		m_start = new Date();
		startSet = true;
	}
	
	public void setFinish()
	{
		m_finish = new Date();
		finishSet = true;
	}

	
	public long getTotalDuration()
	{
		if (startSet && finishSet)
		{
			// Integer division truncates, so 2500 ms between the marks gives 2.
			m_duration = (m_finish.getTime()-m_start.getTime())/1000;
	
		} else { 
			m_duration = 0;
		}
		return m_duration;
	}

	
	public long getCurrentDuration()
	{
		long currDuration = 0;
		
		if (!startSet)
		{
			currDuration = 0;
		}
		else {
			// Measured against the current time, so a finish mark that has been set does not
			// affect this value.
			currDuration = ((new Date()).getTime()-m_start.getTime())/1000;


			long s =  m_start.getTime()/1000;
			long f =  (new Date()).getTime()/1000;
			long d = f - s;
			System.out.println(" s,f,d: " + s + f + d);

		}

		return currDuration;
	}

	public String getDurationAsString(long duration)
	{
		// For 3725 seconds: hours 1, minutes (3725-3600)/60 = 2, seconds 3725-3600-120 = 5.
		long hours = (long)(duration/3600.0); //remove the decimal places
		long minutes = (long) ((duration - hours*3600.0) / 60.0);
		long seconds = (long)(duration - hours*3600.0 - minutes*60.0);

		m_durationString = " " + hours +" hours  " + minutes + " minutes  " + seconds + " seconds.";

		return m_durationString.toString();

	}


	public void printDuration(FileWriter Print, long duration)
	{
	}
	
	/**
	 * Calculate the hours/mins/seconds, from the seconds in the double
	 */	
	public int getHMS(double duration, long[] hms)
	{
		
		int theFlag = -1;
		
		// Durations under 1.0E-7 return -1 and leave hms untouched. Otherwise the return is the
		// hour count, and hms must hold at least three elements.
		if (duration < 1.0E-7)
		{
			long hours = 0;
			long minutes = 0;
			long seconds = 0;
			return theFlag;
		}
		
		long hours = (long)(duration/3600.0); //rounds down (truncates really)
		long minutes = (long) ( (duration - hours*3600.0) / 60.0);
		long seconds = (long)(duration - hours*3600.0 - minutes*60.0);
		
		
		theFlag = (int)hours;
		
		hms[0] = hours;
		hms[1] = minutes;
		hms[2] = seconds;
		

		return theFlag;
	}
	
	
	public static void main(String[] args) {

	
		BobsTimer t = new BobsTimer(); 
		
		int j = 0;
		int i = 0;
		
		/**
		 * time a section of code
		 */
		t.setStart();
		
		for (i = 0; i < 10; i++)
		{
			for (j = 0; j < 10; j++)
			{
				Math.pow(j, 3.0);
			}
		}
		
		t.setFinish();
		
		// The elapsed time is taken from the start mark to now, so the finish mark set above plays
		// no part.
		long dur = t.getCurrentDuration();
		
		String durStr = new String(t.getDurationAsString(dur));
		
		System.out.println("Duration: " + durStr);

		int k = (i * j);
	
}
}
