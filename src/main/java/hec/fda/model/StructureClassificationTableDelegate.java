/*
 * Turns a structure's descriptor data into strings that a table reads one column at a time.
 * copyInto pulls the name, description, damage category, group and occupancy type from an
 * IStructure, plus a label for each of the occupancy type's content, structure, other and car
 * damage functions built by getDamageFunctionType. getValueAt then returns those fields by index,
 * so copyInto must run first for a row to hold values.
 */
package hec.fda.model;

import hec.model.DataObject;

public class StructureClassificationTableDelegate extends AbstractTableDataDelegate
{   
    //<editor-fold desc="Descriptor">
    String m_description;
    String m_damageCatName;
    String m_groupName;
    String m_occTypeName;
    String m_structreDamageFuntionType;
    String m_contentDamageFunctionType;
    String m_otherDamageFunctionType;
    String m_carDamageFunctionType;
    String m_totalDamageFunctionType;

    @Override
    public Object getValueAt(int index) {
        // Column order: 0 name, 1 damage category, 2 group, 3 occupancy type, 4 to 7 the
        // structure, content, other and car damage function types, 8 description (the column the
        // classification report shows last), 9 total damage function type. Any other index yields
        // null.
        switch (index)
        {
            case 0:
                return m_name;
            case 1:
                return m_damageCatName;
            case 2:
                return m_groupName;
            case 3:
                return m_occTypeName;
            case 4:
                return m_structreDamageFuntionType;
            case 5:
                return m_contentDamageFunctionType;
            case 6:
                return m_otherDamageFunctionType;
            case 7:
                return m_carDamageFunctionType;
            case 8:
                return m_description;
            case 9:
                return m_totalDamageFunctionType;
            default:
                return null;
        }
    }
    // </editor-fold>

    @Override
    public void copyInto(DataObject object) {
        // Any other data object is ignored, and every field, including the part the base class
        // would copy, keeps its earlier value.
        if (!(object instanceof IStructure)) {
            return;
        }
        IStructure struct = (IStructure) object;
        // The base class copies its part first; m_name is then assigned from the structure, so the
        // value set below is the one the table shows.
        super.copyInto((DataObject) struct);
        //Descriptor
        m_name = struct.getName();
        m_description = struct.getDescription();
        // A missing damage category or structure group becomes an empty string rather than null,
        // so the cell reads blank.
        m_damageCatName = struct.getDamageCategory() != null ? struct.getDamageCategory().getName() : "";
        m_groupName = struct.getStructureGroup() != null ? struct.getStructureGroup().getName() : "";
        OccupancyType occupancyType = struct.getOccupancyType();
        // Nothing clears the occupancy name or the four function labels, so with no occupancy type
        // they keep the values from any earlier copyInto on this delegate.
        if  (occupancyType != null){
            m_occTypeName = struct.getOccupancyType() != null ? struct.getOccupancyType().getName() : "";
            //Content
            DamageFunction damageFunction = occupancyType.getDamageFunction(DamageFunctionTypes.CONTENT);
            m_contentDamageFunctionType = getDamageFunctionType(damageFunction);
            //Structure
            damageFunction = occupancyType.getDamageFunction(DamageFunctionTypes.STRUCTURE);
            m_structreDamageFuntionType = getDamageFunctionType(damageFunction);
            //Other
            damageFunction = occupancyType.getDamageFunction(DamageFunctionTypes.OTHER);
            m_otherDamageFunctionType = getDamageFunctionType(damageFunction);
            //Car
            damageFunction = occupancyType.getDamageFunction(DamageFunctionTypes.CAR);
            m_carDamageFunctionType = getDamageFunctionType(damageFunction);   
        }
    }
    /**
     * Labels a damage function by its error distribution name and adds a unit suffix only when the
     * error type is nonzero; a null function yields an empty string, as a missing name does above.
     */
    private String getDamageFunctionType(DamageFunction df){
        if (df == null) return "";
        int errorType = df.getErrorType();
        String type = ErrorDistributionType.getErrorDistributionString(errorType);
        if (errorType == 0) {
            return type;
        }
        //function type 0 gets a percent suffix, all others a dollar suffix
        if (df.getFunctionType() == DamageFunction.PERCENT) {
            type += "%";
        } else {
            type += "$";
        }
        return type;
    }
}
