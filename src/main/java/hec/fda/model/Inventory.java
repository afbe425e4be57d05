/*
 * Names itself "Inventory" and extends BaseInventory so that each structure it creates is also
 * added to its structure data list.
 */
package hec.fda.model;

import hec.map.WorldPt;

public class Inventory extends BaseInventory implements IInventory {

    public Inventory(){
        setName("Inventory");
    }

    /**
     * The cast to Structure throws ClassCastException if the base class returns a different
     * IStructure implementation.
     */
    @Override
    public IStructure createNewStructure(WorldPt pt){

        IStructure structure = super.createNewStructure(pt);
        // When the data list rejects the new structure, prints an error and returns null, so
        // callers must check for null.
        if (!m_structureDl.addNewObject((Structure) structure)) {
            System.out.println("ERROR <Inventory.createNewStructure()> : An Error occurred while adding the new structure to the Data List");
            return null;
        }
        return structure;
    }


}
