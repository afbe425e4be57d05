package hec.fda.model;

import hec.model.AbstractDataListTableModel;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import rma.util.RMAIO;

/**
 * Read-only report over the structure list. Each row builds a delegate on demand from its
 * structure id, and only rows near recent reads stay cached.
 */
public class StructureReportTableModel extends AbstractDataListTableModel {
    private Class m_delegateClass = null;    
    private Hashtable m_clsTable = null;
    long[] m_objectIds;
    
    /**
     * Cached delegates this many rows away from the requested row are dropped.
     */
    private final static int MAX_STRUCTURES_LOADED = 500;
    
    /**
     * StructureReportTableModel
     * 
     * 
     * @param delegateClass - name of TableDataDelegate derived class is used to manage
     * acessing and storing data from the model.
     * @param colNames - array of column names.
     * 
     */
    public StructureReportTableModel(String delegateClass, String[] colNames) {
    	//Get the structure class.
    	String className = InfoLoader.getInfoLoader().getStructureClassName();
    	
    	//Load the common datalist for this project.
    	m_dataList = DataListLoader.getDataListLoader().getCommonDataList(className, "fda");
        
    	//Create a Vector with a placeholder for the number of structures in list. 
    	m_tempObjects = new Vector<>(m_dataList.getObjectCount());
    	// Holds only ids other than Long.MIN_VALUE, in list order, so row i maps to the i-th valid
    	// id.
    	m_objectIds = new long[m_dataList.getObjectCount()];
    	for(int i = 0; i < m_dataList.getObjectCount(); i++) 
    		m_tempObjects.add(null);
    	
    	int index = 0;
        for(int j = 0; j < ((IStructureDataList)m_dataList).getListSize(); j++){
            if(((IStructureDataList)m_dataList).getStructIdAt(j) != Long.MIN_VALUE){
            	m_objectIds[index++] = ((IStructureDataList)m_dataList).getStructIdAt(j);
            	
            }
        }
        
        m_columnNames = colNames; 
        
        m_clsTable = new Hashtable();
        try{
            // If the class is not found, m_delegateClass stays null. newDelegateInstance then
            // catches the failure and returns null, and getValueAt returns null.
            m_delegateClass = Class.forName(delegateClass);
        }catch(ClassNotFoundException e){
            System.out.println("ERROR <StructureReportTableModel.init()> : Error finding class for Delegate");
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }
    

	/**
	 * If the row and column is valid this routine will create a
	 * TableDataDelegate of the type passed in to the constructor. The
	 * TableDataDelegate is then initialized with the IStructure
	 * with the index (Id) passed in to this function, from the DataList. 
	 * 
	 * Once this is done the temporary object list is updated so as to store
	 * the data between holds.
	 * 
	 * @param row -
	 *            row index into list of delegates.
	 * @param col -
	 *            index of column.
	 * 
	 * @return selected value.
	 *  
	 */
	 public Object getValueAt(int row, int col)
      {
		   
          TableDataDelegate delegate = null;
    	  // The row must lie inside m_tempObjects.
    	  if ((delegate = (TableDataDelegate) m_tempObjects.get(row)) == null)
          {//not in temporary list.
             delegate = newDelegateInstance();
             if(delegate == null)
             	return null;
             
             //Get the strucutre for this iterations ID
             IStructure struct = (IStructure) m_dataList.getObject(m_objectIds[row]);
             // A missing structure is not cached, so it is looked up again on the next read.
             if(struct == null)
             	return null;
             
             //Initialize delegate with structure
             delegate.copyInto((DataObject) struct);
              
              //remember data for this row.
              m_tempObjects.set(row,delegate);
          }
          
        //Dereference all data that is more than the max set above. 
          if(row - MAX_STRUCTURES_LOADED >= 0)
            m_tempObjects.set(row - MAX_STRUCTURES_LOADED, null);
          // Together with the check above, this clears only the entries exactly
          // MAX_STRUCTURES_LOADED rows away. Example: reading row 700 drops rows 200 and 1200. A
          // steady scroll therefore keeps about a 1000-row window, but a jump leaves the earlier
          // rows cached.
          if(row + MAX_STRUCTURES_LOADED < m_tempObjects.size())
            m_tempObjects.set(row + MAX_STRUCTURES_LOADED, null);

          return delegate.getValueAt(col);
      }
	 
	 public void setTableDataDelegate(String className){
	    try{
	        // If this succeeds, every cached delegate is discarded so rows rebuild with the new
	        // class. If it fails, the old class and cache are kept.
	        m_delegateClass = Class.forName(className);
            for(int i = 0; i < m_tempObjects.size(); i++){
              m_tempObjects.set(i, null) ;
            }
            fireTableDataChanged();
	    }
	    catch(ClassNotFoundException e){
	        System.out.println("ERROR <StructureReportTableModel.init()> : Error finding class for Delegate");
	        System.out.println(e.getMessage());
	        e.printStackTrace();
	    }
	 }
	 
    /**
	 * Creates and Instance of the TableDataDelegate
	 * 
	 * @return - a new TableDataDelegate Class of above specified type.
	 *  
	 */
    private TableDataDelegate newDelegateInstance(){
    	TableDataDelegate tmp = null;
    	try{
            tmp = (TableDataDelegate) m_delegateClass.newInstance();
        }catch( Exception e){
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Allows developers to supply additional column class type information.
     * 
     * @param col - index of column that is also in list of column parameters.
     * @param cls - class of objects in this column.
     * 
     */
    public void setColumnClass(int col, Class cls){
        m_clsTable.put(new Integer(col), cls);
    }

    /**
     * 
     * @param col - index into list of columns.
     * 
     * @return class of data that will be displayed in this column.
     * 
     */
    public Class getColumnClass(int col){
        Class cls = (Class) m_clsTable.get(new Integer(col));
        // A class set through setColumnClass wins. Otherwise the class of row 0's value is used,
        // which builds and caches row 0, and Object is the last fallback.
        if(cls != null) return cls;   
        else if(getValueAt(0,col) != null) return getValueAt(0,col).getClass();
        else
            return (new Object()).getClass();
        
    }

    /**
     * Cells of this table are never editable.
     * 
     * @return false.
     * 
     */
    public boolean isCellEditable(int rowIndex, int columnIndex){
        return false;
    }

	/**
	 * Calls the column parameter function on the Delegate class.
	 * 
	 * @param columnIndex - index into the list of columnparameters.
	 * 	 
	 * @return the column parameter from the delegate.
	 *  
	 */
    public int getColumnParameter(int columnIndex){
       TableDataDelegate delegate = null;
      try{
        // If row 0 is absent or not yet built, a fresh delegate is used only to answer the query.
        delegate = (TableDataDelegate) m_tempObjects.get(0);
      }
      catch(Exception e){
        delegate = null;
      }
      if(delegate == null) delegate = newDelegateInstance();
      return delegate.getColumnParameter(columnIndex);
    }
    
    /**
     * This function does nothing.
     * 
     * @return true.
     * 
     */
    public boolean commitTable(){
    	return true;
    }
    
    /**
	 * Adds a new Delegate to the end of the list.
	 *  
	 */
    public void addRow(){
        m_tempObjects.add(newDelegateInstance());
        fireTableDataChanged();
    }
    
    /**
     * Same as addRow().
     * 
     * @param data - is ignored.
     * 
     */
    public void addRow(Vector data){
        m_tempObjects.add(newDelegateInstance());
        fireTableDataChanged();
    }

    /**
     * Inserts a new Delegate at the given row.
     * 
     * @param row - row number requested for insertion.
     * @param data - is ignored.
     * 
     */
    public void insertRow(int row, Vector data){
    	// Insertion works only at an existing row; appending goes through addRow.
    	if(row < 0 || row >= m_tempObjects.size()) return;
        m_tempObjects.add(row, newDelegateInstance());
        fireTableRowsInserted(row, row);
    }
    
    /**
     * Deletes the row after confirmation, removing its record from the data list.
     * 
     * @param row - row requested for deletion.
     * 
     */
    public void deleteRow(int row) {
      if(row < 0 || row >= m_tempObjects.size()) return;

      TableDataDelegate delegate = (TableDataDelegate)m_tempObjects.get(row);
      // Rows whose id is Long.MIN_VALUE are removed without a prompt and without touching the data
      // list.
      if(delegate.getId() == Long.MIN_VALUE){
        m_tempObjects.remove(row);
        fireTableRowsDeleted(row,row);
        return;
      }
      int result = RMAIO.postYesNoWarning(m_parentComponent, "Are you sure you want to delete record - "+delegate.getName());
      if( result == JOptionPane.NO_OPTION ) return;
      // The row is dropped from the table only if the data list removal succeeds.
      if(m_dataList.removeObject(delegate.getId())){
        if(row < m_objectIds.length)
          System.arraycopy(m_objectIds, row + 1, m_objectIds, row, m_objectIds.length - row - 1);
        m_tempObjects.remove(row);
        fireTableRowsDeleted(row,row);
      }
      else RMAIO.postError(m_parentComponent, "An Error Occurred while trying to delete the record - "+delegate.getName());

    }
    
    public long getRecordId(int row) {
        if (row >= 0 && row < m_tempObjects.size()){
            TableDataDelegate delegate = (TableDataDelegate)m_tempObjects.get(row);
            if( delegate == null){
              // An uncached row falls back to the structure id mapped to that row.
              return( m_objectIds[row] );
            }
            return delegate.getId();
        }
        // Out-of-range rows give Long.MIN_VALUE, the same marker used for ids with no record.
        return Long.MIN_VALUE;
      }
}
