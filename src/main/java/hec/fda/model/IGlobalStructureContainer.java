/*
 * Declares yes-or-no queries over a selected group of structures, one for each structure
 * attribute, including the five auto-compute flags that IStructure also exposes. It also declares
 * membership by long id through containsId and removeId, plus buildList.
 * InfoLoader.createGlobalStructureContainer produces this type from an IStructureDataList and an
 * array of common structure ids.
 */
package hec.fda.model;

/**
 * Determines which fields have matching attributes among a selected set of
 * structures in an inventory.
 */
public interface IGlobalStructureContainer {

    public boolean getDepthZeroDamageMatch();
    public boolean getReferenceFloodElevationMatch();
    public boolean getAutoDepthDifferenceMatch();
    public boolean getElevationTypeMatch();
    public boolean getGroundElevationMatch();
    public boolean getFoundationHeightMatch();
    public boolean getFirstFloorElevationMatch();
    public boolean getImpactAreaIDMatch();
    public boolean getStreamIDMatch();
    public boolean getStreamStationMatch();
    public boolean getNorthingMatch();
    public boolean getEastingMatch();
    public boolean getBankMatch();
    /**
     * These five flag queries line up one to one with the autoComputeStream,
     * autoComputeImpactArea, autoComputeStreamStation, autoComputeBank and autoComputeLocation
     * flags declared on IStructure.
     */
    public boolean autoComputeStreamMatch();
    public boolean autoComputeImpactAreaMatch();
    public boolean autoComputeStreamStationMatch();
    public boolean autoComputeBankMatch();
    public boolean autoComputeLocationMatch();
    public boolean getYearInServiceMatch();
    public boolean getNumberStructuresMatch();
    /**
     * Uses one method for several values, chosen by an int constant, instead of a separate query
     * for each value, as IStructure.getValue does.
     */
    public boolean getValueMatch(int constant);
    public boolean containsId(long id);
    public boolean removeId(long id);
    public void buildList();
    public boolean getOccupancyTypeIDMatch();
    public boolean getStructureGroupMatch();
    public boolean getDamageCategoryMatch();
}
