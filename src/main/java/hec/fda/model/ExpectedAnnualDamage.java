/*
 * Holds the inputs and results of one expected-annual-damage calculation as a record persisted
 * through a DBF field map. Every setter marks the object modified, but the function containers
 * returned by the getters are the live objects, so changes made through them do not set that flag.
 * createMappingInfo ties each field, including the rows and arrays of the nested containers, to a
 * named column. copyInto and the reflective getFieldObject/setFieldObject move values in and out
 * by field.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.lang.DoubleArray2dContainer;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataStruct;

import java.lang.reflect.Field;
import java.util.Date;

public class ExpectedAnnualDamage extends AbstractDBFObject
{
    /**
     * The ids start at Long.MIN_VALUE, and the numeric targets and discount rate start at
     * -Float.MAX_VALUE, until they are set or loaded.
     */
    long _configurationId = Long.MIN_VALUE;
    long _impactAreaId = Long.MIN_VALUE;
    Date _dateOfCalculation = new Date();
    boolean _isValid = false;
    boolean _useUncertainty = false;
    double _targetProbability = -Float.MAX_VALUE;
    double _targetDamage = -Float.MAX_VALUE;
    double _targetStage = -Float.MAX_VALUE;
    double _targetExpectedProbability = -Float.MAX_VALUE;
    double _targetMedianProbability = -Float.MAX_VALUE;
    double _discountRate = -Float.MAX_VALUE;
    
    /**
     * The containers are created with each field, so copyInto can call copyInto on them directly.
     * A setter given null would replace one with null.
     */
    DoubleArray2dContainer _pqsdFunction = new DoubleArray2dContainer(4,1);
    DoubleArray2dContainer _eventFunction = new DoubleArray2dContainer(2,1);
    DoubleArray2dContainer _riskFunction = new DoubleArray2dContainer(2,1);
    DoubleArray2dContainer _targrkFunction = new DoubleArray2dContainer(2,1);
    DoubleArray2dContainer _targevFunction = new DoubleArray2dContainer(2,1);
    DoubleArray2dContainer _seventFunction = new DoubleArray2dContainer(2,1);
    //----------------------------------------------------------------------------------------
    
    public ExpectedAnnualDamage()
    {
    }
    
    
    //----------------------------------------------------------------------------------------
    public ExpectedAnnualDamage(long id, CommonDataList dataList)
    {
       super(id,dataList);
    }
    
    public long getConfigurationId()
    {
        return _configurationId;
    }

    public void setConfigurationId(long configurationId)
    {
        _configurationId = configurationId;
        setModified(true);
    }

    public long getImpactAreaId()
    {
        return _impactAreaId;
    }

    public void setImpactAreaId(long impactAreaId)
    {
        _impactAreaId = impactAreaId;
        setModified(true);
    }

    public Date getDateOfCalculation()
    {
        return _dateOfCalculation;
    }

    public void setDateOfCalculation(Date dateOfCalculation)
    {
        _dateOfCalculation = dateOfCalculation;
        setModified(true);
    }

    public boolean isValid()
    {
        return _isValid;
    }

    public void setValid(boolean valid)
    {
        _isValid = valid;
        setModified(true);
    }

    public boolean getUseUncertainty()
    {
        return _useUncertainty;
    }

    public void setUseUncertainty(boolean useUncertainty)
    {
        _useUncertainty = useUncertainty;
        setModified(true);
    }

    public double getTargetProbability()
    {
        return _targetProbability;
    }

    public void setTargetProbability(double targetProbability)
    {
        _targetProbability = targetProbability;
        setModified(true);
    }

    public double getTargetDamage()
    {
        return _targetDamage;
    }

    public void setTargetDamage(double targetDamage)
    {
        _targetDamage = targetDamage;
        setModified(true);
    }

    public double getTargetStage()
    {
        return _targetStage;
    }

    public void setTargetStage(double targetStage)
    {
        _targetStage = targetStage;
        setModified(true);
    }

    public double getTargetExpectedProbability()
    {
        return _targetExpectedProbability;
    }

    public void setTargetExpectedProbability(double targetExpectedProbability)
    {
        _targetExpectedProbability = targetExpectedProbability;
        setModified(true);
    }
    
    public double getTargetMedianProbability()
    {
        return _targetMedianProbability;
    }
    
    public void setTargetMedianProbability(double targetMedianProbability)
    {
        _targetMedianProbability = targetMedianProbability;
        setModified(true);
    }
    
    public double getDiscountRate()
    {
        return _discountRate;
    }
    
    public void setDiscountRate(double discountRate)
    {
        _discountRate = discountRate;
        setModified(true);
    }
    
    public DoubleArray2dContainer getPqsdFunction()
    {
        return _pqsdFunction;
    }
    
    public void setPqsdFunction(DoubleArray2dContainer pqsdFunction)
    {
        _pqsdFunction = pqsdFunction;
        setModified(true);
    }

    public DoubleArray2dContainer getEventFunction()
    {
        return _eventFunction;
    }
    
    public void setEventFunction(DoubleArray2dContainer eventFunction)
    {
        _eventFunction = eventFunction;
        setModified(true);
    }

    public DoubleArray2dContainer getRiskFunction()
    {
        return _riskFunction;
    }
    
    public void setRiskFunction(DoubleArray2dContainer riskFunction)
    {
        _riskFunction = riskFunction;
        setModified(true);
    }
    
    public DoubleArray2dContainer getTargrkFunction()
    {
        return _targrkFunction;
    }
    
    public void setTargrkFunction(DoubleArray2dContainer targrkFunction)
    {
        _targrkFunction = targrkFunction;
        setModified(true);
    }
    
    public DoubleArray2dContainer getTargevFunction()
    {
        return _targevFunction;
    }
    
    public void setTargevFunction(DoubleArray2dContainer targevFunction)
    {
        _targevFunction = targevFunction;
        setModified(true);
    }

    public DoubleArray2dContainer getSeventFunction()
    {
        return _seventFunction;
    }
    
    public void setSeventFunction(DoubleArray2dContainer seventFunction)
    {
        _seventFunction = seventFunction;
        setModified(true);
    }
    
    protected void createMappingInfo() 
    {
        // The inherited id, name and name-size settings are assigned before the mapping entries
        // below use them.
        FD_ID = "ID_EADDATA";
        FD_NAME = "NM_EADDATA";
        NAME_SIZE = 16;
        String fd_description = "DE_EADDATA";
        
        // The map is created only when absent, so calling this method again adds the entries to
        // the existing map.
        if ( _dbfMap == null )
        {
            _dbfMap = new DBFMappingClass();
        }
        
        // The type letters follow dBASE field types: N numeric, C character, D date, L logical and
        // M memo. The index expressions use dBASE syntax: the name index is built on UPPER(name),
        // and both indexes use the .NOT. DELETED() filter.
        _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()",(byte)20, false);
        _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()",(byte)20, false);
        _dbfMap.addDbfMap("_description", fd_description, 'C', 64, 0, true);
        _dbfMap.addDbfMap("_configurationId", "ID_CONFIG", 'N', 4, 0, false);
        _dbfMap.addDbfMap("_impactAreaId", "ID_IMPAREA", 'N', 6, 0, false);
        _dbfMap.addDbfMap("_dateOfCalculation", "DATE", 'D', false);
        _dbfMap.addDbfMap("_isValid", "FL_VALID", 'L', false);
        _dbfMap.addDbfMap("_useUncertainty", "IUNC", 'L', false);
        _dbfMap.addDbfMap("_targetProbability", "PROB_TARG", 'N', 10, 3, false);
        _dbfMap.addDbfMap("_targetDamage", "DAMG_TARG", 'N', 10, 3, false);
        _dbfMap.addDbfMap("_targetStage", "EL_TARGET", 'N', 10, 3, false);
        _dbfMap.addDbfMap("_targetExpectedProbability", "EPROB_TARG", 'N', 10, 3, false);
        _dbfMap.addDbfMap("_targetMedianProbability", "MPROB_TARG", 'N', 10, 3, false);
        _dbfMap.addDbfMap("_discountRate", "DISCOUNT_R", 'N', 10, 3, false);
        // Nested containers are mapped through dotted paths. Each array is stored in a memo
        // column, and most also have a row-count column, while the targrk and targev arrays have
        // only their memo column.
        _dbfMap.addDbfMap("_pqsdFunction.rows", "NUORD_PQSD", 'N', 6, 0, false);
        _dbfMap.addDbfMap("_pqsdFunction.array", "PQSD_FU", 'M', false);
        _dbfMap.addDbfMap("_eventFunction.rows", "NEVENT", 'N', 6, 0, false);
        _dbfMap.addDbfMap("_eventFunction.array", "PEVENT", 'M', false);
        _dbfMap.addDbfMap("_riskFunction.rows", "NRISK", 'N', 6, 0, false);
        _dbfMap.addDbfMap("_riskFunction.array", "TARGYR", 'M', false);
        _dbfMap.addDbfMap("_targrkFunction.array", "TARGRK", 'M', false);
        _dbfMap.addDbfMap("_targevFunction.array", "TARGEV", 'M', false);
        _dbfMap.addDbfMap("_seventFunction.rows", "NEVSTP", 'N', 6, 0, false);
        _dbfMap.addDbfMap("_seventFunction.array", "SEVENT", 'M', false);
    }
    
    public void copyInto(DataStruct dsObj)
    {
        // An argument of any other DataStruct type is ignored without error.
        if(dsObj instanceof ExpectedAnnualDamage) copyInto((ExpectedAnnualDamage)dsObj);
    }
    
    public void copyInto(ExpectedAnnualDamage ead)
    {
        if(ead == null) return;
        super.copyInto(ead);
        _configurationId = ead._configurationId;
        _impactAreaId = ead._impactAreaId;
        // A new Date is built from the argument's time so that later changes to either object's
        // Date do not affect the other. A null date in the argument throws here.
        _dateOfCalculation = new Date(ead._dateOfCalculation.getTime()); //clone
        _isValid = ead._isValid;
        _useUncertainty = ead._useUncertainty;
        _targetProbability = ead._targetProbability;
        _targetDamage = ead._targetDamage;
        _targetStage = ead._targetStage;
        _targetExpectedProbability = ead._targetExpectedProbability;
        _targetMedianProbability = ead._targetMedianProbability;
        _discountRate = ead._discountRate;
        _pqsdFunction.copyInto(ead._pqsdFunction);
        _eventFunction.copyInto(ead._eventFunction);
        _riskFunction.copyInto(ead._riskFunction);
        _targrkFunction.copyInto(ead._targrkFunction);
        _targevFunction.copyInto(ead._targevFunction);
        _seventFunction.copyInto(ead._seventFunction);
    }
    
    public Object getFieldObject(Field field) 
    {
        try 
        {
            // Reads the field reflectively from this instance. Fields declared in this class are
            // reachable from here.
            Object obj = field.get(this);
            return obj;
        } catch (IllegalAccessException e) 
        {
            // If access fails from this class, the request is handed to the superclass
            // implementation.
            return super.getFieldObject(field);
        }
    }

    public boolean setFieldObject(Field field, Object fieldObject) 
    {
        try 
        {
            field.set(this, fieldObject);
            return true;
        } catch (IllegalAccessException e) 
        {
            // An access failure or an IllegalArgumentException, such as a value of the wrong type
            // for the field, defers to the superclass, whose result is returned.
            return super.setFieldObject(field, fieldObject);
        } catch (IllegalArgumentException e)
        {
            return super.setFieldObject(field, fieldObject);
        }
    }
}
