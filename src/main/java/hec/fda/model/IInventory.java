package hec.fda.model;

import hec.map.WorldPt;

/**
 * This interface defines getters and setters common to the Inventory class
 */
public interface IInventory {
    public String getStructureClassName();
    public IStructure createNewStructure(WorldPt pt);
    public void updateImpactArea(IStructure struct);
    public void updateStreamAlignment(IStructure struct);
    public int getNumStructures();
    /**
     * canvasIndex is a position from 0 to getNumStructures() minus one.
     */
    public IStructure getStructureAt(int canvasIndex);
}
