/*
 * Lets one editor show and change many stored structures at once by standing in for them as a
 * single structure. buildList loads a private copy of the first structure that the data list
 * resolves. For most of its 82 numbered slots, it also records whether every listed structure
 * shares that attribute's value with the copy. Getters read from the copy, and setters normally
 * write the copy and mark their slot as both modified and matching. commitModifiedValues, reached
 * through save, copies only the modified slots from the copy into each resolving structure, saves
 * it back to the list and clears the modified marks. The slot numbers tie buildList, the setters
 * and commitModifiedValues together, so all three must agree on them.
 */
package hec.fda.model;

import hec.client.ClientApp;
import hec.data.ParamDouble;
import hec.lang.NamedType;
import hec.model.DataObject;
import hec.model.StreamElement;
import hec.watershed.model.ImpactArea;

import java.util.Arrays;
import java.util.Vector;

/**
 * This class is used to allow the user to set attributes of multiple like
 * structures at once.
 */
public class GlobalStructureContainer extends NamedType implements IStructure, IGlobalStructureContainer
{
    /**
     * Null until buildList finds a structure. The value getters and setters below use it without a
     * null check, except setDescription, so they need a successful build first.
     */
    BaseStructure           m_baseStructure      = null; // holds the structure that displays data and gets modified
    /**
     * Structures are looked up here by id in buildList and commitModifiedValues, and written back
     * through saveObject on commit.
     */
    IStructureDataList      m_structureDataList    = null; // this is the StructureDataList that is the source of data
    /**
     * Ids that do not resolve to an object are skipped both when building and when committing.
     * removeId replaces this array instead of editing it.
     */
    long[]                  m_structureIds          = null; // the id's of the structures held by this container
    /**
     * Indexed by the same slot numbers as m_modified. A setter forces its slot to true because
     * after commit every structure will hold the new value.
     */
    boolean[]               m_allStructures      = null; // per value: true = the value is the same for all structures, false = no match
    /**
     * Only slots marked here are copied out by commitModifiedValues, which clears every mark once
     * all structures are written.
     */
    boolean[]               m_modified          = null; // this boolean indicates a value has been changed by the user
    /**
     * Slots run from 0 to 81. Slot 55 is never compared or committed, and slot 31 is never
     * compared against the structures, so both keep their initial true after a build.
     */
    private static final int NUM_VALUES         = 82;


    /**
     * Rejects null arguments before any state changes, then builds the flag arrays at once. An
     * instance made this way is ready for use as soon as at least one id resolves.
     */
    public GlobalStructureContainer(IStructureDataList dataList, long[] ids) {
        if(dataList == null || ids == null)
            throw new NullPointerException("Null Pointer in GlobalStructureContainer.init()");

        // Every container made by this constructor gets the same fixed name, which toString
        // returns.
        setName("Multiple Structures");
        // m_baseStructure is still null at this point, so the overriding setDescription returns
        // without touching any slot. This call therefore never marks the description as modified.
        setDescription("");

        m_structureDataList = dataList;
        m_structureIds = ids;

        // buildList reads the two fields assigned just above, so it must run after them.
        buildList();
    }
    
    /**
     * Leaves every field null. setData must be called before the other methods, since buildList,
     * containsId and the accessors all read those fields.
     */
    public GlobalStructureContainer() {}


    /**
     * Rebuilds the base copy and both flag arrays from the current ids. A full rebuild replaces
     * the previous copy, so uncommitted edits made through the setters are lost.
     */
    @Override
    public void buildList()
    {
        // An empty id array returns here before any state is replaced. The previous base copy and
        // flags stay as they were, which is null on a fresh instance.
        if(m_structureIds.length < 1)
            return;

        BaseStructure firstStructure = null;

        // get the first valid structure object
        for(int j = 0; j < m_structureIds.length; j++)
        {
            // The first id that the data list resolves becomes the reference that every structure
            // is compared against. Leading ids that return null are passed over.
            firstStructure = (BaseStructure)m_structureDataList.getObject(m_structureIds[j]);
            if(firstStructure != null)
                break;
        }
        // No id resolved, so nothing is replaced and callers still see whatever base copy and
        // flags existed before.
        if(firstStructure == null)
            return;

        // work on a copy so the stored structures are not changed until they are committed
        m_baseStructure    = new Structure(0L, firstStructure.getDataList());
        // Most getters below read from this copy, so the editor starts out showing the first
        // resolving structure's values.
        m_baseStructure.copyInto((DataObject)firstStructure);

        // True means all list values the same as the first one.
        m_allStructures = new boolean[NUM_VALUES];
        // Each slot starts true and can only be cleared by the comparison loop, so a single
        // mismatching structure is enough to clear it for good.
        Arrays.fill(m_allStructures, true);

        m_modified = new boolean[NUM_VALUES];
        // A fresh array has every slot unmodified. Together with the new base copy, this is why a
        // rebuild discards pending edits.
        Arrays.fill(m_modified, false);

        // The loop includes the first structure, which compares equal to itself, and ANDs each
        // structure's result into the slot. Example: ground elevations 10.0, 10.0 and 12.5 leave
        // slot 7 true, then true, then false.
        for(int i = 0; i < m_structureIds.length; i++)
        {
            // Cast to Structure here, while the first lookup cast to BaseStructure. Ids that
            // resolve to null are skipped and do not clear any slot.
            Structure structure = (Structure)m_structureDataList.getObject(m_structureIds[i]);
            if(structure == null)
                continue;

            // Numeric and id slots compare with ==, so doubles must be exactly equal. Example:
            // 10.0 against 10.000001 clears the slot.
            m_allStructures[0]  &= firstStructure.getDamageCategoryID()         == structure.getDamageCategoryID();
            m_allStructures[1]  &= firstStructure.getStreamID()                 == structure.getStreamID();
            m_allStructures[2]  &= firstStructure.getBank()                     == structure.getBank();
            m_allStructures[3]  &= firstStructure.getStreamStation()            == structure.getStreamStation();
            m_allStructures[4]  &= firstStructure.getStructureGroupID()         == structure.getStructureGroupID();
            m_allStructures[5]  &= firstStructure.getElevationType()            == structure.getElevationType();
            m_allStructures[6]  &= firstStructure.getFirstFloorElevation()      == structure.getFirstFloorElevation();
            m_allStructures[7]  &= firstStructure.getGroundElevation()          == structure.getGroundElevation();
            m_allStructures[8]  &= firstStructure.getFoundationHeight()         == structure.getFoundationHeight();
            m_allStructures[9]  &= firstStructure.getAutoDepthDifference()      == structure.getAutoDepthDifference();
            m_allStructures[10] &= firstStructure.getDepthZeroDamage()          == structure.getDepthZeroDamage();
            m_allStructures[11] &= firstStructure.getOccupancyTypeID()          == structure.getOccupancyTypeID();
            m_allStructures[12] &= firstStructure.getValue(BaseStructure.STRUCTURE) == structure.getValue(BaseStructure.STRUCTURE);
            m_allStructures[13] &= firstStructure.getValue(BaseStructure.CONTENT)   == structure.getValue(BaseStructure.CONTENT);
            m_allStructures[14] &= firstStructure.getValue(BaseStructure.OTHER)     == structure.getValue(BaseStructure.OTHER);
            // Text slots compare with equalsIgnoreCase, so "Main" and "MAIN" count as the same
            // value. These calls need the first structure's value to be non-null, unlike slots 52
            // and 69, which go through strCompare and accept nulls.
            m_allStructures[15] &= firstStructure.getStreetName().equalsIgnoreCase(structure.getStreetName());
            m_allStructures[16] &= firstStructure.getCityName().equalsIgnoreCase(structure.getCityName());
            m_allStructures[17] &= firstStructure.getStateName().equalsIgnoreCase(structure.getStateName());
            m_allStructures[18] &= firstStructure.getZipCode().equalsIgnoreCase(structure.getZipCode());
            m_allStructures[19] &= firstStructure.getNorthing()                 == structure.getNorthing();
            m_allStructures[20] &= firstStructure.getEasting()                  == structure.getEasting();
            m_allStructures[21] &= firstStructure.getZone()                     == structure.getZone();
            m_allStructures[22] &= firstStructure.getNotes().equalsIgnoreCase(structure.getNotes());
            m_allStructures[23] &= firstStructure.getImageFileName().equalsIgnoreCase(structure.getImageFileName());
            m_allStructures[24] &= firstStructure.getNumberStructures()         == structure.getNumberStructures();
            m_allStructures[25] &= firstStructure.getReferenceFloodElevation()  == structure.getReferenceFloodElevation();
            m_allStructures[26] &= firstStructure.getImpactAreaID()             == structure.getImpactAreaID();
            m_allStructures[27] &= firstStructure.getYearInService()            == structure.getYearInService();
            // Slots 28 to 33 hold the auto-compute switches, except slot 31, whose counterpart in
            // commitModifiedValues writes a fixed true.
            m_allStructures[28] &= firstStructure.autoComputeStreamStation()    == structure.autoComputeStreamStation();
            m_allStructures[29] &= firstStructure.autoComputeStream()           == structure.autoComputeStream();
            m_allStructures[30] &= firstStructure.autoComputeImpactArea()       == structure.autoComputeImpactArea();
            // ANDing with true leaves slot 31 at its initial true whatever the structures hold.
            m_allStructures[31] &= true;
            m_allStructures[32] &= firstStructure.autoComputeBank()             == structure.autoComputeBank();
            m_allStructures[33] &= firstStructure.autoComputeLocation()         == structure.autoComputeLocation();
            m_allStructures[34] &= firstStructure.getDescription().equalsIgnoreCase(structure.getDescription());
            m_allStructures[35] &= firstStructure.getAutoGroundElevation()      == structure.getAutoGroundElevation();
            m_allStructures[36] &= firstStructure.getHouseNum().equalsIgnoreCase(structure.getHouseNum());
            m_allStructures[37] &= firstStructure.getStreetPrefixDir().equalsIgnoreCase(structure.getStreetPrefixDir());
            m_allStructures[38] &= firstStructure.getStreetPrefixType().equalsIgnoreCase(structure.getStreetPrefixType());
            m_allStructures[39] &= firstStructure.getStreetNameText().equalsIgnoreCase(structure.getStreetNameText());
            m_allStructures[40] &= firstStructure.getStreetType().equalsIgnoreCase(structure.getStreetType());
            m_allStructures[41] &= firstStructure.getStreetSuffixDir().equalsIgnoreCase(structure.getStreetSuffixDir());
            m_allStructures[42] &= firstStructure.getNAICSCode()                == structure.getNAICSCode();
            m_allStructures[43] &= firstStructure.getCarValue()                 == structure.getCarValue();
            m_allStructures[44] &= firstStructure.getTotalFloorArea()           == structure.getTotalFloorArea();
            m_allStructures[45] &= firstStructure.getNumStories()               == structure.getNumStories();
            m_allStructures[46] &= firstStructure.getEffectiveAge()             == structure.getEffectiveAge();
            m_allStructures[47] &= firstStructure.getCondition()                == structure.getCondition();
            m_allStructures[48] &= firstStructure.getIrisLandUse()              == structure.getIrisLandUse();
            m_allStructures[49] &= firstStructure.getBasementFloorArea()        == structure.getBasementFloorArea();
            m_allStructures[50] &= firstStructure.getAssessedValue()            == structure.getAssessedValue();
            m_allStructures[51] &= firstStructure.getAssessedYear()             == structure.getAssessedYear();
            // strCompare treats two nulls as equal and a null against a non-null as different. A
            // parcel number missing on only some structures therefore clears the slot.
            m_allStructures[52] &= strCompare(firstStructure.getParcelNumber(), structure.getParcelNumber());
            m_allStructures[53] &= firstStructure.getConstructionType()         == structure.getConstructionType();
            m_allStructures[54] &= firstStructure.getExteriorWall()             == structure.getExteriorWall();
            // The numbering jumps from 54 to 56. Slot 55 is never assigned here and stays true,
            // and commitModifiedValues steps over the same index.
            m_allStructures[56] &= firstStructure.getFoundationType()           == structure.getFoundationType();
            m_allStructures[57] &= firstStructure.getPricePerSquareFoot()       == structure.getPricePerSquareFoot();
            m_allStructures[58] &= firstStructure.getQuality()                  == structure.getQuality();
            m_allStructures[59] &= firstStructure.getStyle()                    == structure.getStyle();
            m_allStructures[60] &= firstStructure.getRoofType()                 == structure.getRoofType();
            m_allStructures[61] &= firstStructure.getHeatingCooling()           == structure.getHeatingCooling();
            m_allStructures[62] &= firstStructure.getNumChimneys()              == structure.getNumChimneys();
            m_allStructures[63] &= firstStructure.getComputeStructAttributes()  == structure.getComputeStructAttributes();
            m_allStructures[64] &= firstStructure.getPopulation()               == structure.getPopulation();
            m_allStructures[65] &= firstStructure.getPopulationOver65Day()  == structure.getPopulationOver65Day();
            m_allStructures[66] &= firstStructure.getPopulationUnder65Day() == structure.getPopulationUnder65Day();
            m_allStructures[67] &= firstStructure.getPopulationOver65Night()== structure.getPopulationOver65Night();
            m_allStructures[68] &= firstStructure.getPopulationUnder65Night()== structure.getPopulationUnder65Night();
            m_allStructures[69] &= strCompare(firstStructure.getLifeSimStreamStation(), structure.getLifeSimStreamStation());
            m_allStructures[70] &= firstStructure.getNumberCars()           == structure.getNumberCars();
            m_allStructures[71] &= firstStructure.getCarCarryCap()          == structure.getCarCarryCap();
            // The population-time tables are double[][] compared with ==. This slot stays true
            // only when both calls return the same array object; equal contents held in different
            // arrays clear it.
            m_allStructures[72] &= firstStructure.getStructurePopulationTimes() == structure.getStructurePopulationTimes();
            m_allStructures[73] &= firstStructure.getPartialDamageThreshold()   == structure.getPartialDamageThreshold();
            m_allStructures[74] &= firstStructure.getTotalDamageThreshold()     == structure.getTotalDamageThreshold();
            
            // Slots 75 to 78 are ordered under-65 chance, over-65 chance, under-65 compromised,
            // over-65 compromised. The setters further down use these numbers, not their own order
            // in the class.
            m_allStructures[75] &= firstStructure.getUnder65ChanceZoneStart()           == structure.getUnder65ChanceZoneStart();
            m_allStructures[76] &= firstStructure.getOver65ChanceZoneStart()            == structure.getOver65ChanceZoneStart();
            m_allStructures[77] &= firstStructure.getUnder65CompromisedZoneStart()      == structure.getUnder65CompromisedZoneStart();
            m_allStructures[78] &= firstStructure.getOver65CompromisedZoneStart()       == structure.getOver65CompromisedZoneStart();
            m_allStructures[79] &= firstStructure.getStructurePopulationDefaultTimes()  == structure.getStructurePopulationDefaultTimes();
            
            // Slots 80 and 81 fill the array exactly. Adding an attribute means raising NUM_VALUES
            // and adding a matching entry here, in commitModifiedValues at the same position, and
            // in a setter.
            m_allStructures[80] &= firstStructure.getDamageTriggerStreamId() == structure.getDamageTriggerStreamId();
            m_allStructures[81] &= firstStructure.getDamageTriggerStreamStation() == structure.getDamageTriggerStreamStation();
        }
    }

    /**
    * returns true if the 2 strings are equal ignoring case, or both null
    */
    private boolean strCompare(String first, String second)
    {
        // A reference test covers both the same-object case and the both-null case. Example:
        // (null, null) returns true, (null, "A") returns false, and ("a", "A") reaches
        // equalsIgnoreCase and returns true.
        if(first == second)
            return true;
        else
        if(first == null && second != null)
            return false;
        else
        if(first != null && second == null)
            return false;
        else
            return first.equalsIgnoreCase(second);
        
    }

    /**
     * Ground elevations are not recomputed for the grouped structures. The call reads nothing from
     * the list and always reports false.
     */
    @Override
    public boolean updateGroundElevation(Vector list)
    {
        return false;
    }

    /**
     * Does nothing, so copying into this container leaves the base copy and the flags unchanged.
     */
    @Override
    public void copyInto(DataObject dobj){}
    

    /**
     * Does nothing. Location-dependent fields are recomputed neither on the copy nor on the listed
     * structures.
     */
    @Override
    public void updateLocationDependentFields(){}

    /**
     * The container is not a stored object itself, so it reports -1 instead of any structure's id.
     */
    @Override
    public long getId(){ return -1; }

    /**
     * Linear scan of the id array, so the cost grows with the number of grouped structures. It
     * returns on the first hit.
     */
    @Override
    public boolean containsId(long id)
    {
        for (int ii = 0; ii < m_structureIds.length; ii++){
            if(id == m_structureIds[ii])
                return true;
        }
        return false;
    }

    /**
     * Drops an id from the group without touching the base copy or the flags, which still describe
     * the structures present at the last build.
     */
    @Override
    public boolean removeId(long id)
    {
        // An absent id returns false before the array is replaced, so the array only shrinks when
        // the id was found.
        if(!containsId(id))
            return false;

        // Sized for exactly one removal. If the id occurs more than once, every copy of it is
        // skipped and the unused tail of newIds keeps Java's default 0.
        long[] newIds = new long[m_structureIds.length-1];

        // copy all valid id's to new array
        for (int ii=0,jj=0; ii < m_structureIds.length; ii++)
        {
            if(m_structureIds[ii] != id)
            {
                newIds[jj++] = m_structureIds[ii];
                if(jj >= m_structureIds.length)
                    break;
            }
        }
        // save new array to classes ids
        m_structureIds = newIds;

        return true;
    }

    /**
     * Writes the data to the dataList.
    */
    @Override
    public boolean save() {
        // All the work happens in commitModifiedValues. The result is true no matter how many
        // structures were written.
        commitModifiedValues();

        return true;
    }

    /**
     * Saves any modified values to the structures in the list.
     */
    public void commitModifiedValues()
    {
        // index is the slot number and advances once per flag test. The tests below must stay in
        // exactly the slot order used by buildList; an added, removed or reordered test would
        // shift every later field onto the wrong flag.
        int index = 0;
        // iterate through all structures.
        for(int i = 0; i < m_structureIds.length; i++)
        {
            // Each structure is fetched by id and changed in place before saveObject writes it
            // back. Ids that resolve to null are skipped and not saved.
            Structure structure = (Structure)m_structureDataList.getObject(m_structureIds[i]);
            if(structure == null)
                continue;

            // reset the int used as an index.
            index = 0;

            // Example: if only setGroundElevation(11.0) was called, only m_modified[7] is true.
            // Every resolving structure then gets _groundElev = 11.0 and keeps all its other
            // fields.
            if(m_modified[index++])
                structure._damageCategoryID        = m_baseStructure.getDamageCategoryID();
            if(m_modified[index++])
                structure._streamID                = m_baseStructure.getStreamID();
            if(m_modified[index++])
                structure._bank                    = m_baseStructure.getBank();
            if(m_modified[index++])
                structure._streamStation           = m_baseStructure.getStreamStation();
            if(m_modified[index++])
                structure._structureGroupID        = m_baseStructure.getStructureGroupID();
            if(m_modified[index++])
                structure._elevationType           = m_baseStructure.getElevationType();
            if(m_modified[index++])
                structure._firstFlElev             = m_baseStructure.getFirstFloorElevation();
            if(m_modified[index++])
                structure._groundElev              = m_baseStructure.getGroundElevation();
            if(m_modified[index++])
                structure._foundationHt            = m_baseStructure.getFoundationHeight();
            if(m_modified[index++])
                structure._carDepthDifference      = m_baseStructure.getAutoDepthDifference();
            if(m_modified[index++])
                structure._zeroDamage              = m_baseStructure.getDepthZeroDamage();
            if(m_modified[index++])
                structure._occupancyTypeID         = m_baseStructure.getOccupancyTypeID();
            // Slots 12 to 14 are marked by setValue with STRUCTURE, CONTENT and OTHER. Here they
            // are read back through getStructureValue, getContentValue and getOtherValue of the
            // base copy.
            if(m_modified[index++])
                structure._structureValue          = m_baseStructure.getStructureValue();
            if(m_modified[index++])
                structure._contentValue            = m_baseStructure.getContentValue();
            if(m_modified[index++])
                structure._otherValue              = m_baseStructure.getOtherValue();
            if(m_modified[index++])
                structure._street                  = m_baseStructure.getStreetName();
            if(m_modified[index++])
                structure._city                    = m_baseStructure.getCityName();
            if(m_modified[index++])
                structure._state                   = m_baseStructure.getStateName();
            if(m_modified[index++])
                structure._zip                     = m_baseStructure.getZipCode();
            if(m_modified[index++])
                structure._north                   = m_baseStructure.getNorthing();
            if(m_modified[index++])
                structure._east                    = m_baseStructure.getEasting();
            if(m_modified[index++])
                structure._zone                    = m_baseStructure.getZone();
            if(m_modified[index++])
                structure._notes                   = m_baseStructure.getNotes();
            if(m_modified[index++])
                structure._imageFileName           = m_baseStructure.getImageFileName();
            if(m_modified[index++])
                structure._numStructs              = m_baseStructure.getNumberStructures();
            if(m_modified[index++])
                structure._referenceFldElev        = m_baseStructure.getReferenceFloodElevation();
            if(m_modified[index++])
                structure._impactAreaId            = m_baseStructure.getImpactAreaID();
            // Some slots are written through the structure's own setters instead of its fields, so
            // whatever those setters do runs once per structure.
            if(m_modified[index++])
                structure.setYearInService(m_baseStructure.getYearInService());
            if(m_modified[index++])
                structure._autoStreamStation       = m_baseStructure.autoComputeStreamStation();
            if(m_modified[index++])
                structure._autoStream              = m_baseStructure.autoComputeStream();
            if(m_modified[index++])
                structure._autoImpactArea          = m_baseStructure.autoComputeImpactArea();
            // Slot 31 writes a fixed true instead of a value from the base copy. No setter in this
            // class marks slot 31, so this branch runs only if m_modified[31] is set from
            // elsewhere.
            if(m_modified[index++])
                structure._autoSubImpactArea       = true;
            if(m_modified[index++])
                structure._autoBank                = m_baseStructure.autoComputeBank();
            if(m_modified[index++])
                structure._autoCoordinate          = m_baseStructure.autoComputeLocation();
            if(m_modified[index++])
                structure._description             = m_baseStructure.getDescription();
            if(m_modified[index++])
                structure._autoGroundElev          = m_baseStructure.getAutoGroundElevation();
            if(m_modified[index++])
                structure._houseNum                = m_baseStructure.getHouseNum();
            if(m_modified[index++])
                structure._streetPrefixDir         = m_baseStructure.getStreetPrefixDir();
            if(m_modified[index++])
                structure._streetPrefixType        = m_baseStructure.getStreetPrefixType();
            if(m_modified[index++])
                structure._streetName              = m_baseStructure.getStreetNameText();
            if(m_modified[index++])
                structure._streetType              = m_baseStructure.getStreetType();
            if(m_modified[index++])
                structure._streetSuffixDir         = m_baseStructure.getStreetSuffixDir();
            if(m_modified[index++])
                structure._naicsId                 = m_baseStructure.getNAICSCode();
            // Slot 43 is the car value, marked by setValue with BaseStructure.CAR.
            if(m_modified[index++])
                structure._carValue                = m_baseStructure.getCarValue();
            if(m_modified[index++])
                structure._totalFloorArea          = m_baseStructure.getTotalFloorArea();
            if(m_modified[index++])
                structure._numStories              = m_baseStructure.getNumStories();
            if(m_modified[index++])
                structure._effectiveAge            = m_baseStructure.getEffectiveAge();
            if(m_modified[index++])
                structure._condition               = m_baseStructure.getCondition();
            if(m_modified[index++])
                structure._irisLandUse             = m_baseStructure.getIrisLandUse();
            if(m_modified[index++])
                structure._basementFloorArea       = m_baseStructure.getBasementFloorArea();
            if(m_modified[index++])
                structure._assessedValue           = m_baseStructure.getAssessedValue();
            if(m_modified[index++])
                structure._assessedYear            = m_baseStructure.getAssessedYear();
            if(m_modified[index++])
                structure._parcelNumber            = m_baseStructure.getParcelNumber();
            if(m_modified[index++])
                structure._constructionType        = m_baseStructure.getConstructionType();
            if(m_modified[index++])
                structure._exteriorWall            = m_baseStructure.getExteriorWall();
            index++; // slot 55 is not used
            // After the skipped slot 55, index again matches the slot numbers of buildList,
            // starting here at 56.
            if(m_modified[index++])
                structure._foundationType          = m_baseStructure.getFoundationType();
            if(m_modified[index++])
                structure._pricePerSquareFoot      = m_baseStructure.getPricePerSquareFoot();
            if(m_modified[index++])
                structure._quality                 = m_baseStructure.getQuality();
            if(m_modified[index++])
                structure._style                   = m_baseStructure.getStyle();
            if(m_modified[index++])
                structure._roofType                = m_baseStructure.getRoofType();
            if(m_modified[index++])
                structure._heatingCooling          = m_baseStructure.getHeatingCooling();
            if(m_modified[index++])
                structure._numChimneys             = m_baseStructure.getNumChimneys();
            if(m_modified[index++])
                structure._compStructAttr          = m_baseStructure.getComputeStructAttributes();
            if(m_modified[index++])
                structure._population              = m_baseStructure.getPopulation();
            if(m_modified[index++])
                structure.setPopulationOver65Day(m_baseStructure.getPopulationOver65Day());
            if(m_modified[index++])
                structure.setPopulationUnder65Day(m_baseStructure.getPopulationUnder65Day());
            if(m_modified[index++])
                structure.setPopulationOver65Night(m_baseStructure.getPopulationOver65Night());
            if(m_modified[index++])
                structure.setPopulationUnder65Night(m_baseStructure.getPopulationUnder65Night());
            if(m_modified[index++])
                structure.setLifeSimStreamStation(m_baseStructure.getLifeSimStreamStation());
            if(m_modified[index++])
                structure.setNumberCars(m_baseStructure.getNumberCars());
            if(m_modified[index++])
                structure.setCarCarryCap(m_baseStructure.getCarCarryCap());
            if(m_modified[index++])
                structure.setStructurePopulationTimes(m_baseStructure.getStructurePopulationTimes());
            if(m_modified[index++])
                structure.setPartialDamageThreshold(m_baseStructure.getPartialDamageThreshold());
            if(m_modified[index++])
                structure.setTotalDamageThreshold(m_baseStructure.getTotalDamageThreshold());
           
            if(m_modified[index++])
                structure.setUnder65ChanceZoneStart(m_baseStructure.getUnder65ChanceZoneStart());
            if(m_modified[index++])
                structure.setOver65ChanceZoneStart(m_baseStructure.getOver65ChanceZoneStart());
            if(m_modified[index++])
                structure.setUnder65CompromisedZoneStart(m_baseStructure.getUnder65CompromisedZoneStart());
            if(m_modified[index++])
                structure.setOver65CompromisedZoneStart(m_baseStructure.getOver65CompromisedZoneStart());
            
            if(m_modified[index++]) {
                structure.setStructurePopulationDefaultTimes(m_baseStructure.getStructurePopulationDefaultTimes());
            }
            
            if(m_modified[index++]) {
                structure.setDamageTriggerStreamId(m_baseStructure.getDamageTriggerStreamId());
            }
            
            if(m_modified[index++]) {
                structure.setDamageTriggerStreamStation(m_baseStructure.getDamageTriggerStreamStation());
            }

            // save it
            m_structureDataList.saveObject(structure);
        }

        // reset all modified flags to false.
        Arrays.fill(m_modified, false);
    }


    /**
     * Takes the concrete StructureDataList, unlike the constructor, and leaves the name and
     * description alone. It replaces the list and ids and rebuilds, which drops uncommitted edits
     * whenever buildList gets past its early returns.
     */
    public void setData(StructureDataList dataList, long[] ids) {
        // Throws before assigning anything, so a null argument leaves the previous list and ids in
        // place.
        if(dataList == null || ids == null)
            throw new NullPointerException("Null Pointer in GlobalStructureContainer.init()");

        m_structureDataList = dataList;
        m_structureIds = ids;

        buildList();
    }

    @Override
    public String toString(){
        // Returns the name set by the first constructor, so every container built that way
        // displays the same text.
        return getName();
    }

    /**
     * Builds the container over ids 1 to 10 from the workspace's structure data list. Any of those
     * ids that the list does not resolve are skipped by buildList like any other missing id.
     */
    public void runTest() {
        long[] ids = new long[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        // Called before ClientApp.Workspace() below, and its return value is not used.
        ClientApp.app();
        // The cast requires the list registered under these two keys to be a StructureDataList. A
        // null lookup result makes setData throw NullPointerException.
        StructureDataList sdl = (StructureDataList)ClientApp.Workspace().getDataListContainer().getDataList("hec.fda.model.Structure", "fda");
        setData(sdl, ids);
    }

    @Override
    public String getDescription(){
        // Reads the base copy without a null check, so it needs a completed build, unlike
        // setDescription, which guards against a missing copy.
        return m_baseStructure.getDescription();
    }

    @Override
    public void setDescription(String description){
        // called from the constructor before the base structure exists.
        if(m_baseStructure == null)
            return;
        
        // After the guard, this behaves like the other setters: it changes the copy, then marks
        // slot 34 as matching and modified so that commit writes the description to every
        // structure.
        m_baseStructure.setDescription(description);
        m_allStructures[34] = true;
        m_modified[34] = true;
    }

    @Override
    public int getYearInService(){
        return m_baseStructure.getYearInService();
    }

    @Override
    public void setYearInService(int value){
        // Slot 27. Commit applies it through structure.setYearInService instead of a direct field
        // write.
        m_baseStructure.setYearInService(value);
        m_allStructures[27] = true;
        m_modified[27] = true;
    }

    @Override
    public boolean getYearInServiceMatch(){
        return m_allStructures[27];
    }

    @Override
    public int getNumberStructures(){
        return m_baseStructure.getNumberStructures();
    }

    @Override
    public boolean getNumberStructuresMatch(){
        return m_allStructures[24];
    }

    @Override
    public void setNumberStructures(int value){
        // Slot 24. This setter and the string setters below mark the flags in the opposite order,
        // which changes nothing since neither flag is read in between.
        m_baseStructure.setNumberStructures(value);
        m_modified[24] = true;
        m_allStructures[24] = true;
    }

    @Override
    public double getValue(int valueType){
        // Passes any value type through to the copy, including types this class has no slot for.
        return m_baseStructure.getValue(valueType);
    }

    @Override
    public void setValue(int valueType, double value){
        // The copy changes for every value type, but only STRUCTURE, CONTENT, OTHER and CAR mark a
        // slot. A change under any other type stays in the copy and is never committed, since no
        // flag records it.
        m_baseStructure.setValue(valueType, value);
        switch(valueType){
            case BaseStructure.STRUCTURE:
                m_allStructures[12] = true;
                m_modified[12] = true;
                break;
            case BaseStructure.CONTENT:
                m_allStructures[13] = true;
                m_modified[13] = true;
                break;
            case BaseStructure.OTHER:
                m_allStructures[14] = true;
                m_modified[14] = true;
                break;
            // CAR maps to slot 43. buildList fills that slot by comparing getCarValue, and commit
            // writes it to _carValue.
            case BaseStructure.CAR:
                m_allStructures[43] = true;
                m_modified[43] = true;
                break;
        }
    }

    @Override
    public boolean getValueMatch(int valueType){
        // Uses the same type-to-slot mapping as setValue. An unmapped type reports false even
        // though nothing was compared for it.
        switch(valueType){
            case BaseStructure.STRUCTURE:
                return m_allStructures[12];
            case BaseStructure.CONTENT:
                return m_allStructures[13];
            case BaseStructure.OTHER:
                return m_allStructures[14];
            case BaseStructure.CAR:
                return m_allStructures[43];
        }
        return false;
    }

    @Override
    public String getStreetName(){
        return m_baseStructure.getStreetName();
    }

    @Override
    public void setStreetName(String name){
        // Slot 15. Null is not filtered here, unlike setHouseNum and the other address-part
        // setters further down.
        m_baseStructure.setStreetName(name);
        m_modified[15] = true;
        m_allStructures[15] = true;
    }

    public boolean getStreetNameMatch(){
        // Reports slot 15 as computed by buildList, or true after setStreetName.
        return m_allStructures[15];
    }

    @Override
    public String getCityName(){
        return m_baseStructure.getCityName();
    }

    @Override
    public void setCityName(String name){
        // Slot 16, compared case-insensitively in buildList.
        m_baseStructure.setCityName(name);
        m_modified[16] = true;
        m_allStructures[16] = true;
    }

    public boolean getCityNameMatch(){
        return m_allStructures[16];
    }

    @Override
    public String getStateName(){
        return m_baseStructure.getStateName();
    }

    @Override
    public void setStateName(String name){
        // Slot 17, compared case-insensitively in buildList.
        m_baseStructure.setStateName(name);
        m_modified[17] = true;
        m_allStructures[17] = true;
    }

    public boolean getStateNameMatch(){
        return m_allStructures[17];
    }

    @Override
    public String getZipCode(){
        return m_baseStructure.getZipCode();
    }

    @Override
    public void setZipCode(String name){
        // Slot 18, compared case-insensitively in buildList.
        m_baseStructure.setZipCode(name);
        m_modified[18] = true;
        m_allStructures[18] = true;
    }


    public boolean getZipCodeMatch(){
        return m_allStructures[18];
    }

    @Override
    public int getElevationType(){
        return m_baseStructure.getElevationType();
    }

    @Override
    public void setElevationType(int type){
        // Slot 5, committed straight into _elevationType.
        m_baseStructure.setElevationType(type);
        m_modified[5] = true;
        m_allStructures[5] = true;
    }

    @Override
    public boolean getElevationTypeMatch(){
        return m_allStructures[5];
    }

    @Override
    public boolean getAutoGroundElevation(){
        return m_baseStructure.getAutoGroundElevation();
    }

    @Override
    public void setAutoGroundElevation(boolean tf){
        // Slot 35, committed into _autoGroundElev.
        m_baseStructure.setAutoGroundElevation(tf);
        m_modified[35] = true;
        m_allStructures[35] = true;
    }

    @Override
    public double getGroundElevation(){
        return m_baseStructure.getGroundElevation();
    }

    @Override
    public void getGroundElevation(ParamDouble value){
        // Reads only. The ParamDouble overloads go straight to the copy, and no read touches the
        // flags.
        m_baseStructure.getGroundElevation(value);
    }

    @Override
    public void setGroundElevation(ParamDouble value){
        // Both ground elevation overloads mark slot 7, so commit writes _groundElev from
        // getGroundElevation() whichever overload was used.
        m_baseStructure.setGroundElevation(value);
        m_modified[7] = true;
        m_allStructures[7] = true;
    }

    @Override
    public void setGroundElevation(double value){
        m_baseStructure.setGroundElevation(value);
        m_modified[7] = true;
        m_allStructures[7] = true;
    }

    @Override
    public boolean getGroundElevationMatch(){
        return m_allStructures[7];
    }

    @Override
    public double getFirstFloorElevation(){
        return m_baseStructure.getFirstFloorElevation();
    }

    @Override
    public void getFirstFloorElevation(ParamDouble value){
        m_baseStructure.getFirstFloorElevation(value);
    }

    @Override
    public boolean getFirstFloorElevationMatch(){
        return m_allStructures[6];
    }

    @Override
    public void setFirstFloorElevation(ParamDouble value){
        // Both first-floor overloads mark slot 6, and commit reads the plain double getter into
        // _firstFlElev.
        m_baseStructure.setFirstFloorElevation(value);
       m_modified[6] = true;
        m_allStructures[6] = true;
    }

    @Override
    public void setFirstFloorElevation(double value){
        m_baseStructure.setFirstFloorElevation(value);
        m_modified[6] = true;
        m_allStructures[6] = true;
    }

    @Override
    public double getFoundationHeight(){
        return m_baseStructure.getFoundationHeight();
    }

    @Override
    public void getFoundationHeight(ParamDouble value){
        m_baseStructure.getFoundationHeight(value);
    }

    @Override
    public boolean getFoundationHeightMatch(){
        return m_allStructures[8];
    }

    @Override
    public void setFoundationHeight(double value){
        // Both foundation-height overloads mark slot 8, committed into _foundationHt.
        m_baseStructure.setFoundationHeight(value);
        m_modified[8] = true;
        m_allStructures[8] = true;
    }

    @Override
    public void setFoundationHeight(ParamDouble value){
        m_baseStructure.setFoundationHeight(value);
        m_modified[8] = true;
        m_allStructures[8] = true;
    }

    @Override
    public double getReferenceFloodElevation(){
        return m_baseStructure.getReferenceFloodElevation();
    }

    @Override
    public void getReferenceFloodElevation(ParamDouble value){
        m_baseStructure.getReferenceFloodElevation(value);
    }

    @Override
    public boolean getReferenceFloodElevationMatch(){
        return m_allStructures[25];
    }

    @Override
    public void setReferenceFloodElevation(double value){
        // Both reference flood elevation overloads mark slot 25, committed into _referenceFldElev.
        m_baseStructure.setReferenceFloodElevation(value);
        m_modified[25] = true;
        m_allStructures[25] = true;
    }

    @Override
    public void setReferenceFloodElevation(ParamDouble value){
        m_baseStructure.setReferenceFloodElevation(value);
        m_modified[25] = true;
        m_allStructures[25] = true;
    }

    @Override
    public double getAutoDepthDifference(){
        return m_baseStructure.getAutoDepthDifference();
    }

    @Override
    public void getAutoDepthDifference(ParamDouble value){
        m_baseStructure.getAutoDepthDifference(value);
    }

    @Override
    public boolean getAutoDepthDifferenceMatch(){
        return m_allStructures[9];
    }

    @Override
    public void setAutoDepthDifference(double value){
        // Slot 9. Commit writes this value into the structure's _carDepthDifference field.
        m_baseStructure.setAutoDepthDifference(value);
        m_modified[9] = true;
        m_allStructures[9] = true;
    }

    @Override
    public void setAutoDepthDifference(ParamDouble value){
        m_baseStructure.setAutoDepthDifference(value);
        m_modified[9] = true;
        m_allStructures[9] = true;
    }

    @Override
    public double getDepthZeroDamage(){
        return m_baseStructure.getDepthZeroDamage();
    }

    @Override
    public void getDepthZeroDamage(ParamDouble value){
        m_baseStructure.getDepthZeroDamage(value);
    }

    @Override
    public boolean getDepthZeroDamageMatch(){
        return m_allStructures[10];
    }

    @Override
    public void setDepthZeroDamage(double value){
        // Both overloads mark slot 10, committed into _zeroDamage.
        m_baseStructure.setDepthZeroDamage(value);
        m_modified[10] = true;
        m_allStructures[10] = true;
    }

    @Override
    public void setDepthZeroDamage(ParamDouble value){
        m_baseStructure.setDepthZeroDamage(value);
        m_modified[10] = true;
        m_allStructures[10] = true;
    }

    @Override
    public double getNorthing(){
        return m_baseStructure.getNorthing();
    }

    @Override
    public void setNorthing(double value){
        // Slot 19. Slots 21 and 22, zone and notes, have no setter in this class, so they are
        // compared in buildList but never marked for commit here.
        m_baseStructure.setNorthing(value);
        m_modified[19] = true;
        m_allStructures[19] = true;
    }

    @Override
    public boolean getNorthingMatch(){
        return m_allStructures[19];
    }

    @Override
    public double getEasting(){
        return m_baseStructure.getEasting();
    }

    @Override
    public void setEasting(double value){
        // Slot 20, compared with exact == on the double in buildList.
        m_baseStructure.setEasting(value);
        m_modified[20] = true;
        m_allStructures[20] = true;
    }

    @Override
    public boolean getEastingMatch(){
        return m_allStructures[20];
    }

    @Override
    public int getBank(){
        return m_baseStructure.getBank();
    }

    @Override
    public void setBank(int bank){
        // Slot 2, committed into _bank.
        m_baseStructure.setBank(bank);
        m_modified[2] = true;
        m_allStructures[2] = true;
    }

    @Override
    public boolean getBankMatch(){
        return m_allStructures[2];
    }


    @Override
    public ImpactArea getImpactArea(){
        return m_baseStructure.getImpactArea();
    }
    /**
     * Reads slot 26, the same flag that getImpactAreaIDMatch returns.
     */
    public boolean getImpactAreaMatch(){
        return m_allStructures[26];
    }

    @Override
    public long getImpactAreaID(){
        return m_baseStructure.getImpactAreaID();
    }

    @Override
    public boolean setImpactAreaID(long id){
        // Marks slot 26 before the copy's setter runs, so the slot counts as modified and matching
        // even when that setter returns false. Compare setDamageCategoryID, which marks its slot
        // only on success.
        m_modified[26] = true;
        m_allStructures[26] = true;
        return m_baseStructure.setImpactAreaID(id);
    }

    @Override
    public boolean getImpactAreaIDMatch(){
        return m_allStructures[26];
    }

    @Override
    public StreamElement getStreamElement(){
        return m_baseStructure.getStreamElement();
    }

    @Override
    public boolean setStreamID(long id){
        // Like setImpactAreaID, this marks slot 1 before the copy's setter runs, whatever that
        // setter returns.
        m_modified[1] = true;
        m_allStructures[1] = true;
        return m_baseStructure.setStreamID(id);
    }

    @Override
    public boolean getStreamIDMatch(){
        return m_allStructures[1];
    }

    @Override
    public long getStreamID(){
        return m_baseStructure.getStreamID();
    }

    @Override
    public double getStreamStation(){
        return m_baseStructure.getStreamStation();
    }

    @Override
    public void setStreamStation(double station){
        // Slot 3, committed into _streamStation.
        m_baseStructure.setStreamStation(station);
        m_modified[3] = true;
        m_allStructures[3] = true;
    }

    @Override
    public boolean getStreamStationMatch(){
        return m_allStructures[3];
    }

    @Override
    public boolean autoComputeStreamStation(){
        return m_baseStructure.autoComputeStreamStation();
    }

    @Override
    public boolean autoComputeStreamStationMatch(){
        return m_allStructures[28];
    }

    @Override
    public void setAutoComputeStreamStation(boolean b){
        // Slot 28, committed into _autoStreamStation.
        m_baseStructure.setAutoComputeStreamStation(b);
        m_modified[28] = true;
        m_allStructures[28] = true;
    }

    @Override
    public boolean autoComputeStream(){
        return m_baseStructure.autoComputeStream();
    }

    @Override
    public boolean autoComputeStreamMatch(){
        return m_allStructures[29];
    }

    @Override
    public void setAutoComputeStream(boolean b){
        // Slot 29, committed into _autoStream.
        m_baseStructure.setAutoComputeStream(b);
        m_modified[29] = true;
        m_allStructures[29] = true;
    }

    @Override
    public boolean autoComputeBank(){
        return m_baseStructure.autoComputeBank();
    }

    @Override
    public boolean autoComputeBankMatch(){
        return m_allStructures[32];
    }

    @Override
    public void setAutoComputeBank(boolean b){
        // Slot 32. The auto-bank switch sits after slot 31, which has no setter of its own.
        m_baseStructure.setAutoComputeBank(b);
        m_modified[32] = true;
        m_allStructures[32] = true;
    }

    @Override
    public boolean autoComputeImpactArea(){
        return m_baseStructure.autoComputeImpactArea();
    }

    @Override
    public boolean autoComputeImpactAreaMatch(){
        return m_allStructures[30];
    }

    @Override
    public void setAutoComputeImpactArea(boolean b){
        // Slot 30, committed into _autoImpactArea.
        m_baseStructure.setAutoComputeImpactArea(b);
        m_modified[30] = true;
        m_allStructures[30] = true;
    }

    @Override
    public boolean autoComputeLocation(){
        return m_baseStructure.autoComputeLocation();
    }

    @Override
    public boolean autoComputeLocationMatch(){
        return m_allStructures[33];
    }

    @Override
    public void setAutoComputeLocation(boolean b){
        // Slot 33. Commit writes the copy's autoComputeLocation() result into _autoCoordinate.
        m_baseStructure.setAutoComputeLocation(b);
        m_modified[33] = true;
        m_allStructures[33] = true;
    }

    @Override
    public boolean setOccupancyTypeID(long id){
        // The id and object forms both mark slot 11 before delegating, so a false result from the
        // copy still leaves the slot marked for commit.
        m_modified[11] = true;
        m_allStructures[11] = true;
        return m_baseStructure.setOccupancyTypeID(id);
    }

    @Override
    public boolean setOccupancyType(OccupancyType oType){
        m_modified[11] = true;
        m_allStructures[11] = true;
        return m_baseStructure.setOccupancyType(oType);
    }

    @Override
    public boolean getOccupancyTypeIDMatch(){
        return m_allStructures[11];
    }

    @Override
    public long getOccupancyTypeID(){
        return m_baseStructure.getOccupancyTypeID();
    }

    @Override
    public OccupancyType getOccupancyType(){
        return m_baseStructure.getOccupancyType();
    }

    @Override
    public long getDamageCategoryID(){
        return m_baseStructure.getDamageCategoryID();
    }

    @Override
    public DamageCategory getDamageCategory(){
        return m_baseStructure.getDamageCategory();
    }

    @Override
    public boolean setDamageCategoryID(long id) {
        // Marks slot 0 only when the copy accepts the id. A rejected id leaves the flags untouched
        // and returns false.
        if(m_baseStructure.setDamageCategoryID(id)) {
            m_modified[0] = true;
            m_allStructures[0] = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean getDamageCategoryMatch() {
        return m_allStructures[0];
    }

    @Override
    public boolean setDamageCategory(DamageCategory dc) {
        // Same rule as setDamageCategoryID: the object form marks slot 0 only after the copy
        // accepts it.
        if(m_baseStructure.setDamageCategory(dc)) {
            m_modified[0] = true;
            m_allStructures[0] = true;
            return true;
        }
        return false;
    }

    
    @Override
    public boolean setStructureGroupID(long id){
        // Slot 4 is marked only on success, as with the damage category setters.
        if(m_baseStructure.setStructureGroupID(id)){
            m_modified[4] = true;
            m_allStructures[4] = true;
            return true;
        }
        return false;
    }

    @Override
    public long getStructureGroupID(){
        return m_baseStructure.getStructureGroupID();
    }

    @Override
    public StructureGroup getStructureGroup(){
        return m_baseStructure.getStructureGroup();
    }

    @Override
    public boolean setStructureGroup(StructureGroup sg){
        // The object form of the structure group marks slot 4 under the same success rule as the
        // id form.
        if(m_baseStructure.setStructureGroup(sg)){
            m_modified[4] = true;
            m_allStructures[4] = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean getStructureGroupMatch(){
        return m_allStructures[4];
    }

    public boolean getHouseNumMatch(){
        return m_allStructures[36];
    }

    @Override
    public String getHouseNum(){
        return m_baseStructure.getHouseNum();
    }

    @Override
    public void setHouseNum(String houseNum){
        // Null is ignored outright: the copy and the flags are left alone, so a null from the
        // editor never overwrites the house number on commit. The slot is 36.
        if(houseNum == null){return;}
        m_baseStructure.setHouseNum(houseNum);
        m_allStructures[36] = true;
        m_modified[36] = true;
    }

    public boolean getStreetPrefixDirMatch(){
        return m_allStructures[37];
    }

    @Override
    public String getStreetPrefixDir(){
        return m_baseStructure.getStreetPrefixDir();
    }

    @Override
    public void setStreetPrefixDir(String streetPrefixDir){
        // Same null rule as setHouseNum; the slot is 37.
        if(streetPrefixDir == null){return;}
        m_baseStructure.setStreetPrefixDir(streetPrefixDir);
        m_allStructures[37] = true;
        m_modified[37] = true;
    }

    public boolean getStreetPrefixTypeMatch(){
        return m_allStructures[38];
    }

    @Override
    public String getStreetPrefixType(){
        return m_baseStructure.getStreetPrefixType();
    }

    @Override
    public void setStreetPrefixType(String streetPrefixType){
        // Same null rule as setHouseNum; the slot is 38.
        if(streetPrefixType == null){return;}
        m_baseStructure.setStreetPrefixType(streetPrefixType);
        m_allStructures[38] = true;
        m_modified[38] = true;
    }

    public boolean getStreetNameTextMatch(){
        return m_allStructures[39];
    }

    @Override
    public String getStreetNameText(){
        return m_baseStructure.getStreetNameText();
    }

    @Override
    public void setStreetNameText(String streetName){
        // Null is ignored, as in the other address-part setters.
        if(streetName == null){return;}
        // Slot 39 is the street-name part, separate from slot 15, the street address used by
        // setStreetName.
        m_baseStructure.setStreetNameText(streetName);
        m_allStructures[39] = true;
        m_modified[39] = true;
    }

    public boolean getStreetTypeMatch(){
        return m_allStructures[40];
    }

    @Override
    public void setStreetType(String streetType){
        // Same null rule as setHouseNum; the slot is 40.
        if(streetType == null){return;}
        m_baseStructure.setStreetType(streetType);
        m_allStructures[40] = true;
        m_modified[40] = true;
    }

    @Override
    public String getStreetType(){
        return m_baseStructure.getStreetType();
    }

    public boolean getStreetSuffixDirMatch(){
        return m_allStructures[41];
    }

    @Override
    public String getStreetSuffixDir(){
        return m_baseStructure.getStreetSuffixDir();
    }

    @Override
    public void setStreetSuffixDir(String streetSuffixDir){
        // Same null rule as setHouseNum; the slot is 41.
        if(streetSuffixDir == null){return;}
        m_baseStructure.setStreetSuffixDir(streetSuffixDir);
        m_allStructures[41] = true;
        m_modified[41] = true;
    }

    @Override
    public int getNAICSCode(){
        return m_baseStructure.getNAICSCode();
    }

    @Override
    public void setNAICSCode(int code){
        // Slot 42, committed into _naicsId.
        m_baseStructure.setNAICSCode(code);
        m_allStructures[42] = true;
        m_modified[42] = true;
    }

    public boolean getNAICSCodeMatch(){
        return m_allStructures[42];
    }

    @Override
    public int getTotalFloorArea(){
        return m_baseStructure.getTotalFloorArea();
    }

    @Override
    public void setTotalFloorArea(int totalFloorArea){
        // Slot 44. Slots 44 to 54 and 56 to 63 follow the same pattern and are committed straight
        // into the matching structure fields.
        m_baseStructure.setTotalFloorArea(totalFloorArea);
        m_allStructures[44] = true;
        m_modified[44] = true;
    }

    @Override
    public double getNumStories(){
        return m_baseStructure.getNumStories();
    }

    @Override
    public void setNumStories(double numStories){
        // Slot 45, a double compared with exact == in buildList.
        m_baseStructure.setNumStories(numStories);
        m_allStructures[45] = true;
        m_modified[45] = true;
    }

    @Override
    public int getEffectiveAge(){
        return m_baseStructure.getEffectiveAge();
    }

    @Override
    public void setEffectiveAge(int effectiveAge){
        m_baseStructure.setEffectiveAge(effectiveAge);
        m_allStructures[46] = true;
        m_modified[46] = true;
    }

    @Override
    public int getCondition(){
        return m_baseStructure.getCondition();
    }

    @Override
    public void setCondition(int condition){
        m_baseStructure.setCondition(condition);
        m_allStructures[47] = true;
        m_modified[47] = true;
    }

    @Override
    public int getIrisLandUse(){
        return m_baseStructure.getIrisLandUse();
    }

    @Override
    public void setIrisLandUse(int irisLandUse){
        m_baseStructure.setIrisLandUse(irisLandUse);
        m_allStructures[48] = true;
        m_modified[48] = true;
    }

    @Override
    public int getBasementFloorArea(){
        return m_baseStructure.getBasementFloorArea();
    }

    @Override
    public void setBasementFloorArea(int basementFloorArea){
        m_baseStructure.setBasementFloorArea(basementFloorArea);
        m_allStructures[49] = true;
        m_modified[49] = true;
    }

    @Override
    public double getAssessedValue(){
        return m_baseStructure.getAssessedValue();
    }

    @Override
    public void setAssessedValue(double assessedValue){
        m_baseStructure.setAssessedValue(assessedValue);
        m_allStructures[50] = true;
        m_modified[50] = true;
    }

    @Override
    public int getAssessedYear(){
        return m_baseStructure.getAssessedYear();
    }

    @Override
    public void setAssessedYear(int assessedYear){
        m_baseStructure.setAssessedYear(assessedYear);
        m_allStructures[51] = true;
        m_modified[51] = true;
    }

    @Override
    public String getParcelNumber(){
        return m_baseStructure.getParcelNumber();
    }

    @Override
    public void setParcelNumber(String parcelNumber){
        // Null is passed through to the copy here. buildList compares slot 52 with strCompare, so
        // a null parcel number is handled as a value of its own.
        m_baseStructure.setParcelNumber(parcelNumber);
        m_allStructures[52] = true;
        m_modified[52] = true;
    }

    @Override
    public int getConstructionType(){
        return m_baseStructure.getConstructionType();
    }

    @Override
    public void setConstructionType(int constructionType){
        m_baseStructure.setConstructionType(constructionType);
        m_allStructures[53] = true;
        m_modified[53] = true;
    }

    @Override
    public int getExteriorWall(){
        return m_baseStructure.getExteriorWall();
    }

    @Override
    public void setExteriorWall(int exteriorWall){
        m_baseStructure.setExteriorWall(exteriorWall);
        m_allStructures[54] = true;
        m_modified[54] = true;
    }

    @Override
    public int getFoundationType(){
        return m_baseStructure.getFoundationType();
    }

    @Override
    public void setFoundationType(int foundationType){
        m_baseStructure.setFoundationType(foundationType);
        // Slot 56. Slot 55 sits unused between the exterior wall and this one.
        m_allStructures[56] = true;
        m_modified[56] = true;
    }

    @Override
    public double getPricePerSquareFoot(){
        return m_baseStructure.getPricePerSquareFoot();
    }

    @Override
    public void setPricePerSquareFoot(double pricePerSquareFoot){
        m_baseStructure.setPricePerSquareFoot(pricePerSquareFoot);
        m_allStructures[57] = true;
        m_modified[57] = true;
    }

    @Override
    public int getQuality(){
        return m_baseStructure.getQuality();
    }

    @Override
    public void setQuality(int quality){
        m_baseStructure.setQuality(quality);
        m_allStructures[58] = true;
        m_modified[58] = true;
    }

    @Override
    public int getStyle(){
        return m_baseStructure.getStyle();
    }

    @Override
    public void setStyle(int style){
        m_baseStructure.setStyle(style);
        m_allStructures[59] = true;
        m_modified[59] = true;
    }

    @Override
    public int getRoofType(){
        return m_baseStructure.getRoofType();
    }

    @Override
    public void setRoofType(int roofType){
        m_baseStructure.setRoofType(roofType);
        m_allStructures[60] = true;
        m_modified[60] = true;
    }

    @Override
    public int getHeatingCooling(){
        return m_baseStructure.getHeatingCooling();
    }

    @Override
    public void setHeatingCooling(int heatingCooling){
        m_baseStructure.setHeatingCooling(heatingCooling);
        m_allStructures[61] = true;
        m_modified[61] = true;
    }

    @Override
    public int getNumChimneys(){
        return m_baseStructure.getNumChimneys();
    }

    @Override
    public void setNumChimneys(int numChimneys){
        m_baseStructure.setNumChimneys(numChimneys);
        m_allStructures[62] = true;
        m_modified[62] = true;
    }

    @Override
    public int getComputeStructAttributes(){
        return m_baseStructure.getComputeStructAttributes();
    }

    @Override
    public void setComputeStructAttributes(int computeStructAttributes){
        m_baseStructure.setComputeStructAttributes(computeStructAttributes);
        m_allStructures[63] = true;
        m_modified[63] = true;
    }

    @Override
    public int getUnitSystem(){
        // The unit system has no slot. It is read from the copy only and never compared or
        // committed.
        return m_baseStructure.getUnitSystem();
    }

    @Override
    public double getPopulation(){
        return m_baseStructure.getPopulation();
    }

    @Override
    public void setPopulation(double population){
        // Slot 64, committed straight into _population.
        m_baseStructure.setPopulation(population);
        m_allStructures[64] = true;
        m_modified[64] = true;
    }

    @Override
    public double getPopulationOver65Day(){
        return m_baseStructure.getPopulationOver65Day();
    }

    @Override
    public void setPopulationOver65Day(double populationOver65){
        // Slots 65 to 68 are committed through the structure's population setters instead of
        // direct field writes.
        m_baseStructure.setPopulationOver65Day(populationOver65);
        m_allStructures[65] = true;
        m_modified[65] = true;
    }

    @Override
    public double getPopulationUnder65Day(){
        return m_baseStructure.getPopulationUnder65Day();
    }

    @Override
    public void setPopulationUnder65Day(double populationUnder65){
        m_baseStructure.setPopulationUnder65Day(populationUnder65);
        m_allStructures[66] = true;
        m_modified[66] = true;
    }

    @Override
    public double getPopulationOver65Night(){
        return m_baseStructure.getPopulationOver65Night();
    }

    @Override
    public void setPopulationOver65Night(double populationOver65Night){
        m_baseStructure.setPopulationOver65Night(populationOver65Night);
        m_allStructures[67] = true;
        m_modified[67] = true;
    }

    @Override
    public double getPopulationUnder65Night(){
        return m_baseStructure.getPopulationUnder65Night();
    }

    @Override
    public void setPopulationUnder65Night(double populationUnder65Night){
        m_baseStructure.setPopulationUnder65Night(populationUnder65Night);
        m_allStructures[68] = true;
        m_modified[68] = true;
    }

    public void setLifeSimStreamStation(String lifeSimStation){
        // Slot 69. Null is allowed because buildList compares this slot with strCompare.
        m_baseStructure.setLifeSimStreamStation(lifeSimStation);
        m_allStructures[69] = true;
        m_modified[69] = true;
    }

    @Override
    public void setNumberCars(double numCars){
        // Slot 70, committed through structure.setNumberCars.
        m_baseStructure.setNumberCars(numCars);
        m_allStructures[70] = true;
        m_modified[70] = true;
    }

    @Override
    public double getNumberCars(){
        return m_baseStructure.getNumberCars();
    }

    @Override
    public void setCarCarryCap(double carryCap){
        // Slot 71, committed through structure.setCarCarryCap.
        m_baseStructure.setCarCarryCap(carryCap);
        m_allStructures[71] = true;
        m_modified[71] = true;
    }

    @Override
    public double getCarCarryCap(){
        return m_baseStructure.getCarCarryCap();
    }

    @Override
    public String getLifeSimStreamStation(){
        return m_baseStructure.getLifeSimStreamStation();
    }

    @Override
    public boolean setId(long id) {
        // The container's id cannot be changed: getId is fixed at -1 and this call always throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public double[][] getStructurePopulationTimes() {
        return m_baseStructure.getStructurePopulationTimes();
    }

    @Override
    public void setStructurePopulationTimes(double[][] set) {
        // Slot 72. On commit, every structure receives what getStructurePopulationTimes returns
        // for the copy, through its own setter.
        m_baseStructure.setStructurePopulationTimes(set);
        m_allStructures[72] = true;
        m_modified[72] = true;
    }

    @Override
    public double getPartialDamageThreshold() {
        return m_baseStructure.getPartialDamageThreshold();
    }

    @Override
    public void setPartialDamageThreshold(double damage) {
        // Slot 73, committed through structure.setPartialDamageThreshold.
        m_baseStructure.setPartialDamageThreshold(damage);
        m_allStructures[73] = true;
        m_modified[73] = true;
    }

    @Override
    public double getTotalDamageThreshold() {
        return  m_baseStructure.getTotalDamageThreshold();
    }

    @Override
    public void setTotalDamageThreshold(double damage) {
        // Slot 74, committed through structure.setTotalDamageThreshold.
        m_baseStructure.setTotalDamageThreshold(damage);
        m_allStructures[74] = true;
        m_modified[74] = true;
    }

    @Override
    public String getImageFileName() {
        return m_baseStructure.getImageFileName();
    }

    @Override
    public void setImageFileName(String image) {
        // Slot 23. Null is not filtered here, and buildList compares this slot with
        // equalsIgnoreCase on the first structure's value.
        m_baseStructure.setImageFileName(image);
        m_allStructures[23] = true;
        m_modified[23] = true;
    }

    @Override
    public double getOver65ChanceZoneStart() {
        return m_baseStructure.getOver65ChanceZoneStart();
    }

    @Override
    public double getOver65CompromisedZoneStart() {
        return m_baseStructure.getOver65CompromisedZoneStart();
    }

    @Override
    public double getUnder65ChanceZoneStart() {
        return m_baseStructure.getUnder65ChanceZoneStart();
    }

    @Override
    public double getUnder65CompromisedZoneStart() {
        return m_baseStructure.getUnder65CompromisedZoneStart();
    }

    @Override
    public void setOver65ChanceZoneStart(double set) {
        // Over-65 chance zone is slot 76, not 75. The four zone setters follow the buildList
        // numbering, not their order in this class.
        m_baseStructure.setOver65ChanceZoneStart(set);
        m_allStructures[76] = true;
        m_modified[76] = true;
    }

    @Override
    public void setOver65CompromisedZoneStart(double set) {
        // Over-65 compromised zone is slot 78.
        m_baseStructure.setOver65CompromisedZoneStart(set);
        m_allStructures[78] = true;
        m_modified[78] = true;
    }

    @Override
    public void setUnder65ChanceZoneStart(double set) {
        // Under-65 chance zone is slot 75.
        m_baseStructure.setUnder65ChanceZoneStart(set);
        m_allStructures[75] = true;
        m_modified[75] = true;
    }

    @Override
    public void setUnder65CompromisedZoneStart(double set) {
        // Under-65 compromised zone is slot 77.
        m_baseStructure.setUnder65CompromisedZoneStart(set);
        m_allStructures[77] = true;
        m_modified[77] = true;
    }

    @Override
    public double[][] getStructurePopulationDefaultTimes() {
        return m_baseStructure.getStructurePopulationDefaultTimes();
    }

    @Override
    public void setStructurePopulationDefaultTimes(double[][] set) {
        // Slot 79. Like slot 72, buildList compares this table by array reference.
        m_baseStructure.setStructurePopulationDefaultTimes(set);
        m_allStructures[79] = true;
        m_modified[79] = true;
    }

    @Override
    public long getDamageTriggerStreamId() {
        return m_baseStructure.getDamageTriggerStreamId(); 
    }

    @Override
    public void setDamageTriggerStreamId(long dtStreamId) {
        // Slot 80, committed through structure.setDamageTriggerStreamId.
        m_baseStructure.setDamageTriggerStreamId(dtStreamId);
        m_allStructures[80] = true;
        m_modified[80] = true;
    }

    @Override
    public double getDamageTriggerStreamStation() {
        return m_baseStructure.getDamageTriggerStreamStation();
    }

    @Override
    public void setDamageTriggerStreamStation(double dtStreamStation) {
        // Slot 81, the highest slot, committed last through
        // structure.setDamageTriggerStreamStation.
        m_baseStructure.setDamageTriggerStreamStation(dtStreamStation);
        m_allStructures[81] = true;
        m_modified[81] = true;
    }

    
}
