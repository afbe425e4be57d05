/*
 * Describes how a structure group's id, name and description map onto dBase fields, and copies one
 * group's data into another.
 */
package hec.fda.model;

import hec.io.DBFMappingClass;
import hec.model.AbstractDBFObject;
import hec.model.DataStruct;

public class StructureGroup extends AbstractDBFObject {

    @Override
	protected void createMappingInfo() {

        FD_ID = "ID_SGRP";
        FD_NAME = "NM_SGRP";
        NAME_SIZE = 64;

        // The map is created only if absent, so repeated calls add entries to the same existing
        // map.
        if (_dbfMap == null)
            _dbfMap = new DBFMappingClass();

        _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG,
                FD_ID, ".NOT. DELETED()", (byte) 20, false);
        // The name field is indexed on the expression UPPER(NM_SGRP), which uses the upper-cased
        // name as the key; the id and name indexes both use the .NOT. DELETED() filter so deleted
        // records are left out.
        _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true,
                NAME_TAG, "UPPER(" + FD_NAME + ")", ".NOT. DELETED()", (byte) 20,
                false);
        _dbfMap.addDbfMap("_description", "DE_SGRP", 'C', 64, 0, true);

    }

    @Override
	public void copyInto(DataStruct ds) {
        // Anything other than a StructureGroup is ignored silently.
        if (ds instanceof StructureGroup)
            super.copyInto((StructureGroup) ds);
    }

    /**
     * @param sg
     */
    public void copyInto(StructureGroup sg) {
        // A null group is ignored rather than passed on.
        if (sg == null)
            return;
        super.copyInto(sg);
    }

}
