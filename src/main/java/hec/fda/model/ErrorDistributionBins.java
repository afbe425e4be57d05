package hec.fda.model;

import hec.lang.ScaleBobz;

/**
 * Histogram whose bin j has anchor m_startBin + j * m_incBin. hitBin counts a value in the first
 * bin whose anchor is above it. So bin 0 takes everything below the start anchor, and the last bin
 * takes everything from the last anchor up.
 */
public class ErrorDistributionBins {
	
	/**
	 * Number of bins
	 */
	private int		m_numBins;
	
	/**
	 * Anchor bin
	 */
	private double	m_startBin;
	
	/**
	 * Last bin
	 */
	private double	m_endBin;
	
	/**
	 * Size of each bin
	 */
	private double	m_incBin;
	
	/**
	 * Hits of each bin
	 */
	private int[]	m_binHits;

	
	/**
	 * Construct bins through setBins, computeBins or both
	 * 
	 * You may hit them and retrieve them
	 * 
	 */
	public ErrorDistributionBins( ) {
		reset( );
	}
	
	public void reset( ) {
		m_numBins = 0;
		// Start and end take the current increment, which is 0.0 on a new instance. The hit array
		// is not touched.
		m_startBin = m_endBin = m_incBin;
	}
	
	/**
	 * Changing the count here does not resize the hit array. setBins or computeBins must allocate
	 * it before any hits are counted.
	 */
	public int setNumberOfBins( int numBins ) {
		m_numBins = numBins;
		
		return( m_numBins );
	}
	
	public int getNumberOfBins( ) {
		return( m_numBins );
	}
	
	public double setMinBin( double min ) {
		m_startBin = min;
		
		return( m_startBin );
	}
	
	public double getMinBin( ) {
		return( m_startBin );
	}
	
	public double setMaxBin( double max ) {
		m_endBin = max;
		
		return( m_endBin );
	}
	
	public double getMaxBin( ) {
		return( m_endBin );
	}

	public double setIncBin( double inc ) {
		m_incBin = inc;
		
		return( m_incBin );
	}
	
	public double getIncBin( ) {
		return( m_incBin );
	}
		
	/**
	 * Construct bins ranging from given parameter
	 * 
	 * @param numBins the number of bins to use
	 * @param min the lowest bin anchor
	 * @param inc the size of each bin
	 * @return the number of bins set
	 */
	public int setBins( int numBins, double min, double inc ) {
		m_numBins = numBins;
		m_startBin = min;
		m_incBin = inc;
		
		// Anchor of the last bin. Example: 5 bins from 0 by 2 end at 8.
		m_endBin = m_startBin + (m_numBins - 1) * m_incBin;
		m_binHits = new int[ m_numBins ];
		
		for( int j = 0; j < m_numBins; j++ ) {
			m_binHits[ j ] = 0;
		}
		
		return( m_numBins );
	}
	
	/**
	 * Create bins scaled to cover the range from min to max
	 * 
	 * @param numBins the number of bins wanted
	 * @param min the lowest value to cover
	 * @param max the highest value to cover
	 * @return the number of bins created
	 */
	public int computeBins( int numBins, double min, double max ) {
		return( computeBins( numBins, numBins, min, max ) );
	}
	
	public int computeBins( int minNumBin, int maxNumBin, double min, double max ) {
		double[] sv = new double[3];
		
		// sv comes back as start, end and increment, and the return value is the bin count.
		m_numBins = ScaleBobz.scaleValues( minNumBin, maxNumBin, min, max, sv );
		m_startBin = sv[0];
		m_endBin = sv[1];
		m_incBin = sv[2];

		m_binHits = new int[ m_numBins ];
		
		for( int j = 0; j < m_numBins; j++ ) {
			m_binHits[ j ] = 0;
		}
		
		return( m_numBins );
	}


	/**
	 * Hit the bin associated with the given value
	 * 
	 * @param v the value to determine bin to hit
	 */
	public void hitBin( double v ) {
		double prev = -1.0e+30;
		boolean hit = false;

		
		for( int j = 0; j < m_numBins && !hit; j++ ) {
			// Example: with start 0, increment 10 and three bins, -5 goes to bin 0, 5 to bin 1,
			// and both 15 and 25 to bin 2.
			if( v < ( m_startBin + j * m_incBin ) ) {
					m_binHits[ j ]++;
				
				hit = true;
			}
		}
		
		if( !hit ) {
			// Requires at least one bin.
			m_binHits[ m_numBins - 1 ]++;
		}
	}
	
	/**
	 * Iterate the values passing one by one to the hit bin method
	 * 
	 * @param nv the number of valid values
	 * @param v the array of values
	 */
	public void hitBin( int nv, double[] v ) {
		// Counts are cleared first, so each call replaces earlier hits. Only the first nv values
		// are read.
		for( int i = 0; i < m_numBins; i++ ) {
			m_binHits[ i ] = 0;
		}
		
		for( int i = 0; i < nv; i++ ) {
			hitBin( v[ i ] );
		}
	}
	
	/**
	 * Return array of hits, each referencing a bin separated by the defined increment
	 * 
	 * @param hits the array to be filled with hits
	 * @return the number of bins made
	 */
	public int getHits( int[] hits ) {
		// hits must hold at least m_numBins entries.
		for( int j = 0; j < m_numBins; j++ ) {
			hits[ j ] = m_binHits[ j ];
		}
		
		return( m_numBins );
	}
	
	public int getHits( int idx ) {
		return( m_binHits[ idx ] );
	}

	public double getBin( int idx ) {
		// Returns the anchor only; idx is not range checked.
		return( m_startBin + idx * m_incBin );
	}
	
	/**
	 * Return the damage bins in scale form (3 values) and the corresponding hits
	 * 
	 * @param scaleValues filled with the start, end and increment of the bins
	 * @param hits the array to be filled with hits
	 * @return the number of bins
	 */
	public int getBins( double[] scaleValues, int[] hits ) {
		scaleValues[ 0 ] = m_startBin;
		scaleValues[ 1 ] = m_endBin;
		scaleValues[ 2 ] = m_incBin;
		
		getHits( hits );
		
		return( m_numBins );
	}
	
	/**
	 * Return the anchor value of each damage bin and the corresponding hits
	 * 
	 * @param damage the array to be filled with the bin anchors
	 * @param hits the array to be filled with hits
	 * @return the number of bins
	 */
	public int getBinArray( double[] damage, int[] hits ) {
		for( int i = 0; i < m_numBins; i++ ) {
			damage[ i ] = m_startBin + i * m_incBin;
		}
		
		getHits( hits );
		
		return( m_numBins );
	}

}
