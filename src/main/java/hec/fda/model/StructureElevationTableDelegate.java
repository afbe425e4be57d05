/*
 * Gives a structure's name, six elevation-type values and description to a table as columns 0 to
 * 7. copyInto wraps each value in a ParamDouble tagged as an elevation parameter in the
 * structure's unit system. getColumnParameter reports that parameter for columns 1 to 6, so they
 * are handled as elevations.
 */
package hec.fda.model;

import hec.data.ParamDouble;
import hec.data.Parameter;
import hec.model.DataObject;

public class StructureElevationTableDelegate extends AbstractTableDataDelegate {

    String m_description;
    ParamDouble m_ffElev;
    ParamDouble m_grounElev;
    ParamDouble m_foundationHt;
    ParamDouble m_beginDeptDmg;
    ParamDouble m_refFloodElev;
    ParamDouble m_depthForCars;

    @Override
    public Object getValueAt(int col) {
        switch (col) {
        case 0:
            return m_name;
        case 1:
            return m_ffElev;
        case 2:
            return m_grounElev;
        case 3:
            return m_foundationHt;
        case 4:
            return m_beginDeptDmg;
        case 5:
            return m_refFloodElev;
        case 6:
            return m_depthForCars;
        case 7:
            return m_description;
        default:
            return null;
        }
    }

    /**
     * Copies the name, description and elevations of the given structure into this delegate
     * @param object
     */
    @Override
    public void copyInto(DataObject object){

        if (!(object instanceof IStructure))
            return;

        IStructure struct = (IStructure) object;

        m_name = struct.getName();
        m_description = struct.getDescription();

        // All six values, foundation height and depths included, are tagged with the elevation
        // parameter and the structure's unit system.
        int elevID = Parameter.PARAMID_ELEV;
        int unitSystem = struct.getUnitSystem();

        m_ffElev = new ParamDouble(struct.getFirstFloorElevation(), elevID, unitSystem, 2);
        m_grounElev = new ParamDouble(struct.getGroundElevation(), elevID, unitSystem, 2);
        m_foundationHt = new ParamDouble(struct.getFoundationHeight(), elevID, unitSystem, 2);
        m_beginDeptDmg = new ParamDouble(struct.getDepthZeroDamage(), elevID, unitSystem, 2);
        m_refFloodElev = new ParamDouble(struct.getReferenceFloodElevation(), elevID, unitSystem, 2);
        m_depthForCars = new ParamDouble(struct.getAutoDepthDifference(), elevID, unitSystem, 2);

    }

    @Override
    public int getColumnParameter(int col) {
        switch (col) {
        case 0:
            // Name and description columns, and any unknown column, report -1 because they carry
            // no parameter.
            return -1;
        case 1:
            return Parameter.PARAMID_ELEV;
        case 2:
            return Parameter.PARAMID_ELEV;
        case 3:
            return Parameter.PARAMID_ELEV;
        case 4:
            return Parameter.PARAMID_ELEV;
        case 5:
            return Parameter.PARAMID_ELEV;
        case 6:
            return Parameter.PARAMID_ELEV;
        case 7:
            return -1;
        }
        return -1;

    }
}
