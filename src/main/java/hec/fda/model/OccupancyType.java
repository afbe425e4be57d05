/*
 * Holds an occupancy type and maps it field by field onto dBase table columns. createMappingInfo
 * builds that mapping once and caches it in a static field shared by all later instances. The
 * persistence layer then reads and writes the fields by reflection through getFieldObject and
 * setFieldObject. Every setter marks the object modified. copyInto copies the superclass part and
 * then every field here into this object's existing function and distribution objects.
 */
package hec.fda.model;

import hec.data.ParamDouble;
import hec.data.Parameter;
import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataStruct;

import java.lang.reflect.Field;

/**
 * A structure occupancy type: the depth-damage functions (structure, content, other, total and
 * car, by the slots of DamageFunctionTypes), the uncertainty of the first floor stage and of the
 * values, and the general information shared by the structures of the type. A unique type belongs
 * to one structure.
 */
public class OccupancyType extends AbstractDBFObject
{
	/**
	 * Set only by setUnique, copyInto or a load. It is stored in the logical column FL_UNIQUE.
	 */
	boolean _unique = false;

	/**
	 * Created with the instance and never reassigned, so getDamageFunction always returns a live
	 * object for the five slots.
	 */
	DamageFunction _structureFunction = new DamageFunction();
	DamageFunction _contentFunction = new DamageFunction();
	DamageFunction _otherFunction = new DamageFunction();
	DamageFunction _totalFunction = new DamageFunction();
	DamageFunction _carFunction = new DamageFunction();

	/**
	 * Indexes 0 to 4 of setErrorDistribution: first floor stage, structure value, and the
	 * content-, other- and car-to-structure value ratios.
	 */
	ErrorDistribution _firstFloorStageDist = new ErrorDistribution();
	ErrorDistribution _structureValueDist = new ErrorDistribution();
	ErrorDistribution _contentValueDist = new ErrorDistribution();
	ErrorDistribution _otherValueDist = new ErrorDistribution();
	ErrorDistribution _carValueDist = new ErrorDistribution();

	/**
	 * Stored in the numeric columns mapped below: the ints with no decimals, and the doubles with
	 * 2 decimals except VACANCY, which has 3.
	 */
	int _naicsCode = Integer.MIN_VALUE;
	int _numberOfStories = Integer.MIN_VALUE;
	int _numStructsPerAcre = Integer.MIN_VALUE;
	double _numPeopleInStruct = -3.4028234663852886E38;
	double _numCars = -3.4028234663852886E38;
	double _carValue = -3.4028234663852886E38;
	double _carCarryCap = -3.4028234663852886E38;
	double _carHeightDiff = -3.4028234663852886E38;
	double _foundationHeight = -3.4028234663852886E38;
	double _vacancyFactor = -3.4028234663852886E38;
	double _structureValue = -3.4028234663852886E38;
	double _depreciatedStructValue = -3.4028234663852886E38;

	/**
	 * Filled by the first createMappingInfo that runs to the end and reused by every later
	 * instance. Nothing shown ever clears it.
	 */
	private static DBFMappingClass DBF_MAP;

	public OccupancyType()
	{
	}

	public OccupancyType(long id, CommonDataList datalist)
	{
		super(id, datalist);
	}

	protected void createMappingInfo()
	{
		// Set on every call, before the cache check, so an instance that reuses the cached map
		// still has its own id and name column names.
		FD_ID = "ID_OCCTYPE";
		FD_NAME = "NM_OCCTYPE";
		NAME_SIZE = 32;

		if (DBF_MAP != null)
		{
			_dbfMap = DBF_MAP;
			return;
		}
		// A map already on the instance is kept and added to; a new one is made only when there is
		// none.
		if (_dbfMap == null)
			_dbfMap = new DBFMappingClass();

		// The id is numeric, 8 wide with no decimals. It is indexed under ID_TAG with the dBase
		// filter .NOT. DELETED(), so deleted records are left out of the index. The name tag is
		// keyed on the upper-cased name.
		_dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte)20, false);
		_dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte)20, false);
		_dbfMap.addDbfMap("_description", "DE_OCCTYPE", 'C', 64, 0, true);
		_dbfMap.addDbfMap("_unique", "FL_UNIQUE", 'L', false);

		// Each call adds three columns. For example, "STRU" gives FT_STRU, ET_STRU and the memo
		// column FU_STRU.
		mapFunction("_structureFunction", "STRU");
		mapFunction("_contentFunction", "CONT");
		mapFunction("_otherFunction", "OTHR");
		mapFunction("_totalFunction", "TOTL");
		mapFunction("_carFunction", "CAR");

		// Each call adds six columns with the key as prefix. For example, "FF" gives FF_ETYPE,
		// FF_ML, FF_SD, FF_LSD, FF_MIN and FF_MAX, which is 30 columns for the five distributions.
		mapDistribution("_firstFloorStageDist", "FF");
		mapDistribution("_structureValueDist", "SV");
		mapDistribution("_contentValueDist", "CV");
		mapDistribution("_otherValueDist", "OV");
		mapDistribution("_carValueDist", "AV");

		_dbfMap.addDbfMap("_naicsCode", "CODE_NAICS", 'N', 8, 0, false);
		_dbfMap.addDbfMap("_numberOfStories", "NUM_STORY", 'N', 3, 0, false);
		_dbfMap.addDbfMap("_numStructsPerAcre", "STRC_ACRE", 'N', 6, 0, false);
		_dbfMap.addDbfMap("_numPeopleInStruct", "NUM_PEOPLE", 'N', 10, 2, false);
		_dbfMap.addDbfMap("_numCars", "NUM_CARS", 'N', 10, 2, false);
		_dbfMap.addDbfMap("_carValue", "VAL_CAR", 'N', 12, 2, false);
		_dbfMap.addDbfMap("_carCarryCap", "CARRY_CAP", 'N', 10, 2, false);
		_dbfMap.addDbfMap("_carHeightDiff", "AUTODIFF", 'N', 10, 2, false);
		_dbfMap.addDbfMap("_foundationHeight", "ST_DELTAG", 'N', 10, 2, false);
		_dbfMap.addDbfMap("_vacancyFactor", "VACANCY", 'N', 10, 3, false);
		_dbfMap.addDbfMap("_structureValue", "ST_STRVAL", 'N', 15, 2, false);
		_dbfMap.addDbfMap("_depreciatedStructValue", "ST_DEPVAL", 'N', 15, 2, false);

		// Cached only after every column has been added, so the cache never holds a partial map.
		DBF_MAP = _dbfMap;
	}

	/**
	 * A dotted path names a field of the nested DamageFunction. The function and error types are
	 * one-digit numbers, and the function itself goes in a memo column.
	 */
	private void mapFunction(String field, String key)
	{
		_dbfMap.addDbfMap(field + "._functionType", "FT_" + key, 'N', 1, 0, false);
		_dbfMap.addDbfMap(field + "._errorType", "ET_" + key, 'N', 1, 0, false);
		_dbfMap.addDbfMap(field + "._function", "FU_" + key, 'M', 10, 0, false);
	}

	/**
	 * Most likely, minimum and maximum values are 15 wide with 3 decimals. The two deviations are
	 * 12 wide with 4 decimals.
	 */
	private void mapDistribution(String field, String key)
	{
		_dbfMap.addDbfMap(field + "._errorType", key + "_ETYPE", 'N', 1, 0, false);
		_dbfMap.addDbfMap(field + "._mostLikelyVal", key + "_ML", 'N', 15, 3, false);
		_dbfMap.addDbfMap(field + "._stdDev", key + "_SD", 'N', 12, 4, false);
		_dbfMap.addDbfMap(field + "._logStdDev", key + "_LSD", 'N', 12, 4, false);
		_dbfMap.addDbfMap(field + "._minError", key + "_MIN", 'N', 15, 3, false);
		_dbfMap.addDbfMap(field + "._maxError", key + "_MAX", 'N', 15, 3, false);
	}

	public boolean isUnique() { return _unique; }

	/** makes this the unique occupancy type of one structure */
	public void setUnique() { _unique = true; setModified(true); }

	/** the damage function of a DamageFunctionTypes slot, or null for an unknown slot */
	public DamageFunction getDamageFunction(int type)
	{
		switch (type)
		{
			case DamageFunctionTypes.STRUCTURE: return _structureFunction;
			case DamageFunctionTypes.CONTENT: return _contentFunction;
			case DamageFunctionTypes.OTHER: return _otherFunction;
			case DamageFunctionTypes.TOTAL: return _totalFunction;
			case DamageFunctionTypes.CAR: return _carFunction;
			default: return null;
		}
	}

	public DamageFunction getStructureDamageFunction() { return _structureFunction; }
	public DamageFunction getContentDamageFunction() { return _contentFunction; }
	public DamageFunction getOtherDamageFunction() { return _otherFunction; }
	public DamageFunction getCarDamageFunction() { return _carFunction; }

	public ErrorDistribution getFirstFloorStageDistirbution() { return _firstFloorStageDist; }
	public ErrorDistribution getStructureValueDistribution() { return _structureValueDist; }
	public ErrorDistribution getContentValueDistribution() { return _contentValueDist; }
	public ErrorDistribution getOtherValueDistribution() { return _otherValueDist; }
	public ErrorDistribution getCarValueDistribution() { return _carValueDist; }

	/**
	 * Copies the distribution into the one at the index: 0 first floor stage, 1 structure value,
	 * 2 content, 3 other and 4 car value ratio. Other indexes change nothing.
	 */
	public void setErrorDistribution(int index, ErrorDistribution dist)
	{
		ErrorDistribution target;
		// The index order matches the mapping order: FF, SV, CV, OV, AV. An unknown index returns
		// before setModified, so the object is not marked changed.
		switch (index)
		{
			case 0: target = _firstFloorStageDist; break;
			case 1: target = _structureValueDist; break;
			case 2: target = _contentValueDist; break;
			case 3: target = _otherValueDist; break;
			case 4: target = _carValueDist; break;
			default: return;
		}
		target.copyInto(dist);
		// Marked modified even when the copied values equal the old ones.
		setModified(true);
	}

	public int getNAICSCode() { return _naicsCode; }
	public void setNAICSCode(int code) { _naicsCode = code; setModified(true); }

	public int getNumberOfStories() { return _numberOfStories; }
	public void setNumberOfStories(int stories) { _numberOfStories = stories; setModified(true); }

	public int getNumStructsPerAcre() { return _numStructsPerAcre; }
	public void setNumStructsPerAcre(int num) { _numStructsPerAcre = num; setModified(true); }

	public double getNumPeopleInStruct() { return _numPeopleInStruct; }
	public void setNumPeopleInStruct(double num) { _numPeopleInStruct = num; setModified(true); }

	public double getNumCars() { return _numCars; }
	public void setNumCars(double num) { _numCars = num; setModified(true); }

	public double getCarValue() { return _carValue; }
	public void setCarValue(double value) { _carValue = value; setModified(true); }

	public double getCarCarryCap() { return _carCarryCap; }
	public void setCarCarryCap(double cap) { _carCarryCap = cap; setModified(true); }

	public double getCarHeightDiff() { return _carHeightDiff; }
	public void setCarHeightDiff(double diff) { _carHeightDiff = diff; setModified(true); }

	public double getFoundationHeight() { return _foundationHeight; }

	/** fills the holder with the foundation height, as an elevation in this object's unit system */
	public void getFoundationHeight(ParamDouble value)
	{
		// A null holder is ignored.
		if (value == null)
			return;
		value.setValue(_foundationHeight);
		value.setUnitSystem(getUnitSystem());
		// Two decimals, matching the two decimals of the ST_DELTAG column.
		value.setPrecision(2);
		value.setParameterId(Parameter.PARAMID_ELEV);
	}
	public void setFoundationHeight(double height) { _foundationHeight = height; setModified(true); }

	public double getVacancyFactor() { return _vacancyFactor; }
	public void setVacancyFactor(double factor) { _vacancyFactor = factor; setModified(true); }

	public double getStructureValue() { return _structureValue; }
	public void setStructureValue(double value) { _structureValue = value; setModified(true); }

	public double getDepreciatedStructValue() { return _depreciatedStructValue; }
	public void setDepreciatedStructValue(double value) { _depreciatedStructValue = value; setModified(true); }

	public void copyInto(DataStruct dsObj)
	{
		// Any other DataStruct is ignored, and the superclass copy is skipped too.
		if (dsObj instanceof OccupancyType)
			copyInto((OccupancyType)dsObj);
	}

	/**
	 * Copies ot into this object, with copies of its functions and distributions. A null
	 * argument changes nothing.
	 */
	public void copyInto(OccupancyType ot)
	{
		if (ot == null)
			return;

		// The superclass part is copied first, then the fields declared here.
		super.copyInto(ot);
		_unique = ot._unique;
		// getDamageFunction returns null for a value it has no case for, so every int from
		// STRUCTURE to CAR must be one of the five slots.
		for (int i = DamageFunctionTypes.STRUCTURE; i <= DamageFunctionTypes.CAR; i++)
			getDamageFunction(i).copyInto(ot.getDamageFunction(i));
		// The existing objects are filled rather than replaced, so references already handed out
		// by the getters stay attached to this object.
		_firstFloorStageDist.copyInto(ot._firstFloorStageDist);
		_structureValueDist.copyInto(ot._structureValueDist);
		_contentValueDist.copyInto(ot._contentValueDist);
		_otherValueDist.copyInto(ot._otherValueDist);
		_carValueDist.copyInto(ot._carValueDist);
		_naicsCode = ot._naicsCode;
		_numberOfStories = ot._numberOfStories;
		_numStructsPerAcre = ot._numStructsPerAcre;
		_numPeopleInStruct = ot._numPeopleInStruct;
		_numCars = ot._numCars;
		_carValue = ot._carValue;
		_carCarryCap = ot._carCarryCap;
		_carHeightDiff = ot._carHeightDiff;
		_foundationHeight = ot._foundationHeight;
		_vacancyFactor = ot._vacancyFactor;
		_structureValue = ot._structureValue;
		_depreciatedStructValue = ot._depreciatedStructValue;
	}

	/**
	 * The mapper's field paths lead to Field objects. Reflection called from this class can read
	 * the package-private fields declared here. A field it cannot access goes to the superclass
	 * version.
	 */
	public Object getFieldObject(Field fld)
	{
		try
		{
			return fld.get(this);
		}
		catch (IllegalAccessException iae)
		{
			return super.getFieldObject(fld);
		}
	}

	public boolean setFieldObject(Field fld, Object fobj)
	{
		try
		{
			// IllegalArgumentException comes when the value does not fit the field's type or the
			// field belongs to another class. Both failures return whatever the superclass version
			// returns.
			fld.set(this, fobj);
			return true;
		}
		catch (IllegalAccessException iae)
		{
			return super.setFieldObject(fld, fobj);
		}
		catch (IllegalArgumentException iae)
		{
			return super.setFieldObject(fld, fobj);
		}
	}
}
