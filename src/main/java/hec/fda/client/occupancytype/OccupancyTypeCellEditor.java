/*
 * Lets a table cell be edited by picking an occupancy type from a combo box. The box is refilled
 * from the shared occupancy type list each time editing starts, and the chosen item becomes the
 * cell value.
 */
package hec.fda.client.occupancytype;

import hec.fda.model.OccupancyType;
import hec.model.CommonDataList;
import hec.model.DataListLoader;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import rma.swing.RmaJComboBox;
import rma.swing.list.RmaListModel;

public class OccupancyTypeCellEditor extends AbstractCellEditor implements TableCellEditor {
    RmaJComboBox _comboEditor;
    CommonDataList _occTypeDataList = null;

    public OccupancyTypeCellEditor(){
	  _comboEditor = new RmaJComboBox();
	  _comboEditor.setBorder(null);
	  _comboEditor.setModifiable(true);
	  _comboEditor.setModel(new RmaListModel(true));
          _occTypeDataList = DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.OccupancyType");
    }

    public Component getTableCellEditorComponent(JTable table,
                                                Object value,
                                                boolean isSelected,
                                                int row,
                                                int column) {
        
        // Keeps entries that are not OccupancyType objects as they are, and occupancy types whose
        // isUnique is false, so types marked unique are never offered. Example: entries A (not
        // unique), B (unique) and a non-OccupancyType C give the choices A and C.
        Object[] occTypes = _occTypeDataList.getObjectArray();
        // we need to filter out the occ types that are not defined as unique
        List nonUnique = new ArrayList(occTypes.length);
        for(int ii = 0; ii < occTypes.length; ii++){
            if(!(occTypes[ii] instanceof OccupancyType)){
                // just add it
                nonUnique.add(occTypes[ii]);
                continue;
            }
            OccupancyType occType = (OccupancyType) occTypes[ii];
            if(!occType.isUnique())  // its explicitly not unique
                nonUnique.add(occTypes[ii]);
        }
        occTypes = nonUnique.toArray();
        ((RmaListModel)_comboEditor.getModel()).setAll(occTypes);
        // Preselects the cell's current value so editing starts from it.
        _comboEditor.setSelectedItem(value);
	  return _comboEditor;
    }

   /**
    * Returns the combo box's current selection as the edited cell value.
    */
   public Object getCellEditorValue() {
       return _comboEditor.getSelectedItem();
   }
}
