/*
 * Holds one uncertain value as a most-likely value plus the parameters of an error distribution,
 * and draws a sample from it through getSampleValue, which reads only the fields that _errorType
 * selects. Value setters turn undefined inputs into the same constant the fields start with.
 * setErrorType accepts only codes or names that ErrorDistributionType validates. copyInto
 * overwrites all six fields of this object with those of the argument.
 */
package hec.fda.model;

import hec.event.DataChangeEvent;
import hec.event.LockEvent;
import hec.model.AbstractDataObject;
import hec.model.CommonDataList;
import hec.model.DataStruct;

import java.lang.reflect.Field;

import rma.stats.ContDist;
import rma.stats.LogNormalDist;
import rma.stats.NormalDist;
import rma.stats.TriangDist;
import rma.stats.UnifDist;
import rma.util.RMAConst;

/**
 * contains information about different error distribution types.
 *
 */
public class ErrorDistribution extends AbstractDataObject
{
	/**
	 * Error type code, as the switch in getSampleValue reads it: 0 none, 1 normal, 2 log normal, 3
	 * triangular, 4 uniform.
	 */
	protected int _errorType = 0;
	
	/**
	 * Each value field starts at this constant, and the setters store it for undefined input, so
	 * an unset value and an undefined one cannot be told apart.
	 */
	protected double _mostLikelyVal = -3.4028234663852886E38;
	protected double _stdDev = -3.4028234663852886E38;
	protected double _logStdDev = -3.4028234663852886E38;
	protected double _minError = -3.4028234663852886E38;
	protected double _maxError = -3.4028234663852886E38;
	
	
	/**
	 * default constructor for no datalist.
	 */
	public ErrorDistribution()
	{ 
		super();
	}
	
	/**
	 * sits on a datalist.
	 * @param id a unique id that will be used as a handle on the object in the datalist.
	 * @param datalist the list that this object will be referenced under.
	 */
	public ErrorDistribution( long id, CommonDataList datalist ) 
	{
		super( id, datalist );
	}
		
	/**
	 * Maps unifSample through the inverse CDF of the selected distribution; for example, a normal
	 * type with most likely value 10 and standard deviation 2 returns 10 for a sample of 0.5. An
	 * unknown type returns 0.
	 */
	public double getSampleValue( double unifSample )
	{
		ContDist distr;
		
		switch( _errorType )
		{
			case 0: // no distribution
				return getMostLikelyValue();
			
			case 1: // normal
			{
				distr = new NormalDist( getMostLikelyValue(), getStandardDev() );
				return(distr.invCDF( unifSample ));
			}
			
			case 2: // log normal
			{
				// The log normal is built on the natural log of the most likely value, while
				// _logStdDev is passed as is.
				distr = new LogNormalDist( Math.log( getMostLikelyValue() ), getLogStandardDev() );
				return(distr.invCDF( unifSample ));
			}
			
			case 3: // triangular
			{
				distr = new TriangDist( getMinError(), getMostLikelyValue(), getMaxError() );
				
				return(distr.invCDF( unifSample ));
			}
			
			case 4: // uniform
			{
				// Uniform sampling ignores the most likely value and uses only the two bounds.
				distr = new UnifDist( getMinError(), getMaxError());
				
				return(distr.invCDF( unifSample ));
			}
			
			default:
				return(0); 
		}
	}
	
	public double getLogStandardDev()
	{
		return _logStdDev;
	}

	public void setLogStandardDev(double val)
	{
		// An undefined input is replaced by the fields' starting constant before it is stored.
		if( RMAConst.isUndefinedValue(val) )
			val = -3.4028234663852886E38;
		
		_logStdDev = val;
	}
	
	public int getErrorType()
	{
		return _errorType;
	}

	public double getMostLikelyValue()
	{
		return _mostLikelyVal;
	}

	public double getStandardDev()
	{
		return _stdDev;
	}

	public double getMinError()
	{
		return _minError;
	}

	public double getMaxError()
	{
		return _maxError;
	}

	public void setMaxError( double val )
	{
		if( RMAConst.isUndefinedValue(val) )
			val = -3.4028234663852886E38;
		
		_maxError = val;
	}

	
	public void setMinError( double val )
	{
		if( RMAConst.isUndefinedValue(val) )
			val = -3.4028234663852886E38;
		
		_minError = val;
	}

	public void setStandardDev( double val )
	{
		if( RMAConst.isUndefinedValue(val) )
			val = -3.4028234663852886E38;
		
		_stdDev = val;
	}

	public void setMostLikelyValue( double val )
	{
		if( RMAConst.isUndefinedValue(val) )
			val = -3.4028234663852886E38;
		
		_mostLikelyVal = val;
	}

	public void setErrorType( int errorType )
	{
		if( !ErrorDistributionType.validate( errorType) )
		{
			throw new IllegalArgumentException( "ERROR: <ErrorDistribution.setErrorType()> invalid error type being set" );
		}
		
		_errorType = errorType;
	}
	
    /**
     * The name is checked first, so an invalid name throws and leaves _errorType unchanged.
     */
    public void setErrorType( String type )
    {
      if( !ErrorDistributionType.validate(type) )
      {
      	throw new IllegalArgumentException( "ERROR: <ErrorDistribution.setErrorType(string)> invalid error type being set" );
      }
    		
      _errorType = ErrorDistributionType.getErrorDistributionType(type);
    }
    
	public void DataChanged(DataChangeEvent e)
	{
    	// noop
	}


	/**
	 * Acts only when the argument is an ErrorDistribution; any other DataStruct leaves this object
	 * untouched.
	 */
	public void copyInto(DataStruct dsObj)
	{
		if (dsObj instanceof ErrorDistribution)
			copyInto((ErrorDistribution)dsObj);	
	}

	public void copyInto( ErrorDistribution ed ) 
	{
		if (ed == null)
			return;
		
		_errorType = ed._errorType;
		_mostLikelyVal = ed._mostLikelyVal;
		_stdDev = ed._stdDev;
		_logStdDev = ed._logStdDev;
		_minError = ed._minError;
		_maxError = ed._maxError;
	}

	public CommonDataList getDataList() {
		// noop
		return null;
	}

	public boolean loadId() {
		// noop
		return false;
	}

	public void locked(LockEvent le) {
		// noop
	}

	/**
	 * Reads the field reflectively from this object and falls back to the superclass only when
	 * access is refused.
	 */
	@Override
	public Object getFieldObject( Field fld)
	{
		try
		{
			Object obj = fld.get(this);
			return obj;
		} 
		catch (IllegalAccessException iae)
		{
			return super.getFieldObject(fld);
		}
	}

	/**
	 * Writes the field reflectively and returns true on success; an access refusal or a value of
	 * the wrong type defers to the superclass, whose result is returned.
	 */
	@Override
	public boolean setFieldObject(Field fld, Object fobj)
	{
		try
		{
			fld.set(this, fobj);
			return true;
		}
		catch(IllegalAccessException iae)
		{
			return super.setFieldObject(fld, fobj);
		}
		catch(IllegalArgumentException e)
		{
			return super.setFieldObject(fld, fobj);
		}
	}
}
