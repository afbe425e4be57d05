/*
 * Declares the full read and write surface of one structure: identity and saving, location and
 * stream placement, elevations, occupancy and grouping, population and life-loss thresholds,
 * address parts and assessment attributes. Most attributes come as getter and setter pairs.
 * IInventory hands out objects of this type through createNewStructure and getStructureAt, and
 * IGlobalStructureContainer has a match query for many of the same fields. setId and the setters
 * for occupancy type, damage category, structure group, impact area and stream return a boolean,
 * as do save and updateGroundElevation; the other setters return void.
 */
package hec.fda.model;

import hec.data.ParamDouble;
import hec.model.DataObject;
import hec.model.StreamElement;
import hec.watershed.model.ImpactArea;

import java.util.Vector;

/**
 * This interface declares all the methods necessary for a Structure object
 */
public interface IStructure {
    public void setModified(boolean modified);
    public boolean setId(long id);
    public long getId();
    public String getName();
    public void updateLocationDependentFields();
    /**
     * Takes an untyped Vector, so the signature does not fix what its elements must be, and it
     * reports a boolean result.
     */
    public boolean updateGroundElevation(Vector params);
    public void copyInto(DataObject node);
    public String getDescription();
    public void setName(String name);
    public void setDescription(String desc);
    public boolean save();
    /**
     * Northing and easting are read and written separately, so moving a structure takes both
     * setters.
     */
    public double getNorthing();
    public double getEasting();
    public void setNorthing(double northing);
    public void setEasting(double easting);
    public int getBank();
    public void setBank(int bank);
    /**
     * Reaches several numeric values through one pair of methods keyed by an int constant, instead
     * of using a getter and setter for each value.
     */
    public double getValue(int constant);
    public void setValue(int constant, double val);
    public boolean setOccupancyTypeID(long id);
    public long getOccupancyTypeID();
    /**
     * Population times are two-dimensional double arrays. The default times have their own getter
     * and setter pair apart from the current times.
     */
    public double[][] getStructurePopulationTimes();
    public double[][] getStructurePopulationDefaultTimes();
    public void setStructurePopulationTimes(double[][] times);
    public void setStructurePopulationDefaultTimes(double[][] time);
    public void setNumberCars(double num);
    public double getNumberCars();
    public void setCarCarryCap(double cap);
    public double getCarCarryCap();
    /**
     * Population is also split four ways, by under or over 65 and by day or night, each with its
     * own pair.
     */
    public double getPopulation();
    public void setPopulation(double pop);
    public void setPopulationOver65Day(double pop);
    public double getPopulationOver65Day();
    public void setPopulationOver65Night(double pop);
    public double getPopulationOver65Night();
    public double getPopulationUnder65Day();
    public void setPopulationUnder65Day(double pop);
    public double getPopulationUnder65Night();
    public void setPopulationUnder65Night(double pop);
    /**
     * Occupancy type, damage category and structure group can each be set either by long id or by
     * object.
     */
    public OccupancyType getOccupancyType();
    public boolean setOccupancyType(OccupancyType type);
    public long getDamageCategoryID();
    public DamageCategory getDamageCategory();
    public boolean setDamageCategoryID(long id);
    public boolean setDamageCategory(DamageCategory dc);
    public boolean setStructureGroupID(long id);
    public long getStructureGroupID();
    public StructureGroup getStructureGroup();
    public boolean setStructureGroup(StructureGroup sg);
    /**
     * The impact area is read back as an object but set only by its long id.
     */
    public ImpactArea getImpactArea();
    public boolean setImpactAreaID(long id);
    public long getImpactAreaID();
    public String getImageFileName();
    public void setImageFileName(String name);
    /**
     * The stream is read as a StreamElement but set by id. The station is offered both as a double
     * and as a String from getLifeSimStreamStation.
     */
    public StreamElement getStreamElement();
    public boolean setStreamID(long id);
    public long getStreamID();
    public double getStreamStation();
    public String getLifeSimStreamStation();
    public void setStreamStation(double s);
    /**
     * Five auto-compute flags, each a boolean getter with a void setter. setAutoComputeImpactArea
     * sits apart from its getter but follows the same pattern.
     */
    public boolean autoComputeStreamStation();
    public void setAutoComputeStreamStation(boolean auto);
    public boolean autoComputeStream();
    public void setAutoComputeStream(boolean auto);
    public boolean autoComputeBank();
    public void setAutoComputeBank(boolean auto);
    public boolean autoComputeImpactArea();
    public boolean autoComputeLocation();
    public void setAutoComputeLocation(boolean auto);
    public void setAutoComputeImpactArea(boolean b);
    public int getYearInService();
    public void setYearInService(int year);
    public int getNumberStructures();
    public void setNumberStructures(int number);
    public int getElevationType();
    public void setElevationType(int eType);
    /**
     * Each elevation-style value comes in four forms: a double getter, a void getter that fills a
     * caller-supplied ParamDouble holder, and setters taking either a ParamDouble or a double.
     * Ground elevation, foundation height, reference flood elevation, auto depth difference and
     * depth zero damage repeat this pattern.
     */
    public double getFirstFloorElevation();
    public void getFirstFloorElevation(ParamDouble holder);
    public void setFirstFloorElevation(ParamDouble val);
    public void setFirstFloorElevation(double val);
    /**
     * The auto ground elevation flag is kept alongside the ground elevation value itself, as a
     * separate boolean pair.
     */
    public boolean getAutoGroundElevation();
    public void setAutoGroundElevation(boolean autoElevation);
    public double getGroundElevation();
    public void getGroundElevation(ParamDouble holder);
    public void setGroundElevation(ParamDouble val);
    public void setGroundElevation(double val);

    public double getFoundationHeight();
    public void getFoundationHeight(ParamDouble holder);
    public void setFoundationHeight(ParamDouble val);
    public void setFoundationHeight(double val);

    public double getReferenceFloodElevation();
    public void getReferenceFloodElevation(ParamDouble holder);
    public void setReferenceFloodElevation(ParamDouble val);
    public void setReferenceFloodElevation(double val);

    public double getAutoDepthDifference();
    public void getAutoDepthDifference(ParamDouble holder);
    public void setAutoDepthDifference(ParamDouble val);
    public void setAutoDepthDifference(double val);

    public double getDepthZeroDamage();
    public void getDepthZeroDamage(ParamDouble holder);
    public void setDepthZeroDamage(ParamDouble val);
    public void setDepthZeroDamage(double val);

    /**
     * The address is exposed both as whole strings for street, city, state and zip and as street
     * parts: prefix direction, prefix type, name text, suffix direction and type.
     */
    public String getStreetName();
    public String getCityName();
    public String getStateName();
    public String getZipCode();
    public void setStreetName(String streetName);
    public void setCityName(String name);
    public void setStateName(String name);
    public void setZipCode(String zip);
    public String getHouseNum();
    public void setHouseNum(String h);

    public String getStreetPrefixDir();
    public void setStreetPrefixDir(String dir);
    public String getStreetPrefixType();
    public void setStreetPrefixType(String type);
    public String getStreetNameText();
    public void setStreetNameText(String name);
    public String getStreetSuffixDir();
    public void setStreetSuffixDir(String dir);
    public String getStreetType();
    public void setStreetType(String name);

    public int getNAICSCode();
    public void setNAICSCode(int code);
    /**
     * Unit system is read-only here: no setter is declared.
     */
    public int getUnitSystem();
    public int getTotalFloorArea();
    public void setTotalFloorArea(int area);
    public double getNumStories();
    public void setNumStories(double stories);
    public int getEffectiveAge();
    public void setEffectiveAge(int age);
    public int getCondition();
    public void setCondition(int condition);
    public int getIrisLandUse();
    public void setIrisLandUse(int iLandUse);
    public int getBasementFloorArea();
    public void setBasementFloorArea(int area);
    public double getAssessedValue();
    public void setAssessedValue(double value);
    public int getAssessedYear();
    public void setAssessedYear(int year);
    public String getParcelNumber();
    public void setParcelNumber(String num);
    public int getConstructionType();
    public void setConstructionType(int iType);
    public int getExteriorWall();
    public void setExteriorWall(int iWall);
    public int getFoundationType();
    public void setFoundationType(int iFoundation);
    public double getPricePerSquareFoot();
    public void setPricePerSquareFoot(double price);
    public int getQuality();
    public void setQuality(int value);
    public int getStyle();
    public void setStyle(int iStyle);
    public int getRoofType();
    public void setRoofType(int iRoof);
    public int getHeatingCooling();
    public void setHeatingCooling(int iHeatingCooling);
    public int getNumChimneys();
    public void setNumChimneys(int num);

    /**
     * Held as an int, although the setter's parameter is named b.
     */
    public int getComputeStructAttributes();
    public void setComputeStructAttributes(int b);

    /**
     * The partial and total damage thresholds and the chance-zone and compromised-zone starts for
     * each age group are all plain doubles with getter and setter pairs.
     */
    public void setPartialDamageThreshold(double val);
    public double getPartialDamageThreshold();
    public void setTotalDamageThreshold(double val);
    public double getTotalDamageThreshold();
    public void setUnder65ChanceZoneStart(double val);
    public double getUnder65ChanceZoneStart();
    public void setOver65ChanceZoneStart(double val);
    public double getOver65ChanceZoneStart();
    public void setUnder65CompromisedZoneStart(double val);
    public double getUnder65CompromisedZoneStart();
    public void setOver65CompromisedZoneStart(double val);
    public double getOver65CompromisedZoneStart();

    /**
     * The damage trigger stream id and station are stored apart from getStreamID and
     * getStreamStation, so they can name a different stream location.
     */
    public long getDamageTriggerStreamId();
    public void setDamageTriggerStreamId(long id);
    public double getDamageTriggerStreamStation();
    public void setDamageTriggerStreamStation(double st);

}
