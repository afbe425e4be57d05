/*
 * Combo box cell editor for choosing a structure's occupancy type. Each time editing starts, the
 * choice list is rebuilt from the shared OccupancyType data list, leaving out every type marked
 * unique except the edited structure's own type. A unique type can therefore be chosen only for
 * the structure it already belongs to. The table model must be a StructureTableEditorTableModel.
 */
package hec.fda.client.occupancytype;

import hec.fda.client.StructureTableEditorTableModel;
import hec.fda.model.IStructure;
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
import rma.util.RMAConst;

/**
 * This class is for occupancy type combo box cell editors  which might
 * need to use occupancy types which have the <code>isUnique</code> flag
 * set to <code>true</code>.
 */
public class UniqueOccupancyTypeCellEditor extends AbstractCellEditor
    implements TableCellEditor {
    
    RmaJComboBox _comboEditor;
    CommonDataList _occTypeDataList=null;

    public UniqueOccupancyTypeCellEditor() {
        super();

        _comboEditor = new RmaJComboBox();
        _comboEditor.setBorder(null);
        _comboEditor.setModifiable(true);
        RmaListModel listModel = new RmaListModel(true);
        _comboEditor.setModel(listModel);
        // The data list is fetched once; its contents are read again on every edit, so types added
        // or changed later still appear.
        _occTypeDataList =
                DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.OccupancyType");
    }
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row,
                                                 int column) {
        Object[] occTypes = _occTypeDataList.getObjectArray();
        List<OccupancyType> nonUnique = new ArrayList<>( occTypes.length );
        for ( int ii = 0; ii < occTypes.length; ii++ )
        {
            if ( occTypes[ii] instanceof OccupancyType )
            {
                final OccupancyType occType = (OccupancyType)occTypes[ii];
                if ( !occType.isUnique() )
                    nonUnique.add( occType );
            }
        }
        // The row's own occupancy type is added at the end only when it is unique, because a
        // non-unique type is already in the list from the loop above.
        if ( !RMAConst.isUndefinedValue( row ) )
        {
            // The cast throws a ClassCastException if the table uses any other model.
            IStructure structure =
                ((StructureTableEditorTableModel)table.getModel()).getStructure( row );
            OccupancyType occType = structure.getOccupancyType();
            if ( occType != null && occType.isUnique())
                nonUnique.add( occType );
        }
        occTypes = nonUnique.toArray();
        ((RmaListModel)_comboEditor.getModel()).setAll( occTypes );
        _comboEditor.setSelectedItem( value );
        return _comboEditor;
    }
    

    /**
     * Returns the combo's current selection, which starts as the cell value given when editing
     * began.
     */
    public Object getCellEditorValue() {
        return _comboEditor.getSelectedItem();
    }

}
