/*
 * Supplies one read-only row of the input summary project table, mapping columns 0 to 6 onto name,
 * description, stream, levee and reservoir text and two levee elevations; copyInto fills the name
 * and description from an FdaImpactArea and ignores any other object.
 */
package hec.fda.model.inputSummary;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.FdaImpactArea;
import hec.model.DataObject;

public class ProjectTableDelegate extends AbstractTableDataDelegate {

    String _impactAreaDescription;
    String _streamName;
    String _leveeName;
    /**
     * Both levee elevations start at -Float.MAX_VALUE and are formatted through RMAIO.toTable in
     * getValueAt rather than returned as raw doubles.
     */
    double _topOfLevee = -java.lang.Float.MAX_VALUE;
    double _failureStage = -java.lang.Float.MAX_VALUE;
    String _reservoirName;

    /**
     * Not used, table cannot be edited via Input Summary Table.
     */

    public void setValueAt(int col, Object obj) {
    }

    /**
     * Any column outside 0 to 6 gives null.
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
            return(_leveeName);
        case 4:
            return(rma.util.RMAIO.toTable(_topOfLevee));
        case 5:
            return(rma.util.RMAIO.toTable(_failureStage));
        case 6:
            return(_reservoirName);
        default:
            return null;
        }
    }

    public void copyInto(DataObject inObj) {
        if (!(inObj instanceof FdaImpactArea))
            return;
        FdaImpactArea obj = (FdaImpactArea)inObj;
        super.copyInto(obj);
        m_name = obj.getName();
        _impactAreaDescription = obj.getDescription();
    }

    /**
     * @return false. Table cannot be edited via input summary table.
     */
    @Override
    public boolean isCellEditable(int column) {
    	return false;
    }
    
}
