/*
 * Stores a stage-damage record for one impact area and damage category: structure, content and
 * total distribution functions, a stored date and a validity flag. Each setter calls
 * setModified(true). createMappingInfo ties the fields to DBF columns, and
 * getFieldObject/setFieldObject access them reflectively. copyInto copies the date and the
 * functions into this object's own instances but shares the damage category reference. delete
 * detaches this record from that category as an observer.
 */
package hec.fda.model;

import hec.event.DataChangeEvent;
import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.model.ProbabilityDistributionFunction;

import java.lang.reflect.Field;
import java.util.Date;

public class StageDamage extends AbstractDBFObject
{
	long _impactAreaId = Long.MIN_VALUE;
	long _damageCategoryId = Long.MIN_VALUE;
	/**
	 * Transient, so Java serialization skips it; no DBF column is mapped for it either. In this
	 * class it is only set by copyInto.
	 */
	transient DamageCategory _damageCategory;
	/**
	 * Defaults to the moment the object is created.
	 */
	Date _storedDate = new Date();
	boolean _isValid = false;

	/**
	 * The functions are created up front so copyInto can copy into them without a null check. A
	 * setter given null would make a later copyInto fail.
	 */
	ProbabilityDistributionFunction _structureFunction = 
					new ProbabilityDistributionFunction(0, 6, 1 );
	ProbabilityDistributionFunction _contentFunction = 
					new ProbabilityDistributionFunction(0, 6, 1 );
	ProbabilityDistributionFunction _totalFunction = 
					new ProbabilityDistributionFunction(0, 6, 1 );

	public StageDamage( )
	{
		super();
	}

	public StageDamage( long id, CommonDataList datalist )
	{
		super( id, datalist );
	}

	public long getImpactAreaId( )
	{
		return _impactAreaId;
	}

	public void setImpactAreaId( long impactAreaId )
	{
		_impactAreaId = impactAreaId;
		setModified( true );
	}

	public long getDamageCategoryId( )
	{
		return _damageCategoryId;
	}

	public void setDamageCategoryId( long damageCategoryId )
	{
		_damageCategoryId = damageCategoryId;
		setModified( true );
	}

	public Date getStoredDate( )
	{
		return _storedDate;
	}

	public void setStoredDate( Date date )
	{
		_storedDate = date;
		setModified( true );
	}

	public boolean isValid( )
	{
		return _isValid;
	}

	public void setValid( boolean valid )
	{
		_isValid = valid;
		setModified( true );
	}

	/**
	 * @return the _structureFunction
	 */
	public ProbabilityDistributionFunction getStructureFunction( )
	{
		return _structureFunction;
	}

	/**
	 * @param func the _structureFunction to set
	 */
	public void setStructureFunction( ProbabilityDistributionFunction func )
	{
		// Stores the given object itself, not a copy.
		this._structureFunction = func;
		setModified( true );
	}


	/**
	 * @return the _contentFunction
	 */
	public ProbabilityDistributionFunction getContentFunction( )
	{
		return _contentFunction;
	}

	/**
	 * @param func the _contentFunction to set
	 */
	public void setContentFunction( ProbabilityDistributionFunction func )
	{
		this._contentFunction = func;
		setModified( true );
	}

	/**
	 * @return the _totalFunction
	 */
	public ProbabilityDistributionFunction getTotalFunction( )
	{
		return _totalFunction;
	}

	/**
	 * @param func the _totalFunction to set
	 */
	public void setTotalFunction( ProbabilityDistributionFunction func )
	{
		this._totalFunction = func;
		setModified( true );
	}

	@Override
	protected void createMappingInfo( )
	{
		FD_ID = "ID_STGDAMG";
		FD_NAME = "NM_STGDAMG";
		NAME_SIZE = 16;

		if( _dbfMap == null )
			_dbfMap = new DBFMappingClass();

		_dbfMap.addDbfMap( "_id", FD_ID, 'N', 8, 0, false,
									  ID_TAG, FD_ID, ".NOT. DELETED()",
									  (byte)20, false );
		_dbfMap.addDbfMap( "_name", FD_NAME, 'C', NAME_SIZE, 0, true,
									  NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()",
									  (byte)20, false );
		_dbfMap.addDbfMap( "_description", "DE_STGDAMG", 'C', 64, 0, true );

		_dbfMap.addDbfMap( "_impactAreaId", "ID_IMPAREA", 'N', 6, 0, false );
		_dbfMap.addDbfMap( "_damageCategoryId", "ID_CATEGRY", 'N', 6, 0, false );

		// Mapped to a dBASE date ('D') column; the flag below uses a logical ('L') column.
		_dbfMap.addDbfMap( "_storedDate", "DATE", 'D', false );
		_dbfMap.addDbfMap( "_isValid", "FL_VALID", 'L', false );


		// Each function is stored as a row count, a type and a memo ('M') array column.
		_dbfMap.addDbfMap( "_structureFunction.rows", "NORD_STRUC", 'N', 3, 0, false );
		_dbfMap.addDbfMap( "_structureFunction.type", "PDF_STRUC", 'N', 1, 0, false );
		_dbfMap.addDbfMap( "_structureFunction.array", "FU_STRUC", 'M', false );

		_dbfMap.addDbfMap( "_contentFunction.rows", "NUORD_CONT", 'N', 3, 0, false );
		_dbfMap.addDbfMap( "_contentFunction.type", "PDF_CONT", 'N', 1, 0, false );
		_dbfMap.addDbfMap( "_contentFunction.array", "FU_CONT", 'M', false );

		_dbfMap.addDbfMap( "_otherFunction.rows", "NUORD_OTHR", 'N', 3, 0, false );
		_dbfMap.addDbfMap( "_otherFunction.type", "PDF_OTHR", 'N', 1, 0, false );
		_dbfMap.addDbfMap( "_otherFunction.array", "FU_OTHR", 'M', false );

		_dbfMap.addDbfMap( "_totalFunction.rows", "NUORD_TOTL", 'N', 3, 0, false );
		_dbfMap.addDbfMap( "_totalFunction.type", "PDF_TOTL", 'N', 1, 0, false );
		_dbfMap.addDbfMap( "_totalFunction.array", "FU_TOTL", 'M', false );
	}

	/**
	 * Called when observed data changes; nothing is done here.
	 */
	public void DataChanged( DataChangeEvent e )
	{
	}

	@Override
	public void delete( )
	{
		// Removes this record as an observer of its category, if one is attached, after the base
		// deletion.
		super.delete();
		if( _damageCategory != null )
			_damageCategory.removeObserver( this );
	}

	/**
	 * Copy the contents of 'dsObj' if it is a StageDamage.
	 *
	 * @param dsObj
	 */
	@Override
	public void copyInto( DataStruct dsObj )
	{
		if( dsObj instanceof StageDamage )
			copyInto( (StageDamage)dsObj );
	}

	public void copyInto( StageDamage sd )
	{
		if( sd == null )
			return;
		super.copyInto( sd );
		this._impactAreaId = sd._impactAreaId;
		this._damageCategoryId = sd._damageCategoryId;
		// Shared by reference; this record is not registered as an observer of it here.
		this._damageCategory = sd._damageCategory;
		// A new Date is made so the two records do not share one mutable Date. This fails if the
		// source's date was set to null.
		this._storedDate = new Date( sd._storedDate.getTime() );
		this._isValid = sd._isValid;

		// Copies into this record's existing function objects rather than taking the source's.
		_structureFunction.copyInto( sd._structureFunction );
		_contentFunction.copyInto( sd._contentFunction );
		_totalFunction.copyInto( sd._totalFunction );
	}

	/**
	 * Reads the field reflectively and falls back to the base class when access is denied.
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
	 * Falls back to the base class on denied access or on a value that does not fit the field's
	 * type.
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
