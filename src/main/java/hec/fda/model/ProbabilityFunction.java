package hec.fda.model;

import hec.event.DataChangeEvent;
import hec.fda.FdaConst;
import hec.heclib.util.doubleContainer;
import hec.io.DBFMappingClass;
import hec.lang.DoubleArray2dContainer;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.ProbabilityDistributionFunction;
import hec.watershed.model.ImpactArea;

import java.lang.reflect.Field;

/**
*
* this stores three types of Probability functions
* Analytical, LPIII and Graphical
*/
public class ProbabilityFunction extends AbstractDBFObject implements FdaConst
{

	/**
	 * Long.MIN_VALUE means no impact area; getImpactArea and DataChanged both rely on it.
	 */
	long _impactAreaId = Long.MIN_VALUE;
	transient ImpactArea _impactArea;
	int _recLength = Integer.MIN_VALUE;



	int _calculationType = Integer.MIN_VALUE;
	int _dataType = Integer.MIN_VALUE;

	double _logMean = -3.4028234663852886E38;
	double _stdDev = -3.4028234663852886E38;
	double _skew = -3.4028234663852886E38;
	int _sourceStat = Integer.MIN_VALUE;
	double _q01 = -3.4028234663852886E38;
	double _q10 = -3.4028234663852886E38;
	double _q50 = -3.4028234663852886E38;
	/**
	 * Row 0 holds exceedence and row 1 discharge, as read by getGraphicalCoordinate.
	 */
	DoubleArray2dContainer _graphicalFunction = new DoubleArray2dContainer( 2, 1 );
	ProbabilityDistributionFunction _transformFunction = 
			new ProbabilityDistributionFunction( 0, 6, 1 );

	/**
	* creates an empty record.
	*/
	public ProbabilityFunction()
	{
	}


	/**
	* creates a record with the supplied id in the given data list.
	*
	* @see AbstractDBFObject(long,CommonDataList)
	*/
	public ProbabilityFunction( long id, CommonDataList datalist )
	{
		super( id, datalist );
	}

	/**
	 * Fills the caller's array with log mean, std dev and skew in that order, only when the data
	 * type is 1. Elements past index 2 are untouched, and on false the array is left unchanged.
	 */
	public boolean assignLP3Statistics( double[] array )
	{
		// needs a 3 element array: log mean, std dev, skew
		if ( array.length < 3 )
							return false;
		if ( getDataType() != 1 )
							return false;
		array[ 0 ] = _logMean;
		array[ 1 ] = _stdDev;
		array[ 2 ] = _skew;
		return true;
	}

	/**
	* @param array size three.
	*/
	public boolean assignAnalyticalCoordinates( double[] array )
	{
		// needs a 3 element array
		if ( array.length < 3 )
							return false;

		// Q50, Q10, Q01
		if ( getDataType() != 0 )
							return false;
		// The order is Q50, Q10, Q01, the reverse of the field names' numeric order. Filled only
		// for data type 0.
		array[ 0 ] = getQ50();
		array[ 1 ] = getQ10();
		array[ 2 ] = getQ01();
		return true;
	}

	/**
	*
	*
	* @param impactArea  The water ImpactArea to associate with this object
	* @see ImpactArea
	*/
	public void setImpactArea( ImpactArea impactArea )
	{
		// A null area is ignored and the previous association stays. Registering as an observer
		// lets DataChanged hear when the area is removed.
		if ( impactArea == null )
								return;
		_impactArea = impactArea;
		_impactAreaId = impactArea.getId();
		_impactArea.addObserver( this );
		setModified( true );
	}

	/**
	* associates an impactArea with this object, but this does not set the
	* ImpactArea of this object until it is requested by a getImpactArea() call.
	*
	* @param id  the id of the ImpactArea to associate with this class.
	* @see ImpactArea
	*/
	public void setImpactArea( long id )
	{
		if ( _impactArea != null && _impactArea.getId() != id )
		{
			_impactArea.removeObserver( this );
			_impactArea = null;
		}
		_impactAreaId = id;
		setModified( true );
	}

	/**
	* @return The water ImpactArea this object is associated to.
	*/
	public ImpactArea getImpactArea()
	{

		// A loaded area is cached and returned without another lookup.
		if ( _impactArea != null )
				return _impactArea;

		if ( _impactAreaId == Long.MIN_VALUE )
								return null;

		// Needs a data list whose container holds an ImpactArea list. Without the list it returns
		// null and leaves the id as is.
		CommonDataList dl = getDataList().getCommonDataListContainer().
									getCommonDataList( "hec.watershed.model.ImpactArea" );
		if ( dl == null )
								return null;
		_impactArea = (ImpactArea)dl.getObject( _impactAreaId );
		// A failed lookup clears the id so later calls return null without searching again.
		if ( _impactArea == null )
								_impactAreaId = Long.MIN_VALUE;
		return _impactArea;
	}
	
	/**
	* @return id of the impact area
	* this does not load an impact area to return it
	*/
	public long getImpactAreaId()
	{
		return _impactAreaId;
	}


	///**********************constant Data****************************/
	/**
	* @return record length
	*/
	public int getRecordLength()
	{
		return _recLength;
	}

	public void setRecordLength( int recordLength )
	{
		_recLength = recordLength;
		setModified( true );
	}


	///**********************constant Data****************************/
	public int getCalculationType()
	{
		return _calculationType;
	}

	/**
	*
	* @param calculationType
	*
	* @see hec.fda.FdaConst.CALC_ANALYTICAL,
	*
	*/
	public void setCalculationType( int calculationType )
	{
		_calculationType = calculationType;
		setModified( true );
	}


	///**********************constant Data****************************/
	/**
	* @see hec.fda.FdaConst.CALC_GRAPHICAL, CALC_LOGPEARSONIII
	*/
	public int getDataType()
	{
		return _dataType;
	}

	/**
	*
	*
	* @param dataType the data type to set
	*/
	public void setDataType( int dataType )
	{
		_dataType = dataType;
		setModified( true );
	}


	///**********************Spread Sheet Data****************************/
	/**
	* gets the log mean value of this Probability function
	*
	* @see setLogMean( double )
	* @return the log mean value of this Probability function
	*/
	public double getLogMean()
	{
		return _logMean;
	}

	/**
	* sets the log mean value of this Probability function.
	*
	* @see getLogMean()
	* @param logMean the log mean value to set
	*/
	public void setLogMean( double logMean )
	{
		_logMean = logMean;
		setModified( true );
	}

	///**********************Spread Sheet Data****************************/
	/**
	* gets the standard deviation of the probaility function
	*
	* @return the standard deviation of the probability function
	*/
	public double getStandardDeviation()
	{
		return _stdDev;
	}

	/**
	* sets the standard deviation of the probability function
	*
	* @param stdDev    the value to set as standard deviation
	*/
	public void setStandardDeviation( double stdDev )
	{
		_stdDev = stdDev;
		setModified( true );
	}

	///**********************Spread Sheet Data****************************/
	/**
	* get the skew value of the probability function
	*
	* @return the skew value of the probability function
	*/
	public double getSkew()
	{
		return _skew;
	}


	/**
	* sets the skew value of the probability function.
	*
	* @param skew the skew value to give the probability function
	*/
	public void setSkew( double skew )
	{
		_skew = skew;
		setModified( true );
	}



	///**********************constant Data****************************/
	public int getSourceOfStatistics()
	{
		return _sourceStat;
	}

	public void setSourceOfStatistics( int sourceStat )
	{
		_sourceStat = sourceStat;
		setModified( true );
	}


	///**********************constant Data****************************/
	public double getQ01()
	{
		return _q01;
	}

	public void setQ01( double q01 )
	{
		_q01 = q01;
		setModified( true );
	}


	///**********************constant Data****************************/
	/**
	* get the 10 percent exceedence value.
	*/
	public double getQ10()
	{
		return _q10;
	}


	public void setQ10( double q10 )
	{
		_q10 = q10;
		setModified( true );
	}

	///**********************constant Data****************************/
	/**
	* get the 50 percent exceedence value.
	*/
	public double getQ50()
	{
		return _q50;
	}

	/**
	* set the 50 percent exceedence value
	*
	*/
	public void setQ50( double q50 )
	{
		_q50 = q50;
		setModified( true );
	}

	///**********************Without Data Movement****************************/
	/**
	* gets the graphical coordinate array of exceedence, discharge pairs.
	* This is the internally used container, not a copy, so any change
	* of this value will change the underlying data that is written back.
	*
	* @return A DoubleArray2dContainer with the coorinate pairs listed.
	* @see DoubleArray2dContainer
	* @see #getGraphicalCoordinate( int, doubleContainer, doubleContainer ) which is a copy.
	*/
	public DoubleArray2dContainer getGraphicalFunction()
	{
		return _graphicalFunction;
	}


	///**********************Without Data Movement****************************/
	/**
	* retrieves the number of rows in the graphical function
	*
	* @return the number of rows in the graphical function
	*/
	public int getGraphicalFunctionRowCount()
	{
		// -1 when there is no container, so every index check in getGraphicalCoordinate fails.
		if ( _graphicalFunction == null )
								return -1;
		return _graphicalFunction.getRowCount();

	}

		///**********************constant Data****************************/
	public void setGraphicalFunction( DoubleArray2dContainer graphicalFunction )
	{
		_graphicalFunction = graphicalFunction;
		setModified( true );
	}

	///**********************Without Data Movement****************************/
	/**
	* retrieves the discharge / exceedence coorinate pair at a certain index.
	*
	* @param idx       the index of the desired pair
	* @param exceedence reference to a doubleContainer that will be set to the exceedence value at the specified index.
	* @param discharge reference to a doubleContainer that will be set to the discharge value at the specified index.
	* @return true if read successfully
	*/
	public boolean getGraphicalCoordinate( int idx, doubleContainer exceedence, doubleContainer discharge )
	{
		if ( idx < 0 || idx >= getGraphicalFunctionRowCount())
								return false;

		// Values are copied into the caller's containers; the function itself is not exposed.
		exceedence.value = _graphicalFunction.getCoordinate( 0, idx );
		discharge.value  = _graphicalFunction.getCoordinate( 1, idx );
		return true;
	}



	///**********************Without Data Movement****************************/
	/**
	*
	* retrieves the flow transform function.
	*
	* @see getFlowTransformCoordinate(int, doubleContainer, doubleContainer )
	* @see getTransformRowCount()
	*
	*/
	public ProbabilityDistributionFunction getTransformFunction()
	{
		return _transformFunction;
	}

	/**
	* sets the flow transform function.  Each row of the flow transform
	* function consists of an inflow, outflow, std dev set or for certain types,
	* an inflow, outflow, error lo, error hi set
	*
	* @param function the transfer function to set
	* @see hec.model.ProbabilityDistributionFunction
	*/
	public void setTransformFunction( ProbabilityDistributionFunction function )
	{
		_transformFunction = function;
		setModified( true );
	}

	///**********************This needs Data Movement **********************/
	/**
	*
	* retrieves an inflow and outflow coordinate from the transform function.
	* YOU MUST CHECK THE RETURN VALUE IF USING THIS
	*
	* @see getTransformFunction()
	* @see getTransformRowCount()
	* @param index the row number of the desired coordinate pair
	* @param inflow the returned inflow value of the transform function.
	* @param outflow the returned outflow value of the transform function
	* @return boolean true if the request was processed successfully.  This will
	* fail unless the function type is 0; use the other overloads for the
	* other function types
	*/
	public boolean getFlowTransformCoordinate( int index,
										doubleContainer inflow,
										doubleContainer outflow )
	{
		if ( index < 0 || index >= getTransformRowCount())
								return false;

		// Each overload serves certain transform types: type 0 gives inflow and outflow, 1 or 2
		// add std dev, and 3 adds error low and high. A mismatch returns false and leaves the
		// outputs unchanged.
		if ( _transformFunction.getType() != 0 )
								return false;

		inflow.value = _transformFunction.getCoordinate( 0, index );
		outflow.value = _transformFunction.getCoordinate( 1, index );
		return true;
	}

	///**********************This needs Data Movement **********************/
	public boolean getFlowTransformCoordinate( int index,
										doubleContainer inflow,
										doubleContainer outflow,
										doubleContainer stddev )
	{
		if ( index < 0 || index >= getTransformRowCount())
								return false;

		if ( _transformFunction.getType() != 1 &&
					 _transformFunction.getType() != 2 )
								return false;
		inflow.value = _transformFunction.getCoordinate( 0, index );
		outflow.value = _transformFunction.getCoordinate( 1, index );
		stddev.value = _transformFunction.getCoordinate( 2, index );
		return true;
	}

	///**********************This needs Data Movement **********************/
	public boolean getFlowTransformCoordinate(
						 int index,
						doubleContainer inflow,
						doubleContainer outflow,
						doubleContainer errorLo,
						doubleContainer errorHi )
	{
		if ( index < 0 || index >= getTransformRowCount())
								return false;
		if ( _transformFunction.getType() != 3 )
								return false;
		inflow.value = _transformFunction.getCoordinate( 0, index );
		outflow.value = _transformFunction.getCoordinate( 1, index );
		errorLo.value = _transformFunction.getCoordinate( 2, index );
		errorHi.value = _transformFunction.getCoordinate( 3, index );
		return true;


	}

	/**
	* @return the number of rows in the transfer function
	* @see ProbabilityDistributionFunction.getRowCount()
	*/
	public int getTransformRowCount()
	{
		if ( _transformFunction == null )
								return -1;
		return _transformFunction.getRowCount();
	}


	public void delete()
	{
		super.delete();
		// The observer is removed only when the area was loaded; an area known only by id never
		// had this object registered.
		if ( _impactArea != null )
				_impactArea.removeObserver( this );
	}

	public void copyInto( DataStruct dsObj )
	{
		// Other DataStruct types are ignored.
		if ( dsObj instanceof ProbabilityFunction )
				copyInto( (ProbabilityFunction)dsObj );
	}

	public void copyInto( ProbabilityFunction pf )
	{
		if ( pf == null )
								return;

		super.copyInto( pf );

		_impactAreaId = pf._impactAreaId;
		// The ImpactArea reference is shared, but the copy is not registered as that area's
		// observer.
		_impactArea = pf._impactArea;

		_recLength = pf._recLength;
		_calculationType = pf._calculationType;
		_dataType = pf._dataType;
		_logMean = pf._logMean;
		_stdDev = pf._stdDev;
		_skew = pf._skew;
		_sourceStat = pf._sourceStat;
		_q01 = pf._q01;
		_q10 = pf._q10;
		_q50 = pf._q50;

		// Data goes into this object's own containers, so the two objects never share a graphical
		// or transform container.
		_graphicalFunction.copyInto( pf._graphicalFunction );
		_transformFunction.copyInto( pf._transformFunction );
	}

	public void DataChanged( DataChangeEvent e )
	{
		String dClass = e.getEventClassString();
		// change type 3: the impact area was removed, if it is the one this function refers to
		if ( e.getChangeType() == 3 &&
						dClass.equalsIgnoreCase( "hec.watershed.model.ImpactArea" ) &&
						((DataObject)e.getSource()).getId() == _impactAreaId )
		{
			// Both the id and the cached object are cleared, so getImpactArea then returns null.
			_impactAreaId = Long.MIN_VALUE;
			_impactArea = null;
		}
	}


	protected void createMappingInfo()
	{
		FD_ID = "ID_PROBFU";
		FD_NAME = "NM_PROBFU";
		// Names longer than 16 characters do not fit the NM_PROBFU column.
		NAME_SIZE = 16;

		if ( _dbfMap == null )
								_dbfMap = new DBFMappingClass();

		// Both indexes filter with ".NOT. DELETED()", and the name index keys on UPPER(name), so
		// name lookups ignore case.
		_dbfMap.addDbfMap( "_id", FD_ID,
			'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte)20, false );
		_dbfMap.addDbfMap( "_name", FD_NAME, 'C', NAME_SIZE, 0, true
						, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte)20, false);
		_dbfMap.addDbfMap( "_description", "DE_PROBFU", 'C', 64, 0, true );
		_dbfMap.addDbfMap( "_impactAreaId", "ID_IMPAREA", 'N', 6, 0, false);

		_dbfMap.addDbfMap( "_recLength", "REC_LENGTH", 'N', 4, 0, false);
		_dbfMap.addDbfMap("_calculationType", "CALC_TYPE", 'N', 1, 0, false);
		_dbfMap.addDbfMap("_dataType", "DATA_TYPE", 'N', 1, 0, false);
		// Numeric widths include the decimal point; for example N 10,4 holds at most "12345.6789",
		// and N 10,2 holds at most "1234567.89".
		_dbfMap.addDbfMap("_logMean", "LOG_MEAN", 'N', 10, 4, false);
		_dbfMap.addDbfMap("_stdDev", "STD_DEV", 'N', 12, 7, false);
		_dbfMap.addDbfMap("_skew", "SKEW", 'N', 10, 4, false);
		_dbfMap.addDbfMap("_skew", "SKEW", 'N', 10, 4, false);
		_dbfMap.addDbfMap("_q01", "Q_01", 'N', 10, 2, false);
		_dbfMap.addDbfMap("_q10", "Q_10", 'N', 10, 2, false);
		_dbfMap.addDbfMap("_q50", "Q_50", 'N', 10, 2, false);

		// Row counts are stored apart from the memo array; a 4-digit N field tops out at 9999
		// rows.
		_dbfMap.addDbfMap("_graphicalFunction.rows", "NUORDGRAPH", 'N', 4, 0, false);
		_dbfMap.addDbfMap("_graphicalFunction.array", "FU_GRAPH", 'M', 10, 0, false);

		_dbfMap.addDbfMap("_transformFunction.rows", "NUORD_TRAN", 'N', 4, 0, false);
		_dbfMap.addDbfMap("_transformFunction.type", "PDF_TRANSQ", 'N', 1, 0, false);
		_dbfMap.addDbfMap("_transformFunction.array", "FU_TRANS", 'M', 10, 0, false);
	}

	public Object getFieldObject( Field fld )
	{
		try
		{
			// Reads the field by reflection; if access is refused, the superclass handles it.
			Object obj = fld.get( this );
			return obj;
		}
		catch( IllegalAccessException e ) { }

		return super.getFieldObject( fld );
	}

	public boolean setFieldObject( Field fld, Object fobj )
	{
		try {
			// A refused access or a value of the wrong type falls back to the superclass setter.
			fld.set( this, fobj );
			return true;
		} catch (IllegalAccessException e ) {
		} catch (IllegalArgumentException e ) { }

		return super.setFieldObject( fld, fobj );
	}


}
