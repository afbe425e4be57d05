/*
 * Holds a numeric function as rows of strings, with column 0 as x and every later column as one y
 * curve, and shows it both as an editable table and as a plot source. setFunction fills the rows
 * from a double[][] and adds one blank row for new entries. getFunction turns the rows back into
 * numbers, and commitData passes them to the subclass's saveFunction. In report mode the table is
 * read-only and shows only the rows whose x cell parses as a valid number. getBounds, getXValues
 * and getYValues compute their plot values from the same strings.
 */
package hec.fda.client;

import hec.geometry.WorldRect;
import hec.gfx2d.G2dObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rma.swing.table.AbstractRmaTableModel;
import rma.util.RMAConst;
import rma.util.RMAIO;
import rma.util.lookup.Lookup;
import rma.util.lookup.Lookups;

/**
 * This class only accepts double values
 */

public abstract class DoubleArrayTableModel extends AbstractRmaTableModel implements G2dObject, Cloneable {
    /**
     * Each inner list is one row of cell text; the cells stay strings so that a blank entry row
     * can be kept next to the numbers.
     */
    protected List<List> _tableData = null;

    Lookup mLookup = Lookups.singleton("");

    public Lookup getLookup(){
        return mLookup;
    }

    /**
     * Replaces all rows; each number is stored as its table text, and a null or empty array leaves
     * only the blank row.
     */
    public void setFunction(double[][] function){
        _tableData = new ArrayList<List>();

        if (function != null && function.length > 0){
            for (int i=0; i<function.length; ++i){
                List<String> row = new ArrayList<String>();
                _tableData.add(row);
                for(int j=0; j<function[i].length; ++j){
                    row.add(RMAIO.toTable(function[i][j]));
                }
            }
        }
        // A blank row of getNumColumnsForTableData width is always appended, so the table has a
        // row ready for new input.
        List<String>row = new ArrayList<String>();
        for (int i=0; i<getNumColumnsForTableData(); ++i){
            row.add("");
        }
        _tableData.add(row);

        fireTableDataChanged();
    }

    public abstract void saveFunction(double[][] function);

    /**
     * use to add rows of data to the model
     * @param newRow
     */
    public void addRow(Vector newRow){
        // Short rows are padded with empty strings up to the column count; no table event is fired
        // here.
        if (newRow == null){return;}
        for(int i=newRow.size(); i<getNumColumnsForTableData(); ++i){
            newRow.add("");
        }
        _tableData.add(newRow);
    }

    public Class getColumnClass(int columnIndex){
        return Double.class;
    }

    /**
     * When true, cells are read-only and the row count covers only rows with a valid x value.
     */
    boolean mUseAsReport = false;
    public void setUseAsReport(boolean report){
        mUseAsReport = report;
    }

    /**
     * On CloneNotSupportedException the message is printed and null is returned.
     */
    public Object clone() {
        try {
            DoubleArrayTableModel model = (DoubleArrayTableModel) super.clone();
            return model;
        } catch (CloneNotSupportedException e) {
            System.out.println(e.getMessage());
            return null;
        }
    }

    int mNumReportRows = -1;
    public int getRowCount(){
        if (mUseAsReport)
        {
            // The count is worked out on the first call and kept in mNumReportRows, so later
            // changes to the rows do not change it.
            if (mNumReportRows == -1)
            {
                //the first row is what matters.
                mNumReportRows = 0;
                for(int i=0; _tableData != null && i<_tableData.size(); ++i){
                    List row = _tableData.get(i);
                    if (RMAConst.isValidValue(RMAIO.parseDouble(row.get(0)))){
                        ++mNumReportRows;
                    }
                }
            }

            return mNumReportRows;
        }
        return (_tableData != null ? _tableData.size() : 0);
    }


    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (mUseAsReport){return false;}
        return true;
    }


    /**
     * Negative indexes are ignored, and a null row becomes an empty one padded with blanks. An
     * index at or past the row count appends. No event is fired.
     */
    public void insertRow(int row, Vector rowData) {
        if (row < 0) return;
        if (rowData == null) rowData = new Vector();
        for(int i=rowData.size(); i<getNumColumnsForTableData(); ++i){
            rowData.add("");
        }

        if (row >= getRowCount()) _tableData.add(rowData);
        else _tableData.add(row, rowData);
    }


    public void insertRows(int row, int cnt, Vector rowData) {
        for (int i = 0; i < cnt; i++) {
            // Each insert gets its own copy of rowData, so the new rows do not share one Vector;
            // all copies go in at the same index.
            insertRow(row, (Vector) rowData.clone());
        }
    }


    public void deleteRow(int row) {
        _tableData.remove(row);
        fireTableRowsDeleted(row, row);
    }


    /**
     * Indexes are checked against getRowCount, so in report mode only the counted rows can be
     * read.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= getRowCount()) return null;
        if (columnIndex < 0 || columnIndex >= getColumnCount()) return null;

        return _tableData.get(rowIndex).get(columnIndex);
    }


    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= getRowCount()) return;
        if (columnIndex < 0 || columnIndex >= getColumnCount()) return;
        // Values are stored as their text, and null becomes an empty string.
        _tableData.get(rowIndex).set(columnIndex, value != null ? value.toString() : "");
    }


    public void commitData() {
        double[][] function = getFunction();
        saveFunction(function);
    }

    /**
     * Rows are counted by whether their x cell is a valid number, and that many rows are then
     * taken from the top, so valid rows are expected to come before blank ones. For example, rows
     * "1","2" and a trailing blank row give a 2-row array.
     */
    public double[][] getFunction(){
        int rowCount = 0;
        for(int i=0; i<getRowCount(); ++i){
            List row = _tableData.get(i);
            if (RMAConst.isValidValue(RMAIO.parseDouble(row.get(0)))){
                ++rowCount;
            }
        }
        double[][] function = new double[rowCount][getColumnCount()];
        for(int i=0; i<rowCount; ++i){
            List row = _tableData.get(i);
            for(int j=0; j<getColumnCount(); ++j){
                function[i][j] = RMAIO.parseDouble(row.get(j));
            }
        }
        return function;
    }

    protected int getNumColumnsForTableData(){
        return getColumnCount();
    }

    // G2dObject interface =======================================================
    public String getName() {
        return getClass().getName();
    }


    public String getXAxisName() {
        return "X-Axis";
    }


    public String getYAxisName() {
        return "Y-Axis";
    }


    public int getXAxisType() {
        return 0;
    }


    public int getYAxisType() {
        return 0;
    }


    public void load() {
    }


    public void unload() {
    }


    WorldRect bRect = null;
    /**
     * Column 0 sets the east and west edges, and every later column sets north and south. A bound
     * that is not yet a valid value takes the next cell's value as it is; after that, only valid
     * values that go past it move it. For example, x cells "2" and "5" give west 2 and east 5.
     */
    public WorldRect getBounds() {
        double value = Double.NEGATIVE_INFINITY;
        bRect = new WorldRect(value, value, value, value);

        for(int i=0; _tableData != null && i<_tableData.size(); ++i){
            List row = _tableData.get(i);
            if (row.size() > 0){
                double xvalue = RMAIO.parseDouble(row.get(0));

                if (!RMAConst.isValidValue(bRect.e)){
                    bRect.e = xvalue;
                } else if (RMAConst.isValidValue(xvalue) && xvalue > bRect.e){
                    bRect.e = xvalue;
                }
                if (!RMAConst.isValidValue(bRect.w)){
                    bRect.w = xvalue;
                }
                else if (RMAConst.isValidValue(xvalue) && xvalue < bRect.w){
                    bRect.w = xvalue;
                }

                for (int j=1; j<row.size(); ++j){
                    double yvalue = RMAIO.parseDouble(row.get(j));

                    if (!RMAConst.isValidValue(bRect.n)){
                        bRect.n = yvalue;
                    } else if (RMAConst.isValidValue(yvalue) && yvalue > bRect.n){
                        bRect.n = yvalue;
                    }
                    if (!RMAConst.isValidValue(bRect.s)){
                        bRect.s = yvalue;
                    }
                    else if (RMAConst.isValidValue(yvalue) && yvalue < bRect.s){
                        bRect.s = yvalue;
                    }
                }
            }
        }

		return bRect;
    }


    public int getXParameterId() {
        return -1;
    }


    public int getYParameterId() {
        return -1;
    }


    public int getGmtOffset() {
        return 0;
    }


    public void setDefaultMaxYValue(double value) {

    }


    public void setDefaultMinYValue(double value) {

    }


    public double getDefaultMinYValue() {
        return Double.NEGATIVE_INFINITY;
    }


    public double getDefaultMaxYValue() {
        return Double.NEGATIVE_INFINITY;
    }


    public boolean hasDefaultMaxYValue() {
        return false;
    }


    public boolean hasDefaultMinYValue() {
        return false;
    }


    public String getLineStyleName() {
        return "";
    }


    /**
     * Column 0 holds x, so the rest of the columns are the curves.
     */
    public int getCurveCount() {
        return getColumnCount() - 1;
    }

    /**
     * The array is sized by the number of rows with a valid x cell, and each valid cell in the
     * column is written at its row's index.
     */
    private double[] getColumnValues(int column){
        if (column < 0 || column >= getColumnCount()){return new double[0];}

        int rowCount = 0;
        for(int i=0; i<getRowCount(); ++i){
            List row = _tableData.get(i);
            if (RMAConst.isValidValue(RMAIO.parseDouble(row.get(0)))){
                ++rowCount;
            }
        }

        double[] function = new double[rowCount];
        for(int i=0; i<getRowCount(); ++i){
            List row = _tableData.get(i);
            double value = RMAIO.parseDouble(row.get(column));
            if (RMAConst.isValidValue(value)){
                function[i] = value;
            }
        }
        return function;
    }

    public double[] getXValues() {
        return getColumnValues(0);
    }


    /**
     * @param curveNum The curve number (starts at 0)
     */
    public double[] getYValues(int curveNum) {
        // Curve numbers start at 0 and skip the x column, so curve 0 reads column 1.
        return getColumnValues(curveNum + 1);
    }


    public boolean canSwapXYValues() {
        return false;
    }


    public boolean swapXYValues() {
        return false;
    }


    public void setSwapXYValues(boolean b) {

    }
}
