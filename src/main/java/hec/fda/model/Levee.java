/*
 * Holds one levee's data: a top elevation, a failure stage and five tabulated functions. It
 * persists them as a DBF record through the column map built in createMappingInfo and through
 * reflective field access. The impact area and the owning levee project are each kept as a stored
 * id and as a transient object reference, which is looked up lazily by id in the shared data list
 * container. Setting either reference from an object registers this levee as its observer, so
 * DataChanged can clear the id when that object is removed; delete unregisters both. Coordinate
 * getters copy one column of a function into caller-supplied doubleContainer holders and return
 * false when the index is out of range or the function is null.
 */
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

public class Levee extends AbstractDBFObject implements FdaConst{
  /**
   * Long.MIN_VALUE marks an id as unset, here and for the other ids, and the lookups test for
   * exactly that value.
   */
  long _projectId = Long.MIN_VALUE;
  long _impactAreaId = Long.MIN_VALUE;
  /**
   * Transient, so it is never serialized; after loading only the id is present and getImpactArea
   * looks the object up again.
   */
  transient ImpactArea _impactArea;
  /**
   * -Float.MAX_VALUE serves as the "not yet set" elevation; it is widened to double, so compare
   * against the same expression rather than -Double.MAX_VALUE.
   */
  double _elevationTop = -Float.MAX_VALUE;
  double _failureStage = -Float.MAX_VALUE;
  /**
   * Each 2x1 container starts with two coordinate rows, and its columns are the function's points:
   * coordinate 0 holds the first value of a point and coordinate 1 the second.
   */
  DoubleArray2dContainer _geotechFunction =
  new DoubleArray2dContainer(2,1);
  DoubleArray2dContainer _intExtFunction =
  new DoubleArray2dContainer(2,1);
  /**
   * The wave function can carry error columns as well: coordinates 2 and 3 are read as the lower
   * and upper error, depending on its type.
   */
  ProbabilityDistributionFunction _waveFunction =
  new ProbabilityDistributionFunction(0, 6,
  1);
  DoubleArray2dContainer _shapeFunction =
  new DoubleArray2dContainer(2,1);
  DoubleArray2dContainer _intStageFunction =
  new DoubleArray2dContainer(2,1);
  // Defines the "Levee Segment" to which this
  // data is associated
  long _leveeProjectId = Long.MIN_VALUE;
  /**
   * Transient like _impactArea; getLeveeProject looks it up again from _leveeProjectId.
   */
  transient hec.watershed.model.Levee _leveeProject;
  /**
   *Constructs an Levee with default fields.
   */
  public Levee() {
  }
  /**
   *Constructs an Levee with the DataObjectList
   *that will hold the Levee so that it can manage the
   *Levee via the DataObjectList.
   */
  public Levee(long id, CommonDataList datalist) {
    super(id, datalist);
  }
  /**
   *Defines the contributing <code>ImpactArea</code>
   *for this Levee.
   */
  public void setImpactArea(hec.watershed.model.ImpactArea impactArea) {
    // A null argument leaves the current reference, id and modified flag untouched.
    if (impactArea == null) {
      return;
    }
    _impactArea = impactArea;
    _impactAreaId = impactArea.getId();
    // Observing the area is what lets DataChanged clear _impactAreaId when the area is deleted.
    _impactArea.addObserver(this);
    setModified(true);
  }
  /**
   *Defines the contributing <code>ImpactArea</code>
   *for this Levee by id.
   */
  public void setImpactArea(long id) {
    _impactAreaId = id;
    setModified(true);
  }
  /**
   *Returns the contributing <code>ImpactArea</code>
   *for this Levee.
   */
  public ImpactArea getImpactArea() {
    if (_impactArea != null) {
      return _impactArea;
    }
    if (_impactAreaId == Long.MIN_VALUE) {
      return null;
    }
    // The lookup goes through the list container by the fully qualified class name, so that string
    // must match the name under which impact areas are registered.
    CommonDataList dl =
                   getDataList().getCommonDataListContainer().getCommonDataList(
                   "hec.watershed.model.ImpactArea");
    if (dl == null) {
      return null;
    }
    _impactArea = (ImpactArea)dl.getObject(_impactAreaId);
    // An id that no longer resolves is reset to unset, so later calls return null at the earlier
    // check without another lookup.
    if (_impactArea == null) {
      _impactAreaId = Long.MIN_VALUE;
    }
    return _impactArea;
  }
  /**
   *Returns the contributing <code>ImpactArea</code>
   *id.
   */
  public long getImpactAreaId() {
    return _impactAreaId;
  }
  /**
   *Gets the project id of the Levee.
   */
  public long getProjectId() {
    return _projectId;
  }
  /**
   *Sets the project id of the Levee.
   */
  public void setProjectId(long projectId) {
    _projectId = projectId;
    setModified(true);
  }
  /**
   *Gets the Elevation of the top of this Levee.
   */
  public double getElevationTop() {
    return _elevationTop;
  }
  /**
   *Sets the Elevation of the top of this Levee.
   */
  public void setElevationtop(double elevationTop) {
    _elevationTop = elevationTop;
    setModified(true);
  }
  /**
   *Gets the Failure Stage of this Levee.
   */
  public double getFailureStage() {
    return _failureStage;
  }
  /**
   *Sets the Failure Stage of this Levee.
   */
  public void setFailureStage(double failureStage) {
    _failureStage = failureStage;
    setModified(true);
  }
  /**
   *Returns the GeoTechnical Function.
   */
  public DoubleArray2dContainer getGeotechnicalFunction() {
    return _geotechFunction;
  }
  public void setGeotechnicalFunction(DoubleArray2dContainer cont) {
    _geotechFunction = cont;
    setModified(true);
  }
  public int getFailureRowCount() {
    // -1 when the function is null makes every index fail the range check in getFailureCoordinate.
    if (_geotechFunction == null) {
      return -1;
    }
    else {
      return _geotechFunction.getRowCount();
    }
  }
  public boolean getFailureCoordinate(int index, doubleContainer stage,
                                      doubleContainer failureProbability) {
    if (index >= 0 && index < getFailureRowCount()) {
      // Coordinate 0 of the geotechnical function is the failure probability and coordinate 1 is
      // the stage; for example, point 2 fills failureProbability from (0,2) and stage from (1,2).
      failureProbability.value =
      _geotechFunction.getCoordinate(0,index);
      stage.value = _geotechFunction.getCoordinate(1,index);
      return true;
    }
    else {
      return false;
    }
  }
  public DoubleArray2dContainer getInteriorExteriorFunction() {
    return _intExtFunction;
  }
  public void setInteriorExteriorFunction(DoubleArray2dContainer cont) {
    _intExtFunction = cont;
    setModified(true);
  }
  public boolean getUsesInteriorExteriorFunction() {
    // True only with at least one point; a null function gives -1 and an empty one gives 0, and
    // both count as unused.
    if (getInteriorExteriorRowCount() > 0) {
      return true;
    }
    else {
      return false;
    }
  }
  public int getInteriorExteriorRowCount() {
    if (_intExtFunction == null) {
      return -1;
    }
    else {
      return _intExtFunction.getRowCount();
    }
  }
  public boolean getInteriorExteriorCoordinate(int index,
      doubleContainer exteriorStage,
      doubleContainer interiorStage) {
    if (index >= 0 && index < getInteriorExteriorRowCount()) {
      // Coordinate 0 is the exterior stage and coordinate 1 the interior stage.
      exteriorStage.value =
      _intExtFunction.getCoordinate(0,index);
      interiorStage.value =
      _intExtFunction.getCoordinate(1,index);
      return true;
    }
    else {
      return false;
    }
  }
  public ProbabilityDistributionFunction getWaveFunction() {
    return _waveFunction;
  }
  public void setWaveFunction(ProbabilityDistributionFunction func) {
    _waveFunction = func;
    setModified(true);
  }
  public int getStillWaterRowCount() {
    if (_waveFunction == null) {
      return -1;
    }
    else {
      return _waveFunction.getRowCount();
    }
  }
  public int getStillWaterErrorType() {
    if (_waveFunction == null) {
      // 0 when there is no function; the four- and five-argument still-water getters read error
      // columns only for types 1, 2 or 3.
      return 0;
    }
    else {
      return _waveFunction.getType();
    }
  }
  public boolean getStillWaterCoordinate(int index,
                                         doubleContainer stillLevel,
                                         doubleContainer height) {
    if (index >= 0 && index < getStillWaterRowCount()) {
      stillLevel.value = _waveFunction.getCoordinate(0,index);
      height.value = _waveFunction.getCoordinate(1,index);
      return true;
    }
    else {
      return false;
    }
  }
  public boolean getStillWaterCoordinate(int index,
                                         doubleContainer stillLevel,
                                         doubleContainer height,
                                         doubleContainer errorLo) {
    // The result of the base read is not used here, so the return value depends only on the error
    // type: true for types 1 and 2, which keep one error column at coordinate 2.
    getStillWaterCoordinate(index, stillLevel, height);
    if (getStillWaterErrorType() == 1
    ||
    getStillWaterErrorType() ==
    2) {
      errorLo.value = _waveFunction.getCoordinate(2,index);
      return true;
    }
    else {
      return false;
    }
  }
  public boolean getStillWaterCoordinate(int index,
                                         doubleContainer stillLevel,
                                         doubleContainer height,
                                         doubleContainer errorLo,
                                         doubleContainer errorHi) {
    // Type 3 keeps two error columns, the lower at coordinate 2 and the upper at coordinate 3; for
    // any other type the holders are left as they were and the result is false.
    getStillWaterCoordinate(index, stillLevel, height);
    if (getStillWaterErrorType() ==
    3) {
      errorLo.value = _waveFunction.getCoordinate(2,index);
      errorHi.value = _waveFunction.getCoordinate(3,index);
      return true;
    }
    else {
      return false;
    }
  }
  public DoubleArray2dContainer getShapeFunction() {
    return _shapeFunction;
  }
  public void setShapeFunction(DoubleArray2dContainer cont) {
    _shapeFunction = cont;
    setModified(true);
  }
  public int getShapeRowCount() {
    if (_shapeFunction == null) {
      return -1;
    }
    else {
      return _shapeFunction.getRowCount();
    }
  }
  public boolean getShapeCoordinate(int index, doubleContainer shapeFactor,
                                    doubleContainer effOverFactor) {
    if (index >= 0 && index < getShapeRowCount()) {
      // Coordinate 0 is the shape factor and coordinate 1 the effective overtopping factor.
      shapeFactor.value = _shapeFunction.getCoordinate(0,index);
      effOverFactor.value = _shapeFunction.getCoordinate(1,index);
      return true;
    }
    else {
      return false;
    }
  }
  public DoubleArray2dContainer getInteriorStageFunction() {
    return _intStageFunction;
  }
  public void setInteriorStageFunction(DoubleArray2dContainer cont) {
    _intStageFunction = cont;
    setModified(true);
  }
  public int getInteriorStageRowCount() {
    if (_intStageFunction == null) {
      return -1;
    }
    else {
      return _intStageFunction.getRowCount();
    }
  }

  public boolean getInteriorStageCoordinate(int index,
      doubleContainer
      effOvertoppingHeight,
      doubleContainer
      interiorStage) {
    if (index >= 0 && index < getInteriorStageRowCount()) {
      // Coordinate 0 is the effective overtopping height and coordinate 1 the interior stage it
      // maps to.
      effOvertoppingHeight.value =
      _intStageFunction.getCoordinate(0,index);
      interiorStage.value = _intStageFunction.getCoordinate(1,index);
      return true;
    }
    else {
      return false;
    }
  }
  public long getLeveeProjectId() {
    return _leveeProjectId;
  }
  public void setLeveeProject(long leveeProjectId) {
    // Sets only the id; getLeveeProject resolves the object later if no reference is cached.
    _leveeProjectId = leveeProjectId;
    setModified(true);
  }
  public void setLeveeProject(hec.watershed.model.Levee levee) {
    // The argument must not be null, since its id is read at once; registering as observer lets
    // DataChanged clear the link when that levee is removed.
    _leveeProject = levee;
    _leveeProjectId = levee.getId();
    _leveeProject.addObserver(this);
    setModified(true);
  }
  public hec.watershed.model.Levee getLeveeProject() {
    if (_leveeProject != null) {
      return _leveeProject;
    }
    if (_leveeProjectId == Long.MIN_VALUE) {
      return null;
    }
    // Same lazy lookup as getImpactArea, keyed by the watershed Levee class name, and an
    // unresolved id is also reset to unset.
    CommonDataList dl =
                   getDataList().getCommonDataListContainer().getCommonDataList(
                   "hec.watershed.model.Levee");
    if (dl == null) {
      return null;
    }
    _leveeProject = (hec.watershed.model.Levee)dl.getObject(
    _leveeProjectId);
    if (_leveeProject == null) {
      _leveeProjectId = Long.MIN_VALUE;
    }
    return _leveeProject;
  }
  public void delete() {
    super.delete();
    // Only references already resolved or set are unregistered; an id never resolved has no
    // observer to remove.
    if (_impactArea != null) {
      _impactArea.removeObserver(this);
    }
    if (_leveeProject != null) {
      _leveeProject.removeObserver(this);
    }
  }
  public void copyInto(DataStruct dsObj) {
    // Any other DataStruct is ignored, so nothing is copied.
    if (dsObj instanceof Levee) {
      copyInto( (Levee)dsObj);
    }
  }
  public void copyInto(Levee levee) {
    if (levee == null) {
      return;
    }
    super.copyInto(levee);
    // Ids, scalars and the cached object references are taken from the argument as they are; the
    // references are shared, and this levee is not registered as their observer.
    _impactAreaId = levee._impactAreaId;
    _impactArea = levee._impactArea;
    _projectId = levee._projectId;
    _elevationTop = levee._elevationTop;
    _failureStage = levee._failureStage;
    // Each function copies through its own container's copyInto with the argument's matching
    // container, so both levees keep separate container objects.
    _geotechFunction.copyInto(levee._geotechFunction);
    _intExtFunction.copyInto(levee._intExtFunction);
    _waveFunction.copyInto(levee._waveFunction);
    _shapeFunction.copyInto(levee._shapeFunction);
    _intStageFunction.copyInto(levee._intStageFunction);
    _leveeProjectId = levee._leveeProjectId;
    _leveeProject = levee._leveeProject;
  }
  /**
   *Clears the impact area or levee project reference
   *when the referenced object is deleted.
   */
  public void DataChanged(DataChangeEvent e) {
    String dClass = e.getEventClassString();
    // A change of type 3 clears the reference only when the removed object is the one this
    // levee refers to; it may still observe one it referred to before.
    if (e.getChangeType() == 3) {
      // The source is assumed to be a DataObject, since its id is compared with the stored ids.
      long id = ((DataObject)e.getSource()).getId();
      if (dClass.equalsIgnoreCase("hec.watershed.model.ImpactArea") && id == _impactAreaId) {
        _impactAreaId = Long.MIN_VALUE;
        _impactArea = null;
      }
      else if (dClass.equalsIgnoreCase("hec.watershed.model.Levee") && id == _leveeProjectId) {
        _leveeProjectId = Long.MIN_VALUE;
        _leveeProject = null;
      }
    }
  }
  protected void createMappingInfo() {
    // The ID and name column names are set before the map is filled because the entries below use
    // them.
    FD_ID = "ID_LEVEE";
    FD_NAME = "NM_LEVEE";
    NAME_SIZE = 16;
    // The map object is reused if it exists, so entries from every call go into the same
    // DBFMappingClass.
    if (_dbfMap == null) {
      _dbfMap = new DBFMappingClass();
    }
    // The id and name columns are indexed with the filter .NOT. DELETED(), so deleted records stay
    // out of both indexes; the name index is built on UPPER(name), which makes name lookups ignore
    // case.
    _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG,
                      FD_ID, ".NOT. DELETED()",
                      ( (byte)20), false);
    _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0,
                      true, NAME_TAG,
                      "UPPER(" + FD_NAME + ")",
                      ".NOT. DELETED()",
                      ( (byte)20), false);
    _dbfMap.addDbfMap("_description", "DE_LEVEE", 'C',
                      64, 0, true);
    _dbfMap.addDbfMap("_leveeProjectId", "PROJ_LEVEE",
                      'N', 6, 0, false);
    _dbfMap.addDbfMap("_projectId", "ID_PROJ", 'N',
                      6, 0, false);
    _dbfMap.addDbfMap("_impactAreaId", "ID_IMPAREA",
                      'N', 6, 0, false);
    _dbfMap.addDbfMap("_elevationTop", "EL_TOP", 'N', 10, 2,
                      false);
    _dbfMap.addDbfMap("_failureStage", "EL_FAILURE", 'N',
                      10, 2, false);
    // The ".rows", ".type" and ".array" paths map members inside the function containers: a
    // numeric row count and, for the wave function, its type, with the point data in 'M' memo
    // columns.
    _dbfMap.addDbfMap("_geotechFunction.rows",
                      "NUORD_GEO", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_geotechFunction.array",
                      "FU_GRAPH", 'M', 10, 0, false);
    _dbfMap.addDbfMap("_intExtFunction.rows",
                      "NUORD_EXIN", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_intExtFunction.array", "FU_EXTINT",
                      'M', 10, 0, false);
    _dbfMap.addDbfMap("_waveFunction.rows",
                      "NUORD_WAVE", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_waveFunction.type", "PDF_WAVE", 'N',
                      1, 0, false);
    _dbfMap.addDbfMap("_waveFunction.array", "FU_WAVE", 'M',
                      10, 0, false);
    _dbfMap.addDbfMap("_shapeFunction.rows",
                      "NUORD_SHAP", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_shapeFunction.array",
                      "FU_SHAPE", 'M', 10, 0,
                      false);
    _dbfMap.addDbfMap("_intStageFunction.rows",
                      "NUORD_INT", 'N', 4, 0, false);
    _dbfMap.addDbfMap("_intStageFunction.array",
                      "FU_INT", 'M', 10, 0, false);
  }
  public Object getFieldObject(Field fld) {
    try {
      // The fields are package-private, and this class can read them reflectively; when access is
      // refused, the superclass handles the field instead.
      Object obj = fld.get(this);
      return obj;
    }
    catch (java.lang.IllegalAccessException e) {
      return super.getFieldObject(fld);
    }
  }
  public boolean setFieldObject(Field fld, Object fobj) {
    try {
      // A refused access or a value of the wrong type both fall back to the superclass, which then
      // decides the result.
      fld.set(this, fobj);
      return true;
    }
    catch (java.lang.IllegalAccessException e) {
      return super.setFieldObject(fld, fobj);
    }
    catch (java.lang.IllegalArgumentException e) {
      return super.setFieldObject(fld, fobj);
    }
  }
}
