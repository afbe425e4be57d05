/*
 * Holds one crop's yield, price, cost, planting-date and loss-function data as a record whose
 * fields are bound to dBASE-style table columns by createMappingInfo. Each setter stores its value
 * and calls setModified(true), so every edit is flagged to the superclass. The copyInto overloads
 * that take a generic DataObject or DataStruct copy only when the argument is really a Crop. The
 * copy takes the superclass fields first, then the crop values, and gives the loss-function arrays
 * their own copies. getFieldObject and setFieldObject read and write the mapped fields
 * reflectively and hand off to the superclass when the reflective call fails.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.lang.reflect.Field;

/**
 * Class that represents a crop. Its fields are mapped to the columns of the
 * crop database table.
 */
public class Crop extends AbstractDBFObject
{
	/**
	 * Allowed values for m_cropType; setCropType stores whatever integer it is given without
	 * checking it against these.
	 */
	static final public int PRIMARY_CROP = 0;
	static final public int SECONDARY_CROP = 1;
	
	protected double m_yieldPerAcre;
	protected String m_cropUnits = "";
	protected double m_unitPrice;
	protected double m_harvestCost;
	protected double m_addnlLoss;
	protected String m_firstPlantDate;
	protected String m_fullYieldDate;
	protected String m_lastPlantDate;
	protected String m_endHarvestDate;
	protected int m_dryoutPeriod;
	protected int m_cropOrder;	//ordr_crop
	public int m_cropType; // 0 = primary crop, 1 = secondary crop
	/**
	 * The width of row 0 sets how many entries m_durationDays must hold: three fewer than that
	 * width, as enforced in setCropLossFunction.
	 */
	public int[][] m_cropLossFunction = new int[0][0];
	public int[] m_durationDays = new int[0];

	protected void createMappingInfo()
	{
		FD_ID = "ID_CROP";
		FD_NAME = "NM_CROP";
		NAME_SIZE = 16;

		if (_dbfMap == null)
			_dbfMap = new DBFMappingClass();
		// Each mapping gives the Java field, the column name, a type code, the width and the
		// decimals. The id and name entries also declare index tags. The name index is keyed on
		// UPPER(name), so lookups ignore case, and both indexes skip rows marked deleted.
		_dbfMap.addDbfMap("_id",FD_ID,'N',8,0,false,ID_TAG,FD_ID,".NOT. DELETED()",(byte)0x14,false);//'N', 'N'umbers only
		_dbfMap.addDbfMap("_name",FD_NAME,'C',NAME_SIZE,0,true,NAME_TAG,"UPPER("+FD_NAME+")",".NOT. DELETED()",(byte)0x14,false);		//, 'C'haracter string
		_dbfMap.addDbfMap("_description","DE_CROP",'M',10,0,true);
		_dbfMap.addDbfMap("m_cropOrder","ORDR_CROP",'N',6,0,false); 	//'N', 'N'umbers only
		_dbfMap.addDbfMap("m_yieldPerAcre","YIELD",'N',10,2,false);
		_dbfMap.addDbfMap("m_cropUnits","UNITS",'C',16, 0,false);
		_dbfMap.addDbfMap("m_unitPrice","UNIT_PRICE",'N',10,3,false);
		_dbfMap.addDbfMap("m_harvestCost","HARVESTCST",'N',10,2,false);
		_dbfMap.addDbfMap("m_addnlLoss","ADDNL_LOSS",'N',10,2,false);
		// The four planting and harvest dates are kept as 5-character strings, not as parsed date
		// values.
		_dbfMap.addDbfMap("m_firstPlantDate","DATE_1PLNT",'C',5,0,false);
		_dbfMap.addDbfMap("m_fullYieldDate","DATEFULYLD",'C',5,0,false);
		_dbfMap.addDbfMap("m_lastPlantDate","DATE_LPLNT",'C',5,0,false);
		_dbfMap.addDbfMap("m_endHarvestDate","DATEHARVST",'C',5,0,false);
		_dbfMap.addDbfMap("m_dryoutPeriod","DRYOUT_PER",'N',3,0,false);
		_dbfMap.addDbfMap("m_cropType","CROP_TYPE",'N',1,0,false);
		// The two arrays have no fixed length and are stored in memo ('M') columns rather than
		// fixed-width ones.
		_dbfMap.addDbfMap("m_cropLossFunction","CROP_LOSS",'M',10,0,false);
		_dbfMap.addDbfMap("m_durationDays","FU_DURCL",'M',10,0,false);

	}

	/**
	 * copy one crop into another. Only done if the object is a Crop.
	 */
	public void copyInto(DataObject dobj)
	{
		if(dobj instanceof Crop)
			copyInto((Crop)dobj);
	}

	/**
	 * copy one crop into another. Only done if the object is a Crop.
	 */
	public void copyInto(DataStruct dsObj)
	{
		if(dsObj instanceof Crop)
			copyInto((Crop)dsObj);
	}

	/**
	 * copy one crop into another.
	 */
	public void copyInto(Crop crop)
	{
		// The superclass copies its own fields first; the crop-specific values follow.
		super.copyInto(crop);

		m_yieldPerAcre = crop.m_yieldPerAcre;
		m_cropUnits = crop.m_cropUnits;
		m_unitPrice = crop.m_unitPrice;
		m_harvestCost = crop.m_harvestCost;
		m_addnlLoss = crop.m_addnlLoss;
		m_firstPlantDate = crop.m_firstPlantDate;
		m_fullYieldDate = crop.m_fullYieldDate;
		m_lastPlantDate = crop.m_lastPlantDate;
		m_endHarvestDate = crop.m_endHarvestDate;
		m_dryoutPeriod = crop.m_dryoutPeriod;
		m_cropType = crop.m_cropType;


		// A new outer array is built and each row is cloned separately, so a later edit to one
		// crop's loss-function rows does not change the other crop. A null row in the source stays
		// null here.
		m_cropLossFunction = new int[crop.m_cropLossFunction.length][];
		for(int ii=0; ii < m_cropLossFunction.length; ii++)
		{
			if(crop.m_cropLossFunction[ii] != null)
			{
				m_cropLossFunction[ii] = (int[])crop.m_cropLossFunction[ii].clone();
			}
		}
		m_durationDays = (int[])crop.m_durationDays.clone();
	}

	public double getYieldPerAcre()
	{
		return m_yieldPerAcre;
	}

	public void setYieldPerAcre(double yieldPerAcre)
	{
		m_yieldPerAcre = yieldPerAcre;
		setModified(true);
	}

	public String getCropUnits()
	{
		return m_cropUnits;
	}

	public void setCropUnits(String cropUnits)
	{
		m_cropUnits = cropUnits;
		setModified(true);
	}

	public double getUnitPrice()
	{
		return m_unitPrice;
	}

	public void setUnitPrice(double unitPrice)
	{
		m_unitPrice = unitPrice;
		setModified(true);
	}

	public double getHarvestCost()
	{
		return m_harvestCost;
	}

	public void setHarvestCost(double harvestCost)
	{
		m_harvestCost = harvestCost;
		setModified(true);
	}

	public double getAddnlLoss()
	{
		return m_addnlLoss;
	}

	public void setAddnlLoss(double addnlLoss)
	{
		m_addnlLoss = addnlLoss;
		setModified(true);
	}

	public String getFirstPlantDate()
	{
		return m_firstPlantDate;
	}

	public void setFirstPlantDate(String firstPlantDate)
	{
		m_firstPlantDate = firstPlantDate;
		setModified(true);
	}

	public String getFullYieldDate()
	{
		return m_fullYieldDate;
	}

	public void setFullYieldDate(String fullYieldDate)
	{
		m_fullYieldDate = fullYieldDate;
		setModified(true);
	}

	public String getLastPlantDate()
	{
		return m_lastPlantDate;
	}

	public void setLastPlantDate(String lastPlantDate)
	{
		m_lastPlantDate = lastPlantDate;
		setModified(true);
	}

	public String getEndHarvestDate()
	{
		return m_endHarvestDate;
	}

	public void setEndHarvestDate(String endHarvestDate)
	{
		m_endHarvestDate = endHarvestDate;
		setModified(true);
	}

	public int getDryoutPeriod()
	{
		return m_dryoutPeriod;
	}

	public void setDryoutPeriod(int dryoutPeriod)
	{
		m_dryoutPeriod = dryoutPeriod;
		setModified(true);
	}
	
	public int getCropType()
	{
		return m_cropType;
	}
	
	public void setCropType(int cropType)
	{
		m_cropType = cropType;
		setModified(true);
	}

  /**
   * Replaces the loss function and its durations together so the two stay consistent. A null for
   * either argument leaves both unchanged and flags nothing. An empty loss function clears the
   * durations, whatever duration holds. Otherwise duration must have three fewer entries than row
   * 0: a row 8 wide needs 5 durations, and a 4-entry array throws IllegalArgumentException before
   * anything is stored. Both arrays are kept by reference, not copied.
   */
  public void setCropLossFunction(int[][] lossFunction, int[] duration)
  {
    if(lossFunction == null || duration == null)
      return;
    
    if(lossFunction.length == 0)
    {
      m_cropLossFunction = lossFunction;
      m_durationDays = new int[0];
      setModified(true);
      return;
    }

    if(duration.length != lossFunction[0].length -3)
      throw new IllegalArgumentException("Invalid Duration size in method setCropLossFunction");

    m_cropLossFunction = lossFunction;
    m_durationDays = duration;

    setModified(true);
  }

	public int[][] getCropLossFunction()
	{
		return m_cropLossFunction;
	}

  public int[] getDurationDays()
  {
    return m_durationDays;
  }
  
  public int getNumDurationDays()
  {
    return m_durationDays.length;
  }

	/**
	 * return the object that is stored in this field.
	 */
	public Object getFieldObject(Field fld)
	{
		// Reads the field reflectively; if Java access rules block the read, the superclass is
		// asked for the value instead.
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
		// Type mismatches (IllegalArgumentException) fall back to the superclass, as access
		// failures do, and the superclass answer becomes the return value.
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

	public static void runTest()
	{
	}
}
