package hec.fda.model;

import hec.fda.FdaConst;
import hec.heclib.util.doubleContainer;
import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.lang.reflect.Field;
import java.util.Arrays;

import rma.lang.RmaMath;
import rma.stats.ContDist;
import rma.stats.LogNormalDist;
import rma.stats.NormalDist;
import rma.stats.TriangDist;
import rma.stats.UnifDist;
import rma.util.RMAConst;

/**
 * Depth-damage lookup table stored in the dbf dataset. Each row of _function is depth, damage,
 * then error columns whose count depends on _errorType: none for 0, one for 1 and 2, two for 3.
 */
public class DamageFunction extends AbstractDBFObject implements FdaConst
{
	private static final long serialVersionUID = -6514900668054501516L;



	public final static int PERCENT = 0;
	public final static int DOLLAR = 1;
	
	public final static String PERCENT_STRING = "Percent (%)";
	public final static String DOLLAR_STRING = "Damage ($)";

	//these properties are accessible in the dbf file where they will be reused
	protected int _functionType = PERCENT;
	protected int _errorType = 0;
	/**
	 * Starts as one two-column row filled by initializeFunction, so getRowCount is 1, not 0, on a
	 * new instance.
	 */
	protected double[][] _function = new double[1][2];
	
	//these are needed for interpolation but they do not need to be stored.
	private transient double[] _xDataCol;

	
	// this is just a convenience I need for each "new" time I do not want to remember how large
	// the function is.
	protected int _numOrdinates = _function.length;
	
	// required by the AbstractDBFObject to find the mapping information, first time the class
	// is instantiated it is null, the next time around, find the mapping, then set it to this.
	static DBFMappingClass DBF_MAP;
	
	/**
	 * default class constructor initializes the damage function.
	 */
	public DamageFunction() 
	{
		initializeFunction();
	}
	
	/**
	 * hooks up a datalist and a unique hecId
	 * @param id a unique identifier for this object.
	 * @param datalist the place to find this object.
	 */
	public DamageFunction( long id, CommonDataList datalist ) 
	{
		super( id, datalist );
		initializeFunction();
	}
	
	private void initializeFunction()
	{
		for (int i = 0; i < _function[0].length; i++) 
		{
			// This is the same value setFunction writes for undefined entries, so a default row
			// reads as undefined.
			_function[0][i] = -3.4028234663852886E38;
		}
	}
	
	/**
	 * specifies the mapping information to recreate this object in the dbf dataset.
	 */
	@Override
	protected void createMappingInfo()
	{
		// The map is built once per class. The first instance creates it and caches it in DBF_MAP,
		// and later instances share that object. DBF_MAP is assigned before the map is filled, so
		// the entries added below land in the shared map.
		if (DBF_MAP != null)
		{
			_dbfMap = DBF_MAP;
		}
		else 
		{
			if (_dbfMap == null)
			{
				_dbfMap = new DBFMappingClass();
			}
			DBF_MAP = _dbfMap;
			
			super.createMappingInfo();
			
			if (_dbfMap == null)
				_dbfMap = new DBFMappingClass();
			
			_dbfMap.addDbfMap("_functionType", "FUNC_TYPE", 'N', 10, 0, false);
			_dbfMap.addDbfMap("_errorType", "ERR_TYPE", 'N', 10, 0, false);
			// The whole table goes into a single memo field.
			_dbfMap.addDbfMap("_function", "DMG_FUNC", 'M', 10, 0, false);					
		}
	}
	
	/**
	 * gets the function type, 0 == percent, 1 = dollar.  See pulicly accessed static fields.
	 * @return 0 = percent, == 1 = dollar
	 */
	public int getFunctionType()
	{
		return _functionType;
	}
	
	public String getFunctionTypeString()
	{	
		switch (_functionType) 
		{
		case PERCENT:
			return PERCENT_STRING;
		case DOLLAR:
			return DOLLAR_STRING;
		default:
			// Reached only if _functionType is set without going through setFunctionType, for
			// example through setFieldObject.
			return null;
		}
	}
	/**
	 * sets the function type percent = 0 dollar = 1
	 * @param fType sets the function type percent = 0 dollar = 1
	 */
	public void setFunctionType( int fType )
	{
		// Out-of-range values fall back to PERCENT instead of throwing.
		if( fType != DOLLAR && fType != PERCENT )
			_functionType = PERCENT;
		else
			_functionType = fType;
	}
		
	/**
	 * gets just the xData array (depth) without the error components.
	 * cool if all you want is the depth values, since there is no need for 2-d array or a "stripped" version.
	 * @return xData the depth component of the function lookup table.
	 */
	public double[] getXData()
	{ 
		// The depth cache is built lazily and cleared by setFunction and copyInto. Editing the array
		// returned by getFunction does not refresh it.
		if (_xDataCol == null)
		{
			fillXDataCol();
		}
		// return a copy
	return (double[]) _xDataCol.clone();
	}
	
	private void fillXDataCol()
	{
		_xDataCol = new double[_function.length];
		for (int ii = 0; ii < _function.length; ii++) {
			_xDataCol[ii]  = _function[ii][0];
		}
	}
	
	public double[] getYData() 
	{ 
	
		double data[] = new double[_function.length];
		for (int ii = 0; ii < _function.length; ii++) {
			 data[ii] =  _function[ii][1];
		}
		return data;
	}
	/**
	 * returns the last n columns starting from col 3 of the damage function lookup table
	 * @return the error columns, if point only is assumed it returns an empty array.
	 * 
	 */
	public double[][] getErrorData() 
	{ 
		double data[][] = new double[0][0];
		
		//might be a little expensive todo this.
		int rowcount = _function.length;
		
		// The result is transposed: data[k][row] holds column k + 2 of that row. Normal and log
		// normal give one column, triangular gives two, and no distribution gives 0 by 0.
		switch (_errorType) 
		{
		case 0: // no distribution
				// return empty array
			return data;
		case 1: // normal
		case 2: // log normal
			data = new double[1][rowcount];
			break;
		case 3: // triangular
			data = new double[2][rowcount];
			break;
		default:
			break;
		}
		
		for (int ii = 0; ii < _function.length; ii++) {
			 double[] row = _function[ii];
			int cols = row.length;
			
			//skip the first 2 columns because they are x and y.
			for (int jj = 2; jj < cols; jj++) {
				data[jj - 2][ii] = row[jj]; // r. 0 == col 2
			}
		}
		return data;
	}
	
	/**
	 * gets a reference to the raw damage function table.
	 * @return the raw damage function table.
	 */
	public double[][] getFunction()
	{
		// Returns the live table, not a copy, so changes made through it alter this function.
		return _function;
	}
	
	/**
	 * @return the number of ordinates in the function, or -1 if there is no function.
	 */
	public int getRowCount() 
	{
		if (_function == null) // this should never be the case
			return -1;
			else
				return _function.length;
	}
	
	/**
	 * returns the damage of non-sample component of this function.
	 * @param depth the value to obtain the damage for.
	 * @return the damage value.
	 */
	public float getDamage(float depth) 
	{
		if(_xDataCol == null )
		{
			fillXDataCol();
		}
		// binarySearch needs the depth column in ascending order. With repeated depths, any
		// matching row may be chosen. Example: depths {0, 2, 4} and depth 3 give -3, which the two
		// steps below turn into insertion point 2, so rows 1 and 2 are interpolated.
		int idx = Arrays.binarySearch( _xDataCol, depth );
		if( idx >= 0 )
		{
			return (float) _function[ idx ][ 1 ];
		}
		else
		{
			// Turns -(insertionPoint) - 1 back into the insertion point. An empty table gives
			// insertion point 0 and so returns 0.
			idx += 1;
			idx *= -1;
			if( idx < 1 )			// depth is below function, just return 0 for now
			{
				return(0.0f);
			}
			else if (idx >= _xDataCol.length)	// depth is above function, just return last value
			{
				return((float) _function[ _function.length - 1][ 1 ]);
			}
			else
			{
				double val =  RmaMath.linearInterpolate( 	_xDataCol[ idx - 1 ], _function[ idx - 1][ 1 ], 
						_xDataCol[ idx ], _function[ idx ][ 1 ], depth );
		
				return (float) val; //interpolate the value
			}
		}
	}
	
	/**
	 * returns the sample 
	 * @param depth loading value.
	 * @param unifSample uniform sample value on closed interval [0,1]
	 * @return the sample value of the function
	 */
	public float getSampleDamage( float depth, double unifSample )
	{
		if( _xDataCol == null )
		{
			fillXDataCol();
		}
		
		int idx = Arrays.binarySearch( _xDataCol, depth );
		if( idx >= 0 )
		{
			return (float) getSampleCoordinateDamage( idx, unifSample );
		}
		else
		{
		// Same index recovery as in getDamage: below the first depth gives 0, and above the last
		// depth samples the last row.
		idx += 1;
		idx *= -1;
		if( idx < 1 )			// depth is below function, just return 0 for now
		{
			return(0.0f);
		}
		else if (idx >= _xDataCol.length)	// depth is above function, just return last value
		{
			return((float) getSampleCoordinateDamage( _xDataCol.length - 1, unifSample));
		}
		else 
		{
			// Both neighbouring rows are sampled with the same unifSample, so both sides use the
			// same quantile before interpolating.
			double val = RmaMath.linearInterpolate( _xDataCol[ idx - 1 ], getSampleCoordinateDamage( idx - 1, unifSample), 
										_xDataCol[ idx ], getSampleCoordinateDamage ( idx, unifSample ), depth );
			return (float) val;  // interpolate the value
		}
		}
	}
	
	/**
	 * gets the depth and damage of the given row.
	 * 
	 * @param index the row of the damage function.
	 * @param depth the native unit vertical x value.
	 * @param damage the native unit damage value
	 * @return success or failure (index out of range, etc.)
	 */
	public boolean getCoordinate( int index, doubleContainer depth, doubleContainer damage )
	{
		// The containers are left untouched when false is returned.
		if( index < 0 || index >= getRowCount() )
		{
			return( false );
		}
		else
		{
		depth.value = _function[index][0];
		damage.value = _function[index][1];
		return( true );
		}
	}
	
	/**
	 * samples the damage of the given row using the function's error distribution.
	 * @param index the row of the damage function.
	 * @param unifSample uniform sample value on closed interval [0,1]
	 * @return the sampled damage, the plain damage if there is no distribution,
	 * or 0 if the index is out of range or the error type is unknown.
	 */
	public double getSampleCoordinateDamage( int index, double unifSample )
	{
		if( index < 0 || index >= getRowCount() )
		{
			return( 0 );
		}
		else
		{
			ContDist distr;
			switch( _errorType )
			{
				case 0: // no distribution
				{
					return _function[ index ][ 1 ];					
				}
				
				case 1: // normal
				{
					// Column 2 is the standard deviation.
					distr = new NormalDist( _function[ index ][ 1 ], _function[ index ][ 2 ] );
					return(distr.invCDF( unifSample ));
				}
				
				case 2: // log normal
				{
					// Math.log of zero or negative damage gives -Infinity or NaN, so damage must
					// be positive here. Column 2 is passed unchanged.
					distr = new LogNormalDist( Math.log( _function[ index ][ 1 ] ),_function[ index ][ 2 ] );
					return(distr.invCDF( unifSample ));
				}
				
				case 3: // triangular
				{
					// Column 2 is the low bound, column 1 the most likely value, and column 3 the
					// high bound.
					distr = new TriangDist( _function[ index ][ 2 ], _function[ index ][ 1 ], _function[ index ][ 3 ] );
					return(distr.invCDF( unifSample ));
				}
				
				case 4: // uniform
				{
					// Reads columns 2 and 3 as bounds, so the row needs four columns.
					distr = new UnifDist( _function[ index ][ 2 ], _function[ index ][ 3 ] );
					return(distr.invCDF( unifSample ));
				}
				
				default:
					return 0; 
			}
		}
	}
	
	/**
	 * gets the coordinate and standard deviation of the given row.
	 * @param index the row of the function
	 * @param depth the native units depth(x)
	 * @param damage the native units damage (y)
	 * @param stdDev the standard deviation of the damage
	 * @return false if the error type is not normal or log normal, or the index is out of range.
	 */
	public boolean getCoordinate( int index, doubleContainer depth, doubleContainer damage, doubleContainer stdDev )
	{	
		// Only normal and log normal rows carry a standard deviation in column 2.
		if( getErrorType() != 1 &&
				getErrorType() != 2 )
		{
			return false;
		}
		
		// The range check is done by the two-container overload.
		if( !getCoordinate( index, depth, damage ) )
		{
			return( false );
		}

		stdDev.value = _function[index][2];
		return( true );
		
	}
	
	/**
	 * gets the coordinate and error bounds of the given row.
	 * @param index the row of the function
	 * @param depth the native units depth(x)
	 * @param damage the native units damage (y)
	 * @param errorLo the lower error bound
	 * @param errorHi the upper error bound
	 * @return false if the error type is not triangular, or the index is out of range.
	 */
	public boolean getCoordinate( int index, doubleContainer depth, doubleContainer damage, doubleContainer errorLo, doubleContainer errorHi )
	{
		// this should never be called on wrong error type.
		if( getErrorType() != 3)
		{
			return false;
		}
		
		// The range check is done by the two-container overload.
		if( !getCoordinate( index, depth, damage ) )
		{
			return( false );
		}

		errorLo.value = _function[index][2];
		errorHi.value = _function[index][3];
		return( true );
	}
	
	/**
	 * sets the function with an array of rows where each row contains the following, by index:
	 * depth(x), damage(y), [stddev] or [logStandDev], or [minError, maxError]
	 * @param eType the error type that will be tied to this function.
	 * @param function array of rows in the following order:
	 * depth(x), damage(y), [stddev or logstandDev] or [minError, maxError]
	 */
	public void setFunction( int eType, double[][] function)
	{
		// A null table leaves both the table and the error type unchanged.
		if(function== null)
			return;
		
		// Cleared first so the next lookup rebuilds depths from the new table.
		_xDataCol = null;
		
		// Undefined entries are rewritten in the caller's own array, which is then kept by
		// reference, not copied.
		for (int ii = 0; ii < function.length; ii++) {
			for (int jj = 0; jj < function[ii].length; jj++) {
				if (RMAConst.isUndefinedValue(function[ii][jj]))
					function[ii][jj] = -3.4028234663852886E38;
			}
		}
		
		// An invalid type throws here, before any table is replaced.
		setErrorType(eType);
		
			// A valid type without a case below keeps the previous table.
			switch( eType )
			{
				case 0: // no distribution
				{
					storeNoneDistribution(eType, function);
						break;					
				}
				case 1: // normal
				{
					storeNormalDistribution(eType, function);
					break;
				}
				case 2: // log normal
				{
					storeLogNormalDistribution(eType, function);
					break;
				}
				case 3: // triangular
				{
					storeTriangularDistribution(eType, function);
					break;
				}
			}
			
	}

	/**
	 * All store methods follow the same rule. Empty input stores a zero-row table. Otherwise only
	 * the first row's width is checked: 2 here, 3 for normal and log normal, 4 for triangular.
	 */
	private void storeNoneDistribution(int eType, double[][] function )
	{
		if( function.length == 0 )
		{
			_function = new double[0][2];
			this._numOrdinates = _function.length;
			return;
		}
		
		
		if( function[0].length != 2 )
		{
			throw new IllegalArgumentException( "Error <DamageFunction.setFunctionType()> :Invalid Damage Function " );
		}
		
		_function = function;
		this._numOrdinates = _function.length;
	}
	
	private void storeNormalDistribution(int eType, double[][] function)
	{
		
		if(function.length==0)
		{
			_function = new double[0][3];
			this._numOrdinates = _function.length;
			return;
		}
	
		if( function[0].length != 3 )
		{
			throw new IllegalArgumentException( "Error <DamageFunction.setFunctionType()> :Invalid Damage Function ");
		}

		_function = function;
		this._numOrdinates = _function.length;
	}
	
	private void storeLogNormalDistribution( int eType, double[][] function )	// this has a standard der not log dev
	{
		if(function.length==0)
		{
			_function = new double[0][3];
			this._numOrdinates = _function.length;
			return;
		}
		
		if( function[0].length != 3  )
		{
			throw new IllegalArgumentException( "Error <DamageFunction.setFunctionType()> :Invalid Damage Function ");
		}

		_function = function;
		this._numOrdinates = _function.length;
	}
	
	private void storeTriangularDistribution(int eType, double[][] function)
	{
		if(function.length==0)
		{
			_function = new double[0][4];
			this._numOrdinates = _function.length;
			return;
		}
		
		if( function[0].length != 4 )
		{
			throw new IllegalArgumentException( "Error <DamageFunction.setFunctionType()> :Invalid Damage Function ");
		}
		
		_function = function;
		this._numOrdinates = _function.length;
	}
	
	public int getErrorType()
	{
		return _errorType;
	}

	private void setErrorType( int eType )
	{
		if( !ErrorDistributionType.validate(eType))
		{
			throw new IllegalArgumentException( "Error <DamageFunction.setErrorType()> : Invalid Error DistributionType" );
		}

		_errorType = eType;
	}

	@Override
	public void copyInto(DataObject dsObj) 
	{
		// Fields are read from dsObj and written into this object. Other types are ignored.
		if (dsObj instanceof DamageFunction )
		{
			super.copyInto(dsObj);
			DamageFunction df  = (DamageFunction) dsObj;
			_errorType = df._errorType;
			_functionType = df._functionType; 
			
			if (df._xDataCol != null)
				_xDataCol = (double[]) df._xDataCol.clone();
			else
				_xDataCol = null;
			
			// Rows are cloned so the two objects do not share the table. Null rows stay null.
			_function = new double[ df._function.length][];
			for (int ii  = 0; ii < df._function.length; ii++) {
				if(df._function[ii] != null)
				{
					_function[ii] = (double[]) df._function[ii].clone();
				}
			}
			this._numOrdinates = _function.length;
		}
	}
	
    /**
     *Copy all data into the provided DataStruct
     *@param dsObj the data struct to receive the copied data 
     */
     @Override
     public void copyInto(DataStruct dsObj) 
     {
     	// Only DataObject instances are copied; anything else is ignored.
     	if (dsObj instanceof DataObject)
     		copyInto ((DataObject)dsObj);
     }
     

	@Override
	public Object getFieldObject( Field fld)
	{
		try
		{
			// Reads through reflection. When the field is not accessible from this class, the
			// superclass handles it.
			Object obj = fld.get(this);
			return obj;
		} 
		catch (IllegalAccessException iae)
		{
			return super.getFieldObject(fld);
		}
		

	}

	
	@Override
	public boolean setFieldObject(Field fld, Object fobj)
	{
		// Falls back to the superclass both when the field is inaccessible and when fobj has the
		// wrong type.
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
