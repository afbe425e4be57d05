/*
 * Shows and edits the five value-and-uncertainty rows of an OccupancyType in a seven-column table:
 * first floor elevation, structure value, and the content, other and car ratios to structure
 * value. fillPanel copies each distribution of the object into a row. savePanel reads the rows
 * back into new ErrorDistribution objects and stores them under the same row index. undoEdits
 * clears the table and refills it from the object last loaded. Construction, loading, clearing and
 * the combo box listener all go through setRowErrorType, which opens the spread columns that match
 * a row's error type name and greys out and blanks the others.
 */
package hec.fda.client.occupancytype;

import hec.client.AbstractEditorPanel;
import hec.data.Parameter;
import hec.data.ParameterString;
import hec.fda.model.ErrorDistribution;
import hec.fda.model.ErrorDistributionType;
import hec.fda.model.OccupancyType;
import hec.lang.NamedType;
import hec.model.DistributionErrorTypes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import rma.swing.FormManagementListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJFrame;
import rma.swing.RmaJTable;
import rma.swing.event.ReflectListener;
import rma.swing.table.DecimalCellRenderer;
import rma.swing.table.ParameterStringCellRenderer;
import rma.util.RMAIO;

/**
 * <p>Title: OccupancyValuesPanel</p>
 * <p>Description: Class to build and display content to edit values and uncertainty
 * parameters associated with HEC-FDA OccupancyType objects</p>
 */

public class OccupancyValuesPanel extends AbstractEditorPanel implements FormManagementListener {

    private static final String TAB_NAME = "Values";

    /**
     * The OccupancyType last accepted by fillPanel; savePanel(null) writes into it and undoEdits
     * reloads from it, and it stays null until a valid object is loaded.
     */
    private OccupancyType _dataObj = null;

    /**
     * Columns are used by index throughout: 0 label, 1 most likely value, 2 error type name, 3
     * standard deviation, 4 log10 standard deviation, 5 minimum error, 6 maximum error.
     */
    RmaJTable _valuesTable = new RmaJTable(this,new String[] {" \n \nParameter","Most\nLikely\nValue",
                                                          "Error\nDistribution\nType"," \nStandard\nDeviation",
                                                          "Log10\nStandard\nDeviation"," \nMinimum\nError",
                                                          " \nMaximum\nError"});

    ParameterString ps = new ParameterString("First Floor Elevation (%S)",Parameter.PARAMID_ELEV);

    public OccupancyValuesPanel() {
        buildControls();
    }
    
    /**
     * Builds a fixed five-row table with a read-only label column, then gives every row the first
     * error type so the spread columns start in a consistent enabled or greyed state before any
     * object is loaded.
     */
    private void buildControls() {
        
        setLayout(new GridBagLayout());

        setBorder(new TitledBorder("Value & Uncertainty Parameters"));

        _valuesTable.setNumRows(5);
        _valuesTable.setMlHeaderRenderer();
        //Set the table's resize mode to not resize the columns
        _valuesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // The label column and the most likely values of rows 0 and 1 (first floor elevation and
        // structure value) cannot be edited; column 1 stays editable for rows 2 to 4.
        _valuesTable.setColumnEnabled(false,0);
        _valuesTable.setCellEnabled(false,0,1);
        _valuesTable.setCellEnabled(false,1,1);

        _valuesTable.setColumnBackground(0,Color.lightGray );
        _valuesTable.setColumnWidth(0,250);
        _valuesTable.setPrecision(3);

        _valuesTable.setDoubleCellEditor(1, true);
        _valuesTable.setDoubleCellEditor(3, 6, true);

        // Column 1 is drawn with two decimals, the same 2 places fillValueTableRow rounds the most
        // likely value to.
        DecimalCellRenderer decCellRend = new DecimalCellRenderer(2);
        _valuesTable.getColumnModel().getColumn(1).setCellRenderer(decCellRend);

        _valuesTable.setPreferredScrollableViewportSize(_valuesTable.getPreferredSize());

        //Put in row with ParamID
        _valuesTable.setCell(ps,0,0);
        _valuesTable.getColumnModel().getColumn(0).setCellRenderer(new ParameterStringCellRenderer());

        // The same labels are written again in fillPanel and clearPerformed, so a label change
        // must be made in all three places; the row order must match the distribution indices used
        // in savePanel.
        _valuesTable.setCell("Structure Value (percent)",1,0);
        _valuesTable.setCell("Content-to-Structure Value Ratio (percent)",2,0);
        _valuesTable.setCell("Other-to-Structure Value Ratio (percent)",3,0);
        _valuesTable.setCell("Car-to-Structure Value Ratio (percent)",4,0);
        _valuesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _valuesTable.setPreferredScrollableViewportSize(_valuesTable.getPreferredSize());

        // setRowErrorType compares these names against "Normal", "Log Normal" and "Triangular", so
        // a name from this array that matches none of them leaves all spread columns closed.
        JComboBox cBoxEditor = _valuesTable.setComboBoxEditor(2,DistributionErrorTypes.TYPES_STRING);

        //Init error type columns to the first error type
        for(int i = 0; i < _valuesTable.getNumRows(); i++) {
            _valuesTable.setCell(DistributionErrorTypes.TYPES_STRING[0],i,2);
            // Setting the cell alone would not change which spread columns are enabled, so the
            // layout is applied as well.
            setRowErrorType(DistributionErrorTypes.TYPES_STRING[0],i);
        }

        // The handler is given by name as a string, so renaming rowErrorTypeChange must be matched
        // here.
        cBoxEditor.addItemListener(new ReflectListener(this,"rowErrorTypeChange"));

        add(_valuesTable.getScrollPane(),new GridBagConstraints(0,0,1,1,
                1.0,1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                RmaInsets.insets(5,5,5,5),0,0));

        _valuesTable.getScrollPane().setPreferredSize(new Dimension(450,250));
    }
    
    public Dimension getPreferredSize(){
        return super.getPreferredSize();

    }
    
    /**
     * If no object was ever loaded, fillPanel returns at once and the table stays cleared; the
     * modified flag is reset only after the refill has written its cells.
     */
    public void undoEdits() {
        clearPerformed();
        fillPanel(_dataObj);
        setModified(false);
    }
    
    /**
     * A null argument or one that is not an OccupancyType is ignored and leaves both the table and
     * _dataObj unchanged.
     */
    public void fillPanel(NamedType dobj) {

        if ((dobj != null) && (dobj instanceof OccupancyType)) {
            _dataObj = (OccupancyType) dobj;
        }
        else return;

        _valuesTable.setCell(ps,0,0);
        _valuesTable.setCell("Structure Value (percent)",1,0);
        _valuesTable.setCell("Content-to-Structure Value Ratio (percent)",2,0);
        _valuesTable.setCell("Other-to-Structure Value Ratio (percent)",3,0);
        _valuesTable.setCell("Car-to-Structure Value Ratio (percent)",4,0);

        //Fill the first row with the ParamID and the first floor elevation data.
        //Fill the second row with structure value
        //Fill the third row with content to structure ratio
        //Fill the fourth row with other to structure ratio
        //Fill the fifth row with car to structure ratio
        fillValueTableRow(0,_dataObj.getFirstFloorStageDistirbution());
        fillValueTableRow(1,_dataObj.getStructureValueDistribution());
        fillValueTableRow(2,_dataObj.getContentValueDistribution());
        fillValueTableRow(3,_dataObj.getOtherValueDistribution());
        fillValueTableRow(4,_dataObj.getCarValueDistribution());
        
    }
    
    /**
     * The error type number indexes TYPES_STRING directly, so a number outside that array's range
     * throws; numbers other than 1, 2 and 3 fill no spread column.
     */
    private void fillValueTableRow(int row, ErrorDistribution errDistrib) {

        _valuesTable.setCell(RMAIO.setPrecision2(errDistrib.getMostLikelyValue(),2),row,1);

        int errorType = errDistrib.getErrorType();
        _valuesTable.setCell(DistributionErrorTypes.TYPES_STRING[errorType],row,2);
        // This runs before the switch so that columns from an earlier object that the new type
        // does not use are blanked. For example, type 3 blanks columns 3 and 4, and then 5 and 6
        // receive the minimum and maximum error.
        setRowErrorType(DistributionErrorTypes.TYPES_STRING[errorType],row);

        // The mapping is 1 to column 3, 2 to column 4, and 3 to columns 5 and 6; getValueTableRow
        // uses the same mapping when saving.
        switch(errorType) {
            case 1:
                _valuesTable.setCell(RMAIO.setPrecision2(errDistrib.getStandardDev(),3),row,3);
                break;
            case 2:
                _valuesTable.setCell(RMAIO.setPrecision2(errDistrib.getLogStandardDev(),3),row,4);
                break;
            case 3:
                _valuesTable.setCell(RMAIO.setPrecision2(errDistrib.getMinError(),3),row,5);
                _valuesTable.setCell(RMAIO.setPrecision2(errDistrib.getMaxError(),3),row,6);
                break;
        }
    }
    public String getTabname() {
        return TAB_NAME;
    }
    
    /**
     * With null it saves into _dataObj; with an OccupancyType it saves into that object and leaves
     * _dataObj unchanged; with any other type, or when nothing is loaded, it writes nothing. It
     * always returns true.
     */
    public boolean savePanel(NamedType dobj) {
        OccupancyType dataObj = null;
        if (dobj == null) {
            dataObj = _dataObj;
        }
        else if ( dobj instanceof OccupancyType) {
            dataObj = (OccupancyType) dobj;
        }
        if(dataObj == null)
            return true;

        _valuesTable.commitEdit(true);

        //First floor stage elevation
        ErrorDistribution eDist = new ErrorDistribution();
        // Each row gets a fresh ErrorDistribution, so a field not read from the row keeps that
        // class's default instead of an older value.
        getValueTableRow(0,eDist);
        dataObj.setErrorDistribution(0,eDist);

        //Structure value
        eDist = new ErrorDistribution();
        getValueTableRow(1,eDist);
        dataObj.setErrorDistribution(1,eDist);

        //Content value ratio
        eDist = new ErrorDistribution();
        getValueTableRow(2,eDist);
        dataObj.setErrorDistribution(2,eDist);

        //Other value ratio
        eDist = new ErrorDistribution();
        getValueTableRow(3,eDist);
        dataObj.setErrorDistribution(3,eDist);

        //Car value ratio
        eDist = new ErrorDistribution();
        getValueTableRow(4,eDist);
        dataObj.setErrorDistribution(4,eDist);

        return true;
    }

    /**
     * A null e does nothing. Otherwise the most likely value is parsed first, then the type number
     * from the column 2 name, then only the spread values for that type.
     */
    private void getValueTableRow(int row, ErrorDistribution e) {
        if (e == null ) return;

        //Save ML value
        e.setMostLikelyValue(RMAIO.parseDouble(_valuesTable.getCell(row,1)));

        //Save error type
        String val = (String)_valuesTable.getCell(row,2);
        int errorType = ErrorDistributionType.getErrorDistributionType(val);
        // An unrecognised name stops here after the most likely value has already been set, so e's
        // type and spread fields keep their defaults.
        if (errorType == -1) return;
        e.setErrorType(errorType);

        //Save the values relevant to the error type
        switch(errorType) {
            case 1:
                e.setStandardDev(RMAIO.parseDouble(_valuesTable.getCell(row,3)));
                break;
            case 2:
                e.setLogStandardDev(RMAIO.parseDouble(_valuesTable.getCell(row,4)));
                break;
            case 3:
                e.setMinError(RMAIO.parseDouble(_valuesTable.getCell(row,5)));
                e.setMaxError(RMAIO.parseDouble(_valuesTable.getCell(row,6)));
                break;
        }
    }

    public void rowErrorTypeChange() {
        // getEditingRow returns -1 when no cell is being edited, and setRowErrorType ignores
        // negative rows. Only an RmaJDialog or RmaJFrame parent is marked modified.
        int editRow = _valuesTable.getEditingRow();
        JComboBox cBoxEditor = (JComboBox)_valuesTable.getEditorComponent();
        if (cBoxEditor == null) return;
        String errorType = (String)cBoxEditor.getSelectedItem();
        setRowErrorType(errorType,editRow);
        Window win = SwingUtilities.windowForComponent(this);
        if (win != null) {
            if ( win instanceof RmaJDialog )
                ((RmaJDialog)win).setModified(true);
            else if ( win instanceof RmaJFrame )
                ((RmaJFrame)win).setModified(true);
        }
    }

    /**
     * Enabled cells turn white and keep whatever they already hold; the other spread cells turn
     * light gray and are set to a single space. For example, going from Normal to Triangular
     * blanks column 3 and opens columns 5 and 6 with the spaces Normal left there. A null type or
     * a negative row changes nothing.
     */
    private void setRowErrorType(String type, int row) {
        if (type == null)
            return;
        if (row < 0 || row > _valuesTable.getNumRows())
            return;
        if (type.equals("Normal")) {
            //Enable std dev. only
            _valuesTable.setCellEnabled(true,row,3);
            _valuesTable.setCellEnabled(false,row,4);
            _valuesTable.setCellEnabled(false,row,5);
            _valuesTable.setCellEnabled(false,row,6);
            _valuesTable.setCellBackground(row,3,Color.white);
            _valuesTable.setCellBackground(row,4,Color.lightGray);
            _valuesTable.setCellBackground(row,5,Color.lightGray);
            _valuesTable.setCellBackground(row,6,Color.lightGray);
            _valuesTable.setCell(" ",row,4);
            _valuesTable.setCell(" ",row,5);
            _valuesTable.setCell(" ",row,6);
        }
        else if (type.equals("Log Normal")) {
            //Enable log std dev. only
            _valuesTable.setCellEnabled(false,row,3);
            _valuesTable.setCellEnabled(true,row,4);
            _valuesTable.setCellEnabled(false,row,5);
            _valuesTable.setCellEnabled(false,row,6);
            _valuesTable.setCellBackground(row,3,Color.lightGray);
            _valuesTable.setCellBackground(row,4,Color.white);
            _valuesTable.setCellBackground(row,5,Color.lightGray);
            _valuesTable.setCellBackground(row,6,Color.lightGray);
            _valuesTable.setCell(" ",row,3);
            _valuesTable.setCell(" ",row,5);
            _valuesTable.setCell(" ",row,6);
        }
        else if (type.equals("Triangular")) {
            //Enable min error and max error
            _valuesTable.setCellEnabled(false,row,3);
            _valuesTable.setCellEnabled(false,row,4);
            _valuesTable.setCellEnabled(true,row,5);
            _valuesTable.setCellEnabled(true,row,6);
            _valuesTable.setCellBackground(row,3,Color.lightGray);
            _valuesTable.setCellBackground(row,4,Color.lightGray);
            _valuesTable.setCellBackground(row,5,Color.white);
            _valuesTable.setCellBackground(row,6,Color.white);
            _valuesTable.setCell(" ",row,3);
            _valuesTable.setCell(" ",row,4);
        }
        else {
            //Just in case error type is not initialized
            _valuesTable.setCellEnabled(false,row,3);
            _valuesTable.setCellEnabled(false,row,4);
            _valuesTable.setCellEnabled(false,row,5);
            _valuesTable.setCellEnabled(false,row,6);
            _valuesTable.setCellBackground(row,3,Color.lightGray);
            _valuesTable.setCellBackground(row,4,Color.lightGray);
            _valuesTable.setCellBackground(row,5,Color.lightGray);
            _valuesTable.setCellBackground(row,6,Color.lightGray);
            _valuesTable.setCell(" ",row,3);
            _valuesTable.setCell(" ",row,4);
            _valuesTable.setCell(" ",row,5);
            _valuesTable.setCell(" ",row,6);
        }
        _valuesTable.repaint();
    }

    /**
     * Column 1 values are not reset here, so undoEdits relies on fillPanel to overwrite them.
     */
    public void clearPerformed() {
        
        _valuesTable.commitEdit(false);
        
        _valuesTable.setCell(ps,0,0);
        _valuesTable.setCell("Structure Value (percent)",1,0);
        _valuesTable.setCell("Content-to-Structure Value Ratio (percent)",2,0);
        _valuesTable.setCell("Other-to-Structure Value Ratio (percent)",3,0);
        _valuesTable.setCell("Car-to-Structure Value Ratio (percent)",4,0);

        //Init error type columns to the first error type
        for(int i = 0; i < _valuesTable.getNumRows(); i++) {
            _valuesTable.setCell(DistributionErrorTypes.TYPES_STRING[0],i,2);
            setRowErrorType(DistributionErrorTypes.TYPES_STRING[0],i);
        }

    }
    
}
