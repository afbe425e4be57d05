/*
 * Represents a damage category with a short name, display order, price factor, reconstruction
 * period and three flags, bound to table columns through a mapping built once and shared by every
 * instance. Both constructors seed the compute-stage-damage and no-structures flags from the
 * global watershed defaults when those exist. getDefaults offers a table with those same two keys,
 * both set to true. Setters mark the object modified, copyInto takes every category field from
 * another category, and equality is decided by name alone.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.watershed.model.WatershedDefaults;

import java.lang.reflect.Field;
import java.util.Hashtable;

public class DamageCategory extends AbstractDBFObject
{
	String _shortName; //sn_categry
	/**
	 * Display order and reconstruction period start at Integer.MIN_VALUE, and the price factor
	 * starts at a large negative number, until they are set. The table model tests these values
	 * with RMAConst.isValidValue and shows a blank or the study price index when that check fails.
	 */
	int _displayOrder = Integer.MIN_VALUE; //ordr_categ
	double _priceFactor = -3.4028234663852886E+38; //fact_price
	boolean _agFlag = false; //Agricultural
	boolean _nonStructuralFlag = false;   //non structures flag
	boolean _computeStageDamageFlag = false;  //compute stage-damage flag
	int _reconstructionPeriod = Integer.MIN_VALUE;   //reconstper

	public DamageCategory()
	{
		initDefaults();
	}

	public DamageCategory(long id, CommonDataList datalist)
	{
		super(id,datalist);
		initDefaults();
	}

	private void initDefaults()
	{
		// With no defaults object, both flags keep their false initial values. The casts require
		// each stored default to be a Boolean; getDefaults supplies Boolean values under the same
		// keys.
		WatershedDefaults defaults = WatershedDefaults.getDefaults();
		if(defaults != null)
		{
			_computeStageDamageFlag = ((Boolean)defaults.getDefaultValue(AUTO_COMPUTE_STAGE_DAMAGE)).booleanValue();
			_nonStructuralFlag = ((Boolean)defaults.getDefaultValue(AUTO_STRUCTURES)).booleanValue();
		}
	}

	public static Hashtable getDefaults()
	{
		Hashtable table = new Hashtable();
		table.put(AUTO_COMPUTE_STAGE_DAMAGE, true);
		table.put(AUTO_STRUCTURES, true);
		return table;
	}

	private static final String AUTO_COMPUTE_STAGE_DAMAGE = "Compute Stage-Damage Functions";
	private static final String AUTO_STRUCTURES = "No Structures";

	/**
	 * Static cache: the first call to createMappingInfo builds the map, and later instances reuse
	 * the same object, so any change to it affects every DamageCategory.
	 */
	private static DBFMappingClass DBF_MAP = null;

	/**
	 * sets up the objects that control where fields are stored in a database.
	 * The map is built once and then reused.
	 */
	protected void createMappingInfo()
	{
		// The id and name column names are assigned before the cache check, so they are set on
		// every call, including calls that reuse the cached map.
		FD_ID = "ID_CATEGRY";
		FD_NAME = "NM_CATEGRY";
		NAME_SIZE = 16;

		if(DBF_MAP != null)
		{
			_dbfMap = DBF_MAP;
			return;
		}

		if(_dbfMap == null)
			_dbfMap = new DBFMappingClass();
		_dbfMap.addDbfMap("_id",FD_ID,'N',8,0,false);//'N', 'N'umbers only
		_dbfMap.addDbfMap("_name",FD_NAME,'C',NAME_SIZE,0,true);			//'C', 'C'haracter string
		_dbfMap.addDbfMap("_description","DE_CATEGRY",'C',64, 0,true);
		_dbfMap.addDbfMap("_shortName","SN_CATEGRY",'C',4,0,false);
		_dbfMap.addDbfMap("_displayOrder","ORDR_CATEG",'N',2,0,false);
		_dbfMap.addDbfMap("_priceFactor","FACT_PRICE",'N',10,3,false);
		// 'L' marks logical columns, which hold the three boolean flags.
		_dbfMap.addDbfMap("_agFlag","FL_AGRICUL",'L',false);
		_dbfMap.addDbfMap("_nonStructuralFlag","FL_NOSTRUC",'L',false);
		_dbfMap.addDbfMap("_computeStageDamageFlag","FL_COMPNOT",'L',false);
		_dbfMap.addDbfMap("_reconstructionPeriod","RECONSTPER",'N',3,0,false);

	    // add some indexes to this file.
	    _dbfMap.addIndex(getIDTag(),FD_ID,".NOT. DELETED()",(byte)0x14,false);
	    _dbfMap.addIndex(getNameTag(),"UPPER("+FD_NAME+")",".NOT. DELETED()",(byte)0x14,false);

	    //cache the map
	    DBF_MAP = _dbfMap;
	}

	public int getDisplayOrder(){ return _displayOrder;}
	public void setDisplayOrder(int i){ _displayOrder = i; setModified(true);}

	public boolean getAgriculturalFlag(){ return _agFlag;}
	public void setAgriculturalFlag(boolean b){ _agFlag = b; setModified(true);}

	public void setReconstructionPeriod(int rp){_reconstructionPeriod = rp; setModified(true);}
	public int getReconstructionPeriod() {return _reconstructionPeriod;}

	public double getPriceFactor(){ return _priceFactor;}
	public void setPriceFactor(double d){ _priceFactor = d; setModified(true);}

	/**
	 * A null short name is ignored and does not mark the object modified.
	 */
	public void setShortName(String sName)
	{
		if(sName == null)
			return;

		_shortName = sName;
		setModified(true);
	}

	public String getShortName(){ return _shortName;}

	public boolean getComputeStageDamage() {return _computeStageDamageFlag;}
	public void setComputeStageDamage(boolean tf){ _computeStageDamageFlag = tf; setModified(true);}

	public void setNonStructuralFlag(boolean tf)
	{
		_nonStructuralFlag = tf;
		setModified(true);
	}

	public boolean getNonStructuralFlag()
	{
		return _nonStructuralFlag;
	}

	/**
	 * copies the given object into this one if it is a DamageCategory.
	 */
	public void copyInto(DataStruct dsObj)
	{
		if(dsObj instanceof DamageCategory)
			copyInto((DamageCategory)dsObj);
	}

	public void copyInto(DamageCategory dc)
	{
		// A null source is ignored and leaves this category unchanged.
		if(dc == null)
			return;

		super.copyInto(dc);
		_shortName = dc._shortName;
		_displayOrder = dc._displayOrder;
		_priceFactor = dc._priceFactor;
		_agFlag = dc._agFlag;
		_nonStructuralFlag = dc._nonStructuralFlag;
		_computeStageDamageFlag = dc._computeStageDamageFlag;
		_reconstructionPeriod = dc._reconstructionPeriod;
	}

	/**
	 * return the object that is stored in this field.
	 */
	public Object getFieldObject(Field fld)
	{
		try
		{
			Object obj = fld.get(this);
			return obj;
		}
		catch(IllegalAccessException iae)
		{
			return super.getFieldObject(fld);
		}
	}

	/**
	 * store the object in this field.
	 * @return true if field was set.
	 */
	public boolean setFieldObject(Field fld, Object fobj)
	{
		try
		{
			fld.set(this,fobj);
			return true;
		}
		catch(IllegalAccessException iae)
		{
			return super.setFieldObject(fld,fobj);
		}
		catch(IllegalArgumentException iae)
		{
			return super.setFieldObject(fld,fobj);
		}
	}

	/**
	 * Two categories are equal when their names match exactly, case included; ids and other fields
	 * are not compared.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DamageCategory))
			return false;

		return getName().equals(((DamageCategory)obj).getName());
	}
}
