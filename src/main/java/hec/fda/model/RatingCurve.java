/*
 * Holds a rating function and the settings used to compute its error ordinates, and maps both to
 * DBF columns. The function is a ProbabilityDistributionFunction read column by column: the
 * getCoordinate overloads take stage from column 0, discharge from column 1, and error values from
 * columns 2 and 3. generateOrdinates copies column 1 and the error columns into float arrays and
 * passes them with the calculated settings to FdaJni.computeError. On success it writes the
 * results back into the same columns. Every setter also calls setModified(true).
 */
package hec.fda.model;

import hec.event.DataChangeEvent;
import hec.fda.FdaConst;
import hec.heclib.util.doubleContainer;
import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.model.ProbabilityDistributionFunction;

import java.lang.reflect.Field;

/**
 * A rating curve: a probability distribution function plus the settings
 * used to calculate its error ordinates.
 */
public class RatingCurve extends AbstractDBFObject implements FdaConst
{
	/**
	 * Starts at Long.MIN_VALUE until set; stored in the ID_IMPAREA column.
	 */
	long _impactAreaId = Long.MIN_VALUE;
	ProbabilityDistributionFunction _ratingFunction;

	/**
	 * The code treats 0 as no error values, 1 and 2 as one error column (column 2), and 3 as lower
	 * (column 2) plus upper (column 3). The starting Integer.MIN_VALUE matches none of these.
	 */
	int _calculatedErrorType = Integer.MIN_VALUE;
	/**
	 * When true, generateOrdinates zeroes the error arrays it passes in and adds 4 to the error
	 * type. It supplies the calculated elevation and the minimum/maximum stage instead.
	 */
	boolean _useCalculatedOrdinates = false;
	float _elevationCalculated = -Float.MAX_VALUE;
	float _stdDevCalculated = -Float.MAX_VALUE;
	float _logStdDevCalculated = -Float.MAX_VALUE;
	float _minimumStage = -Float.MAX_VALUE;
	float _maximumStage = -Float.MAX_VALUE;


	public RatingCurve()
	{
		super();
	}

	public RatingCurve( long id, CommonDataList datalist )
	{
		super( id, datalist );
	}

	/**
	 * Returns -1 with no function set, so every index fails the bounds check in getCoordinate.
	 */
	public int getRowCount()
	{
		if( _ratingFunction == null )
			return -1;
		return _ratingFunction.getRowCount();
	}

	/**
	 * Returns false and leaves both containers untouched when the index is outside 0..rowCount-1.
	 */
	public boolean getCoordinate( int index, doubleContainer stage,
										doubleContainer discharge )
	{
		if( index < 0 || index >= getRowCount() )
			return false;
		stage.value = _ratingFunction.getCoordinate( 0, index );
		discharge.value = _ratingFunction.getCoordinate( 1, index );
		return true;
	}

	/**
	 * Get coordinate if just one error value. Error value returned in errorLo
	 */
	public boolean getCoordinate( int index, doubleContainer stage,
										doubleContainer discharge, doubleContainer errorLo )
	{
		// If the error type is not 1 or 2, stage and discharge are already filled when false is
		// returned.
		if( !getCoordinate( index, stage, discharge ) )
			return false;

		// error types 1 and 2 carry a single error value
		if( getCalculatedErrorType() != 1 && getCalculatedErrorType() != 2 )
			return false;

		errorLo.value = _ratingFunction.getCoordinate( 2, index );
		return true;
	}

	/**
	 * Get coordinate if both a lower and an upper error value.
	 */
	public boolean getCoordinate( int index, doubleContainer stage,
										doubleContainer discharge,
										doubleContainer errorLo,
										doubleContainer errorHi )
	{
		if( !getCoordinate( index, stage, discharge ) )
			return false;
		// Only type 3 carries two error columns. Other types return false after stage and
		// discharge have been filled.
		if( getCalculatedErrorType() != 3 )
			return false;
		errorLo.value = _ratingFunction.getCoordinate( 2, index );
		errorHi.value = _ratingFunction.getCoordinate( 3, index );
		return true;
	}

	/**
	 * A rating function must be set first: with none, getRowCount gives -1 and the array
	 * allocation below fails. Returns false without changing the function when computeError
	 * reports an error.
	 */
	public boolean generateOrdinates( )
	{
		int nPoints = getRowCount();
		int itype = getCalculatedErrorType();

		float stages[] = new float[ nPoints ];
		float lim1[] = new float[ nPoints ];
		float lim2[] = new float[ nPoints ];
		float lim3[] = new float[ nPoints ];
		float lim4[] = new float[ nPoints ];
		float xerru[] = new float[ nPoints ];
		float xerrl[] = new float[ nPoints ];
		float xboth[] = new float[ nPoints ];
		float xratio[] = new float[ nPoints ];
		for( int i = 0; i < nPoints; ++i )
		{
			// Column 1 goes into the stages array, and whatever the native call leaves there is
			// written back to column 1.
			stages[ i ] = (float)_ratingFunction.getCoordinate( 1, i );
			if( itype == 0 || getUseCalculatedOrdinates() )
			{
				xerru[ i ] = xerrl[ i ] = 0.f;
			}
			else
			{
				// Types 1 and 2 put column 2 in the upper array with a zero lower array. Any other
				// nonzero type reads column 2 as lower and column 3 as upper.
				if( itype == 1 || itype == 2 )
				{
					xerru[ i ] = (float)_ratingFunction.getCoordinate( 2, i );
					xerrl[ i ] = 0;
				}
				else
				{
					xerru[ i ] = (float)_ratingFunction.getCoordinate( 3, i );
					xerrl[ i ] = (float)_ratingFunction.getCoordinate( 2, i );
				}
			}
		} // next i


		int ierr = 0;
		int idebug = 1;
		float stlev = 0.f;
		float stdup = 0.f;
		float stdlo = 0.f;
		// Example: type 3 with calculated ordinates gives itype 7, stlev = calculated elevation,
		// stdlo = minimum stage and stdup = maximum stage. Type 1 gives itype 5 and stdup =
		// minimum stage. Type 0 keeps all three at 0 apart from stlev.
		if( getUseCalculatedOrdinates() )
		{
			itype += 4;
			stlev = getCalculatedElevation();
			if( getCalculatedErrorType() == 1 || getCalculatedErrorType() == 2 )
			{
				stdup = getMinimumStage();
				stdlo = 0.f;
			}
			else if( getCalculatedErrorType() == 3 )
			{
				stdlo = getMinimumStage();
				stdup = getMaximumStage();
			}
		}
		else
		{
			stdlo = 0.f;
			stdup = 0.f;
			stlev = 0.f;
		}
		// nPoints is passed for both array-size arguments. A nonzero return is treated as failure.
		ierr = FdaJni.computeError( ierr, idebug, itype, nPoints, nPoints, stlev,
						stdup, stdlo,
						stages, xerru, xerrl, xboth, xratio,
						lim1, lim2, lim3, lim4 );

		if( ierr != 0 )
			return false;

		// Put the computed data back into the PDF
		for( int i = 0; i < nPoints; ++i )
		{
			_ratingFunction.setCoordinate( 1, i, stages[ i ] );
			if( getCalculatedErrorType() == 1 || getCalculatedErrorType() == 2 )
			{
				_ratingFunction.setCoordinate( 2, i, xerru[ i ] );
			}
			else if( getCalculatedErrorType() == 3 )
			{
				_ratingFunction.setCoordinate( 3, i, xerru[ i ] );
				_ratingFunction.setCoordinate( 2, i, xerrl[ i ] );
			}
		}
		return true;
	}

	public long getImpactAreaId( )
	{
		return _impactAreaId;
	}

	/**
	 * Each setter in this class calls setModified(true) after storing the value.
	 */
	public void setImpactAreaId( long impactAreaId )
	{
		this._impactAreaId = impactAreaId;
		setModified( true );
	}

	public ProbabilityDistributionFunction getRatingFunction( )
	{
		return _ratingFunction;
	}

	/**
	 * Stores the given object itself, so later changes made through func also change this curve.
	 */
	public void setRatingFunction( ProbabilityDistributionFunction func )
	{
		this._ratingFunction = func;
		setModified( true );
	}

	public int getCalculatedErrorType( )
	{
		return _calculatedErrorType;
	}

	public void setCalculatedErrorType( int errorType )
	{
		_calculatedErrorType = errorType;
		setModified( true );
	}

	public boolean getUseCalculatedOrdinates( )
	{
		return _useCalculatedOrdinates;
	}

	public void setUseCalculatedOrdinates( boolean useCalculatedOrdinates )
	{
		_useCalculatedOrdinates = useCalculatedOrdinates;
		setModified( true );
	}

	public float getCalculatedElevation( )
	{
		return _elevationCalculated;
	}

	public void setCalculatedElevation( float elevation )
	{
		_elevationCalculated = elevation;
		setModified( true );
	}

	public float getCalculatedStdDev( )
	{
		return _stdDevCalculated;
	}

	public void setCalculatedStdDev( float stdDev )
	{
		_stdDevCalculated = stdDev;
		setModified( true );
	}

	public float getCalculatedLogStdDev( )
	{
		return _logStdDevCalculated;
	}

	public void setCalculatedLogStdDev( float logStdDev )
	{
		_logStdDevCalculated = logStdDev;
		setModified( true );
	}

	public float getMinimumStage( )
	{
		return _minimumStage;
	}

	public void setMinimumStage( float minimumStage )
	{
		_minimumStage = minimumStage;
		setModified( true );
	}

	public float getMaximumStage( )
	{
		return _maximumStage;
	}

	public void setMaximumStage( float maximumStage )
	{
		_maximumStage = maximumStage;
		setModified( true );
	}

	@Override
	public void delete( )
	{
	}

	/**
	 * Copy the contents of 'dsObj' if it is a RatingCurve.
	 *
	 * @param dsObj
	 */
	@Override
	public void copyInto( DataStruct dsObj )
	{
		if( dsObj instanceof RatingCurve )
			copyInto( (RatingCurve)dsObj );
	}

	/**
	 * A null source is ignored. The source's function is copied into this rating function, which
	 * is made first when this curve has none.
	 */
	public void copyInto( RatingCurve rc )
	{
		// Base-class state is copied first, then every field of this class.
		if( rc == null )
			return;
		super.copyInto( rc );
		this._impactAreaId = rc._impactAreaId;
		// A function is created when missing so the copy below has a target; the source's function
		// is copied into this one rather than shared.
		if( _ratingFunction == null )
			_ratingFunction = new ProbabilityDistributionFunction();
		_ratingFunction.copyInto( rc._ratingFunction );

		_calculatedErrorType = rc._calculatedErrorType;
		_useCalculatedOrdinates = rc._useCalculatedOrdinates;

		_elevationCalculated = rc._elevationCalculated;
		_stdDevCalculated = rc._stdDevCalculated;
		_logStdDevCalculated = rc._logStdDevCalculated;

		_minimumStage = rc._minimumStage;
		_maximumStage = rc._maximumStage;
	}

	/**
	 *  Called when observed data changes; nothing is done here.
	 */
	public void DataChanged( DataChangeEvent e )
	{
		e.getEventClassString();
		if( e.getChangeType() == 3 )
		{
		}
	}

	/**
	 * The first argument of each entry names a field of this class (or a part of the rating
	 * function) and pairs it with a DBF column name, a dBASE type code (N numeric, C character, M
	 * memo, L logical) and a width and decimal count. The id and name entries also define indexes
	 * that skip deleted records; the name index is on UPPER(name).
	 */
	@Override
	protected void createMappingInfo( )
	{
		FD_ID = "ID_STUDY";
		FD_NAME = "NM_STUDY";
		NAME_SIZE = 16;

		if( _dbfMap == null )
			_dbfMap = new DBFMappingClass();

		_dbfMap.addDbfMap( "_id", FD_ID, 'N', 8, 0, false,
									  ID_TAG, FD_ID, ".NOT. DELETED()",
									  (byte)20, false );
		_dbfMap.addDbfMap( "_name", FD_NAME, 'C', NAME_SIZE, 0, true,
									  NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()",
									  (byte)20, false );
		_dbfMap.addDbfMap( "_description", "DE_STUDY", 'C', 64, 0, true );
		_dbfMap.addDbfMap( "_impactAreaId", "ID_IMPAREA", 'N', 6, 0, false );
		
		_dbfMap.addDbfMap( "_ratingFunction.rows", "NUORD_RATE", 'N', 4, 0, false );
		_dbfMap.addDbfMap( "_ratingFunction.type", "PDF_RATING", 'N', 1, 0, false );
		_dbfMap.addDbfMap( "_ratingFunction.array", "FU_RATING", 'M', 10, 0, false );

		_dbfMap.addDbfMap( "_calculatedErrorType", "PDF_CALC", 'N', 1, 0, false );
		_dbfMap.addDbfMap( "_useCalculatedOrdinates", "USE_CALC", 'L', false );
		// Elevation is stored with 3 decimals, the standard deviation with 2 and the log standard
		// deviation with 5.
		_dbfMap.addDbfMap( "_elevationCalculated", "EL_CALC", 'N', 10, 3, false );
		_dbfMap.addDbfMap( "_stdDevCalculated", "SD_CALC", 'N', 10, 2, false );
		_dbfMap.addDbfMap( "_logStdDevCalculated", "LOGSD_CALC", 'N', 10, 5, false );
		_dbfMap.addDbfMap( "_minimumStage", "ERLO_CALC", 'N', 10, 2, false );
		_dbfMap.addDbfMap( "_maximumStage", "ERHI_CALC", 'N', 10, 2, false );
	}

	/**
	 * Reads the field reflectively, and falls back to the base class when reflection denies
	 * access.
	 */
	@Override
	public Object getFieldObject( Field fld )
	{
		try
		{
			Object obj = fld.get( this );
			return obj;
		}
		catch( java.lang.IllegalAccessException e )
		{
			return super.getFieldObject( fld );
		}
	}

	/**
	 * Also falls back to the base class on IllegalArgumentException, which Field.set throws when
	 * the value does not fit the field's type.
	 */
	@Override
	public boolean setFieldObject( Field fld, Object fobj )
	{
		try
		{
			fld.set( this, fobj );
			return true;
		}
		catch( java.lang.IllegalAccessException e )
		{
			return super.setFieldObject( fld, fobj );
		}
		catch( java.lang.IllegalArgumentException e )
		{
			return super.setFieldObject( fld, fobj );
		}
	}
}
