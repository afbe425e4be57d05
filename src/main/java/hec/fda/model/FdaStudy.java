/*
 * Holds the settings of one flood-damage study record and maps each of them to a dBASE column:
 * analysis period, discount rate, price-index years, display ordering flags and depth-damage
 * options. The setters store a value and call setModified(true) so the base class knows the record
 * has to be written. The record points at a Study project by id. The Study object is resolved
 * lazily from the container's data list, and this record observes it so that DataChanged can drop
 * the link when a project is deleted. setFieldObject and getFieldObject let the base class move
 * column values in and out of fields by reflection.
 */
package hec.fda.model;

import hec.event.DataChangeEvent;
import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.watershed.model.Study;

import java.lang.reflect.Field;

public class FdaStudy extends AbstractDBFObject
{
  // members
  double _databaseVersion = -Float.MAX_VALUE;
  /**
   * Long.MIN_VALUE means no project is linked: getFdaStudyProject returns null for it, and both
   * DataChanged and a failed lookup reset the id to it.
   */
  long _studyProjectId = Long.MIN_VALUE;
  /**
   * Not serialized; rebuilt from _studyProjectId on demand by getFdaStudyProject.
   */
  transient Study _studyProject;
  /**
   * Integer.MIN_VALUE and -Float.MAX_VALUE mark a numeric setting that has not been entered yet.
   */
  int _periodOfAnalysis = Integer.MIN_VALUE;
  double _discountRate = -Float.MAX_VALUE;
  int _surveyedYear = Integer.MIN_VALUE;
  int _updatedYear = Integer.MIN_VALUE;
  double _updatedPriceIndex = -Float.MAX_VALUE;
  int _baseYear = Integer.MIN_VALUE;
  long _idWithoutPlan = Long.MIN_VALUE;
  String _planOrderFlag;
  String _yearOrderFlag;
  String _streamOrderFlag;
  String _impactAreaOrderFlag;
  String _categoryOrderFlag;
  String _occTypeOrderFlag;
  String _conditionOrderFlag;
  double _gridCellSize = -Float.MAX_VALUE;
  String _featureOrderFlag;
  String _projectOrderFlag;
  String _analysisMode = "Both";
  /**
   * The urban price index starts undefined; the other urban and agricultural fields have no
   * sentinel, so they start at 0 or null.
   */
  int _urbanSurveyYear;
  int _urbanUpdatedYear;
  double _urbanPriceIndexFactor = -Float.MAX_VALUE;
  String _urbanNotes;
  int _agSurveyYear;
  int _agUpdatedYear;
  double _agPriceIndexFactor;
  String _agNotes;
  /**
   * Depth-damage options start with uncertainty off, "Clear Values" as the instantiation option
   * and no existing record (-1).
   */
  private boolean _depthDamageUncertaintyFlag = false;
  private boolean _depthDamageSameDepthFlag = false;
  private String _depthDamageInstantiationOption = "Clear Values";
  private long _depthDamageExistingId = -1L;

  // constructors
  public FdaStudy()
  {

  }

  public FdaStudy(long id, CommonDataList datalist)
  {
    super(id, datalist);
  }

  public void setDepthDamageUncertaintyFlag(boolean depthDamageUncertaintyFlag)
  {
    this._depthDamageUncertaintyFlag = depthDamageUncertaintyFlag;
    this.setModified(true);
  }

  public void setDepthDamageSameDepthFlag(boolean depthDamageSameDepthFlag)
  {
    this._depthDamageSameDepthFlag = depthDamageSameDepthFlag;
    this.setModified(true);
  }

  public void setDepthDamageInstantiationOption(String depthDamageInstantiationOption)
  {
    this._depthDamageInstantiationOption = depthDamageInstantiationOption;
    this.setModified(true);
  }

  public void setDepthDamageExistingId(long depthDamageExistingId)
  {
    this._depthDamageExistingId = depthDamageExistingId;
    this.setModified(true);
  }

  // methods
  // accessors
   public void setFdaStudyProject(long studyProjectId)
  {
    // The cached Study is dropped only when the id actually changes, and it stops observing the
    // old project. The new project is not looked up here; getFdaStudyProject resolves it on the
    // next call.
    if (_studyProject != null && studyProjectId != _studyProjectId)
    {
      _studyProject.removeObserver(this);
      _studyProject = null;
    }
    _studyProjectId = studyProjectId;
    setModified(true);
  }

  /**
   * study must not be null, because its id is read directly. Re-linking to a different project
   * first stops observing the old one, and then this record registers on the new one.
   */
  public void setStudyProject(Study study)
  {
    if (_studyProject != null && _studyProject != study)
    {
      _studyProject.removeObserver(this);
    }
    _studyProject = study;
    _studyProjectId = study.getId();
    _studyProject.addObserver(this);
    setModified(true);
  }

  public void setAnalysisMode(String analysisMode)
  {
    _analysisMode = analysisMode;
    setModified(true);
  }

  public void setDatabaseVersion(double databaseVersion)
  {
    _databaseVersion = databaseVersion;
    setModified(true);
  }

  public void setPeriodOfAnalysis(int periodOfAnalysis)
  {
    _periodOfAnalysis = periodOfAnalysis;
    setModified(true);
  }

  public void setDiscountRate(double discountRate)
  {
    _discountRate = discountRate;
    setModified(true);
  }

  public void setSurveyedYear(int surveyedYear)
  {
    _surveyedYear = surveyedYear;
    setModified(true);
  }

  public void setUpdatedYear(int updatedYear)
  {
    _updatedYear = updatedYear;
    setModified(true);
  }

  public void setUpdatedPriceIndex(double updatedPriceIndex)
  {
    _updatedPriceIndex = updatedPriceIndex;
    setModified(true);
  }

  public void setBaseYear(int baseYear)
  {
    _baseYear = baseYear;
    setModified(true);
  }

  public void setWithoutPlanId(long withoutPlanId)
  {
    _idWithoutPlan = withoutPlanId;
    setModified(true);
  }

  /**
   * Accepts a flag of at least two characters, checked case-insensitively: first A, N or U, then A
   * or D. For example "nd" passes and is stored as given, while "X" fails because index 1 does not
   * exist. A rejected flag returns false and leaves the previous value and the modified state
   * untouched.
   */
  public boolean setPlanOrderFlag(String flag)
  {
    char[] allowedChars = {'A', 'N', 'U'};
    if (!validateStringChar(flag, 0, allowedChars))
    {
      return false;
    }
    // The second character is checked only after the first has passed.
    char[] allowedChars2 = {'A', 'D'};
    if (!validateStringChar(flag, 1, allowedChars2))
    {
      return false;
    }
    _planOrderFlag = flag;
    setModified(true);
    return true;
  }

  public void setYearOrderFlag(String flag)
  {
    _yearOrderFlag = flag;
    setModified(true);
  }

  public void setStreamOrderFlag(String flag)
  {
    _streamOrderFlag = flag;
    setModified(true);
  }

  public void setImpactAreaOrderFlag(String flag)
  {
    _impactAreaOrderFlag = flag;
    setModified(true);
  }

  public void setCategoryOrderFlag(String flag)
  {
    _categoryOrderFlag = flag;
    setModified(true);
  }

  public void setOccTypeOrderFlag(String flag)
  {
    _occTypeOrderFlag = flag;
    setModified(true);
  }

  public void setConditionOrderFlag(String flag)
  {
    _conditionOrderFlag = flag;
    setModified(true);
  }

  public void setGridCellSize(double gridCellSize)
  {
    _gridCellSize = gridCellSize;
    setModified(true);
  }

  public void setFeatureOrderFlag(String flag)
  {
    _featureOrderFlag = flag;
    setModified(true);
  }

  public void setProjectOrderFlag(String flag)
  {
    _projectOrderFlag = flag;
    setModified(true);
  }

  public void setUrbanSurveyYear(int urbanSurveyYear)
  {
    _urbanSurveyYear = urbanSurveyYear;
    setModified(true);
  }

  public void setUrbanUpdatedYear(int urbanUpdatedYear)
  {
    _urbanUpdatedYear = urbanUpdatedYear;
    setModified(true);
  }

  public void setUrbanPriceIndexFactor(double urbanPriceIndexFactor)
  {
    _urbanPriceIndexFactor = urbanPriceIndexFactor;
    setModified(true);
  }

  public void setUrbanNotes(String urbanNotes)
  {
    _urbanNotes = urbanNotes;
    setModified(true);
  }

  public void setAgSurveyYear(int agSurveyYear)
  {
    _agSurveyYear = agSurveyYear;
    setModified(true);
  }

  public void setAgUpdatedYear(int agUpdatedYear)
  {
    _agUpdatedYear = agUpdatedYear;
    setModified(true);
  }

  public void setAgPriceIndexFactor(double agPriceIndexFactor)
  {
    _agPriceIndexFactor = agPriceIndexFactor;
    setModified(true);
  }

  public void setAgNotes(String agNotes)
  {
    _agNotes = agNotes;
    setModified(true);
  }

  /**
   * Writes a column value into a field by reflection. If this class cannot write the field, or the
   * value does not fit the field's type, the superclass is asked to handle it, and its result is
   * returned.
   */
  public boolean setFieldObject(Field field, Object object)
  {
    try
    {
      field.set(this, object);
      return true;
    }
    catch (IllegalAccessException ex)
    {
      return super.setFieldObject(field, object);
    }
    catch (IllegalArgumentException e)
    {
      return super.setFieldObject(field, object);
    }
  }

  public boolean getDepthDamageUncertaintyFlag()
  {
    return this._depthDamageUncertaintyFlag;
  }

  public boolean getDepthDamageSameDepthFlag()
  {
    return this._depthDamageSameDepthFlag;
  }

  public String getDepthDamageInstantiationOption()
  {
    return this._depthDamageInstantiationOption;
  }

  public long getDepthDamageExistingId()
  {
    return this._depthDamageExistingId;
  }

  public long getFdaStudyProjectId()
  {
    return _studyProjectId;
  }

  /**
   * Resolution order: the cached object, then the "no project" sentinel, then a lookup by id in
   * the container's project list. Unlike setStudyProject, this lookup does not register the record
   * as an observer.
   */
  public Study getFdaStudyProject()
  {
    if (_studyProject != null)
    {
      return _studyProject;
    }
    if (_studyProjectId == Long.MIN_VALUE)
    {
      return null;
    }
    // The list is found by the same class string that DataChanged filters on. When that list is
    // missing, the method returns null but keeps the id.
    CommonDataList dl = getDataList().getCommonDataListContainer().getCommonDataList("hec.watershed.model.FdaStudy");
    if (dl == null)
    {
      return null;
    }
    // An id with no matching object is reset to the sentinel, so later calls return null without
    // searching again.
    _studyProject = (Study) dl.getObject(_studyProjectId);
    if (_studyProject == null)
    {
      _studyProjectId = Long.MIN_VALUE;
    }
    return _studyProject;
  }

  public String getAnalysisMode()
  {
    return _analysisMode;
  }

  public double getDatabaseVersion()
  {
    return _databaseVersion;
  }

  public int getPeriodOfAnalysis()
  {
    return _periodOfAnalysis;
  }

  public double getDiscountRate()
  {
    return _discountRate;
  }

  public int getSurveyedYear()
  {
    return _surveyedYear;
  }

  public int getUpdatedYear()
  {
    return _updatedYear;
  }

  public double getUpdatedPriceIndex()
  {
    return _updatedPriceIndex;
  }

  public int getBaseYear()
  {
    return _baseYear;
  }

  public long getWithoutPlanId()
  {
    return _idWithoutPlan;
  }

  public String getPlanOrderFlag()
  {
    return _planOrderFlag;
  }

  public String getYearOrderFlag()
  {
    return _yearOrderFlag;
  }

  public String getStreamOrderFlag()
  {
    return _streamOrderFlag;
  }

  public String getImpactAreaOrderFlag()
  {
    return _impactAreaOrderFlag;
  }

  public String getCategoryOrderFlag()
  {
    return _categoryOrderFlag;
  }

  public String getOccTypeOrderFlag()
  {
    return _occTypeOrderFlag;
  }

  public String getConditionOrderFlag()
  {
    return _conditionOrderFlag;
  }

  public double getGridCellSize()
  {
    return _gridCellSize;
  }

  public String getFeatureOrderFlag()
  {
    return _featureOrderFlag;
  }

  public String getProjectOrderFlag()
  {
    return _projectOrderFlag;
  }

  public int getUrbanSurveyYear()
  {
    return _urbanSurveyYear;
  }

  public int getUrbanUpdatedYear()
  {
    return _urbanUpdatedYear;
  }

  public double getUrbanPriceIndexFactor()
  {
    return _urbanPriceIndexFactor;
  }

  public String getUrbanNotes()
  {
    return _urbanNotes;
  }

  public int getAgSurveyYear()
  {
    return _agSurveyYear;
  }

  public int getAgUpdatedYear()
  {
    return _agUpdatedYear;
  }

  public double getAgPriceIndexFactor()
  {
    return _agPriceIndexFactor;
  }

  public String getAgNotes()
  {
    return _agNotes;
  }

  /**
   * Reads a field by reflection for the base class. Only access failures fall back to the
   * superclass.
   */
  public Object getFieldObject(Field field)
  {
    try
    {
      Object obj = field.get(this);
      return obj;
    }
    catch (IllegalAccessException ex)
    {
      return super.getFieldObject(field);
    }
  }

  // other methods
  public void delete()
  {
    // After the base delete, the record stops observing its project, which would otherwise keep
    // notifying a deleted record.
    super.delete();
    if (_studyProject != null)
    {
      _studyProject.removeObserver(this);
    }
  }

  /**
   * Any argument that is not an FdaStudy is ignored without error.
   */
  public void copyInto(DataStruct dsObj)
  {
    if (dsObj instanceof FdaStudy)
    {
      copyInto((FdaStudy) dsObj);
    }
  }

  /**
   * Values flow from study onto this object, and a null study changes nothing. The Study reference
   * is shared rather than re-registered, so this object is not added as an observer of it.
   */
  public void copyInto(FdaStudy study)
  {
    if (study == null)
    {
      return;
    }
    super.copyInto(study);
    this._databaseVersion = study._databaseVersion;
    this._studyProjectId = study._studyProjectId;
    this._studyProject = study._studyProject;
    this._periodOfAnalysis = study._periodOfAnalysis;
    this._discountRate = study._discountRate;
    this._surveyedYear = study._surveyedYear;
    this._updatedYear = study._updatedYear;
    this._updatedPriceIndex = study._updatedPriceIndex;
    this._baseYear = study._baseYear;
    this._idWithoutPlan = study._idWithoutPlan;
    this._planOrderFlag = study._planOrderFlag;
    this._yearOrderFlag = study._yearOrderFlag;
    this._streamOrderFlag = study._streamOrderFlag;
    this._impactAreaOrderFlag = study._impactAreaOrderFlag;
    this._categoryOrderFlag = study._categoryOrderFlag;
    this._occTypeOrderFlag = study._occTypeOrderFlag;
    this._conditionOrderFlag = study._conditionOrderFlag;
    this._gridCellSize = study._gridCellSize;
    this._featureOrderFlag = study._featureOrderFlag;
    this._projectOrderFlag = study._projectOrderFlag;
    this._analysisMode = study._analysisMode;
    this._urbanSurveyYear = study._urbanSurveyYear;
    this._urbanUpdatedYear = study._urbanUpdatedYear;
    this._urbanPriceIndexFactor = study._urbanPriceIndexFactor;
    this._urbanNotes = study._urbanNotes;
    this._agSurveyYear = study._agSurveyYear;
    this._agUpdatedYear = study._agUpdatedYear;
    this._agPriceIndexFactor = study._agPriceIndexFactor;
    this._agNotes = study._agNotes;
    this._depthDamageUncertaintyFlag = study._depthDamageUncertaintyFlag;
    this._depthDamageSameDepthFlag = study._depthDamageSameDepthFlag;
    this._depthDamageInstantiationOption = study._depthDamageInstantiationOption;
    this._depthDamageExistingId = study._depthDamageExistingId;
  }

  /**
   * The event's object id is not compared: any type-3 event in the project class clears this
   * record's link, even one about a different project.
   */
  public void DataChanged(DataChangeEvent e)
  {
    String dClass = e.getEventClassString();
    // change type 3: the referenced study project was deleted
    if (e.getChangeType() == 3 && dClass.equalsIgnoreCase("hec.watershed.model.FdaStudy"))
    {
      _studyProjectId = Long.MIN_VALUE;
      _studyProject = null;
    }
  }

  /**
   * Builds the field-to-column map used to read and write the study table. Type letters follow
   * dBASE: N numeric with width and decimals, C character, M memo, L logical.
   */
  protected void createMappingInfo()
  {
    FD_ID = "ID_STUDY";
    FD_NAME = "NM_STUDY";
    // Width of the name column registered below.
    NAME_SIZE = 16;
    // An existing map is reused, so these entries are added to whatever it already holds.
    if (_dbfMap == null)
    {
      _dbfMap = new DBFMappingClass();
    }
    // The id and name columns are indexed, and the ".NOT. DELETED()" dBASE filter keeps deleted
    // rows out of those indexes.
    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID,
              ".NOT. DELETED()", (byte) 20, false);
    // The name index is built on UPPER(NM_STUDY), so lookups through it ignore case.
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG,
              "UPPER(" + FD_NAME + ")",
              ".NOT. DELETED()",
              (byte) 20, false);
    _dbfMap.addDbfMap("_description", "DE_STUDY", 'C', 64, 0, true);
    _dbfMap.addDbfMap("_studyProjectId", "PROJ_STUDY", 'N', 6, 0, false);
    _dbfMap.addDbfMap("_analysisMode", "ANAL_OPT", 'C', 8, 0, false);
    _dbfMap.addDbfMap("_databaseVersion", "VERSION_DB", 'N', 6, 0, false);
    // Dotted names refer to fields of the linked _studyProject rather than to fields of this
    // record.
    _dbfMap.addDbfMap("_studyProject._notes", "NOTE_STUDY", 'M', 10, 0, false);
    _dbfMap.addDbfMap("_studyProject._systemUnits", "UNITS_SYS", 'C', 16, 0,
              false);
    _dbfMap.addDbfMap("_studyProject._monetaryUnits", "UNITS_MONY", 'C', 16, 0,
              false);
    _dbfMap.addDbfMap("_periodOfAnalysis", "NUYR_ANAL", 'N', 3, 0, false);
    // Rates and price factors use width 10 with 3 decimals, for example 7.125.
    _dbfMap.addDbfMap("_discountRate", "R_DISCOUNT", 'N', 10, 3, false);
    _dbfMap.addDbfMap("_surveyedYear", "YR_SURVEY", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_updatedYear", "YR_UPDATED", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_updatedPriceIndex", "FACT_PRICE", 'N', 10, 3, false);
    _dbfMap.addDbfMap("_baseYear", "YR_BASE", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_idWithoutPlan", "ID_PLAN_WO", 'N', 6, 0, false);
    _dbfMap.addDbfMap("_planOrderFlag", "FL_PLANORD", 'C', 2, 0, false);
    _dbfMap.addDbfMap("_yearOrderFlag", "FL_YRORD", 'C', 2, 0, false);
    _dbfMap.addDbfMap("_streamOrderFlag", "FL_STRMORD", 'C', 2, 0, false);
    _dbfMap.addDbfMap("_impactAreaOrderFlag", "FL_IA_ORD", 'C', 2, 0, false);
    _dbfMap.addDbfMap("_categoryOrderFlag", "FL_CATORD", 'C', 2, 0, false);
    _dbfMap.addDbfMap("_occTypeOrderFlag", "FL_OCCTORD", 'C', 2, 0, false);
    _dbfMap.addDbfMap("_conditionOrderFlag", "FL_CONDORD", 'C', 2, 0, false);
    _dbfMap.addDbfMap("_gridCellSize", "GC_SIZE", 'N', 10, 3, false);
    _dbfMap.addDbfMap("_featureOrderFlag", "FL_FEATORD", 'C', 2, 0, false);
    _dbfMap.addDbfMap("_projectOrderFlag", "FL_PROJORD", 'C', 2, 0, false);
    _dbfMap.addDbfMap("_urbanSurveyYear", "UB_SURVEY", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_urbanUpdatedYear", "UB_UPDATED", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_urbanPriceIndexFactor", "UB_PRICE", 'N', 10, 3, false);
    _dbfMap.addDbfMap("_urbanNotes", "UB_NOTES", 'M', 10, 0, false);
    _dbfMap.addDbfMap("_agSurveyYear", "AG_SURVEY", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_agUpdatedYear", "AG_UPDATED", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_agPriceIndexFactor", "AG_PRICE", 'N', 10, 3, false);
    _dbfMap.addDbfMap("_agNotes", "AG_NOTES", 'M', 10, 0, false);
    _dbfMap.addDbfMap("_depthDamageUncertaintyFlag", "FL_UNCERT", 'L', false);
    _dbfMap.addDbfMap("_depthDamageSameDepthFlag", "FL_SAME", 'L', false);
    _dbfMap.addDbfMap("_depthDamageInstantiationOption", "DMG_OPT", 'C', 16, 0,
              true);
    _dbfMap.addDbfMap("_depthDamageExistingId", "ID_EXIST", 'N', 8, 0, false);
  }

  /**
   * Returns false when index lies outside the string. The character is upper-cased before
   * comparison, so allowed must hold upper-case letters: ("aD", 1, {'A','D'}) reads 'D' and
   * returns true.
   */
  private boolean validateStringChar(String value, int index, char[] allowed)
  {
    if (index < 0 || index > value.length() - 1)
    {
      return false;
    }
    char c = value.toUpperCase().charAt(index);
    for (int ii = 0; ii < allowed.length; ii++)
    {
      if (c == allowed[ii])
      {
        return true;
      }
    }
    return false;
  }
}
