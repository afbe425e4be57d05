package hec.fda.model;

import hec.fda.server.EadCompute;

public class FdaJni
{

    /**
     * The native library loads once, when the class is first used. If it cannot be found, the
     * class fails to initialize.
     */
    static
    {
        System.loadLibrary( "fdajni" );
    }

    /**
     * Being synchronized static, calls to these methods hold the class lock, so only one native
     * call runs at a time.
     */
    public synchronized native static int eadCompute( EadCompute eadCompute );

    public synchronized native static int computeError(int dataType, int numSamples, int chunkSize, int maxIter, int criteria, 
    		float criteriaValue, float maxValue, float stepSize, float[] rowY, float[] colX, float[] depth,
    		float[] mean, float[] sd, float[] coeffVar, float[] range, float[] totalVar, float[] zdTotalVar);

}
