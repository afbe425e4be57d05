/*
 * Draws random values around a most likely value under one of five error distributions (none,
 * normal, triangular, lognormal, uniform), clamps each draw to optional lower and upper limits,
 * and reports the span those draws can cover. The error type, spread, min/max error and stored
 * most likely value are superclass fields. Every constructor calls reset first, then applies its
 * arguments. sample dispatches on the error type to a private sampler, and each sampler combines a
 * deviate from this object's own RandomNumber with those fields. getValueRange builds its bounds
 * from the same RandomNumber's min and max deviates, and the seed and deviate-limit methods pass
 * straight through to it.
 */
package hec.fda.model;

import hec.lang.InterpolateFunction;
import hec.lang.RandomNumber;
import hec.lang.ScaleBobz;

public class ErrorDistributionCompute extends ErrorDistribution
{
    /**
     * Each instance owns its own generator, so seeds and deviate limits set through this class
     * affect only this distribution's draws.
     */
    private RandomNumber _randNumber = new RandomNumber();
    private static double zero = 0.;
    /**
     * Clamp bounds applied after sampling by the normal, triangular, uniform and lognormal
     * samplers, but not for type NONE or a lognormal with near-zero spread. They start at the full
     * double range, so nothing is clamped until they are set.
     */
    private double _lowerLimit = -Double.MAX_VALUE;
    private double _upperLimit =  Double.MAX_VALUE;
    /**
     * Last value produced by sample. If the error type matches none of the five cases, for example
     * -1 from an unrecognised name, sample returns this unchanged, which is 0.0 before any draw.
     */
    private double _valueWerror;
    
    //----------------------------------------------------------------------------------------
    public ErrorDistributionCompute()
    {
        // reset leaves the type as "none", so a default-built object returns whatever most likely
        // value it is given.
        reset();
    }
    
    
    //----------------------------------------------------------------------------------------
    public ErrorDistributionCompute(String distribType)
    {
        reset(); //clean up first
        // An unrecognised or null name maps to -1, which matches no branch in sample.
        super.setErrorType(ErrorDistributionType.getErrorDistributionType(distribType));
    }
    
    
    //----------------------------------------------------------------------------------------
    public ErrorDistributionCompute(String distribType, double stdDev)
    {
        reset(); //clean up first
        super.setErrorType(ErrorDistributionType.getErrorDistributionType(distribType));
        // The same stdDev field serves as the standard deviation for normal, as the spread in
        // base-10 log units for lognormal, and as the half-width for uniform.
        super.setStandardDev(stdDev);
    }
    
    //----------------------------------------------------------------------------------------
    public ErrorDistributionCompute(double lower, double upper)
    {
        reset();
        // Min and max are absolute values, not offsets from the most likely value. The stored most
        // likely value stays 0 from reset, so callers should pass one to sample(double).
        super.setErrorType(ErrorDistributionType.getErrorDistributionType("Triangular"));
        super.setMaxError(upper);
        super.setMinError(lower);
    }
    
    
    //----------------------------------------------------------------------------------------
    public void reset()
    {
        // reset clears the distribution parameters and limits. It leaves _valueWerror and the
        // generator's seed as they were.
        _minError         = zero;
        _maxError         = zero;
        _stdDev           = zero;
        _mostLikelyVal    = zero;
        _lowerLimit       = -Double.MAX_VALUE;
        _upperLimit       =  Double.MAX_VALUE;
        // These deviate limits are separate from _lowerLimit/_upperLimit: getValueRange reads the
        // deviate limits back, while sampled values are clamped by the lower and upper limits.
        _randNumber.setDeviateLimits(-1.e30, 1.e30);
        setErrorType(ErrorDistributionType.getErrorDistributionType("none"));
    }
    
    
    //----------------------------------------------------------------------------------------
    public void setLowerLimit(double lowerLimit)
    {
        _lowerLimit = lowerLimit;
    }
    
    
    //----------------------------------------------------------------------------------------
    public double getLowerLimit()
    {
        return _lowerLimit;
    }
    
    
    //----------------------------------------------------------------------------------------
    public void setUpperLimit(double upperLimit)
    {
        _upperLimit = upperLimit;
    }
    
    
    //----------------------------------------------------------------------------------------
    public double getUpperLimit()
    {
        return _upperLimit;
    }
    
    
    //----------------------------------------------------------------------------------------
    public void setLowerUpperLimit(double lowerLimit, double upperLimit)
    {
        _lowerLimit = lowerLimit;
        _upperLimit = upperLimit;
    }
    
    
    //----------------------------------------------------------------------------------------
    public double sample()
    {
        // Uses the most likely value stored in the superclass, which is zero after reset unless it
        // has been set.
        return sample(_mostLikelyVal);
    }
    
    
    //----------------------------------------------------------------------------------------
    public double sample(double mostLikelyValue)
    {
        if (_errorType == ErrorDistributionType.NONE)
        {
           _valueWerror = mostLikelyValue;    
        }
        else if (_errorType == ErrorDistributionType.NORMAL)
        {
            _valueWerror = sampleNormal(mostLikelyValue);
        }
        else if (_errorType == ErrorDistributionType.TRIANGULAR)
        {
            _valueWerror = sampleTriangular(mostLikelyValue);
        }
        else if (_errorType == ErrorDistributionType.LOGNORMAL)
        {
            _valueWerror = sampleLogNormal(mostLikelyValue);
        }
        else if (_errorType == ErrorDistributionType.UNIFORM)
        {
            _valueWerror = sampleUniform(mostLikelyValue);
        }
        
        return _valueWerror;  
    }
    
    
    //----------------------------------------------------------------------------------------
    private double sampleNormal(double mostLikelyValue)
    {
        // Example: most likely value 100, stdDev 5, deviate -2 gives 90. With a lower limit of 92,
        // the result becomes 92.
        double normalDeviate = _randNumber.getOneNormalRandomDeviate();
        double valWerror = mostLikelyValue + _stdDev*normalDeviate;
        if(valWerror < _lowerLimit)
        {
            valWerror = _lowerLimit;
        }
        else if(valWerror > _upperLimit)
        {
            valWerror = _upperLimit;
        }
       return valWerror;
    }
    
    
    //----------------------------------------------------------------------------------------
    private double sampleLogNormal(double mostLikelyValue)
    {
        double valWerror;
        
        // With essentially no spread, the most likely value is returned as is, and the limit clamp
        // below is not applied in this branch.
        if(_stdDev < 1.0e-20)
        {
            valWerror = mostLikelyValue;
        }
        else
        {   
            //use local variable so not destroy stored central value
            double theCentralValueAdj;
            boolean centralValueAdjusted;
            // Example: a most likely value of 0 is sampled as 1.e-5, and the shift is then
            // subtracted. A deviate of 0 gives 10^-5 - 1.e-5 = 0, while a negative deviate gives a
            // slightly negative value before the clamp.
            if(mostLikelyValue < 1.0e-5)      //cannot take the log of zero, so shift the value
            {                                 //up slightly and remove the shift after sampling
                theCentralValueAdj = 1.0e-5;
                centralValueAdjusted = true;
            }
            else
            {
                theCentralValueAdj = mostLikelyValue;
                centralValueAdjusted = false;
            }
            double normalDeviate = _randNumber.getOneNormalRandomDeviate();

            // Multiplying by 0.4342944819032518 turns the natural log into log10, so the spread is
            // added in base-10 units. Example: 100 with stdDev 0.02 and deviate 1 gives log 2.02,
            // which is about 104.71 after the power of ten.
            double valueWerrorLog = Math.log(theCentralValueAdj)*0.4342944819032518 
                                    + _stdDev * normalDeviate;
            valWerror  = Math.pow(10.0, valueWerrorLog);
            if (centralValueAdjusted)
            {
                 valWerror -= 1.0e-5;
            }
            if(valWerror < _lowerLimit)
            {
                valWerror = _lowerLimit;
            }
            else if(valWerror > _upperLimit)
            {
                valWerror = _upperLimit;
            }
        }

        return valWerror;
    }
    
    
    //----------------------------------------------------------------------------------------
    private double sampleTriangular(double mostLikelyValue)
    {
        double valWerror;
            
        // The triangle has vertices at _minError, the most likely value and _maxError. l_ratio
        // below is the cumulative probability at the peak, which decides which side of the
        // triangle the uniform deviate falls on.
        double lowerInc = Math.abs(mostLikelyValue - _minError);  //distance between min and median
        double upperInc = Math.abs(mostLikelyValue - _maxError);  //distance between median and max
        double l_total = lowerInc + upperInc;                     //max - min
        double uniformDeviate = _randNumber.getUniformDeviate();

        if(l_total > 1.0e-7)
        {
            double l_ratio = lowerInc / l_total; //ratio of the lower part to the total, the triangle may be skewed

            // Inverse of the rising side. Example: min 95, mode 100, max 130 gives lowerInc 5,
            // total 35 and ratio 0.143. A deviate of 0.1 gives 95 + sqrt(35*5*0.1), which is about
            // 99.18.
            if (uniformDeviate <= l_ratio)
            {
                valWerror = mostLikelyValue - lowerInc +
                                           Math.sqrt(l_total * lowerInc * uniformDeviate);
            }
            else
            {
                //guard against a negative value under the square root
                double theSqrt = (l_total * l_total) - l_total*(lowerInc + upperInc*uniformDeviate);
                if(theSqrt < 0.0)
                {
                    theSqrt = 0.0;
                }
                // The expression reduces to max - sqrt(total*upperInc*(1-u)). With the same
                // triangle and u = 0.6, theSqrt is 1225 - 35*23 = 420, so the result is 130 -
                // 20.49 = 109.51.
                valWerror = mostLikelyValue - lowerInc + l_total - Math.sqrt(theSqrt);
            }
        }
        else
        {
            // When min, mode and max lie within 1.e-7 of each other, the triangle has no width and
            // the most likely value is returned before clamping.
            valWerror = mostLikelyValue;
        }
        if(valWerror < _lowerLimit)
        {
            valWerror = _lowerLimit;
        }
        else if(valWerror > _upperLimit)
        {
            valWerror = _upperLimit;
        }
        return valWerror;
    }
    
    
    //----------------------------------------------------------------------------------------
    private double sampleUniform(double mostLikelyValue)
    {
        double uniformDeviate = _randNumber.getUniformDeviate();
        // If the deviate lies in 0..1, 2u-1 spans -1..1, so stdDev acts as the half-width.
        // Example: 100 with stdDev 5 and u = 0.25 gives 97.5.
        double valWerror = mostLikelyValue + _stdDev *(2.0*uniformDeviate-1.0);
        if(valWerror < _lowerLimit)
        {
            valWerror = _lowerLimit;
        }
        else if(valWerror > _upperLimit)
        {
            valWerror = _upperLimit;
        }
        return valWerror;
    }
    
    
    //----------------------------------------------------------------------------------------
    public int getValueRange(double mostLikelyValue, double[] range)
    {
       //value range is bounded by the min and max deviates of the random number object
       //returns range where range[0] is minimum and range[1] is maximum
        
       double minDeviate = _randNumber.getMinDeviate();
       double maxDeviate = _randNumber.getMaxDeviate();
               
       // range must have room for at least two entries: range[0] receives the minimum and range[1]
       // the maximum. The lower and upper clamp limits are not applied to these bounds.
       switch (_errorType)
       {
           case ErrorDistributionType.NONE:
               range[0] = mostLikelyValue;
               range[1] = mostLikelyValue;
               break;
           case ErrorDistributionType.NORMAL:
               // Example: with deviate limits -3 and 3, most likely value 100 and stdDev 5, the
               // range is 85 to 115.
               range[0] = mostLikelyValue + minDeviate*_stdDev;  //min is mostlikelyvalue + minDeviate * stdDev
               range[1] = mostLikelyValue + maxDeviate*_stdDev;  //max is mostlikelyvalue + maxDeviate * stdDev
               break;
           case ErrorDistributionType.TRIANGULAR:
               // The triangular range is the stored min and max error, which are absolute values,
               // and ignores the most likely value.
               range[0] = _minError;
               range[1] = _maxError;
               break;
           case ErrorDistributionType.LOGNORMAL:
               // Values below 1.e-20 are not logged and collapse to a single point.
               if(mostLikelyValue < 1.e-20)
               {
                   range[0] = mostLikelyValue;
                   range[1] = mostLikelyValue;
               }
               else
               {
                   double logMedian = Math.log(mostLikelyValue)*0.4342944819032518;  //0.43429... = 1/ln(10)
                   range[0] = Math.pow(10., logMedian + minDeviate*_stdDev);  //min is 10 raised to the logMedian + minDeviate*stdDev 
                   range[1] = Math.pow(10., logMedian + maxDeviate*_stdDev);  //max is 10 raised to the logMedian + maxDeviate*stdDev
               }
               break;
           // The uniform case reports a single point at the most likely value rather than the
           // ±stdDev span used by sampleUniform.
           case ErrorDistributionType.UNIFORM:
               range[0] = mostLikelyValue;
               range[1] = mostLikelyValue;
               break;
           default:
               range[0] = mostLikelyValue;
               range[1] = mostLikelyValue;
       }
       
    // The return value is 0 on every path; the result is passed back only through range.
    return 0;
    }
    
    
    //----------------------------------------------------------------------------------------
    public RandomNumber getRandNumObject()
    {
         return _randNumber;
    }
    
    
    //----------------------------------------------------------------------------------------
    public void setSeedNumber(long seedNumber)
    {
        _randNumber.setSeedNumber(seedNumber);
    }
    
    
    //----------------------------------------------------------------------------------------
    public long getSeedNumber()
    {
        return _randNumber.getSeedNumber();
    }
    
    
    //----------------------------------------------------------------------------------------
    public void resetSeedNumber()
    {
        _randNumber.resetSeedNumber();
    }
    
    
    //----------------------------------------------------------------------------------------
    public void setDeviateLimits(double minDeviate, double maxDeviate)
    {
        // Minimum and maximum are set through two separate calls, with no check that the minimum
        // is below the maximum.
        _randNumber.setMinDeviate(minDeviate);
        _randNumber.setMaxDeviate(maxDeviate);
    }
    
    
    //----------------------------------------------------------------------------------------
    public void setMinDeviate(double minDeviate)
    {
        _randNumber.setMinDeviate(minDeviate);
    }
    
    
    //----------------------------------------------------------------------------------------
    public void setMaxDeviate(double maxDeviate)
    {
        _randNumber.setMaxDeviate(maxDeviate);
    }
    
    
    //----------------------------------------------------------------------------------------
    public double getMinDeviate()
    {
        return _randNumber.getMinDeviate();
    }
    
    
    //----------------------------------------------------------------------------------------
    public double getMaxDeviate()
    {
        return _randNumber.getMaxDeviate();
    }
    
    
    //----------------------------------------------------------------------------------------
    static public void main(String[] args)
    {
        System.out.println("ErrorDistributionCompute");
        // Demo: draws 1000 triangular samples with min 95, max 130 and mode 100, counts them into
        // bins spanning 94 to 131, and prints each draw and then each bin's hits.
        ErrorDistributionCompute dt = new ErrorDistributionCompute();
        ErrorDistributionBins eb = new ErrorDistributionBins();
        
        dt.setErrorType("triangular");
        dt.setStandardDev(.3);
        dt.setMinError(95.);
        dt.setMaxError(130.);
        eb.computeBins(20,35,94.,131.);
        
        for (int j=0; j< 1000; j++)
        {
            double res = dt.sample(100.);   //passing in most likely value.
            eb.hitBin(res);
            System.out.println(j+"\t"+res);
        }
        
        System.out.println("Distribution is "+ dt.getErrorType());
        System.out.println("Distribution is "+ ErrorDistributionType.getErrorDistributionString(dt.getErrorType()));
        int nuBin = eb.getNumberOfBins();
        double [] scaleValues = new double[3];
        int [] hits = new int[nuBin];
        eb.getBins(scaleValues, hits);
        eb.getBins(scaleValues, hits);
        for (int j=0; j<nuBin; j++)
        {
            // Each bin's value is computed as scaleValues[0] plus j times scaleValues[2], using
            // the values getBins filled in.
            double bv = scaleValues[0]+j*scaleValues[2];
            System.out.println(j+"\t"+ bv +"\t"+hits[j]);
        }
        
        
        boolean doMonteCarlo = false;
        // This block runs only if the flag above is changed to true. It then samples each of the
        // four distributions 1000 times from their stored most likely value of 100.
        if(doMonteCarlo)
        {
            ErrorDistributionCompute []d = new ErrorDistributionCompute[5]; 
            ErrorDistributionBins []eb1 = new ErrorDistributionBins[5];
            for (int j=0; j< 4; j++)
            {
                d[j] = new ErrorDistributionCompute();
                eb1[j] = new ErrorDistributionBins();
            }
            
            //create four distribution objects
            d[0].setErrorType("none");
            d[0].setStandardDev(5.);
            d[0].setMostLikelyValue(100.);
            eb1[0].computeBins(35,50,85.,120.);
            d[1].setErrorType("normal");
            d[1].setStandardDev(5.);
            d[1].setMostLikelyValue(100.);
            eb1[1].computeBins(35,50,80.,120.);
            d[2].setErrorType("triangular");
            d[2].setMinError(95.);
            d[2].setMaxError(130.);
            d[2].setMostLikelyValue(100.);
            eb1[2].computeBins(35,50,94.,131.);
            d[3].setErrorType("lognormal");
            d[3].setStandardDev(.02);
            d[3].setMostLikelyValue(100.);
            eb1[3].computeBins(35,50,80.,120.);
            
            
            String []label = {"None","Normal", "Triangular", "Log Normal"};
            for (int it=0;it<4;it++)
            {
                System.out.println("\nNew Distribution is "+label[it]);
                for (int ji=0; ji< 1000; ji++)
                {
                    double result = d[it].sample();   //uses the stored most likely value
                    eb1[it].hitBin(result);
                }
                for (int j=0;j<eb1[it].getNumberOfBins();j++)   //just walk through each distribution object and ask for number of hits per bin and say Bin
                {
                    System.out.println(j+"\t"+ eb1[it].getBin(j) +"\t"+eb1[it].getHits(j));  //show the hits by bin in the loop
                }
            }// go back to do next distribution
        }
        
        double [] bn = {1.,2.,5.};
        int      nbn = 0;
        double   [] scaleParam = new double[3];
        // The remaining lines run ScaleBobz.scaleValues and InterpolateFunction.interpolate on
        // fixed inputs and print the results.
        ScaleBobz.scaleValues(70, 100, bn, nbn, 80.,120.,scaleParam);
        System.out.println("Scale Parameters: " + scaleParam[0]);
        int nbx = nbn;
        int nuOrds = 3;
        double []xAry={0.,2.,10.};
        double []yAry={0.,4.,100.};
        double yout = InterpolateFunction.interpolate(5.,nuOrds,xAry,yAry);
        System.out.println("xin is .5, yout is: " + yout);   //use this for testing
        
    }
    
}
