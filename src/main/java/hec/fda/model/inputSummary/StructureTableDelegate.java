/*
 * Supplies one read-only row of the input summary structure table from a Structure: copyInto
 * snapshots its name, impact area and elevation and value figures into fields, and getValueAt
 * serves them by column, formatting each number through RMAIO.toTable.
 */
package hec.fda.model.inputSummary;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.OccupancyType;
import hec.fda.model.Structure;
import hec.lang.Const;
import hec.model.DataObject;

public class StructureTableDelegate extends AbstractTableDataDelegate {

    String _impactAreaName;
    /**
     * Each numeric field starts at -Float.MAX_VALUE until copyInto overwrites it from a Structure.
     */
    double _firstFloorElevation = -java.lang.Float.MAX_VALUE;
    double _groundElevation = -java.lang.Float.MAX_VALUE;
    double _structureValue = -java.lang.Float.MAX_VALUE;
    double _contentValue = -java.lang.Float.MAX_VALUE;
    double _carValue = -java.lang.Float.MAX_VALUE;
    double _otherValue = -java.lang.Float.MAX_VALUE;

    /**
     * Not used, table cannot be edited via Input Summary Structure table.
     */

    public void setValueAt(int col, Object obj) {
    }

    /**
     * Columns 0 and 1 are text, 2 to 7 are formatted numbers, and anything else returns null.
     */
    public Object getValueAt(int col) {

        switch (col) {
        case 0:
            return(m_name);
        case 1:
            return(_impactAreaName);
        case 2:
            return(rma.util.RMAIO.toTable(_firstFloorElevation));
        case 3:
            return(rma.util.RMAIO.toTable(_groundElevation));
        case 4:
            return(rma.util.RMAIO.toTable(_structureValue));
        case 5:
            return(rma.util.RMAIO.toTable(_contentValue));
        case 6:
            return(rma.util.RMAIO.toTable(_carValue));
        case 7:
            return(rma.util.RMAIO.toTable(_otherValue));
        default:
            return null;
        }

    }

    public void copyInto(DataObject inObj) {
        // Non-Structure objects are ignored, so the row keeps its previous values.
        if (!(inObj instanceof Structure))
            return;
        Structure obj = (Structure)inObj;
        super.copyInto(obj);
        m_name = obj.getName();
        // A structure with no impact area shows an empty string rather than null.
        _impactAreaName = obj.getImpactArea() != null ? obj.getImpactArea().getName() : "";
        _firstFloorElevation = obj.getFirstFloorElevation();
        _groundElevation = obj.getGroundElevation();
        _structureValue = obj.getStructureValue();
        OccupancyType occType = obj.getOccupancyType();
        // Only the structure and car values fall back to the occupancy type when the structure's
        // own value is undefined; content and other values are taken as they are, even if
        // undefined.
        if (Const.isUndefined(_structureValue) && occType != null) {
        	_structureValue = occType.getStructureValue();
        }
        _contentValue = obj.getContentValue();
        _carValue = obj.getCarValue();
        if (Const.isUndefined(_carValue) && occType != null) {
        	_carValue = occType.getCarValue();
        }
        _otherValue = obj.getOtherValue();
    }
    
    /**
     * @return false. Table cannot be edited via input summary table.
     */
    @Override
    public boolean isCellEditable(int column) {
    	return false;
    }
}
