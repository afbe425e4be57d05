/*
 * Holds the damages computed for one structure under one alternative and simulation, and maps them
 * to database columns through createMappingInfo. A caller builds it with a structure, study and
 * water surface elevation, then calls compute. compute checks the structure's occupancy type and
 * damage category, derives the inundation depth with calcDepth, and takes starting values from the
 * structure or its occupancy type. It then runs each value through computeDamage with a price
 * index. Results are read through the getters and summed by getTotalDamage, and getStructure can
 * reload the structure by id when the transient reference is absent.
 */
package hec.fda.model.structDamComp;

import hec.fda.model.DamageCategory;
import hec.fda.model.DamageFunction;
import hec.fda.model.FdaStudy;
import hec.fda.model.OccupancyType;
import hec.fda.model.Structure;
import hec.io.DBFMappingClass;
import hec.lang.Const;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataStruct;
import hec.server.RemoteWrapper;
import hec.server.RmiProgressUtil;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Structure Damage
 */
public class StructDamage extends AbstractDBFObject
{
	private static final long serialVersionUID = 5889917719308782370L;

	/**
	 * Each float starts at -3.4028235E38F, the same value computeDamage and getTotalDamage return
	 * when they have nothing to report.
	 */
	private float _structDamage = -3.4028235E38F;
	private float _contentDamage = -3.4028235E38F;
	private float _carDamage = -3.4028235E38F;
	private float _removedCarValue = -3.4028235E38F;
	private float _otherDamage = -3.4028235E38F;
	private float _wse = -3.4028235E38F;
	private float _depth = -3.4028235E38F;
	/**
	 * The ids start at Long.MIN_VALUE until init or copyInto sets them; getStructure tests
	 * _structId with Const.isUndefined before any lookup.
	 */
	private long _structId = Long.MIN_VALUE;
	private long _impactAreaId = Long.MIN_VALUE;

	/**
	 * copyInto does not copy these two ids, so a copy keeps its own alternative and simulation.
	 */
	private long _altId = Long.MIN_VALUE;
	private long _simulationId = Long.MIN_VALUE;

	/**
	 * Both references are transient, so they are not serialized; _struct can be looked up again by
	 * getStructure, but _study is set only by the constructor.
	 */
	private transient Structure _struct;
	private transient FdaStudy _study;

    /**
     * The logger is an instance field and is transient, like the references above.
     */
    transient Logger LOGGER = Logger.getLogger(this.getClass().getName());

	public StructDamage()
	{

	}

	/**
	 * When structure is null, init returns early, so the structure and impact area ids stay at
	 * Long.MIN_VALUE and compute later reports that the structure is undefined.
	 */
	public StructDamage(long altId, long simulationId, FdaStudy study, Structure structure, float waterSurfaceElevation)
	{
		this();
		init(structure);
		_study = study;
		_altId = altId;
		_simulationId = simulationId;
		_wse = waterSurfaceElevation;
	}

	public float getStructDamage()
	{
		return _structDamage;
	}

	public float getContentDamage()
	{
		return _contentDamage;
	}

	public float getCarDamage()
	{
		return _carDamage;
	}

	public float getRemovedCarValue()
	{
		return _removedCarValue;
	}

	public float getOtherDamage()
	{
		return _otherDamage;
	}

	public float getWse()
	{
		return _wse;
	}

	public float getDepth()
	{
		return _depth;
	}

	public long getStructureId()
	{
		return _structId;
	}

	public long getImpactAreaId()
	{
		return _impactAreaId;
	}

	public long getAlternativeId()
	{
		return _altId;
	}

	public long getSimulationId()
	{
		return _simulationId;
	}

	/**
	 * Sums structure, content, car and other damage, but not the removed car value. For example,
	 * if only structure 1000 and car 200 pass Const.isDefined, the first replaces the starting
	 * value and the second adds to it, giving 1200. If none is defined, the starting value comes
	 * back unchanged.
	 */
	public float getTotalDamage()
	{
		float total = -3.4028235E38F;
		total = addDamage(total, _structDamage);
		total = addDamage(total, _contentDamage);
		total = addDamage(total, _carDamage);
		total = addDamage(total, _otherDamage);
		return total;
	}

	/**
	 * Skips damage that fails Const.isDefined, and replaces rather than adds when the running
	 * total is not yet defined, so the starting value never enters the sum.
	 */
	private float addDamage(float total, float damage)
	{
		if (Const.isDefined(damage))
		{
			if (Const.isDefined(total))
			{
				total += damage;
			}
			else
			{
				total = damage;
			}
		}
		return total;
	}

	@Override
	public String getName()
	{
		Structure structure = getStructure();
		if (structure != null)
			return structure.getName();
		return super.getName();
	}

	/**
	 * Returns the cached structure, or resolves _structId through the container of this object's
	 * data list by Structure's class name and caches the result. It returns null when the id is
	 * undefined or no such list exists.
	 */
	public Structure getStructure()
	{
		if (_struct != null)
			return _struct;
		if (Const.isUndefined(_structId))
			return null;
		CommonDataList cdl = getDataList();
		CommonDataListContainer cdlc = cdl.getCommonDataListContainer();
		cdl = cdlc.getCommonDataList(Structure.class.getName());
		if (cdl != null)
		{
			_struct = (Structure) cdl.getObject(_structId);
			return _struct;
		}
		return null;
	}

	/**
	 * Each addDbfMap call ties a field declared above to a database column with its type, width
	 * and decimals. The ids use width 4 and the damage values use width 12 with 2 decimals.
	 */
	@Override
	/**
	 * Implementation of DataObject define mapping between database fields and
	 * object fields
	 */
	protected void createMappingInfo()
	{
		FD_ID = "IDSTRUCDMG";
		FD_NAME = "NMSTRUCDMG";
		NAME_SIZE = 16;

		if (_dbfMap == null)
			_dbfMap = new DBFMappingClass();
		_dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte) 20, false);
		_dbfMap.addDbfMap("_altId", "hec.fda.model.structDamComp.StructDamCompAlternative", "ID_ALT", "Alternative",
				'N', 4, 0, false);
		_dbfMap.addDbfMap("_simulationId", "hec.fda.model.structDamComp.StructDamCompSimulation", "ID_SIM", "Simulation",
				'N', 4, 0, false);
		_dbfMap.addDbfMap("_structDamage", "DMG_STRUCT", "Structure Damage", 'N', 12, 2, false);
		_dbfMap.addDbfMap("_contentDamage", "DMG_CONT", "Content Damage", 'N', 12, 2, false);
		_dbfMap.addDbfMap("_carDamage", "DMG_CAR", "Car Damage", 'N', 12, 2, false);
		_dbfMap.addDbfMap("_removedCarValue", "REM_CAR_VAL", "Removed Car Value", 'N', 12, 2, false);
		_dbfMap.addDbfMap("_otherDamage", "DMG_OTHER", "Other Damage", 'N', 12, 2, false);
		_dbfMap.addDbfMap("_wse", "WSE", "Water Surface Elevation", 'N', 12, 2, false);
		_dbfMap.addDbfMap("_depth", "DP_INUND", "Inundation Depth", 'N', 12, 2, false);
		_dbfMap.addDbfMap("_structId", "hec.fda.model.Structure", "ID_STRUCT", "Structure", 'N', 4, 0, false);
		_dbfMap.addDbfMap("_impactAreaId", "hec.fda.model.FdaImpactArea", "ID_IMPAREA", "Impact Area", 'N', 4, 0, false);
	}

	@Override
	/**
	 * copyInto implementation
	 */
	public void copyInto(DataStruct dsObj)
	{
		if (dsObj instanceof StructDamage)
			copyInto((StructDamage) dsObj);
	}

	/**
	 * Copies the damage values of another StructDamage into this object.
	 *
	 * @param sd
	 *            StructDamage
	 */
	public void copyInto(StructDamage sd)
	{
		// A null source leaves this object unchanged.
		if (sd == null)
			return;
		super.copyInto(sd);
		_structDamage = sd._structDamage;
		_contentDamage = sd._contentDamage;
		_carDamage = sd._carDamage;
		_removedCarValue = sd._removedCarValue;
		_otherDamage = sd._otherDamage;
		_wse = sd._wse;
		_depth = sd._depth;
		_structId = sd._structId;
		_impactAreaId = sd._impactAreaId;
	}

	/**
	 * Caches the structure and copies its id and impact area id, so the data list lookups by
	 * structure and impact area match this record.
	 */
	private void init(Structure structure)
	{
		if (structure == null)
			return;
		_struct = structure;
		_structId = _struct.getId();
		_impactAreaId = _struct.getImpactAreaID();
	}

	/**
	 * Uses the damage category's price factor, and falls back to the study's urban price index
	 * factor only when that factor is undefined and a study was given. The result may still be
	 * undefined, and computeDamage then skips the scaling.
	 */
	private float getPriceIndex(DamageCategory damcat)
	{
		float priceIndex = -3.4028235E38F;
		if (damcat != null)
			priceIndex = (float) damcat.getPriceFactor();
		if (Const.isUndefined(priceIndex) && _study != null)
		{
			priceIndex = (float) _study.getUrbanPriceIndexFactor();
		}
		return priceIndex;
	}

	/**
	 * Returns false when the required reference elevation is undefined, and leaves _depth equal to
	 * the water surface elevation in that case.
	 */
	private boolean calcDepth(float wse, OccupancyType occType)
	{

		// _depth is set to the elevation first so that each branch below only subtracts its
		// reference.
		_depth = wse;

		// elevation type 1: depth is measured from ground elevation plus foundation height
		if (_struct.getElevationType() == Structure.GROUND_ELEVATION)
		{
			float groundElev = (float) _struct.getGroundElevation();
			if (Const.isUndefined(groundElev))
				return false; // ground elevation is required
			float foundationHeight = (float) _struct.getFoundationHeight();
			if (Const.isUndefined(foundationHeight))
			{
				foundationHeight = (float) occType.getFoundationHeight();
			}
			// The compound assignment subtracts the whole sum. For example, water at 105 with
			// ground 100 and foundation 2 gives a depth of 3. With no foundation height on the
			// structure or occupancy type, the same water gives a depth of 5.
			if (Const.isDefined(foundationHeight))
			 	_depth -= groundElev + foundationHeight;
			else 
				_depth -= groundElev;
		}
		else
		{
			float firstFloorElev = (float) _struct.getFirstFloorElevation();
			if (Const.isUndefined(firstFloorElev))
				return false; // first floor elevation is required
			_depth -= firstFloorElev;
		}
		return true;
	}

	/**
	 * Returns false and reports through progress at the first missing input, or when no damage at
	 * all could be computed. The order matters: the occupancy type is needed by calcDepth and by
	 * the value fallbacks below.
	 */
	public boolean compute(RemoteWrapper progress)
	{
		if (_struct == null)
		{
			RmiProgressUtil.printErrorMessage(progress, "Structure is undefined.");
			return false;
		}
		OccupancyType occType = _struct.getOccupancyType();
		if (occType == null)
		{
			RmiProgressUtil.printErrorMessage(progress, "Occupancy type is undefined for structure " + _struct.getName() + ".");
			return false;
		}
		DamageCategory damcat = _struct.getDamageCategory();
		if (damcat == null)
		{
			RmiProgressUtil.printErrorMessage(progress, "Damage category is undefined for structure " + _struct.getName() + ".");
			return false;
		}
		// The price index is resolved before the depth check, but it is used only after that check
		// succeeds.
		float priceIndex = getPriceIndex(damcat);
		if (!calcDepth(_wse, occType))
		{
			RmiProgressUtil.printErrorMessage(progress, "First floor or ground elevation value not specified for structure " + _struct.getName() + ".");
			return false;
		}

		// Structure and car values fall back to the occupancy type when the structure's own value
		// is undefined. Content and other values have no such fallback.
		_structDamage = (float) _struct.getStructureValue();
		if (Const.isUndefined(_structDamage))
		{
			_structDamage = (float) occType.getStructureValue();
		}
		_contentDamage = (float) _struct.getContentValue();
		_carDamage = (float) _struct.getCarValue();
		if (Const.isUndefined(_carDamage))
		{
			_carDamage = (float) occType.getCarValue();
		}
		_otherDamage = (float) _struct.getOtherValue();
		String name = _struct.getName();
		MessageFormat format = null;
		if (LOGGER.isLoggable(Level.FINE))
		{
			format = new MessageFormat("Structure Compute - Name={0}, Start Struct Damage={1}, Start Content Damage={2}, Start Car Damage={3}, Start Other Damage={4}");
			LOGGER.fine(format.format(new String[] { name, Double.toString(_structDamage), Double.toString(_contentDamage), Double.toString(_carDamage),
					Double.toString(_otherDamage) }));
		}
		DamageFunction func = occType.getStructureDamageFunction();
		_structDamage = computeDamage(_structDamage, _depth, func, priceIndex);
		func = occType.getContentDamageFunction();
		_contentDamage = computeDamage(_contentDamage, _depth, func, priceIndex);
		func = occType.getCarDamageFunction();
		_carDamage = computeDamage(_carDamage, _depth, func, priceIndex);
		// The removed car value is not computed from a damage function here; each compute resets
		// it to zero.
		_removedCarValue = 0;
		func = occType.getOtherDamageFunction();
		_otherDamage = computeDamage(_otherDamage, _depth, func, priceIndex);
		if (LOGGER.isLoggable(Level.FINE))
		{
			format = new MessageFormat(
					"Structure Compute - Name={0}, Computed Struct Damage={1}, Computed Content Damage={2}, Computed Car Damage={3}, Computed Other Damage={4}");
			LOGGER.fine(format.format(new String[] { name, Double.toString(_structDamage), Double.toString(_contentDamage), Double.toString(_carDamage),
					Double.toString(_otherDamage) }));
		}
		// Succeeds if at least one of the four damages is defined, even if the others are not.
		if (Const.isUndefined(_structDamage) && Const.isUndefined(_contentDamage) && Const.isUndefined(_carDamage) && Const.isUndefined(_otherDamage))
		{
			RmiProgressUtil.printErrorMessage(progress, "No damage values calculated for structure " + _struct.getName() + ".");
			return false;
		}
		return true;
	}
	
	/**
	 * Returns -3.4028235E38F when there is no function, the depth is undefined, or the function
	 * type is neither PERCENT nor DOLLAR.
	 */
	private float computeDamage(float damage, float depth, DamageFunction func, float priceIndex)
	{
		if (func == null)
			return -3.4028235E38F;
		if (Const.isUndefined(depth))
			return -3.4028235E38F;
		// function type 0: damage is a percent of value; type 1: damage is a direct amount
		if (func.getFunctionType() == DamageFunction.PERCENT)
		{
			// For percent functions, a starting value of 100000 at 25 percent with a price index
			// of 1.1 gives 100000 × 0.25 × 1.1 = 27500. An undefined percent falls through to the
			// final return.
			if (Const.isUndefined(damage))
				return -3.4028235E38F;
			float percent = func.getDamage(depth);
			if (Const.isDefined(percent))
			{
				damage = damage * (percent / 100.f);
				if (Const.isDefined(priceIndex))
					damage *= priceIndex;
				return damage;
			}
		}
		else if (func.getFunctionType() == DamageFunction.DOLLAR)
		{
			// For dollar functions the incoming value is ignored, and the function's amount at
			// this depth is only scaled by the price index.
			damage = func.getDamage(depth);
			if (Const.isUndefined(damage))
				return -3.4028235E38F;
			if (Const.isDefined(priceIndex))
				damage *= priceIndex;
			return damage;
		}
		return -3.4028235E38F;
	}

	/**
	 * getFieldObject implementation
	 *
	 * The implementation here calls super's implementation if not found in this
	 * object.
	 */
	@Override
	public Object getFieldObject(Field fld)
	{
		// Reads the field reflectively on this object, and lets the superclass handle fields it
		// cannot access.
		try
		{
			Object obj = fld.get(this);
			return obj;
		}
		catch (IllegalAccessException e)
		{
			return super.getFieldObject(fld);
		}
	}

	/**
	 * setFieldObject implementation
	 *
	 * The implementation here calls super's implementation if not found in this
	 * object.
	 */
	@Override
	public boolean setFieldObject(Field fld, Object fobj)
	{
		// Writes the field reflectively. An inaccessible field or a value of the wrong type is
		// passed on to the superclass instead of failing.
		try
		{
			fld.set(this, fobj);
			return true;
		}
		catch (IllegalAccessException e)
		{
		}
		catch (IllegalArgumentException e)
		{
		}
		return super.setFieldObject(fld, fobj);
	}

}
