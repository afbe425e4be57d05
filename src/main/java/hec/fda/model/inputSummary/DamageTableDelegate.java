/*
 * Supplies one read-only row of the input summary damage table: getValueAt maps column indexes 0
 * to 7 onto the name, impact-area description, stream name and five flags, and copyInto fills the
 * name and description from an FdaImpactArea.
 */
package hec.fda.model.inputSummary;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.FdaImpactArea;
import hec.model.DataObject;

public class DamageTableDelegate extends AbstractTableDataDelegate {
   
    String _impactAreaDescription;
    String _streamName;
    String _tsLocationName;
    boolean _urbanDamage;
    boolean _cropDamage;

    boolean _structuresFlooded;
    boolean _populationImpacted;
    boolean _impactTable;


    /**
     * Not used, table cannot be edited via Input Summary Table.
     */

    public void setValueAt(int col, Object obj) {
    }


    /**
     * Columns 3 to 7 return the boolean flags, autoboxed to Boolean; any index outside 0 to 7
     * yields null.
     */
    public Object getValueAt(int col) {

        switch (col) {
        case 0:
            return(m_name);
        case 1:
            return(_impactAreaDescription);
        case 2:
            return(_streamName);
        case 3:
            return(_urbanDamage);
        case 4:
            return(_cropDamage);
        case 5:
            return(_structuresFlooded);
        case 6:
            return(_populationImpacted);
        case 7:
            return(_impactTable);
        default:
            return null;
        }
    }

    /**
     * Any object that is not an FdaImpactArea is ignored, leaving the row unchanged; the
     * superclass copy runs before the name is set.
     */
    public void copyInto(DataObject inObj) {
        if (!(inObj instanceof FdaImpactArea))
            return;
        FdaImpactArea obj = (FdaImpactArea)inObj;
        super.copyInto(obj);
        m_name = obj.getName();
        _impactAreaDescription = obj.getDescription();
    }
    
    /**
     * @return false. Table cannot be edited via input summary table/
     */
    @Override
    public boolean isCellEditable(int column) {
    	return false;
    }

}
