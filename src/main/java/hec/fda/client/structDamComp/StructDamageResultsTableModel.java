/*
 * Table model for structure damage results. It holds one row per StructDamage in list order, plus
 * a trailing totals row whose cells are computed from the list when that row is read. Damage
 * values are shown as strings with two decimals. An undefined value (per Const) shows as an empty
 * data cell or a blank total. Headers and the totals row are wrapped in bold HTML through one
 * shared MessageFormat.
 */
package hec.fda.client.structDamComp;

import hec.fda.model.structDamComp.StructDamage;
import hec.lang.Const;
import hec.lang.FloatContainer;

import java.text.MessageFormat;
import java.util.List;
import java.util.Vector;

import rma.swing.table.AbstractRmaTableModel;
import rma.util.RMAIO;

public class StructDamageResultsTableModel extends AbstractRmaTableModel {

    String[] _columns;
    /**
     * List elements are cast to StructDamage when read, so only StructDamage objects may be added.
     */
    List _structDamageList = new Vector();
    List _fields;
    boolean _needToCalcTotalRow = true;
    /**
     * Holds one display string per column, filled by calcTotalRow.
     */
    String[] _totalRow;
    /**
     * Wraps its single argument in bold HTML. Callers pass a String array as the argument array.
     */
    MessageFormat _htmlFormat = new MessageFormat("<HTML><B>{0}</B></HTML>");

    public StructDamageResultsTableModel() {
        _columns = new String[6];
        // The <p> splits this header over two centered lines.
        _columns[0] = _htmlFormat.format(new String[]{"<center>Structure<p>Name</center>"});
        _columns[1] = _htmlFormat.format(new String[]{"Struct"});
        _columns[2] = _htmlFormat.format(new String[]{"Cont"});
        _columns[3] = _htmlFormat.format(new String[]{"Car"});
        _columns[4] = _htmlFormat.format(new String[]{"Other"});
        _columns[5] = _htmlFormat.format(new String[]{"Total"});
        _totalRow = new String[_columns.length];
    }

    /**
     * The totals row remains, so after clearing, getRowCount is 1, not 0.
     */
    public void clear() {
        _structDamageList.clear();
        fireTableDataChanged();
    }

    public void addStructureDamage(StructDamage damage) {
        _structDamageList.add(damage);
        // The range covers only the new row; the totals row shifts down after it.
        fireTableRowsInserted(_structDamageList.size() - 1,
                _structDamageList.size() - 1);
    }

    public void addStructureDamages(List damages) {
        // Fires one event for the whole batch, and none when damages is empty. For example, with 3
        // rows plus 2 new ones it fires rows 3 to 4, and the totals row moves to 5.
        int oldSize = _structDamageList.size();
        for (int ii = 0; ii < damages.size(); ii++) {
            StructDamage damage = (StructDamage) damages.get(ii);
            _structDamageList.add(damage);
        }
        int newSize = _structDamageList.size();
        if (newSize > oldSize)
            fireTableRowsInserted(oldSize, newSize - 1);
    }

    @Override
    public int getColumnCount() {
        return _columns.length;
    }

    @Override
    public String getColumnName(int columnIndex) {
        String ret = null;
        if (columnIndex >= 0 && columnIndex < _columns.length)
            ret = _columns[columnIndex];
        return ret;
    }

    /**
     * Sums each damage column over all non-null entries and skips undefined values. Each total
     * starts at -Float.MAX_VALUE. addDamage replaces that start value with the first value instead
     * of adding to it whenever Const.isDefined rejects the start value. Example: Struct values
     * 10.5, undefined and 4.25 give 10.5, then skip, then 14.75, shown in bold as 14.75.
     */
    private void calcTotalRow() {
        FloatContainer totalStruct = new FloatContainer(-Float.MAX_VALUE);
        FloatContainer totalCont = new FloatContainer(-Float.MAX_VALUE);
        FloatContainer totalCar = new FloatContainer(-Float.MAX_VALUE);
        FloatContainer totalOther = new FloatContainer(-Float.MAX_VALUE);
        FloatContainer totalTotal = new FloatContainer(-Float.MAX_VALUE);

        for (int ii = 0; ii < _structDamageList.size(); ii++) {
            StructDamage damage = (StructDamage) _structDamageList.get(ii);
            if (damage != null) {
                addDamage(damage.getStructDamage(), totalStruct);
                addDamage(damage.getContentDamage(), totalCont);
                addDamage(damage.getCarDamage(), totalCar);
                addDamage(damage.getOtherDamage(), totalOther);
                addDamage(damage.getTotalDamage(), totalTotal);
            }
        }
        // The label cell is bold HTML like the numeric totals.
        _totalRow[0] = _htmlFormat.format(new String[]{"Total"});
        _totalRow[1] = getTotalValueString(totalStruct.value);
        _totalRow[2] = getTotalValueString(totalCont.value);
        _totalRow[3] = getTotalValueString(totalCar.value);
        _totalRow[4] = getTotalValueString(totalOther.value);
        _totalRow[5] = getTotalValueString(totalTotal.value);
    }

    /**
     * A blank string is returned for an undefined total, for example when every entry was
     * undefined. Undefined data cells return null instead.
     */
    private String getTotalValueString(float f) {
        if (Const.isDefined(f)) {
            String[] array = {RMAIO.setPrecision2(f, 2)};
            return _htmlFormat.format(array);
        }
        return "";
    }

    /**
     * Undefined inputs are ignored. The first defined value replaces an undefined total, and later
     * defined values are added to it.
     */
    private void addDamage(float f, FloatContainer total) {
        if (Const.isDefined(f)) {
            if (Const.isDefined(total.value)) {
                total.value += f;
            } else {
                total.value = f;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object ret = null;
        // Columns are checked first, so an out-of-range column returns null even on the totals row
        // instead of indexing past _totalRow.
        if (columnIndex < 0 || columnIndex >= _columns.length) return ret;
        // The totals row sits at index list size. For example, with 3 structures it is row 3.
        if (rowIndex == _structDamageList.size()) {
            // While the flag is set, totals are recomputed from the current list on each read of
            // this row, so they include rows added since the last read.
            if (_needToCalcTotalRow) calcTotalRow();
            return _totalRow[columnIndex];
        }
        // Rows below 0 or past the totals row return null.
        if (rowIndex < 0 || rowIndex >= _structDamageList.size()) return ret;
        StructDamage damage = (StructDamage) _structDamageList.get(rowIndex);

        float f;
        switch (columnIndex) {
            case 0:
                return damage.getName();
            case 1:
                f = damage.getStructDamage();
                // An undefined value returns null, which leaves the cell blank.
                if (Const.isUndefined(f)) return null;
                return RMAIO.setPrecision2(f, 2);
            case 2:
                f = damage.getContentDamage();
                if (Const.isUndefined(f)) return null;
                return RMAIO.setPrecision2(f, 2);
            case 3:
                f = damage.getCarDamage();
                if (Const.isUndefined(f)) return null;
                return RMAIO.setPrecision2(f, 2);
            case 4:
                f = damage.getOtherDamage();
                if (Const.isUndefined(f)) return null;
                return RMAIO.setPrecision2(f, 2);
            case 5:
                f = damage.getTotalDamage();
                if (Const.isUndefined(f)) return null;
                return RMAIO.setPrecision2(f, 2);
        }
        return ret;
    }

    /**
     * Returns null for the totals row and for any out-of-range index. The dialog relies on this to
     * skip the totals row when mapping a selection to structures.
     */
    public StructDamage get(int rowIndex) {
        StructDamage ret = null;
        if (rowIndex >= 0 && rowIndex < _structDamageList.size()) {
            ret = (StructDamage) _structDamageList.get(rowIndex);
        }
        return ret;
    }

    // one extra row at the end holds the totals
    public int getRowCount() {
        return _structDamageList.size() + 1;
    }
}
