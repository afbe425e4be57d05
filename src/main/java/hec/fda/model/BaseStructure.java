package hec.fda.model;

import hec.data.ParamDouble;
import hec.event.DataChangeEvent;
import hec.fda.Debug;
import hec.io.DBFDataStorage;
import hec.io.DBFMappingClass;
import hec.io.DBFSerializable;
import hec.lang.Const;
import hec.map.ElevationMap;
import hec.map.MapObject;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataListLoader;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.StreamElement;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.WatershedDefaults;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import rma.util.RMAConst;

/**
 * A base model class for a Structure.
 * Includes all getters, setters, and private data members needed.
 * 
 * Most methods are inherited directly by classes that extend this one.
 */
public class BaseStructure extends AbstractDBFObject  implements DBFSerializable, IStructure {
  /** Serial version UID */
  private static final long serialVersionUID = -330369651596831825L;
  
  /** The length of the Value column in the dbf file */
  public static final int VALUE_COL_LENGTH = 15;

  /** Contants for the different value sections */
  public static final int STRUCTURE=0;
  public static final int CONTENT=1;
  public static final int OTHER=2;
  public static final int CAR=3;
  /**
   * getValue and setValue do not handle this index; passing it throws IllegalArgumentException
   * like any unknown type.
   */
  public static final int POPULATION = 4;

  /** Constants for the definition of banks */
  public static final int LEFT_BANK = 1;
  public static final int RIGHT_BANK = 2;
  /**
   * getBankString maps LEFT_BANK and RIGHT_BANK to these labels.
   */
  public static final String LEFT_BANK_STRING = "Left";
  public static final String RIGHT_BANK_STRING = "Right";

  /** Constants for the Elevation Types */
  public static final int FIRST_FLOOR_ELEVATION = 0;
  /**
   * setElevationType accepts only these two values.
   */
  public static final int GROUND_ELEVATION = 1;

  /** Constants for the Easting and Northing precisions and fields sizes */
  public static final int EAST_PRECISION = 6;
  /**
   * A width of 25 with 6 decimals leaves 18 places for the sign and the integer part of a
   * coordinate. createMappingInfo uses these constants. The coordinate import map writes 25 and 6
   * as literals, so change the two together.
   */
  public static final int EAST_FIELD_SIZE = 25;
  public static final int NORTH_PRECISION = 6;
  public static final int NORTH_FIELD_SIZE = 25;

  /**
   * A enumeration to set the times of when the life loss computations will
   * start.
   */
  public enum LossLifeCompTimes {
    /**
     * 12 am
     */
    TWELVE_AM,
    /**
     * 2 am
     */
    TWO_AM,
    /**
     * 4 am
     */
    FOUR_AM,
    /**
     * 6 am
     */
    SIX_AM,
    /**
     * 8 am
     */
    EIGHT_AM,
    /**
     * 10 am
     */
    TEN_AM,
    /**
     * 12 pm
     */
    TWELVE_PM,
    /**
     * 2 pm
     */
    TWO_PM,
    /**
     * 4 pm
     */
    FOUR_PM,
    /**
     * 6 pm
     */
    SIX_PM,
    /**
     * 8 pm
     */
    EIGHT_PM,
    /**
     * 10 pm
     */
    TEN_PM;
  }
  /**
   * Row 0 holds the over-65 profile and row 1 the under-65 profile, with 12 entries each, the same
   * count as LossLifeCompTimes. initDefaults fills every cell with -3.4028234663852886E38. The
   * getters test the first cell for that, and while it reads as undefined they build the rows from
   * the day and night populations.
   */
  private double[][] _structurePopulationTimes = new double[2][12];
  private double[][] _structurePopulationDefaultTimes = new double[2][12];

  /** Constants for computing auto try */
  public static final int PRICE_PER_SQUARE_FOOT = 0;
  public static final int ALGORITHM = 1;

  /** 
   * Instance of the Structure Group Model *
   */
  protected transient StructureGroup _structureGroup = null;

  /** 
   * Instance of the Damage Category Model *
   */
  protected transient DamageCategory _damageCategory = null;

  /** 
   * Instance of the Occupancy Type Model *
   */
  protected transient OccupancyType _occupancyType = null;
  
  /** 
   * Instance of the Impact Area Model *
   */
  protected transient ImpactArea _impactArea = null;
  
  /** 
   * Instance of the Stream memory model *
   */
  protected transient StreamElement _stream = null; 
  
  // Automatic Model variables ==========================
  /** Mark this as true if stream station computations are to be done automatically */
  protected boolean _autoStreamStation = true;
  
  /** Mark this as true if stream selection computations are to be done automatically */
  protected boolean _autoStream = true;
  
  /** Mark this as true if impact area selection computations are to be done automatically */
  protected boolean _autoImpactArea = true;
  
  /** Mark this as true if sub-impact area selection computations are to be done automatically */
  protected boolean _autoSubImpactArea = true;
  
  /** Mark this as true if bank computations are to be done automatically */
  protected boolean _autoBank = true;
  
  /** Mark this as true if easting and northing computations are to be done automatically */
  protected boolean _autoCoordinate = true;
  
  /** Mark this as true if ground elevation computations are to be done automatically */
  protected boolean _autoGroundElev = true;
  
  // Data Variables ====================================
  
  /** The id for the damage category object */
  protected long _damageCategoryID = Long.MIN_VALUE;

  /** The id for the stream object */
  protected long _streamID = Long.MIN_VALUE;

  /** The bank the structure is on (left or right) */
  protected int _bank = LEFT_BANK;

  /** The station in the stream alignment */
  protected double _streamStation = 0;
  
  /** The LifeSim stream station **/
  protected String _lifeSimStreamStation = "";
  
  /** The structure group id for this structure **/
  protected long _structureGroupID = Long.MIN_VALUE;

  /** The elevation type (GROUND_ELEVATION, or FIRST_FLOOR_ELEVATION) */
  protected int _elevationType = GROUND_ELEVATION;

  /** The first floor elevation of the structure */
  protected double _firstFlElev = 0;

  /** The ground elevation of the structure */
  protected double _groundElev = 0;

  /** The foundation height of the structure */
  protected double _foundationHt = -3.4028234663852886E38;

  /** The car depth difference */
  protected double _carDepthDifference = 0;
  
  /** Depth below foundation with 0 damage */
  protected double _zeroDamage = 0;

  /** The id for the occupancy type */
  protected long _occupancyTypeID = Long.MIN_VALUE;
  
  /** Subtype for the occupancy type **/
  protected String _occupancySubType = "";

  /** Value of the structure itself */
  protected double _structureValue = -3.4028234663852886E38;

  /** Value of the content */
  protected double _contentValue = -3.4028234663852886E38;

  /** Value of the other */
  protected double _otherValue = -3.4028234663852886E38;

  /** Value of a car */
  protected double _carValue = -3.4028234663852886E38;
  
  /** Number of cars **/
  protected double _numCars = -3.4028234663852886E38;
  
  /** Car carrying capacity **/
  protected double _carCarryCap = -3.4028234663852886E38;
  
  /** Population at the structure **/
  protected double _population = -3.4028234663852886E38;
  
  /*** Population over 65 at the structure for the day **/
  private double _populationOver65Day = -3.4028234663852886E38;
  
  /*** Population over 65 at the structure for the night **/
  private double _populationOver65Night = -3.4028234663852886E38;
  
  /*** Population under 65 at the structure for the day **/
  private double _populationUnder65Day = -3.4028234663852886E38;
  
  /*** Population under 65 at the structure for the night **/
  private double _populationUnder65Night = -3.4028234663852886E38;

  /** Street address */
  protected String _street = "";

  /** City for the address */
  protected String _city = "";

  /** State name for the address */
  protected String _state = "";

  /** Zip code for the address */
  protected String _zip = "";

  /** Northing for the coordinates */
  protected double _north = 0d;

  /** Easting for the coordinates */
  protected double _east = 0d;

  /** Zone for the coordinates. */
  protected double _zone=0;

  /** Msc. Notes regarding the structure */
  protected String _notes = "";
  
  /** name of image file */
  protected String _imageFileName = "";

  /** Number of structures of this type */
  protected int _numStructs = 1;

  /** The reference flood elevation */
  protected double _referenceFldElev=0;

  /** The id for the impact area graphical shapefile shape */
  protected long _impactAreaId = Long.MIN_VALUE;
  
  /** Year the structure was put into service */
  protected int _yearInService = 1899;
  
  protected String _houseNum = "";
  
  protected String _streetPrefixDir = "";
  
  protected String _streetPrefixType = "";
  
  protected String _streetName = "";
  
  protected String _streetType = "";
  
  protected String _streetSuffixDir = "";
  
  protected int _totalFloorArea = 0;
  
  protected double _numStories = 1;
  
  protected int _effectiveAge = 0;
  
  protected int _condition = -1;
  
  protected int _irisLandUse = 0;
  
  protected int _basementFloorArea = 0;
  
  protected double _assessedValue = 0;
  
  protected int _assessedYear = 0;
  
  protected String _parcelNumber = "";
  
  /**
   * Integer.MIN_VALUE means no code. setNAICSCode writes it back whenever it is given an undefined
   * code.
   */
  protected int _naicsId = Integer.MIN_VALUE;
  
  protected int _constructionType = 0;
  
  protected int _exteriorWall = 0;
  
  protected int _foundationType = 0;
  
  protected double _pricePerSquareFoot = 0d;
  
  protected int _quality = -1;
  
  protected int _style = 0;
  
  protected int _roofType = 0;
  
  protected int _heatingCooling = 0;

  protected int _numChimneys = 0;
  
  protected int _compStructAttr = 0;

  /** Keys of the automatic computation defaults */
  private static final String AUTO_STREAM_STATION = "Stream Station";
  /**
   * These keys are read back in initDefaults through WatershedDefaults, so the names here and in
   * getDefaults must stay identical.
   */
  private static final String AUTO_STREAM = "Stream";
  private static final String AUTO_IMPACT_AREA = "Impact Area";
  private static final String AUTO_STREAM_BANK = "Stream Bank";
  private static final String AUTO_STRUCTURE_COORD = "Structure Coordinates";
  private static final String AUTO_GROUND_ELEV = "Ground Elevation";

  private double _partialDamageThreshold = -3.4028234663852886E38;

  private double _totalDamageThreshold = -3.4028234663852886E38;

  private double _under65ChanceZoneStart = -3.4028234663852886E38;

  private double _over65ChanceZoneStart = -3.4028234663852886E38;

  private double _under65CompromisedZoneStart = -3.4028234663852886E38;

  private double _over65CompromisedZoneStart = -3.4028234663852886E38;

  /** The damage trigger stream id */
  private long _dtStreamId = Long.MIN_VALUE;

  /** The damage trigger stream station */
  private double _dtStreamStation = 0;
  
  /**
   * This method creates a default hashtable for the structure.
   * Every element in the table represents the same value as above
   * except the user can change the default setting for each parameter
   * and save the defaults to disk.
   * @return the default Hastable
   */
  public static Hashtable getDefaults()
  {
    // Builds a fresh two-section table on every call, so a caller can edit the result without
    // affecting other callers. _autoSubImpactArea has no entry here and keeps its field value of
    // true.
    Hashtable table = new Hashtable();

    Hashtable tempTable = new Hashtable();
    tempTable.put(AUTO_STREAM_STATION, true);
    tempTable.put(AUTO_STREAM, true);
    tempTable.put(AUTO_IMPACT_AREA, true);
    tempTable.put(AUTO_STREAM_BANK, true);
    tempTable.put(AUTO_STRUCTURE_COORD, true);
    table.put("Location", tempTable);

    tempTable = new Hashtable();
    tempTable.put(AUTO_GROUND_ELEV, true);

    table.put("Elevations", tempTable);
    return ( table );
  }
  
  /**
   * Constructor - initializes the defaults
   */
  public BaseStructure() {
    // initDefaults runs in every constructor. It seeds the population arrays the getters test and
    // pulls the auto flags from the study defaults.
    initDefaults();
  }
  
  /**
   * Construct a structure with the given id
   *
   * @param id <b>long</b> - the id of the object
   * @param datalist <b>CommonDataList</b> - The list of the object
   */
  public BaseStructure(long id, CommonDataList datalist)
  {
	super(id, datalist);
    initDefaults();
  }

  /**
   * Sets the defaults for the Structure.   The format for the defaults is a Hashtable
   * with sections that are defined above.   In each section is a lst of parameters and
   * and object that represents the value.   All boolean types are parameters where
   * the automation of the option can be set.  Also included for each default set is a
   * default value for that parameter.
   * <pre>
   *  * For Elevations
   *  hashtable {
   *      _autoGroundElev           = Boolean,
   *  }
   *
   *  * For Location
   *  hashtable {
   *      _autoStreamStation        = Boolean,
   *      _autoStream               = Boolean,
   *      _autoImpactArea           = Boolean,
   *      _autoStreamBank           = Boolean,
   *      _autoStructureCoord       = Boolean
   *  }
   * </pre>
   */
  private void initDefaults()
  {
    // The fill happens before the defaults check, so the population arrays are seeded even when
    // WatershedDefaults has none.
    for (int i = 0; i < _structurePopulationTimes.length; i++) {
      Arrays.fill(_structurePopulationTimes[i], -3.4028234663852886E38);
    }

    for (int i = 0; i < _structurePopulationDefaultTimes.length; i++) {
      Arrays.fill(_structurePopulationDefaultTimes[i], -3.4028234663852886E38);
    }

    WatershedDefaults defaults = WatershedDefaults.getDefaults();

    // Without study defaults the auto flags keep their field values, which are all true. Each key
    // below must come back as a Boolean; a null or another type throws from the cast or from
    // booleanValue().
    if ( defaults == null ) return;

    // Stream Station
    _autoStreamStation = ((Boolean)defaults.getDefaultValue(AUTO_STREAM_STATION)).booleanValue();

    // Stream
    _autoStream = ((Boolean)defaults.getDefaultValue(AUTO_STREAM)).booleanValue();

    // Impact Area
    _autoImpactArea = ((Boolean)defaults.getDefaultValue(AUTO_IMPACT_AREA)).booleanValue();

    // Stream Bank
    _autoBank = ((Boolean)defaults.getDefaultValue(AUTO_STREAM_BANK)).booleanValue();

    // Structure Coord
    _autoCoordinate = ((Boolean)defaults.getDefaultValue(AUTO_STRUCTURE_COORD)).booleanValue();

    // Ground Elevation
    _autoGroundElev = ((Boolean)defaults.getDefaultValue(AUTO_GROUND_ELEV)).booleanValue();

  }

  /**
   * For the structures, we need to intercept the save when
   * the Easting, or Northing is changed.   If that is the case,
   * we check to see what other objects need to be processed and
   * call their methods.
   */
  public boolean save() {
    // Runs before the superclass save, so the stream, station, bank and impact area derived from
    // the current coordinates are in place when the record is written. Each update step checks its
    // own auto flag, so values set by hand with the flag off are left alone.
    updateLocationDependentFields();
    return super.save();
  }

  /**
   * This method returns the maps for a specific object.  For this class, no computations
   * are done with maps, so it returns the null object.   This method is provided for
   * sub classes to follow in the case that the object does need maps for computations.
   *
   * @see #updateGroundElevation 
   */
  protected List getMaps() { return ( null ); }

  /**
   * This method does the computations for the ground elevation
   *
   * @param terrainLayers <b>Vector</b> - This vector contains the layers of terrain that make up
   * the terrain data for this study.   These layers are searched in order until a
   * computation can be made.
   */
  public boolean updateGroundElevation(Vector terrainLayers) {

    // Returns false and leaves the elevation untouched when auto elevation is off, the layer list
    // is null or empty, no maps are available, or no layer yields a valid value.
    if ( _autoGroundElev && terrainLayers != null ) {
      if ( terrainLayers.size() < 1 )
	return ( false );

      // if the map list exists
      List mapList = getMaps();
      // The base getMaps returns null, so for this class the method always stops here. Subclasses
      // that return a map list enable the search.
      if ( mapList == null )
	return ( false );

      // for all the layers in terrain layers
      for ( int ii = 0; ii < terrainLayers.size(); ii++ ) {
	// get the map names
	String mapIdPath = terrainLayers.get(ii).toString();

	// Layers are tried in the order given, and within a layer the maps are tried in list order.
	// The first valid elevation wins and ends the search.
	for ( int jj = 0; jj < mapList.size(); jj++ ) {
	  MapObject mo = (MapObject)mapList.get(jj);

	  // A map matches when its identifier path contains the layer's toString() as a substring, so
	  // a short layer name can match several maps. Any matching map must be an ElevationMap, or
	  // the cast throws ClassCastException.
	  if (  mo.getMapIdentifier().getPath().indexOf(mapIdPath) != -1 ) {
	    // we have a match, we want to compute the elevation for this object
	    ElevationMap elevMap = (ElevationMap)mo;
	    // Get the new Elevation
	    WorldPt pt = new WorldPt(_east,_north);
	    // The elevation is sampled at the stored easting and northing, so the coordinates must be
	    // set before calling.
	    double groundElev = elevMap.getElevation(pt);

	    // if the value is valid
	    if ( RMAConst.isValidValue(groundElev) ) {
	      // Invalid samples are skipped, and the search moves on to the next map or layer.
	      _groundElev = groundElev;
	      setModified(true);
	      return ( true );
	    }

	  }
	}
      }
      return ( false );
    }
    else return ( false );
  }

  /**
   * Create the stream dependent fields have to be updated.   This only updates
   * values that are set to be update auto when stream selection has been done
   */
  public void updateStreamDependentFields() {
    // get the stream element
    StreamElement elem = getStreamElement();
    // Coordinates go in as easting then northing, the x then y order used for WorldPt throughout
    // this class.
    WorldPt sLoc = new WorldPt(_east,_north);

    updateStreamDependentFields(sLoc,elem);

  }

  /**
   * Create the stream dependent fields have to be updated.   This only updates
   * values that are set to be update auto when stream selection has been done
   * @param sLoc <b>WorldPt</b> - the world point for the structure
   * @param elem <b>StreamElement</b> - the stream alignment object
   */
  private void updateStreamDependentFields(WorldPt sLoc, StreamElement elem) {
    updateStreamStation(sLoc,elem);
    updateStreamBank(sLoc,elem);
  }

  /**
   * Update the stream station.  Only if _autoStreamStation is set can
   * this change happen.
   * @return <b>boolean</b> - true if there was a change in the stream station
   */
  public boolean updateStreamStation() {
    // get the stream element
    StreamElement elem = getStreamElement();
    WorldPt sLoc = new WorldPt(_east,_north);

    return updateStreamStation(sLoc,elem);

  }

  /**
   * Update the stream station.  Only if _autoStreamStation is set can
   * this change happen.
   * @param sLoc <b>WorldPt</b> - the world location of the structure
   * @param elem <b>StreamElement</b> - the stream alignment object
   * @return <b>boolean</b> - true if there was a change in the stream station
   */
  private boolean updateStreamStation(WorldPt sLoc, StreamElement elem) {
    // When no stream element resolves, the station stays unchanged and the method reports false,
    // even with auto station on.
    if ( elem == null )
      return false;

    if ( _autoStreamStation ) {
      // change the station
      setStreamStation(elem.getStationByLocation(sLoc));
      // Reports true whenever the station is recomputed, whether or not the new value differs from
      // the old one.
      return true;
    }
    else
      return false;
  }

  /**
   * Update the stream field. Only if _autoStream is set can
   * this change happen.
   * @return <b>boolean</b> - true if there was a change in the stream
   */
  public boolean updateStream() {
    WorldPt sLoc = new WorldPt(_east,_north);
    return updateStream(sLoc);
  }

  /**
   * Update the stream field. 
   * @return <b>boolean</b> - true if there was a change in the stream
   */
  private boolean updateStream(WorldPt sLoc) {
    // With auto stream off the stored stream id is never replaced, even when no stream is set yet.
    if (!_autoStream) return false;

    StreamElement elem=null;
    // the stream must be selected from a stream alignment
    StreamAlignmentIfc alignment = getStreamAlignment();
    if (alignment != null) {
      // Finds the reach nearest to the structure's coordinates. The new WorldPt passed in is a
      // scratch argument, and nothing here reads it afterward.
      elem = alignment.findNearestReach(sLoc,new WorldPt());
    }

    // When there is no alignment or no reach is found, _streamID keeps its old value.
    if (elem!=null) {
      // Only the id changes here. getStreamElement rescans the alignment for a reach with this
      // index.
      _streamID = elem.getIndex();
      setModified(true);
      return true;
    }

    return false;

  }

  /**
   * Update the stream bank of the structure based on the nearest stream element.   The bank
   * is assumed from the signedLocationoffset.
   * @return <b>boolean</b> - true if there was a change in the stream bank
   */
  public boolean updateStreamBank() {
    // get the stream element
    StreamElement elem = getStreamElement();
    WorldPt sLoc = new WorldPt(_east,_north);

    return updateStreamBank(sLoc,elem);
  }

  /**
   * Update the stream bank of the structure based on the nearest stream element.   The bank
   * is assumed from the signedLocationoffset.
   * @return <b>boolean</b> - true if there was a change in the stream bank
   */
  private boolean updateStreamBank(WorldPt sLoc, StreamElement elem) {
    if ( elem == null )
      return false;

    if ( _autoBank ) {
      // The sign of the offset from the stream line decides the bank: positive gives LEFT_BANK,
      // and zero or negative gives RIGHT_BANK. The new WorldPt is a scratch argument that is not
      // read afterward.
      double signedOffset = elem.getLine().getNearestLocationSigned(sLoc,new WorldPt());
      if (signedOffset>0) {
	_bank =LEFT_BANK;
	setModified(true);
      }
      else {
	_bank=RIGHT_BANK;
	setModified(true);
      }
      // Reports true and marks the structure modified whenever auto bank is on and an element
      // exists, even if the bank did not change.
      return true;
    }
    else
      return false;
  }

  /**
   * Update the impact area containment information.   This only updates
   * values that are set to be update auto when impact area selection has
   * been done.  The impact area within which the structure is located
   * could be outside the study area.
   * @return <b>boolean</b> - true if there was a change in the Impact Area
   */
  public boolean updateImpactArea() {
    if ( _autoImpactArea == false ) {
      return ( false );
    }

    DataStruct[] impactAreas = null;
    CommonDataList CDL = getDataList();
    if ( CDL == null ) return false;
    // Impact areas come from the hec.watershed.model.ImpactArea list in this structure's own
    // data-list container. getImpactArea instead asks the global DataListLoader.
    CDL = CDL.getCommonDataListContainer().getCommonDataList("hec.watershed.model.ImpactArea");
    if ( CDL == null )
      return false;
    else {
      impactAreas = CDL.getObjectArray();
    }

    double distToImpactArea = Double.MAX_VALUE;

    double y = getNorthing();
    double x = getEasting();
    WorldPt structureLoc = new WorldPt(x,y);
    // The first impact area whose region contains the point wins, so with overlapping areas the
    // list order decides.
    for ( int i = 0; impactAreas != null && i < impactAreas.length; i++ ) {
      ImpactArea ia = (ImpactArea)impactAreas[i];
      WorldRegion iaWr = ia.getRegion();
      // The bounding-box test is a quick reject before the full region containment test.
      if ( iaWr.getBounds2D().contains(x,y) && iaWr.contains(structureLoc)) {
	// The cached ImpactArea is unobserved and dropped, so the next getImpactArea call resolves the
	// new id.
	_impactAreaId = ia.getId();
	if ( _impactArea != null ) {
	  _impactArea.removeObserver(this);
	  _impactArea = null;
	}
	break;
      }
    }
    // Reports true whenever the search ran, even if no area contained the point. In that case
    // _impactAreaId keeps its previous value.
    return ( true );
  }

  /**
   * WHen a Northing, Easting is changed by the user, this has to be passed off to many
   * different sub systems to automatically determine the value for each one.   This method
   * takes that change and calls the correct routines to make sure they are done.
   */
  public void updateLocationDependentFields() {
    // The stream must be chosen first, because station and bank look up the stream element by the
    // _streamID this step may just have changed. The impact area does not depend on the stream and
    // runs last.
    updateStream();
    updateStreamDependentFields();
    updateImpactArea();
  }

  /** The shared DBF mapping of the Structure Model.
   * All access to the mapping must be through
   * getDBFMappingClass().
   */
  private static DBFMappingClass DBF_MAP = null;

  /**
   * This method gets the DBF mapping class for any use in the program.
   * @return DBFMappingClass <b>DBFMappingClass</b> - this contains the map
   */
  public static DBFMappingClass getDBFMappingClass() {
    // Building a throwaway instance runs createMappingInfo, which stores the map in DBF_MAP. From
    // then on every call returns that same shared object. The throwaway constructor also reads the
    // study defaults through initDefaults.
    if ( DBF_MAP == null ) new BaseStructure().createMappingInfo();
    return ( DBF_MAP );
  }

  /**
   * This method creates the mapping information for the Structure and sets the
   * _dbfMap data member.
   */
  protected void createMappingInfo()
  {

    // Once built, the mapping is shared by all instances, and later instances just point _dbfMap
    // at it.
    if ( DBF_MAP != null ) {
      _dbfMap = DBF_MAP;
      return;
    }

    // get the superclass mapping
    super.createMappingInfo();
    // The superclass entries come first, and the entries below are appended to the same map. In
    // each addDbfMap call the first argument names the Java field, so renaming a field means
    // changing its string here. Column names must fit the ten-character dBase limit; several, such
    // as ST_1F_FLAG, PARCEL_NUM and POP_O65NGT, already use all ten. Type letters follow dBase: N
    // is numeric, C character, M memo and L logical. A numeric width counts sign, point and
    // decimals, so 'N',10,2 holds at most 1234567.89.
    if ( _dbfMap == null ) _dbfMap = new DBFMappingClass();

    // Link to the impact area
    _dbfMap.addDbfMap("_impactAreaId","hec.fda.model.FdaImpactArea","ST_DRID","Impact Area",'N',4,0,false,null,null,null,(byte)0,false);

    // Link for the Occupancy Type
    _dbfMap.addDbfMap("_occupancyTypeID","hec.fda.model.OccupancyType","ST_DMGFUN","OccupancyType",'N',6,0,false);
    
    // Occupancy Sub Type
    _dbfMap.addDbfMap("_occupancySubType","OCCSUBTYPE","Occupancy Sub-Type",'C',32,0,false);
    
    // Link for the Damage Category
    _dbfMap.addDbfMap("_damageCategoryID","hec.fda.model.DamageCategory","ST_DAMCAT","Damage Category",'N',4,0,false);

    // Link for the Stream
    _dbfMap.addDbfMap("_streamID","hec.fda.model.FdaStream","ST_STRM","Stream",'N',4,0,false);

    // Link for the Structure Group
    _dbfMap.addDbfMap("_structureGroupID","hec.fda.model.StructureGroup","ST_MODULE","Structure Group",'N',6,0,false);
    
    // Structure Attribute - Quality
    _dbfMap.addDbfMap("_quality","hec.fda.model.StructureQuality","ID_QUALITY","Quality",'N',2,0,false);
        
    // Structure Attribute - Condition
    _dbfMap.addDbfMap("_condition","hec.fda.model.StructureCondition","ID_STRCOND","Condition",'N',2,0,false);

    // Structure Attribute - Construction Type
    _dbfMap.addDbfMap("_constructionType","hec.fda.model.ConstructionType","ID_CONSTRU","Construction Description",'N',2,0,false);
    
    // Structure Attribute - Exterior Wall
    _dbfMap.addDbfMap("_exteriorWall","hec.fda.model.ExteriorWallType","ID_EXTWALL","Exterior Wall",'N',4,0,false);
    
    // Structure Attribute - foundation type
    _dbfMap.addDbfMap("_foundationType","hec.fda.model.FoundationType","ID_FOUNDTY","Foundation Type",'N',2,0,false);
    
    // Structure Attribute - heating cooling
    _dbfMap.addDbfMap("_heatingCooling","hec.fda.model.HeatingCoolingType","ID_HEATCOO","Heating Cooling Type",'N',2,0,false);
    
    // Structure Attribute - Roof Type
    _dbfMap.addDbfMap("_roofType","hec.fda.model.RoofType","ID_ROOFTY","Roof Type",'N',2,0,false);
    
    // Structure Attribute - Style
    _dbfMap.addDbfMap("_style","hec.fda.model.StyleType","ID_STYLE","Style Type",'N',2,0,false);
    
    // Year in Service
    _dbfMap.addDbfMap("_yearInService","ST_YEAR","Year In Service",'N',4,0,false,null,null,null,(byte)0,false);

    // Stream bank (left or right)
    _dbfMap.addDbfMap("_bank","ST_BANK","Stream Bank",'N',1,0,false,null,null,null,(byte)0,false);
    
    // Stream Station
    _dbfMap.addDbfMap("_streamStation","ST_STATN","Stream Station",'N',15,3,false);
    
    // LifeSim Stream Station
    _dbfMap.addDbfMap("_lifeSimStreamStation","LF_STATN", "Life Sim Stationg", 'C', 20, 0, false);
    
    // Elevation Type
    _dbfMap.addDbfMap("_elevationType","ST_1F_FLAG",'N',1,0,false);

    // First floor elevation
    _dbfMap.addDbfMap("_firstFlElev","ST_1F_STG","First Floor Elev",'N',10,2,false);

    // Ground Elevation
    _dbfMap.addDbfMap("_groundElev","ST_GRNDSTG","Ground Elevation",'N',10,2,false);

    // Foundation Height
    _dbfMap.addDbfMap("_foundationHt","ST_DELTAG","Foundation Height",'N',10,2,false);

    // Car depth difference
    _dbfMap.addDbfMap("_carDepthDifference","AUTODIFF","Car Depth Difference",'N',10,2,false);

    // Zero damage
    _dbfMap.addDbfMap("_zeroDamage","DP_ZERODMG","Zero Damage",'N',10,2,false);

    // Structure Value
    _dbfMap.addDbfMap("_structureValue","ST_STRVAL","Structure Value",'N',15,2,false);

    // Content Value
    _dbfMap.addDbfMap("_contentValue","ST_CONVAL","Content Value",'N',15,2,false);

    // Other Value
    _dbfMap.addDbfMap("_otherValue","ST_OTHVAL","Other Value",'N',15,2,false);

    // Car Value
    _dbfMap.addDbfMap("_carValue","VAL_CAR","Car Value",'N',12,2,false);
    
    // Number of Cars
    _dbfMap.addDbfMap("_numCars","NUM_CARS","Number of Cars",'N',10,2,false);
    
    // Car Carrying Capacity
    _dbfMap.addDbfMap("_carCarryCap","CARRY_CAP", 'N',10,2,false);
    
    // Population Value
    _dbfMap.addDbfMap("_population", "VAL_POP", "Population Value", 'N',12,2,false);
    
    // Population Over 65 Day
    _dbfMap.addDbfMap("_populationOver65Day", "POP_O65DAY", "Population Value Over 65 Day", 'N',12,2,false);
    
    // Population Over 65 Night
    _dbfMap.addDbfMap("_populationOver65Night", "POP_O65NGT", "Population Value Over 65 Night", 'N',12,2,false);
    
    // Population Under 65 Day
    _dbfMap.addDbfMap("_populationUnder65Day", "POP_U65DAY", "Population Value Under 65 Day", 'N',12,2,false);
    
    // Population Under 65 Night
    _dbfMap.addDbfMap("_populationUnder65Night", "POP_U65NGT", "Population Value Under 65 Night", 'N',12,2,false);
    
    // Population at Structure by time
    _dbfMap.addDbfMap("_structurePopulationTimes","POP_TIMES", "Population Durring the days",'M',10,2,false);
    
    // The population profiles are two-dimensional arrays, so they are stored in memo columns
    // rather than numeric ones.
    _dbfMap.addDbfMap("_structurePopulationDefaultTimes","POP_DTIMES", "Default Population Durring the days",'M',10,2,false);
    
    // Street Address
    _dbfMap.addDbfMap("_street","ST_STREET","Street Address",'C',32,0,false,null,null,null,(byte)0,false);

    // City
    _dbfMap.addDbfMap("_city","ST_CITY","City",'C',32,0,false,null,null,null,(byte)0,false);

    // State
    _dbfMap.addDbfMap("_state","ST_STATE","State",'C',2,0,false,null,null,null,(byte)0,false);

    // Zip Code
    _dbfMap.addDbfMap("_zip","ST_ZIP","Zip Code",'C',10,0,false,null,null,null,(byte)0,false);    
    
    // House Number
    _dbfMap.addDbfMap("_houseNum","HOUSE_NUM","House Number",'C',8,0,false,null,null,null,(byte)0,false);
    
    // Street Prefix Dir
    _dbfMap.addDbfMap("_streetPrefixDir","PRE_DIR","Street Prefix Dir",'C',6,0,false,null,null,null,(byte)0,false);

    // Street Prefix Type
    _dbfMap.addDbfMap("_streetPrefixType","PRE_TYPE","Street Prefix Type",'C',10,0,false,null,null,null,(byte)0,false);
    
    // Street Name
    _dbfMap.addDbfMap("_streetName","STREETNAME","Street Name",'C',32,0,false,null,null,null,(byte)0,false);
        
    // Street Type
    _dbfMap.addDbfMap("_streetType","STREET_TYP","Street Type",'C',10,0,false,null,null,null,(byte)0,false);
        
    // Street Suffix Dir
    _dbfMap.addDbfMap("_streetSuffixDir","STREET_DIR","Street Dir",'C',6,0,false,null,null,null,(byte)0,false);
    
    // Northing
    _dbfMap.addDbfMap("_north","ST_NORTH","Northing",'N',NORTH_FIELD_SIZE,NORTH_PRECISION,false);

    // Easting
    _dbfMap.addDbfMap("_east","ST_EAST","Easting",'N',EAST_FIELD_SIZE,EAST_PRECISION,false);
    
    // Zone
    _dbfMap.addDbfMap("_zone","ST_ZONE","Zone",'N',10,2,false,null,null,null,(byte)0,false);

    // Number of Instances
    _dbfMap.addDbfMap("_numStructs","ST_NUMSTR","Number of Structures",'N',4,0,false);

    // Notes for the Structure
    _dbfMap.addDbfMap("_notes","ST_NOTES","Structure Notes",'M',10,0,false);
    
    // Kept in a memo column like the notes, so its length is not limited by a character column
    // width.
    _dbfMap.addDbfMap("_imageFileName","ST_IMAGE","Image File Name",'M',10,0,false);

    // Reference Flood Elevation
    _dbfMap.addDbfMap("_referenceFldElev","ST_REFFLD","Reference Flood Elev",'N',10,2,false,null,null,null,(byte)0,false);

    // Automatic options for model
    _dbfMap.addDbfMap("_autoStreamStation", "ST_AUTOSTN", "Auto Stream Station", 'L', 10, 0, false);
    // The auto flags are logical columns, so each structure keeps its own on/off choices apart
    // from the study defaults read in initDefaults.
    _dbfMap.addDbfMap("_autoStream", "ST_AUTOSTR", "Auto Stream", 'L', 1, 0, false);
    _dbfMap.addDbfMap("_autoImpactArea", "ST_AUTOIA", "Auto Impact Area", 'L', 1, 0, false);
    _dbfMap.addDbfMap("_autoSubImpactArea", "ST_AUTOSIA", "Auto Sub-Impact Area", 'L', 1, 0, false);
    _dbfMap.addDbfMap("_autoCoordinate", "ST_AUTOCRD", "Auto Coordinate", 'L', 1, 0, false);
    _dbfMap.addDbfMap("_autoBank", "ST_AUTOBNK", "Auto Stream Bank", 'L', 1, 0, false);
    _dbfMap.addDbfMap("_autoGroundElev", "ST_AUTOELE", "Auto Ground Elev", 'L', 1, 0, false);
    
    // Total Floor Area
    _dbfMap.addDbfMap("_totalFloorArea","SQ_FT","Total Floor Area",'N',6,0,false);
    
    // Assessed Year
    _dbfMap.addDbfMap("_assessedYear","YR_ASSESS","Assessed Year",'N',4,0,false);
    
    // Basement Floor Area
    _dbfMap.addDbfMap("_basementFloorArea","AREA_BASEM","Basement Floor Area",'N',4,0,false);
    
    // Assessed Value
    _dbfMap.addDbfMap("_assessedValue","VAL_ASSESS","Assessed Value",'N',10,2,false);
    
    // Number of Stories
    _dbfMap.addDbfMap("_numStories","NUM_STORY","Number of Stories",'N',2,0,false);
    
    // Effective Age
    _dbfMap.addDbfMap("_effectiveAge","AGE_EFFECT","Effective Age",'N',3,0,false);
    
    // Iris Land Use
    _dbfMap.addDbfMap("_irisLandUse","ID_IRIS_LU","IRIS Land Use",'N',4,0,false);
    
    // Price per Square Foot
    _dbfMap.addDbfMap("_pricePerSquareFoot","PRICE_SQFT","Price per Square Foot",'N',6,2,false);
    
    // Number of Chimneys
    _dbfMap.addDbfMap("_numChimneys","NUM_CHMNY","Number of Chimneys",'N',2,0,false);
    
    // NAICS Code
    _dbfMap.addDbfMap("_naicsId","CODE_NAICS","NAICS Id",'N',8,0,false);
    
    // Parcel Number
    _dbfMap.addDbfMap("_parcelNumber","PARCEL_NUM","Parcel Number",'C',20,0,false);
    
    // Compute Structure Attributes from Occ Type and other values
    _dbfMap.addDbfMap("_compStructAttr","ATTRIB_CMP","Compute Structure Attributes",'N',1,0,false);
    
    // A width of 20 with 5 decimals leaves 14 places for the sign and the integer digits.
    _dbfMap.addDbfMap("_partialDamageThreshold","DV_PARTIAL","",'N',20,5,false);
    
    _dbfMap.addDbfMap("_totalDamageThreshold","DV_TOTAL","",'N',20,5,false);
    
    _dbfMap.addDbfMap("_under65ChanceZoneStart","U65_CHANCE","",'N',20,5,false);
    
    _dbfMap.addDbfMap("_over65ChanceZoneStart","O65_CHANCE","",'N',20,5,false);
    
    _dbfMap.addDbfMap("_under65CompromisedZoneStart","U65_COMP","",'N',20,5,false);
    
    _dbfMap.addDbfMap("_over65CompromisedZoneStart","O65_COMP","",'N',20,5,false);
    
    // The damage trigger stream id and station use the same widths as ST_STRM and ST_STATN.
    _dbfMap.addDbfMap("_dtStreamId","DT_STRM","Damage Trigger Stream Id",'N',4,0,false);
 
    _dbfMap.addDbfMap("_dtStreamStation","DT_STATN","Damage Trigger Stream Station",'N',15,3,false);
 
    
    // Add the index to this mapping class
    _dbfMap.addIndex("SGRP_TAG","ST_MODULE",".NOT. DELETED()", (byte)0, false);

    // set the static map equal to what we found
    DBF_MAP = _dbfMap;
  }

  /**
   * @return the NAICS code for this structure
   */
  public int getNAICSCode() {
    return ( _naicsId );
  }
  
  /**
   * Sets the NAICS code for this structure
   * @param code <b>int</b> - the int value of the code for the NAICS code type
   */
  public void setNAICSCode(int code) {
    // Any value RMAConst reports as undefined is normalized to Integer.MIN_VALUE, the field's
    // initial no-code value.
    if (RMAConst.isUndefinedValue(code)) {
      _naicsId = Integer.MIN_VALUE;
    }
    else {
      _naicsId = code;
    }
    setModified(true);
  }
  
  /**
   * Sets the image file name
   * @param imgFile<b>String</b> - name of the file of image for this structure
   */
  @Override
  public void setImageFileName(String imgFile){
    // A null name is ignored, but the structure is still marked modified.
    if(imgFile != null){
      _imageFileName = imgFile;
    }
    setModified(true);
  }
  
  /**
   * Gets the image file name
   * @return the image file name
   */
  @Override
  public String getImageFileName(){
    return _imageFileName;
  }
  
  /**
   * This method returns the northing for the structure
   * @return the northing as a double for the structure
   */
  public double getNorthing() {
    return ( _north );
  }

  /**
   * This method returns the easting for the structure
   * @return the easting as a double for the structure
   */
  public double getEasting() {
    return ( _east );
  }

  /**
   * This method sets the northing for the structure
   * @param n <b>double</b> - the northing to set
   */
  public void setNorthing( double n ) {
    _north = n;
    setModified(true);
  }

  /**
   * This method sets the easting for the structure
   * @param e <b>double</b> - the easting to set
   */
  public void setEasting( double e ) {
    _east = e;
    setModified(true);
  }
  
  /**
   * This method sets the zone for the structure
   * @param zone <b>double</b> - the zone to set
   */
  public void setZone(double zone){
    _zone = zone;
    setModified(true);
  }

  /**
   * This method gets the zone for the structure
   * @return the zone
   */
  public double getZone(){
    return _zone;
  }
  
  /**
   * This method gets the bank value.
   * @return the bank value
   */
  public int getBank() {
    return ( _bank );
  }

  /**
   * This method sets the bank of a structure.
   * @param bank <b>int</b> - The bank value
   * @throws IllegalArgumentException if a invalid bank value used
   */
  public void setBank( int bank ) {
    // Only LEFT_BANK and RIGHT_BANK pass. A rejected call leaves both _bank and the modified flag
    // untouched.
    if ( bank != LEFT_BANK && bank != RIGHT_BANK )
	  throw new IllegalArgumentException("ERROR <Structure.setBank()> : Invalid Bank ID " + bank);
    _bank = bank;
    setModified(true);
  }
  
  /**
   * Get the bank of the structure as a string
   * @return the bank as a String
   */
  public String getBankString() {
    switch (_bank) {
      case LEFT_BANK:
	return LEFT_BANK_STRING;

      case RIGHT_BANK:
	return RIGHT_BANK_STRING;
    }

    // Reached for any stored bank other than the two constants. Such a value cannot come from
    // setBank or updateStreamBank.
    return ( null );
  }

  /**
   * Get the value of the section passed in the parameter
   * @param valType <b>int</b> - the value to retrieve (STRUCTURE, OTHER, CAR, or CONTENT)
   * @return the vlaue
   * @throws IllegalArgumentException if the value type is not recognized
   */
  public double getValue(int valType) {
    switch ( valType ) {
      case STRUCTURE:
	return ( _structureValue );

      case CONTENT:
	return ( _contentValue );

      case OTHER:
	return ( _otherValue );

      case CAR:
	return ( _carValue );

      // POPULATION and any other index land here and throw.
      default:
	throw new IllegalArgumentException("Invalid Value type used in Structure.getValue()");
    }
  }

  /**
   * @return the structure Value
   */
  public double getStructureValue() {
    return _structureValue ;
  }
  
  /**
   * @return the structure Content
   */
  public double getContentValue() {
    return _contentValue ;
  }
  
  /**
   * @return the other Value
   */
  public double getOtherValue() {
    return _otherValue ;
  }
  
  /**
   * @return the car Value
   */
  public double getCarValue() {
    return _carValue ;
  }
  
  /**
   * @return the number of cars parked outside
   */
  public double getNumberCars(){
    return _numCars;
  }
  
  /**
   * set the number of cars parked outside and outside exposed to flooding
   * @param numCars <b>double</b> - number of cars
   */
  public void setNumberCars(double numCars){
    _numCars = numCars;
  }
  
  /**
   * @return the car carrying capacity
   */
  public double getCarCarryCap(){
    return _carCarryCap;
  }
  
  /**
   * Sets the car carrying capacity
   * @param carryCap <b>double</b> - the number of people a car can carry
   */
  public void setCarCarryCap(double carryCap){
    _carCarryCap = carryCap;
  }

  /**
   * Sets the population value for over 65 day
   * @param populationOver65Day <b>double</b> - the population value
   */
  @Override
  public void setPopulationOver65Day(double populationOver65Day){
    _populationOver65Day = populationOver65Day;
  }
  
  /**
   * @return the population value for population who's age is over 65 durring the day
   */
  @Override
  public double getPopulationOver65Day(){
    return _populationOver65Day;
  }
  
  /**
   * Sets the population value for over 65 night
   * @param populationOver65Night - the population value
   */
  @Override
  public void setPopulationOver65Night(double populationOver65Night){
    _populationOver65Night = populationOver65Night;
  }
  
  /**
   * @return the population value for population who's age is over 65 durring the night
   */
  @Override
  public double getPopulationOver65Night(){
    return _populationOver65Night;
  }
  
  /**
   * Sets the population value for under 65 day
   * @param populationUnder65Day - the population value
   */
  @Override
  public void setPopulationUnder65Day(double populationUnder65Day){
    _populationUnder65Day = populationUnder65Day;
  }
  
  /**
   * @return the population value for population who's age is under 65 durring the day
   */
  @Override
  public double getPopulationUnder65Day(){
    return _populationUnder65Day;
  }
  
  /**
   * Sets the population value for under 65 night
   * @param populationUnder65Night - the population value
   */
  @Override
  public void setPopulationUnder65Night(double populationUnder65Night){
    _populationUnder65Night = populationUnder65Night;
  }
  
  /**
   * @return the population value for population who's age is under 65 durring the night
   */
  @Override
  public double getPopulationUnder65Night(){
    return _populationUnder65Night;
  }

  
  /**
   * @return the population in units
   */
  @Override
  public double getPopulation(){
    return _population;
  }
  
  /**
   * sets the population in units
   * @param population <b>double</b> - the population
   */
  @Override
  public void setPopulation(double population){
    _population = population;
  }
  
  /**
   * Set the value of the section passed in the parameter
   * @param valType <b>int</b> - the value to retrieve (STRUCTURE, OTHER, CAR, or CONTENT)
   * @param value <b>double</b> - the new value to set
   * @throws IllegalArgumentException if the value type is not recognized
   */
  public void setValue(int valType, double value) {
    switch ( valType ) {
      case STRUCTURE:
	_structureValue = value;
	break;

      case CONTENT:
	_contentValue = value;
	break;

      case OTHER:
	_otherValue = value;
	break;

      case CAR:
	_carValue = value;
	break;

      // The modified flag is set only after a valid section has been written; an unknown index
      // throws first.
      default:
	throw new IllegalArgumentException("Invalid Value type used in Structure.setValue()");
    }
    setModified(true);
  }
  
  /**
   * sets the occupancy sub type
   * @param subType <b>String</b> - the occupancy sub type
   */
  public void setOccupancySubType(String subType){
    _occupancySubType = subType;
  }
  
  /**
   * @return the occupancy sub type
   */
  public String getOccupancySubType(){
    return _occupancySubType;
  }

  /**
   * This method sets the occupancy type id of the structure.
   * @param id <b>long</b> - the id of the occupancy type object.
   * @return success <b>boolean</b> - success of the setting of the id
   */
  public boolean setOccupancyTypeID(long id) {
    if ( id != Long.MIN_VALUE ) {
      _occupancyTypeID=id;
    }
    else {
      _occupancyTypeID = Long.MIN_VALUE;
    }

    // Dropping the cached object makes getOccupancyType look up the new id on its next call.
    if ( _occupancyType != null ) {
      _occupancyType.removeObserver(this);
    }
    _occupancyType = null;
    setModified(true);
    return true;
  }

  /**
   * This method gets the occupancy type id for the structure.
   * @return <b>long</b> - the occupancy type id
   */
  public long getOccupancyTypeID() {
    return ( _occupancyTypeID );
  }

  /**
   * This method is used to get the Occupancy Type of this structure
   * @return the occupancy Type instance for this structure
   */
  public OccupancyType getOccupancyType() {
    // The cached object is used only while its id still equals _occupancyTypeID. A changed id
    // forces a fresh lookup.
    if ( _occupancyType != null &&
	 _occupancyType.getId() == _occupancyTypeID ) {
      return ( _occupancyType );
    }
    // else we need to try to find the object again
    else {
      if ( _occupancyTypeID == Long.MIN_VALUE )
	return ( null );

      CommonDataList CDL = getDataList();
      if ( CDL == null ) return ( null );

      CDL = CDL.getCommonDataListContainer().getCommonDataList("hec.fda.model.OccupancyType");
      if ( CDL == null )
	return ( null );
      else
	_occupancyType = (OccupancyType) CDL.getObject(_occupancyTypeID);

      // An id that no longer resolves is reset to Long.MIN_VALUE, so later calls return null at
      // once instead of searching again.
      if ( _occupancyType == null )
	_occupancyTypeID=Long.MIN_VALUE;
      return ( _occupancyType );

    }
  }


  /**
   * This method sets the occupancy type of a structure
   * @param ot <b>OccupancyType</b> - the occupancy type object that is 
   *                                     to be set to the object
   * @return success <b>boolean</b> - success of the setting of the OccupancyType
   */
  public boolean setOccupancyType(OccupancyType ot) {
    // Stop observing the old type before replacing it, so its change events are no longer
    // delivered to this structure.
    if ( _occupancyType != null ) {
      _occupancyType.removeObserver(this);
    }

    _occupancyType = ot;

    // Observing the new type lets DataChanged clear the link when that type is removed. A null
    // argument clears both the object and the id.
    if ( ot != null ) {
      _occupancyTypeID = ot.getId();
      _occupancyType.addObserver(this);
    }
    else {
      _occupancyTypeID = Long.MIN_VALUE;
    }

    setModified(true);
    return ( true );
  }

  /**
   * This method returns the damage category id for the Structure
   * @return <b>long</b> - the id of the damage category object of
   *                       this structure
   */
  public long getDamageCategoryID() {
    return ( _damageCategoryID );
  }

  /**
   * This method is used to get the Damage Category of this structure
   * @return the damage category instance for this structure
   */
  public DamageCategory getDamageCategory() {
    // Same lookup rule as getOccupancyType: the cached object is used only while the ids agree,
    // and an id that no longer resolves is reset to Long.MIN_VALUE.
    if ( _damageCategory != null &&
	 _damageCategory.getId() == _damageCategoryID ) {
      return ( _damageCategory );
    }

    else {
      if ( _damageCategoryID == Long.MIN_VALUE )
	return ( null );

      if ( Debug.DEBUG ) System.out.println("Damage Category ID = "+_damageCategoryID);
      CommonDataList CDL = getDataList();
      if ( CDL == null ) return ( null );

      CDL = CDL.getCommonDataListContainer().getCommonDataList("hec.fda.model.DamageCategory");
      if ( CDL == null )
	return ( null );
      else
	_damageCategory = (DamageCategory) CDL.getObject(_damageCategoryID);

      if ( _damageCategory == null )
	_damageCategoryID=Long.MIN_VALUE;
      return ( _damageCategory );

    }
  }

  /**
   * This method sets the damage category id for the structure
   * @param id <b>long</b> - the id of the object to set
   */
  public boolean setDamageCategoryID(long id) {
    _damageCategoryID=id;

    // Detach from the previous category and drop it, so getDamageCategory resolves the new id.
    if ( _damageCategory != null ) {
      _damageCategory.removeObserver(this);
    }

    _damageCategory = null;
    setModified(true);
    return ( true );
  }

  /**
   * This method sets the DamageCategory object for this structure
   * @param dc <b>DamageCategory</b> - the damage category object
   */
  public boolean setDamageCategory(DamageCategory dc) {
    if ( _damageCategory != null ) {
      _damageCategory.removeObserver(this);
    }

    _damageCategory = dc;

    if ( dc != null ) {

      _damageCategoryID = dc.getId();
      _damageCategory.addObserver(this);
    }
    else {
      _damageCategoryID = Long.MIN_VALUE;
    }
    setModified(true);
    return ( true );
  }

  /**
   * This sets the id of the structure group for this
   * structure
   * @param id <b>long</b> - the id of the structure group
   */
  public boolean setStructureGroupID(long id) {
    _structureGroupID = id;

    // Detach from the previous group and drop it, so getStructureGroup resolves the new id.
    if ( _structureGroup != null ) {
      _structureGroup.removeObserver(this);
    }

    _structureGroup = null;
    setModified(true);
    return ( true );
  }

  /**
   * The id of the structure group that this structure
   * belongs to.
   * @return <b>long</b> - the id
   */
  public long getStructureGroupID() {
    return ( _structureGroupID );
  }

  /**
   * The structure group associates with the structure
   * @return <b>StructureGroup</b> - the object
   */
  public StructureGroup getStructureGroup() {
    if ( _structureGroup != null
	 && _structureGroup.getId() == _structureGroupID ) {
      return ( _structureGroup );
    }
    // else we need to try to find the object again
    else {
      if ( _structureGroupID == Long.MIN_VALUE )
	return ( null );

      if ( getDataList() == null ) return ( null );

      CommonDataList dl = getDataList().getCommonDataListContainer().getCommonDataList("hec.fda.model.StructureGroup");

      if ( dl == null )
	return ( null );

      // A found group is observed, so its removal clears _structureGroupID through DataChanged. An
      // id that no longer resolves is reset to Long.MIN_VALUE.
      _structureGroup = (StructureGroup) dl.getObject(_structureGroupID);
      if ( _structureGroup == null )
	_structureGroupID=Long.MIN_VALUE;
      else
	_structureGroup.addObserver(this);

      return ( _structureGroup );

    }
  }

  /**
   * This sets the structure group for this structure
   * @param sg <b>StructureGroup</b> - the structure group
   */
  public boolean setStructureGroup(StructureGroup sg) {
    if ( _structureGroup != null ) {
      _structureGroup.removeObserver(this);
    }

    _structureGroup = sg;

    if ( sg != null ) {
      _structureGroupID = sg.getId();
      _structureGroup.addObserver(this);
    }
    else {
      _structureGroupID = Long.MIN_VALUE;
    }
    setModified(true);
    return ( true );
  }

  /**
   * returns the impact area fda shape
   * @return <b>ImpactArea</b> - the shape
   */
  public ImpactArea getImpactArea(){
    // Every call looks the area up again through the global DataListLoader. An id that no longer
    // resolves is reset to Long.MIN_VALUE.
    if ( _impactAreaId == Long.MIN_VALUE )
      return ( null );

    CommonDataList dl = DataListLoader.getDataListLoader().getCommonDataList("hec.watershed.model.ImpactArea");

    if ( dl != null ) {
      _impactArea = (ImpactArea) dl.getObject(_impactAreaId);
      if ( _impactArea == null )
	_impactAreaId=Long.MIN_VALUE;
      else
	_impactArea.addObserver(this);
      return ( _impactArea );
    }
    else
      return ( null );
  }


  /**
   * This sets the id of the impact area this
   * structure breleong to
   * @return boolean <b>boolean</b> - success
   */
  public boolean setImpactAreaID(long id) {
    if (id == Long.MIN_VALUE)
    {
      _impactAreaId = Long.MIN_VALUE;
    }
    else
    {
    _impactAreaId = id;
    }

    // Drop the cached area, so the new id is looked up on the next getImpactArea call.
    if ( _impactArea != null ) {
      _impactArea.removeObserver(this);
    }

    _impactArea = null;
    setModified(true);
    
    return ( true );
  }

  /**
   * This method gets the id for the Impact Area
   * @return <b>long</b> - the id
   */
  public long getImpactAreaID() {
    if (_impactAreaId == Long.MIN_VALUE)
      return Long.MIN_VALUE;
    
    return ( _impactAreaId );
  }

  /**
   * getter for stream object
   * @return <b>StreamElement</b> - the stream element
   */
  public StreamElement getStreamElement() {
    // The base getStreamAlignment returns null, so this class never yields a stream element on its
    // own; subclasses supply the alignment.
    StreamAlignmentIfc alignment = getStreamAlignment();
    if (alignment==null) return null;
    Vector vec = alignment.getElementVector();
    // An alignment without an element vector also clears the stream id.
    if (vec==null){
      _streamID=Long.MIN_VALUE;
      return null;
    }

    // A linear scan matches each element's index against _streamID, and the first match is cached
    // in _stream.
    for (int i=0;i<vec.size();i++) {
      StreamElement elem = (StreamElement) vec.elementAt(i);
      if (elem!=null)
      {
	if ( elem.getIndex() == _streamID )
	{
	  _stream=elem;
	  break;
	}
      }
    }

    return ( _stream );

  }

  /**
   * Sub-classes need to get the right stream element Collection
   * @return the StreamAlignment collection.
   */
  protected StreamAlignmentIfc getStreamAlignment()
  {
    return null;
  }

  /**
   * setter for stream object ID
   * @param id <b>long</b> - the id of the stream object
   */
  public boolean setStreamID(long id) {
	if (id == Long.MIN_VALUE)
	{
	  _streamID=Long.MIN_VALUE;
	} else
	{
	  _streamID = id;
	}

    // Clearing the cached element makes the next getStreamElement call rescan by the new id.
    _stream = null;
    setModified(true);
    return ( true );
  }

  /**
   * getter for stream object ID
   * @return <b>long</b> - the id of the stream object
   */
  public long getStreamID() {
  if (_streamID == Long.MIN_VALUE)
	return Long.MIN_VALUE;
  return ( _streamID );
  }

  // ALL OF THE STREAM RELATED DATA MEMEBER FUNCTIONS
  /**
   * The stream station for this structure relative to the stream reach
   * @return <b>double</b> - the stream station
   */
  public double getStreamStation() {
    return ( _streamStation );
  }
  
  /**getter for LifeSimStreamStation
   *  * return <b>String</b> - LifeSimStreamStation
   */
   public String getLifeSimStreamStation(){
     return _lifeSimStreamStation;
   }
   
   /**
    * set the life sim stream station
    * @param lifeSimStreamStation - <b>String</b>lifesimstreamstation to be set.
    */
   public void setLifeSimStreamStation(String lifeSimStreamStation) {
    _lifeSimStreamStation = lifeSimStreamStation;
  }

  /**
   * Sets the stream station for this structure
   * @param station <b>double</b> - the stream station to set
   */
  public void setStreamStation(double station) {
    _streamStation = station;
    setModified(true);
  }

  /**
   * True if the stream station should be computed automatically
   * any time the Structure Alignment is changed.
   * @return <b>boolean</b> - true if auto stream station
   */
  public boolean autoComputeStreamStation() {
    return _autoStreamStation;
  }

  /**
   * Set the auto stream station boolean value
   * @param b <b>boolean</b> - auto stream station value
   */
  public void setAutoComputeStreamStation( boolean b ) {
    _autoStreamStation = b;
  }

  /**
   * True if the stream should be computed automatically
   * any time the Structure Alignment is changed.
   * @return <b>boolean</b> - true if auto stream selected
   */
  public boolean autoComputeStream() {
    return _autoStream;
  }

  /**
   * Set the auto stream boolean value
   * @param b <b>boolean</b> - auto stream value
   */
  public void setAutoComputeStream( boolean b ) {
    _autoStream = b;
  }

  /**
   * True if the stream Bank should be computed automatically
   * any time the Structure Alignment is changed.
   * @return <b>boolean</b> - true if auto stream bank selected
   */
  public boolean autoComputeBank() {
    return _autoBank;
  }

  /**
   * Set the auto stream bank boolean value
   * @param b <b>boolean</b> - auto stream bank value
   */
  public void setAutoComputeBank( boolean b ) {
    _autoBank = b;
  }

  /**
   * True if the impact area be computed automatically
   * any time the Structure Alignment is changed.
   * @return <b>boolean</b> - true if auto impact area selected
   */
  public boolean autoComputeImpactArea() {
    return _autoImpactArea;
  }

  /**
   * True if the easting and northing be computed automatically
   * any time the Structure Alignment is changed.
   * @return <b>boolean</b> - true if auto easting and northing selected
   */
  public boolean autoComputeLocation() {
    return _autoCoordinate;
  }

  /**
   * Set the auto easting and northing boolean value
   * @param b <b>boolean</b> - auto easting and northing value
   */
  public void setAutoComputeLocation( boolean b ) {
    _autoCoordinate = b;
  }

  /**
   * Set the auto impact area boolean value
   * @param b <b>boolean</b> - auto impact area value
   */
  public void setAutoComputeImpactArea( boolean b ) {
    _autoImpactArea = b;
  }

  /**
   * @return the year the structure was put into service
   */
  public int getYearInService()
  {
    return _yearInService;
  }
  
  /**
   * Sets the year the structure was put into service.
   * @param year <b>int</b> - the year
   */
  public void setYearInService(int year)
  {
    _yearInService=year;
    setModified(true);
  }
  
   /** @return the number of structures for this instance */
  public int getNumberStructures()
  {
    return _numStructs;
  }

  /**
   * This method sets the number of structures that this
   * instances represents
   */
  public void setNumberStructures(int num)
  {
    _numStructs=num;
    setModified(true);
  }
  
  /**
   * This method gets the elevation type
   */
  public int getElevationType()
  {
    return _elevationType;
  }

  /**
   * This method sets the elevation type
   * @param type <b>int</b> - the new type
   */
  public void setElevationType(int type)
  {
    // Anything other than FIRST_FLOOR_ELEVATION or GROUND_ELEVATION is rejected before the field
    // changes.
    if ( type != FIRST_FLOOR_ELEVATION && type != GROUND_ELEVATION )
      throw new IllegalArgumentException("ERROR <Structure.setElevationType()> : Invalid Elevation Value");
    _elevationType=type;
    setModified(true);
  }
  
   /**
   * get the First floor elevation
   * @return <b>double</b> - the value
   */
  public double getFirstFloorElevation()
  {
    return ( _firstFlElev );
  }

  /**
   * fills the ParamDouble with the first floor elevation
   * @param value <b>ParamDouble</b> - the value to fill
   */
  public void getFirstFloorElevation(ParamDouble value)
  {
    // A null holder is ignored. Precision 2 matches the two decimals of the ST_1F_STG column, and
    // the holder takes this object's unit system.
    if ( value == null ) return;

    value.setValue(_firstFlElev);
    value.setUnitSystem(getUnitSystem());
    value.setPrecision(2);
    value.setParameterId(hec.data.Parameter.PARAMID_ELEV);
  }

  /**
   * Sets the First Floor elevation
   * presumes that the value has units in meters
   * @param value <b>ParamDouble</b> - elevation
   */
  public void setFirstFloorElevation(ParamDouble value)
  {
    if ( value == null ) return;

    // The value is stored as given; the holder's unit system is not consulted.
    _firstFlElev = value.getValue();
    setModified(true);
  }

  /**
   * Sets the First Floor elevation
   * presumes that the value has units in meters
   * @param value <b>double</b> - elevation
   */
  public void setFirstFloorElevation(double value)
  {
    _firstFlElev = value;
    setModified(true);
  }

  /**
   * get the auto ground elevation setting
   * @return <b>boolean</b> - true if this is auto set
   */
  public boolean getAutoGroundElevation()
  {
    return ( _autoGroundElev );
  }

  /**
   * setter for the auto ground elevation
   * @param tf <b>boolean</b> - true if you want this set
   */
  public void setAutoGroundElevation(boolean tf)
  {
    _autoGroundElev = tf;
  }

  /**
   * get the ground elevation
   * @return <b>double</b> - the value
   */
  public double getGroundElevation()
  {
    return ( _groundElev );
  }

  /**
   * fills the ParamDouble with the ground elevation
   * @param value <b>ParamDouble</b> - the value to fill
   */
  public void getGroundElevation(ParamDouble value)
  {
    if ( value == null ) return;

    value.setValue(_groundElev);
    value.setPrecision(2);
    value.setUnitSystem(getUnitSystem());
    value.setParameterId(hec.data.Parameter.PARAMID_ELEV);
  }

  /**
   * Sets the ground elevation
   * presumes that the value has units in meters
   * @param value <b>ParamDouble</b> - elevation
   */
  public void setGroundElevation(ParamDouble value)
  {
    if ( value == null ) return;

    _groundElev = value.getValue();
    setModified(true);
  }

  /**
   * Sets the ground elevation
   * presumes that the value has units in meters
   * @param value <b>double</b> - elevation
   */
  public void setGroundElevation(double value)
  {
    _groundElev = value;
    setModified(true);
  }

  /**
   * get the foundation height
   * @return <b>double</b> - the value
   */
  public double getFoundationHeight()
  {
    return ( _foundationHt );
  }

  /**
   * fills the ParamDouble with the foundation height
   * @param value <b>ParamDouble</b> - the value to fill
   */
  public void getFoundationHeight(ParamDouble value)
  {
    if ( value == null ) return;

    value.setValue(_foundationHt);
    value.setPrecision(2);
    value.setUnitSystem(getUnitSystem());
    value.setParameterId(hec.data.Parameter.PARAMID_ELEV);
  }

  /**
   * Sets the foundation height
   * presumes that the value has units in meters
   * @param value <b>ParamDouble</b> - elevation
   */
  public void setFoundationHeight(ParamDouble value)
  {
    if ( value == null ) return;

    _foundationHt = value.getValue();
    setModified(true);
  }

  /**
   * Sets thefoundation height
   * presumes that the value has units in meters
   * @param value <b>double</b> - elevation
   */
  public void setFoundationHeight(double value)
  {
    _foundationHt = value;
    setModified(true);
  }

  /**
   * get the reference flood elevation
   * @return <b>double</b> - the elevation in delta or stage
   */
  public double getReferenceFloodElevation()
  {
    return ( _referenceFldElev );
  }

  /**
   * fills the ParamDouble with the reference flood elevation
   * @param value <b>ParamDouble</b> - the value to fill
   */
  public void getReferenceFloodElevation(ParamDouble value)
  {
    if ( value == null ) return;

    value.setValue(_referenceFldElev);
    value.setPrecision(2);
    value.setUnitSystem(getUnitSystem());
    value.setParameterId(hec.data.Parameter.PARAMID_ELEV);
  }

  /**
   * Sets the reference flood elevation
   * presumes that the value has units in meters
   * @param value <b>ParamDouble</b> - elevation
   */
  public void setReferenceFloodElevation(ParamDouble value)
  {
    if ( value == null ) return;

    _referenceFldElev = value.getValue();
    setModified(true);
  }

  /**
   * Sets the Reference Flood elevation
   * presumes that the value has units in meters
   * @param value <b>double</b> - elevation
   */
  public void setReferenceFloodElevation(double value)
  {
    _referenceFldElev = value;
    setModified(true);
  }

  /**
   * @return <b>double</b> the value of the cars depth difference
   */
  public double getAutoDepthDifference()
  {
    return ( _carDepthDifference );
  }

  /**
   * fills the ParamDouble with the cars depth difference
   * @param value <b>ParamDouble</b> - the value to fill
   */
  public void getAutoDepthDifference(ParamDouble value)
  {
    if ( value == null ) return;

    value.setValue(_carDepthDifference);
    value.setUnitSystem(getUnitSystem());
    value.setPrecision(2);
    value.setParameterId(hec.data.Parameter.PARAMID_ELEV);
  }

  /**
   * set the difference of depth below the structure for cars
   * @param value <b>ParamDouble</b> - the cars depth difference
   */
  public void setAutoDepthDifference(ParamDouble value)
  {
    if ( value == null ) return;

    _carDepthDifference = value.getValue();
    setModified(true);
  }

  /**
   * Set the difference of depth below the structure for cars
   * @param value <b>double</b> - the cars depth difference
   */
  public void setAutoDepthDifference(double value)
  {
    _carDepthDifference = value;
    setModified(true);
  }

  /**
   * @return <b>double</b> the value of the depth for no damage to occur
   */
  public double getDepthZeroDamage()
  {
    return ( _zeroDamage );
  }

  /**
   * fills the ParamDouble with the zero damage depth
   * @param value <b>ParamDouble</b> - the value to fill
   */
  public void getDepthZeroDamage(ParamDouble value)
  {
    if ( value == null ) return;

    value.setValue(_zeroDamage);
    value.setUnitSystem(getUnitSystem());
    value.setPrecision(2);
    value.setParameterId(hec.data.Parameter.PARAMID_ELEV);
  }

  /** set the depth for 0 damage
   * @param value <b>ParamDouble</b> - the depth for no damage to occur
   */
  public void setDepthZeroDamage(ParamDouble value)
  {
    if ( value == null ) return;

    _zeroDamage = value.getValue();
    setModified(true);
  }

  /** set the depth for 0 damage
   * @param value <b>double</b> - the depth for no damage to occur
   */
  public void setDepthZeroDamage(double value)
  {
    _zeroDamage = value;
    setModified(true);
  }

  /**
   * @return <b>String</b> - a formatted string of the structure's address
   * @param useHtml - <b>boolean</b> - if true, add <p> tag for line separation
   */
  public String getFormattedAddress(boolean useHtml)
  {
    // Worked examples use street S, city C, state ST and zip Z. Plain text gives "S, C, ST. Z".
    // With useHtml the street ends its own paragraph: "S<p>C, ST. Z". Empty or blank parts are cut
    // out of the pattern before formatting, so no empty placeholder reaches MessageFormat.
    StringBuffer formatSb = null;

    if ( useHtml )
      formatSb = new StringBuffer("{0}<p>{1}, {2}. {3}");
    else
      formatSb = new StringBuffer("{0}, {1}, {2}. {3}");

    // A missing street cuts everything before {1}, placeholder and separator alike, giving "C, ST.
    // Z" in both modes. {1} itself stays, so the city step below can still find it.
    if ( _street == null || _street.trim().length() < 1 )
    {
      int idx = formatSb.indexOf("{1}");
      formatSb = formatSb.delete(0,idx);
    }

    if ( _city == null || _city.trim().length() < 1 )
    {
      int idx = formatSb.indexOf("{1}");
      // Cuts the five characters "{1}, ". With the street present this gives "S, ST. Z", and with
      // the street also missing it gives "ST. Z". The widths 5 here and 4 below count the exact
      // separators in the two patterns, so they must change together with the pattern text.
      formatSb = formatSb.delete(idx,idx+5);
    }

    if ( _state == null || _state.trim().length() < 1 )
    {
      int idx = formatSb.indexOf("{2}");
      // Cuts the four characters "{2}." and leaves the space before the zip in place. The zip
      // placeholder is never removed, whatever the zip holds.
      formatSb = formatSb.delete(idx,idx+4);
    }

    // The pattern is fixed text with no quotes. The field values are passed as arguments and are
    // not parsed, so quotes or braces inside them print as they are.
    MessageFormat addressFormat = new MessageFormat(formatSb.toString());
    String address = addressFormat.format(new String[] { _street, _city, _state,
						       _zip } );
    return ( address );
  }

  /**
   * This method returns the street name
   * @return the name of the street the structure is on
   */
  public String getStreetName()
  {
    return ( _street );
  }

  /**
   * This method returns the city name
   * @return the name of the city the structure is in
   */
  public String getCityName()
  {
    return ( _city );
  }

  /**
   * This method returns the state name
   * @return the state that the structure resides in
   */
  public String getStateName()
  {
    return ( _state );
  }

  /**
   * This method returns the zip code of the structure
   * @return the zip code of the structure
   */
  public String getZipCode()
  {
    return ( _zip );
  }

  /**
   * This method sets the street name to the new one
   * @param sName <b>String</b> - the streets name to set
   */
  public void setStreetName( String sName )
  {
    if ( sName != null )
      _street = sName;
  }

  /**
   * This method sets the city name to the new sName
   * @param cName <b>String</b> - the city name to set
   */
  public void setCityName( String cName )
  {
    if ( cName != null )
      _city = cName;
  }

  /**
   * This method sets the state name to the new sName
   * @param sName <b>String</b> - the state name to set
   */
  public void setStateName( String sName )
  {
    if ( sName != null )
      _state = sName;
  }

  /**
   * This method sets the zip code to the new zip code
   * @param zCode <b>String</b> - the zip code to set
   */
  public void setZipCode( String zCode )
  {
    if ( zCode != null )
      _zip = zCode;
  }
  
  /**
   * Sets the note for structure
   * @param notes <b>String</b> - the notes to set
   */
  public void setNotes(String notes )
  {
    if ( notes != null ) _notes = notes;
  }
  
  /**
   * @return the Notes for this structure
   */
  public String getNotes()
  {
    return ( _notes );
  }
  
  /**
   * @return the House Number
   */
  public String getHouseNum() {
    return _houseNum;
  }
  
  /** @param houseNum <b>String</b> - the House Number */
  public void setHouseNum(String houseNum) {
    if(houseNum == null) return;
    _houseNum = houseNum;
    setModified(true);
  }
  
  /**
   * @return the Steet Prefix Direction
   */
  public String getStreetPrefixDir() {
    return _streetPrefixDir;
  }
  
  /**
   * @param streetPrefixDir <b>String</b> - the Street Prefix Direction
   */
  public void setStreetPrefixDir(String streetPrefixDir) {
    if(streetPrefixDir == null) return;
    _streetPrefixDir = streetPrefixDir;
    setModified(true);
  }
  
  /**
   * @return the Steet Prefix Type
   */
  public String getStreetPrefixType() {
    return _streetPrefixType;
  }
  
  /**
   * @param streetPrefixType <b>String</b> - the Street Prefix Type
   */
  public void setStreetPrefixType(String streetPrefixType) {
    if(streetPrefixType == null) return;
    _streetPrefixType = streetPrefixType;
    setModified(true);
  }
  
  /**
   * @return the Steet Name
   */
  public String getStreetNameText() {
    return _streetName;
  }
  
  /**
   * @param streetName <b>String</b> - the Street Name
   */
  public void setStreetNameText(String streetName) {
    if(streetName == null) return;
    _streetName = streetName;
    setModified(true);
  }
  
  /**
   * @return the Steet Suffix Direction
   */
  public String getStreetSuffixDir() {
    return _streetSuffixDir;
  }
  
  /**
   * @return the Steet Type
   */
  public String getStreetType() {
    return _streetType;
  }
  
  /**
   * @param streetType <b>String</b> - the Street Type
   */
  public void setStreetType(String streetType) {
    if(streetType == null) return;
    _streetType = streetType;
    setModified(true);
  }
  
  /**
   * @param streetSuffixDir <b>String</b> - the Street Suffix Direction
   */
  public void setStreetSuffixDir(String streetSuffixDir) {
    if(streetSuffixDir == null) return;
    _streetSuffixDir = streetSuffixDir;
    setModified(true);
  }
  
  /**
   * @return the Total Floor Area in sq ft
   */
  public int getTotalFloorArea() {
    return _totalFloorArea;
  }
  
  /** 
   * @param totalFloorArea <b>int</b> - the total floor area
   */
  public void setTotalFloorArea(int totalFloorArea) {
    _totalFloorArea = totalFloorArea;
    setModified(true);
  }
  
  /**
   * @return the effective age of the structure
   */
  public int getEffectiveAge() {
    return _effectiveAge;
  }
  
  /**
   * @param effectiveAge <b>int</b> - the effective age of the structure
   */
  public void setEffectiveAge(int effectiveAge) {
    _effectiveAge = effectiveAge;
    setModified(true);
  }

  /**
   * @return the number of stories of the structure
   */
  public double getNumStories() {
    return _numStories;
  }
  
  /**
   * @param numStories <b>double</b> - the number of stories in the structure
   */
  public void setNumStories(double numStories) {
    _numStories = numStories;
    setModified(true);
  }

  /**
   * @return the condition of the structure
   */
  public int getCondition() {
    return _condition;
  }
  
  /**
   * @param condition <b>int</b> - the condition of the structure
   */
  public void setCondition(int condition) {
    _condition = condition;
    setModified(true);
  }
  
  /**
   * @return the irisLandUse of the structure
   */
  public int getIrisLandUse() {
    return _irisLandUse;
  }
  
  /**
   * @param irisLandUse <b>int</b> -  the irisLandUse of the structure
   */
  public void setIrisLandUse(int irisLandUse) {
    _irisLandUse = irisLandUse;
    setModified(true);
  }
  
  /**
   * @return the basementFloorArea of the structure
   */
  public int getBasementFloorArea() {
    return _basementFloorArea;
  }
  
  /**
   * @param basementFloorArea <b>int</b> -  the basementFloorArea of the structure
   */
  public void setBasementFloorArea(int basementFloorArea) {
    _basementFloorArea = basementFloorArea;
    setModified(true);
  }
  
  /**
   * @return the assessedValue of the structure
   */
  public double getAssessedValue() {
    return _assessedValue;
  }

  /**
   * @param assessedValue <b>double</b> -  the assessedValue of the structure
   */
  public void setAssessedValue(double assessedValue) {
    _assessedValue = assessedValue;
    setModified(true);
  }
  
  /**
   * @return the assessedYear of the structure
   */
  public int getAssessedYear() {
    return _assessedYear;
  }
  
  /**
   * @param assessedYear <b>int</b> -  the assessedYear of the structure
   */
  public void setAssessedYear(int assessedYear) {
    _assessedYear = assessedYear;
    setModified(true);
  }
  
  /**
   * @return the parcelNumber
   */
  public String getParcelNumber() {
    return _parcelNumber;
  }

  /** 
   * @param parcelNumber - the parcelNumber to set
   */
  public void setParcelNumber(String parcelNumber) {
    _parcelNumber = parcelNumber;
    setModified(true);
  }
  
  /**
   * @return the constructionType
   */
  public int getConstructionType() {
    return _constructionType;
  }

  /**
   * @param constructionType <b>int</b> - the constructionType to set
   */
  public void setConstructionType(int constructionType) {
    _constructionType = constructionType;
    setModified(true);
  }

  /**
   * @return the exteriorWall
   */
  public int getExteriorWall() {
    return _exteriorWall;
  }

  /**
   * @param exteriorWall <b>int</b> - the exteriorWall to set
   */
  public void setExteriorWall(int exteriorWall) {
    _exteriorWall = exteriorWall;
    setModified(true);
  }

  /**
   * @return the foundationType
   */
  public int getFoundationType() {
    return _foundationType;
  }

  /**
   * @param foundationType <b>int</b> - the foundationType to set
   */
  public void setFoundationType(int foundationType) {
    _foundationType = foundationType;
    setModified(true);
  }

  /**
   * @return the pricePerSquareFoot
   */
  public double getPricePerSquareFoot() {
    return _pricePerSquareFoot;
  }

  /**
   * @param pricePerSquareFoot <b>double</b> - the priceper square foot to set
   */
  public void setPricePerSquareFoot(double pricePerSquareFoot) {
    _pricePerSquareFoot = pricePerSquareFoot;
    setModified(true);
  }

  /**
   * @return the quality
   */
  public int getQuality() {
    return _quality;
  }

  /**
   * @param quality <b>int</b> - the quality to set
   */
  public void setQuality(int quality) {
    _quality = quality;
    setModified(true);
  }

  /**
   * @return the style
   */
  public int getStyle() {
    return _style;
  }

  /**
   * @param style <b>int</b> - the style to set
   */
  public void setStyle(int style) {
    _style = style;
    setModified(true);
  }

  /**
   * @return the roofType
   */
  public int getRoofType() {
    return _roofType;
  }
  
  /**
   * @param roofType <b>int</b> - the roofType to set
   */
  public void setRoofType(int roofType) {
    _roofType = roofType;
    setModified(true);
  }

  /**
   * @return the heatingCooling
   */
  public int getHeatingCooling() {
    return _heatingCooling;
  }

  /**
   * @param heatingCooling <b>int</b> - the heatingCooling to set
   */
  public void setHeatingCooling(int heatingCooling) {
    _heatingCooling = heatingCooling;
    setModified(true);
  }
  
  /**
   * @return the numChimneys
   */
  public int getNumChimneys() {
    return _numChimneys;
  }

  /**
   * @param numChimneys <b>int</b> - the numChimneys to set
   */
  public void setNumChimneys(int numChimneys) {
    _numChimneys = numChimneys;
    setModified(true);
  }

  /**
   * @return the computeStructAttributes
   */
  public int getComputeStructAttributes() {
    return _compStructAttr;
  }

  /**
   * @param computeStructAttributes <b>int</b> - the computeStructAttributes to set
   */
  public void setComputeStructAttributes(int computeStructAttributes) {
    _compStructAttr = computeStructAttributes;
    setModified(true);
  }

  /**
   * Overriding the default delete function to stop observing
   * the occupancy type, damage category and structure group.
   */
  public void delete()
  {
    // The superclass delete runs first. Then the structure stops observing its linked type,
    // category and group, so their later changes no longer call back into it.
    super.delete();
    if ( _occupancyType != null ) {
      _occupancyType.removeObserver(this);
    }

    if ( _damageCategory != null ) {
      _damageCategory.removeObserver(this);
    }

    if ( _structureGroup != null )
    _structureGroup.removeObserver(this);
  }
  
   /**
   * Approximates a linear graph between day time population value and night time population value.  Returns
   * the linear graph for this profile starting at midnight as an array with 12 entries
   *
   * @param dayValue <b>double</b> - the value to use for day computation (highest value)
   * @param nightValue <b>double</b> - the value to use for night computation (lowest value)
   * @return <b>double[]</b> - the array of values that are the profile for the day
   */
  public double[] linearFill(double dayValue, double nightValue)
  {
    // A profile is built only when both values are valid. Otherwise the result is twelve zeros,
    // and the population getters then keep those zeros as a defined profile.
    if ( RMAConst.isValidValue(dayValue) && RMAConst.isValidValue(nightValue) )
    {
      double values[] = new double[12];

      // set the min and max to the ends of the day
      values[0] = nightValue;
      values[6] = dayValue;

      // linearly fill between the max and min values
      int step = 0;
      int startIdx = 0;
      int endIdx = 6;

      // Rising half: entries 0 through 5 climb from nightValue toward dayValue. endIdx - startIdx
      // is 6 in both halves, so each step is one sixth of the day-night difference. Every entry is
      // narrowed to float before it is stored, so only about seven significant digits survive.
      for ( int i = startIdx; i < endIdx; i++) {
        float newval = (float) 
        		(nightValue + (i - startIdx)*(dayValue - nightValue)/(endIdx - startIdx));
        values[i] = newval;
      }

      startIdx = 6;
      endIdx = 12;
      // Falling half: entries 6 through 11 step back down from dayValue toward nightValue by the
      // same sixths.
      for ( int i = 6; i < 12; i++) {
        float newval = (float)(dayValue + (i - startIdx)*(nightValue - dayValue)/(endIdx - startIdx));
        values[i] = newval;
      }

      // Shift the profile by one entry, moving the last value to the front.
      double[] newValues = new double[values.length];
      // Worked example with nightValue 10 and dayValue 40. Before the shift the entries are 10,
      // 15, 20, 25, 30, 35, 40, 35, 30, 25, 20, 15. After it they are 15, 10, 15, 20, 25, 30, 35,
      // 40, 35, 30, 25, 20, so the minimum sits at index 1 and the peak at index 7.
      newValues[0] = values[values.length-1];
      System.arraycopy(values,0,newValues,1,values.length-1);
      return ( newValues );
    }
    // otherwise return an array with all the values set to 0
    else {
      double returnValue[] = new double[12];
      Arrays.fill(returnValue,0);
      return ( returnValue );
    }
  }
  
  /**
   * @return the population distribution for the day and night: row 0 holds the
   *         population over 65 and row 1 the population under 65, each with 12 entries
   */
  public double[][] getStructurePopulationTimes(){
    // The profile is built lazily, and only once. When the array is empty or its first cell reads
    // as undefined, both rows are derived from the day and night populations. Once the first cell
    // holds a defined value, later changes to those populations no longer rebuild it. A null array
    // makes this test throw. The caller receives the stored array itself, so edits to it change
    // this structure.
    if((_structurePopulationTimes.length == 0) || Const.isUndefined(_structurePopulationTimes[0][0])){
      _structurePopulationTimes = new double[2][12];
      _structurePopulationTimes[0] = linearFill(_populationOver65Day, _populationOver65Night);
      _structurePopulationTimes[1] = linearFill(_populationUnder65Day, _populationUnder65Night);
    }
    return _structurePopulationTimes;
  }

  /**
   * @return the default population distribution for the day and night: row 0 holds the
   *         population over 65 and row 1 the population under 65, each with 12 entries
   */
  public double[][] getStructurePopulationDefaultTimes(){
    // Same rule as getStructurePopulationTimes: rows are derived from the day and night
    // populations only while the first cell is undefined or the array is empty. The stored array
    // itself is returned.
    if((_structurePopulationDefaultTimes.length == 0) || Const.isUndefined(_structurePopulationDefaultTimes[0][0])){
          _structurePopulationDefaultTimes = new double[2][12];
      _structurePopulationDefaultTimes[0] = linearFill(_populationOver65Day, _populationOver65Night);
      _structurePopulationDefaultTimes[1] = linearFill(_populationUnder65Day, _populationUnder65Night);
    }
    return _structurePopulationDefaultTimes;
  }

  /**
   * @param times <b>double[popOver65, popUnder65][12]</b> - array of population over and under 65 population times
   */
  public void setStructurePopulationTimes(double[][] times){
    // Stored by reference, not copied. The expected shape is two rows of 12 entries, over-65 first
    // and under-65 second. A null here makes the getter throw on its next call.
    _structurePopulationTimes = times;
  }
  
  /**
   * @param times <b>double[popOver65, popUnder65][12]</b> - array of population over and under 65 population default times
   */
  public void setStructurePopulationDefaultTimes(double[][] times){
    _structurePopulationDefaultTimes = times;
  }
  
       /**
     * DataChanged means that the observable of this has changed (Attributes of
     * the data changed). Arg is a DataObject (coming from the observable)
     *
     * @param e <b>DataChangeEvent</b> - with the object that has changed
     */
    public void DataChanged(DataChangeEvent e)
    {
	// Only removal events are acted on; other change types just produce the debug print. The event
	// class is matched by name, ignoring case, and a match clears both the id and the cached
	// object for that link.
	String dClass = e.getEventClassString();

	if ( Debug.DEBUG ) System.out.println(this.getClass().getName()
						    +" DataChanged Event Called - "
						    +dClass);

	// change type 3: the referenced object was removed
	if ( e.getChangeType() == 3 ) {
	    if ( dClass.equalsIgnoreCase("hec.fda.model.DamageCategory") ) {
		_damageCategoryID = Long.MIN_VALUE;
		_damageCategory = null;
	    }
	    if ( dClass.equalsIgnoreCase("hec.fda.model.OccupancyType" ) ) {
		_occupancyTypeID = Long.MIN_VALUE;
		_occupancyType = null;
	    }
	    if ( dClass.equalsIgnoreCase("hec.fda.model.StructureGroup") ) {
	      _structureGroupID = Long.MIN_VALUE;
	      _structureGroup = null;
	    }
	}

    }

  /**
   * The DataObject (from hec.model.DataObject) for studying dependencies
   * between different objects
   *
   * @see hec.model.DataObject#copyInto
   */
  public void copyInto(DataObject dobj)
  {
	// Both overloads forward to the typed copyInto only for BaseStructure arguments. Any other
	// object is ignored.
	if ( dobj instanceof BaseStructure )
	copyInto((BaseStructure)dobj);
  }

  public void copyInto(DataStruct dobj) {
    if ( dobj instanceof BaseStructure )
      copyInto((BaseStructure)dobj);
  }

  public void copyInto(BaseStructure other) {
    // The superclass copies its own fields first.
    super.copyInto(other);

    // Only persistent fields are copied. The cached transient objects are not, so the target
    // resolves them from the copied ids on first access.
    _damageCategoryID = other._damageCategoryID;
    _streamID = other._streamID;
    _bank = other._bank;
    _streamStation = other._streamStation;
    _lifeSimStreamStation = other._lifeSimStreamStation;
    _structureGroupID = other._structureGroupID;
    _elevationType = other._elevationType;
    _firstFlElev = other._firstFlElev;
    _groundElev = other._groundElev;
    _foundationHt = other._foundationHt;
    _zeroDamage = other._zeroDamage;
    _occupancyTypeID = other._occupancyTypeID;
    _structureValue = other._structureValue;
    _contentValue = other._contentValue;
    _otherValue = other._otherValue;
    _carValue = other._carValue ;
    _numCars = other._numCars;
    _carCarryCap = other._carCarryCap;
    _population = other._population;
    _populationOver65Day = other._populationOver65Day;
    _populationOver65Night = other._populationOver65Night;
    _populationUnder65Day = other._populationUnder65Day;
    _populationUnder65Night = other._populationUnder65Night;
    _street = other._street;
    _city = other._city;
    _state = other._state;
    _zip = other._zip;
    _north = other._north;
    _east = other._east;
    _zone = other._zone;
    _notes = other._notes;
    _imageFileName = other._imageFileName;
    _numStructs = other._numStructs;
    _referenceFldElev = other._referenceFldElev;
    _impactAreaId = other._impactAreaId;
    _yearInService = other._yearInService;
    _autoStreamStation = other._autoStreamStation;
    _autoStream = other._autoStream;
    _autoImpactArea = other._autoImpactArea;
    _autoSubImpactArea = other._autoSubImpactArea;
    _autoBank = other._autoBank;
    _autoCoordinate = other._autoCoordinate;
    _autoGroundElev = other._autoGroundElev;
    _carDepthDifference = other._carDepthDifference;
    _houseNum = other._houseNum;
    _streetPrefixDir = other._streetPrefixDir;
    _streetPrefixType = other._streetPrefixType;
    _streetName = other._streetName;
    _streetType = other._streetType;
    _streetSuffixDir = other._streetSuffixDir;
    _totalFloorArea = other._totalFloorArea;
    _numStories = other._numStories  ;
    _effectiveAge = other._effectiveAge;
    _condition = other._condition;
    _irisLandUse = other._irisLandUse ;
    _basementFloorArea = other._basementFloorArea;
    _assessedValue = other._assessedValue ;
    _assessedYear = other._assessedYear;
    _parcelNumber = other._parcelNumber ;
    _naicsId = other._naicsId;
    _constructionType = other._constructionType;
    _exteriorWall = other._exteriorWall;
    _foundationType = other._foundationType;
    _pricePerSquareFoot = other._pricePerSquareFoot;
    _quality = other._quality;
    _style = other._style;
    _roofType = other._roofType;
    _heatingCooling = other._heatingCooling;
    _numChimneys = other._numChimneys;
    _compStructAttr = other._compStructAttr;
    _partialDamageThreshold = other._partialDamageThreshold;
    _totalDamageThreshold = other._totalDamageThreshold;
    _dtStreamId = other._dtStreamId;
    _dtStreamStation = other._dtStreamStation;
    _occupancySubType = other._occupancySubType;
    // The population profile arrays are shared, not duplicated. After the copy both structures
    // hold the same array objects, so editing one structure's profile edits the other's.
    _structurePopulationTimes = other._structurePopulationTimes;
    _structurePopulationDefaultTimes = other._structurePopulationDefaultTimes;
    _over65ChanceZoneStart = other._over65ChanceZoneStart;
    _over65CompromisedZoneStart = other._over65CompromisedZoneStart;
    _under65ChanceZoneStart = other._under65ChanceZoneStart;
    _under65CompromisedZoneStart = other._under65CompromisedZoneStart;
  }


  static DBFMappingClass cooridinateMapping = null;

  /**
   * Create the mapping info for coordinate import
   * @return DBFMappingInformation - contains the coordinate information
   */
  public DBFMappingClass getCoordinateMappingInformation() {
    // Built once and then shared. This is a separate, smaller map than DBF_MAP, covering only
    // coordinates, values and link ids for import.
    if (cooridinateMapping != null) return cooridinateMapping;


    cooridinateMapping = new DBFMappingClass();

    // The id and name entries also carry index tags and key expressions. The name index keys on
    // UPPER(FD_NAME), so name lookups ignore case, and ".NOT. DELETED()" leaves deleted records
    // out of the index.
    cooridinateMapping.addDbfMap("_id",FD_ID,'N',8,0,false,ID_TAG,"FD_ID",".NOT. DELETED()",(byte)20,false);
    cooridinateMapping.addDbfMap("_name",FD_NAME,'C',64,0,true,NAME_TAG,"UPPER(FD_NAME)",".NOT. DELETED()",(byte)20,false);
    cooridinateMapping.addDbfMap("_east","ST_EAST", 'N', 25,6,false);
    cooridinateMapping.addDbfMap("_north","ST_NORTH",'N',25,6,false);

    cooridinateMapping.addDbfMap("_structureValue","ST_STRVAL",'N',10,2,false);
    cooridinateMapping.addDbfMap("_contentValue","ST_CONVAL",'N',10,2,false);
    cooridinateMapping.addDbfMap("_otherValue","ST_OTHVAL",'N',10,2,false);

    cooridinateMapping.addDbfMap("_damageCategoryID","ST_DAMCAT",'N',4,0,false);
    cooridinateMapping.addDbfMap("_occupancyTypeID","ST_DMGFUN",'N',6,0,false);
    cooridinateMapping.addDbfMap("_streamID","ST_STRM",'N',4,0,false);
    cooridinateMapping.addDbfMap("_structureGroupID","ST_MODULE",'N',6,0,false);
    cooridinateMapping.addDbfMap("_impactAreaId","ST_DRID",'N',4,0,false);
    return ( cooridinateMapping );
  }

  ////////////// Memory access methods

  /**
   * This method will get and return the ID_TAG value of
   * the structure.
   * @return The id of object is return.
   */
  public String getIDTag() {
    return ( ID_TAG );
  }

  /** Reads a field of this object by reflection
   * @param fld <b>Field</b> - the field to get the value on
   * @return the Object returned from the reflection call
   */
  public Object getFieldObject(Field fld) {
    // Reflection access checks use the calling class, so fields declared in BaseStructure, private
    // ones included, can be read here without setAccessible. A field this class cannot reach is
    // handed to the superclass version.
    try {
      Object obj = fld.get(this);
      return ( obj );
    }
    catch (IllegalAccessException iae) {
      // fall back to the superclass
    }
    return super.getFieldObject(fld);
  }

  /**
   * This method returns the mapping information.
   */
  public DBFMappingClass getMappingInformation() {
    return _dbfMap;
  }

  /** Sets a field of this object by reflection
   * @param fld <b>Field</b> - the field to get the value on
   * @param fobj <b>Object</b> - the value to set
   * @return success <b>boolean</b> - success of the setting of the value
   */
  public boolean setFieldObject(Field fld, Object fobj) {
    // IllegalArgumentException covers a value whose type does not fit the field. One case is a
    // Double offered to an int field, since Field.set unwraps only with widening conversions.
    try {
      fld.set(this,fobj);
      return true;
    }
    catch (IllegalAccessException iae) {
      // fall back to the superclass
    }
    catch (IllegalArgumentException iarge) {
      // fall back to the superclass
    }
    return super.setFieldObject(fld,fobj);
  }


  /**
   * test method for structure
   */
  public static final void runTest() {
    Structure s = new Structure();
  }

  private static final void main(String args[]) {
    DBFDataStorage ds = new DBFDataStorage("C:\\temp",BaseStructure.class.getName());
  }


	/**
	 * @param partialDamageThreshold the partialDamageThreshold to set
	 */
	@Override
	public void setPartialDamageThreshold(double partialDamageThreshold) {
		_partialDamageThreshold = partialDamageThreshold;
	}

	/**
	 * @return the partialDamageThreshold
	 */
	@Override
	public double getPartialDamageThreshold() {
		return _partialDamageThreshold;
	}

	/**
	 * @param totalDamageThreshold the totalDamageThreshold to set
	 */
	@Override
	public void setTotalDamageThreshold(double totalDamageThreshold) {
		_totalDamageThreshold = totalDamageThreshold;
	}

	/**
	 * @return the totalDamageThreshold
	 */
	@Override
	public double getTotalDamageThreshold() {
		return _totalDamageThreshold;
	}
  
  @Override
  public void setUnder65ChanceZoneStart(double under65ChanceZoneStart) {
	_under65ChanceZoneStart = under65ChanceZoneStart;
  }
  public double getUnder65ChanceZoneStart() {
	    return _under65ChanceZoneStart;
	  }
	  
  public void setOver65ChanceZoneStart(double over65ChanceZoneStart) {
	_over65ChanceZoneStart = over65ChanceZoneStart;
  }
  public double getOver65ChanceZoneStart() {
	  return _over65ChanceZoneStart;
  }

  public void setUnder65CompromisedZoneStart(double under65CompromisedZoneStart) {
	_under65CompromisedZoneStart = under65CompromisedZoneStart;
  }
  public double getUnder65CompromisedZoneStart() { 
	return _under65CompromisedZoneStart;
	}
	  
  public void setOver65CompromisedZoneStart(double over65CompromisedZoneStart) {
	_over65CompromisedZoneStart = over65CompromisedZoneStart;
  }
  public double getOver65CompromisedZoneStart() {
	  return	_over65CompromisedZoneStart;
  }
  
  public long getDamageTriggerStreamId() {
    return _dtStreamId;
  }
  
  public double getDamageTriggerStreamStation() {
    return _dtStreamStation;
  }
  
  public void setDamageTriggerStreamId(long dtStreamId) {
    _dtStreamId = dtStreamId;
  }
  
  public void setDamageTriggerStreamStation(double dtStreamStation) {
    _dtStreamStation = dtStreamStation;
  }
  
}
