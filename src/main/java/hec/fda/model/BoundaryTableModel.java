/*
 * Table of boundary name and description that keeps edit state for all ten boundary kinds at once
 * while showing one kind at a time. Each kind has a list of stored objects and a parallel edit
 * buffer, held in two maps keyed by class name. setBoundaryType points the parent's m_dataList,
 * m_tempObjects and m_objects at one kind's lists. Reading or writing a cell fills that kind's
 * buffer with a working copy. commitTable switches through every kind in turn to commit each
 * buffer, then restores the selected kind.
 */
package hec.fda.model;

import hec.model.AbstractDataListTableModel;
import hec.model.CommonDataListContainer;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BoundaryTableModel extends AbstractDataListTableModel {

    /**
     * One edit buffer per kind; a null entry marks a row that has not been read or edited yet.
     */
    List _corpsDistrictEditBuffer = new Vector();
    List _corpsDivisionEditBuffer = new Vector();
    List _stateEditBuffer = new Vector();
    List _countyEditBuffer = new Vector();
    List _townshipEditBuffer = new Vector();
    List _watershedEditBuffer = new Vector();
    List _congressDistrictEditBuffer = new Vector();
    List _subbasinEditBuffer = new Vector();
    List _communityEditBuffer = new Vector();
    List _floodDistrictEditBuffer = new Vector();

    /**
     * Stored objects per kind, loaded from that kind's data list when the table is built.
     */
    List _corpsDistrictObjects = new Vector();
    List _corpsDivisionObjects = new Vector();
    List _stateObjects = new Vector();
    List _countyObjects = new Vector();
    List _townshipObjects = new Vector();
    List _watershedObjects = new Vector();
    List _subbasinObjects = new Vector();
    List _congressDistrictObjects = new Vector();
    List _communityObjects = new Vector();
    List _floodDistrictObjects = new Vector();
    
    String _boundaryType;
    
    /**
     * Both maps are keyed by boundary class name and are filled only by initBoundary, so any other
     * key returns null.
     */
    Map objectMap = new HashMap();
    Map editBufferMap = new HashMap();

    /**
     * Every kind is loaded before the requested one is selected, so switching kinds later needs no
     * reload and keeps pending edits.
     */
    public BoundaryTableModel(String boundaryType) {
        super();
        m_columnNames = new String[]{"Boundary Type", "Description"};
        initBoundary("hec.fda.model.boundary.CorpsDistrict", _corpsDistrictObjects, _corpsDistrictEditBuffer);
        initBoundary("hec.fda.model.boundary.CorpsDivision", _corpsDivisionObjects, _corpsDivisionEditBuffer);
        initBoundary("hec.fda.model.boundary.State", _stateObjects, _stateEditBuffer);
        initBoundary("hec.fda.model.boundary.County", _countyObjects, _countyEditBuffer);
        initBoundary("hec.fda.model.boundary.Township", _townshipObjects, _townshipEditBuffer);
        initBoundary("hec.fda.model.boundary.Watershed", _watershedObjects, _watershedEditBuffer);
        initBoundary("hec.fda.model.boundary.Subbasin", _subbasinObjects, _subbasinEditBuffer);
        initBoundary("hec.fda.model.boundary.CongressionalDistrict", _congressDistrictObjects, _congressDistrictEditBuffer);
        initBoundary("hec.fda.model.boundary.Community", _communityObjects, _communityEditBuffer);
        initBoundary("hec.fda.model.boundary.FloodControlDistrict", _floodDistrictObjects, _floodDistrictEditBuffer);
        
        
   
        setBoundaryType(boundaryType);
       
    }
    
    /**
     * The buffer starts with one null per stored object. m_tempObjects is pointed at it before
     * addRow so that the parent's addRow acts on this kind's buffer. The buffer can therefore be
     * longer than the object list.
     */
    private void initBoundary(String type, List objectList, List editBufferList){
        objectList.clear();
        editBufferList.clear();
        
        // This leaves m_dataList set to the last kind loaded until setBoundaryType resets it.
        m_dataList = (DataListLoader.getDataListLoader()).getCommonDataList(type);
        objectList.addAll(Arrays.asList(m_dataList.getObjectArray()));
        for (int i =0; i < objectList.size(); i++){
            editBufferList.add(null);
        }
        m_tempObjects = editBufferList;
        addRow();
        objectMap.put(type, objectList);
        editBufferMap.put(type, m_tempObjects);
    }
    
    
    
    /**
     * A type not among the ten gives null lists, and later cell access would fail on them.
     */
    public void setBoundaryType(String type){
        _boundaryType = type;
        m_dataList = (DataListLoader.getDataListLoader()).getCommonDataList(type);
        super.m_tempObjects = getBuffer(type);
        super.m_objects = getObjectList(type);
        fireTableDataChanged();
    }
    
    /**
     * Clears pending edits for all ten kinds, not only the one shown.
     */
    @Override
    public void clearEdits() {
        clearList(_corpsDistrictEditBuffer, _corpsDistrictObjects);
        clearList(_corpsDivisionEditBuffer, _corpsDivisionObjects);
        clearList(_stateEditBuffer, _stateObjects);
        clearList(_countyEditBuffer, _countyObjects);
        clearList(_townshipEditBuffer, _townshipObjects);
        clearList(_watershedEditBuffer, _watershedObjects);
        clearList(_congressDistrictEditBuffer, _congressDistrictObjects);
        clearList(_subbasinEditBuffer, _subbasinObjects);
        clearList(_communityEditBuffer, _communityObjects);
        clearList(_floodDistrictEditBuffer, _floodDistrictObjects);
        
        fireTableDataChanged();
    }

        
        /**
     * Returns the value for the cell at <code>columnIndex</code> and
     * <code>rowIndex</code>.
     *
     * @param rowIndex    the row whose value is to be queried
     * @param columnIndex the column whose value is to be queried
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // On the first read of an unedited stored row, the stored boundary is copied into a new
        // "Untitled" object and that copy is put in the buffer. Later edits change only the copy.
        // Rows past the stored list, such as an added blank row, stay null and read as null.
        if ((rowIndex < 0) || (rowIndex >= m_tempObjects.size())) return null;
        Boundary sg = (Boundary)m_tempObjects.get(rowIndex);
        if ((sg == null) && (rowIndex < m_objects.size())){
            sg = (Boundary)m_objects.get(rowIndex);
            CommonDataListContainer dll = DataListLoader.getDataListLoader();
            Boundary sg2 = (Boundary)dll.getCommonDataList(_boundaryType).newDataObject("Untitled", "");
            sg2.copyInto(sg);
            m_tempObjects.set(rowIndex, sg2);
        }
        if (sg == null){
            return null;
        }
        
        switch( columnIndex ) {
            case 0: return sg.getName();
            case 1: return sg.getDescription();
        }
        return null;
    }

    /**
     * Sets the value in the cell at <code>columnIndex</code> and
     * <code>rowIndex</code> to <code>aValue</code>.
     *
     * @param aValue      the new value
     * @param rowIndex    the row whose value is to be changed
     * @param columnIndex the column whose value is to be changed
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // An empty buffer slot gets a new "Untitled" object. The value is cast to String, and a
        // column other than 0 or 1 returns without any update event.
        if ((rowIndex < 0) || (rowIndex >= m_tempObjects.size())) return;
        Boundary sg = (Boundary)m_tempObjects.get(rowIndex);
        if (sg == null) {
            CommonDataListContainer dll = DataListLoader.getDataListLoader();
            sg = (Boundary)dll.getCommonDataList(_boundaryType).newDataObject("Untitled","");
            m_tempObjects.set(rowIndex, sg);
        }
        switch( columnIndex ) {
            case 0: sg.setName((String)aValue);        break;
            case 1: sg.setDescription((String)aValue); break;
            default: return;
        }
        if( m_commitImmediatly ) commitDataObject(sg);
        fireTableCellUpdated(rowIndex, columnIndex);
    }
    
    /**
     * Each kind is made current in turn so that the parent's commitTable works on that kind's
     * lists. &= does not short-circuit, so a failed kind makes the result false but the remaining
     * kinds are still committed.
     */
    @Override
    public boolean commitTable() {
        boolean success = true;
        
        String temp = _boundaryType;
        
        CommonDataListContainer dll = DataListLoader.getDataListLoader();
        
        Iterator iter = editBufferMap.keySet().iterator();
        while(iter.hasNext()){
            String type = (String)iter.next();
            m_dataList = dll.getCommonDataList(type);
            super.m_tempObjects = getBuffer(type);
            super.m_objects = getObjectList(type);
            
            success &= super.commitTable();
            
        }
        
        _boundaryType = temp;
        // Points the parent back at the selected kind's data list and lists after the loop left
        // them on the last kind committed.
        m_dataList = dll.getCommonDataList(_boundaryType);
        super.m_tempObjects = getBuffer(_boundaryType);
        super.m_objects = getObjectList(_boundaryType);
        
        return success;
    }
    
    @Override
    public boolean commitDataObject(DataObject dobj) {
        return super.commitDataObject(dobj);
    }
    
    private List getBuffer(String type){
        return (List)editBufferMap.get(type);
    }
    
    private List getObjectList(String type){
        return (List)objectMap.get(type);
    }
    
    /**
     * Only the name column is typed as String; other columns report Object.
     */
    @Override
    public Class getColumnClass(int col){
        switch (col) {
            case 0: return String.class;
            default: return Object.class;
        }
    }

}
