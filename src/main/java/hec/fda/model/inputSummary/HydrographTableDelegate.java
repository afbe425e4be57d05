/*
 * Supplies one read-only row of the input summary hydrograph table: getValueAt maps columns 0 to 8
 * onto name, description, stream and location text, a flood stage and four type flags, and
 * copyInto loads the name and description from an FdaImpactArea, ignoring any other object.
 */
package hec.fda.model.inputSummary;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.FdaImpactArea;
import hec.model.DataObject;

public class HydrographTableDelegate extends AbstractTableDataDelegate {

    String _impactAreaDescription;
    String _streamName;
    String _tsLocationName;
    /**
     * Starts at -Float.MAX_VALUE, the same starting value the numeric fields of the other summary
     * rows use, and is passed through RMAIO.toTable for display rather than returned as a raw
     * double.
     */
    double _floodStage = -java.lang.Float.MAX_VALUE;
    boolean _stageType;
    boolean _dischargeType;
    boolean _peakStageType;
    boolean _streamTransferUsed;


    /**
     * Not used, table cannot be edited via Input Summary Table.
     */

    public void setValueAt(int col, Object obj) {
    }


    /**
     * Indexes outside 0 to 8 return null.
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
            return(_tsLocationName);
        case 4:
            return(rma.util.RMAIO.toTable(_floodStage));
        case 5:
            return(_stageType);
        case 6:
            return(_dischargeType);
        case 7:
            return(_peakStageType);
        case 8:
            return(_streamTransferUsed);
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
     * @return false. Table cannot be edited via input summary table/
     */
    @Override
    public boolean isCellEditable(int column) {
    	return false;
    }
}
