package hec.fda.model;

import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.fda.Debug;
import hec.model.AbstractDataListTableModel;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

import rma.util.Contains;
import rma.util.RMAIO;
import rma.util.RMASort;

/**
 * Table model over the shared structure data list. Row i shows record m_filteredIds[i]; a row's
 * delegate in m_tempObjects stays null until the row is first read.
 */
public class StructureTableModel extends AbstractDataListTableModel implements DataListListener
{
	private Class m_delegateClass = null;
	private Hashtable m_clsTable = null;
	/**
	 * Record ids in row order. Sorting rewrites this array in place, and deletes replace it with a
	 * shorter copy.
	 */
	protected long[] m_filteredIds;
	/**
	 * Maps a record id to its loaded delegate. It is rebuilt lazily by findDelegate whenever
	 * _needToMapTempObjects is set.
	 */
	Map _tempObjectMap = new HashMap();
	private boolean _needToMapTempObjects = true;

	public StructureTableModel(String delegateClass, String[] colNames, long[] filteredIds)
	{
		String className = InfoLoader.getInfoLoader().getStructureClassName();
		m_dataList = DataListLoader.getDataListLoader().getCommonDataList(className, "fda");
		((IStructureDataList)m_dataList).addDataListListener(this);
		m_columnNames = colNames;
		m_clsTable = new Hashtable();
		try
		{
			m_delegateClass = Class.forName(delegateClass);
		}
		catch(ClassNotFoundException e)
		{
			System.out.println("ERROR <StructureTableModel.init()> : Error finding class for Delegate");
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

		// Must run after m_delegateClass is set, because it creates a delegate for the blank row
		// and then sorts.
		setFilteredIds(filteredIds);
	}



	/**
	 *  Set the delegate class used to perform the operations.
	 * @param className Name of the delegate class.
	 */
	public void setTableDataDelegate(String className)
	{
		try
		{
			m_delegateClass = Class.forName(className);
			fireTableDataChanged();
		}
		catch(ClassNotFoundException e)
		{
			System.out.println("ERROR <StructureTableModel.init()> : Error finding class for Delegate");
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}


	/**
	 * Sets the object defined by <i>rowIndex</i> to <i>aValue</i>.  These changes
	 * will not be visable in the datalist until <i>commitRecord</i> is called.
	 * @param aValue The new value.
	 * @param rowIndex Row to be changed.
	 * @param columnIndex Column to be changed.
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		if(rowIndex < 0 || rowIndex >= m_tempObjects.size())
			return;

		TableDataDelegate delegate = (TableDataDelegate)m_tempObjects.get(rowIndex);

		if(delegate == null)
			return;

		delegate.setValueAt(columnIndex, aValue);
		// Marks the id map stale so that the next findDelegate rebuilds it.
		_needToMapTempObjects = true;
	}
	


	public void setColumnClass(int col, Class cls)
	{
		m_clsTable.put(new Integer(col), cls);
	}


	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		TableDataDelegate delegate = null;

		// A null entry means the row is not loaded yet. A fresh instance answers editability from
		// its class alone, without reading any data.
		if((delegate = (TableDataDelegate)m_tempObjects.get(rowIndex)) == null)
		{
			delegate = newDelegateInstance();
			// this will not attempt to build data, it will only
			// get the state of the column editability from the class.
			if(delegate != null)
				return delegate.isCellEditable(columnIndex);
		}
		else
		{
			// the row does actually exist.
			return delegate.isCellEditable(columnIndex);
		}
		return false;
	}


	@Override
	public Object getValueAt(int row, int col)
	{
		if(row < 0 || row >= m_tempObjects.size())
			return null;

		if(col < 0 || col >= getColumnCount())
			return null;

		TableDataDelegate delegate = null;

		// Lazy load: the first read of a row creates its delegate and copies the data list record
		// into it.
		if((delegate = (TableDataDelegate)m_tempObjects.get(row)) == null)
		{
			IStructure struct = null;
			// the object does not exist, create it
			delegate = newDelegateInstance();
			if(delegate == null)
				return null;
			// add it, just to ensure size
                    
			m_tempObjects.set(row, delegate);

			if(row < 0 || row >= m_filteredIds.length)
				return null;


			long id = m_filteredIds[row];
			String name = ((IStructureDataList)m_dataList).getStructureName(id);
			struct = (IStructure)m_dataList.getObject(id);

			if(struct == null)
				return null;
				
			delegate.copyInto((DataObject)struct);
		}

		return delegate.getValueAt(col);
	}

	@Override
	public Class getColumnClass(int col)
	{
		Class cls = (Class)m_clsTable.get(new Integer(col));
		if(cls != null)
			return cls;
		
		// Falls back to the class of row 0's value, which loads row 0 as a side effect.
		if(getValueAt(0, col) != null)
			return getValueAt(0, col).getClass();
			
		return new Object().getClass();
	}

	public int getColumnParameter(int col)
	{
		TableDataDelegate delegate = null;
		try
		{
			// get any delegate, they should be the same
			delegate = (TableDataDelegate)m_tempObjects.get(0);
		}
		catch(Exception e)
		{
			delegate = null;
		}
		
		if(delegate == null)
			delegate = newDelegateInstance();

		return delegate.getColumnParameter(col);
	}

	/**
	 * Gets the row for a given structure.
	 * id that reference the structures in the master list.
	 * @param recordId recordId to look for.
	 * @return Row of the record, or Integer.MIN_VALUE if it is not found.
	 */
	public int getRow(long recordId)
	{
		for(int ii = 0; ii < m_filteredIds.length; ii++)
		{
			if(m_filteredIds[ii] == recordId)
				return ii;
		}
		// Not-found is Integer.MIN_VALUE, not -1.
		return Integer.MIN_VALUE;
	}



	/**
	 * Get the structure ID for a row. This ID references the structTool master list.
	 * @param row Row to get
	 * @return The record id for that record, or Long.MIN_VALUE if not found.
	 */
	public long getRecordId(int row)
	{
		if(row < 0 || row >= m_filteredIds.length)
			return Long.MIN_VALUE;
		return m_filteredIds[row];
	}



	/** 
	 * Reload the data in the datalist and loose any uncommitted edits.
	 */
	public void resetModel()
	{ 
		setFilteredIds(m_filteredIds);
		clearEdits();
	}
	




	/**
	 * Sort structures by the names.
	 */
	public void sortAscending()
	{
		sort(true);
	}

	public void sortDescending()
	{
		sort(false);
	}

	/**
	 * Sorts rows by upper-cased name, so the order ignores case; a null name sorts as "". A loaded
	 * delegate's name is used, so uncommitted renames count.
	 */
	private void sort(boolean ascending)
	{
		ArrayList nameList = new ArrayList(m_filteredIds.length);
		ArrayList idList = new ArrayList(m_filteredIds.length);

		for(int ii = 0; ii < m_filteredIds.length; ii++)
		{
			String name = null;
			TableDataDelegate delegate = findDelegate(m_filteredIds[ii]);
			if(delegate != null)
				name = delegate.getName();
			else
				name = ((IStructureDataList)m_dataList).getStructureName(m_filteredIds[ii]);

			if(name != null)
				nameList.add(name.toUpperCase());
			else
				nameList.add("");
			idList.add(new Long(m_filteredIds[ii]));
		}
	
		// Ids are read back from idList afterwards, so the two lists must stay paired element for
		// element.
		RMASort.mergeSort(nameList, idList);

		if(!ascending)
		{
			// Descending is the reversed ascending order, so ties also come out reversed.
			Collections.reverse(idList);
			Collections.reverse(nameList);
		}
			
		for(int ii = 0; ii < m_filteredIds.length; ii++)
		{
			Long l = (Long)idList.get(ii);
				m_filteredIds[ii] = l.longValue();
		} 

		ArrayList tempList = new ArrayList(m_filteredIds.length);
		for(int ii = 0; ii < m_filteredIds.length; ii++)
		{
			// Delegates follow their record id, so loaded data and edits move with the row.
			// Unloaded rows stay null and reload at their new position. Rows past the filtered
			// ids (the blank row and unsaved rows) keep their order at the end.
			tempList.add(findDelegate(m_filteredIds[ii]));
		}
		for(int ii = m_filteredIds.length; ii < m_tempObjects.size(); ii++)
			tempList.add(m_tempObjects.get(ii));

		m_tempObjects.clear();
		m_tempObjects.addAll(tempList);
		_needToMapTempObjects = true;
		fireTableDataChanged();
	}



	/**
	 * Only non-null delegates are mapped. If two delegates share an id, the later one wins.
	 */
	private void buildTempObjectMap()
	{
		_tempObjectMap.clear();
		for(int ii = 0; ii < m_tempObjects.size(); ii++)
		{
			TableDataDelegate delegate = (TableDataDelegate)m_tempObjects.get(ii); 
			if(delegate != null)
			{
				Long l = new Long(delegate.getId());
				_tempObjectMap.put(l, delegate);
			}
		}

		_needToMapTempObjects = false;
	}


	private TableDataDelegate findDelegate(long id)
	{
		if(_needToMapTempObjects)
			buildTempObjectMap();
		Long l = new Long(id);
		TableDataDelegate delegate = (TableDataDelegate)_tempObjectMap.get(l);
		return delegate;
	}




	/**
	 * The match strings are compared against the name of the delegate at the 
	 * row, if it is a match, return the row.
	 */
	@Override
	public int firstIndexOf(String match, int index, boolean wrap, boolean wholeWord, boolean caseSensitive)
	{
		// A start past the last structure (the new-entry row) starts again at 0 when wrap is set;
		// any other out-of-range start index returns -1. Matching uses data list names, so
		// uncommitted renames are not found.
		if(index >= m_filteredIds.length && wrap)
			index = 0;
		if(index < 0 || index >= m_filteredIds.length)
			return -1;

		Contains contains = new Contains(wholeWord);

		if(!caseSensitive)
			match = match.toUpperCase();

		for(int ii = index; ii < m_filteredIds.length; ii++)
		{
			if(matchDelegateIndex(ii, match, caseSensitive, contains))
				return ii;
		}

		if(!wrap)
			return -1;


		// The wrapped pass covers rows 0 up to, but not including, index.
		for(int ii = 0; ii < index; ii++)
		{
			if(matchDelegateIndex(ii, match, caseSensitive, contains))
				return ii;
		}
		return -1;

	}


	@Override
	public int lastIndexOf(String match, int index, boolean wholeWord, boolean caseSensitive)
	{
		if(index < 0 || index >= m_filteredIds.length)
			return -1;

		Contains contains = new Contains(wholeWord);

		if(!caseSensitive)
			match = match.toUpperCase();

		// Scans backward from index inclusive, with no wrap.
		for(int ii = index; ii >= 0; ii--)
		{
			if(matchDelegateIndex(ii, match, caseSensitive, contains))
				return ii;
		}

		return -1;
	}




	/**
	 * Commit all records.
	 */
	@Override
	public boolean commitTable()
	{
		try
		{
			// turn off listening, we are going to add a bunch of data
			// objects quickly
			((IStructureDataList)m_dataList).removeDataListListener(this);
	
			TableDataDelegate delegate = null;
	
			for(int i = 0; i < getRowCount(); i++)
			{
				delegate = (TableDataDelegate)m_tempObjects.get(i);
				
				if(delegate == null || !delegate.isModified())
					continue;
					
				// Invalid rows are skipped without notice, and the table can still report success.
				if(!delegate.isValid())
					continue;
	
				// Long.MIN_VALUE marks a row that has never been saved to the data list.
				if(delegate.getId() == Long.MIN_VALUE)
				{
					// new object
					IStructure sObj = (IStructure)m_dataList.newDataObject("","");
					delegate.copyIntoStructure((DataObject)sObj);

					// A duplicate name stops the commit, but rows committed earlier in this loop
					// stay committed.
					if(m_dataList.doesExist(sObj.getName()))
					{
						RMAIO.postError(m_parentComponent, "The name " + sObj.getName() + " already exists. \nPlease choose another name.");
						return false;
					}

					m_dataList.addNewObject((DataObject)sObj);
					// Copying back gives the delegate the id the data list assigned.
					delegate.copyInto((DataObject)sObj);
					delegate.setModified(false);
				}
				else
				{
					IStructure dobj = (IStructure)m_dataList.getObject(delegate.getId());
					// If the record is no longer in the list, the row is skipped.
					if(dobj != null)
					{
						delegate.copyIntoStructure((DataObject)dobj);
						if(commitDataObject((DataObject)dobj) == false)
							return false;
						delegate.setModified(false);
					}
				}
	
	
			}
	
			return true;
		}
		finally
		{
			// make sure we turn the listener back on
			((IStructureDataList)m_dataList).addDataListListener(this);
		}
	}


	/**
	 * Add a row to the model.
	 */
	@Override
	public void addRow()
	{
		m_tempObjects.add(newDelegateInstance());
		fireTableDataChanged();
	}



	public void addRow(Vector data)
	{
		// The data argument is not used; the new row is blank.
		m_tempObjects.add(newDelegateInstance());
		_needToMapTempObjects = true;
		fireTableDataChanged();
	}



	public void insertRow(int row, Vector data)
	{
		// Inserts only at an existing position, so it cannot append.
		if(row < 0 || row >= m_tempObjects.size())
			return;
		
		m_tempObjects.add(row, newDelegateInstance());
		fireTableRowsInserted(row, row);
	}




	/**
	 * Delete a row. If the record exists in the datalist, the user is asked
	 * to confirm and it is also deleted from the datalist.
	 * @param row Row to be deleted.
	 */
	@Override
	public void deleteRow(int row)
	{
		if(row < 0 || row >= m_tempObjects.size())
			return;
		try
		{
			_needToMapTempObjects = true;
			// be sure and turn off listening to the datalist
			// object, we do not want to send out updates
			//
			((IStructureDataList)m_dataList).removeDataListListener(this);

			// If the record is not in the datalist, then it
			// is ok to just remove it without checking with
			// the user first.  Otherwise, we will give them
			// a chance to change their mind before deleteing the
			// record.
			//
			TableDataDelegate delegate = (TableDataDelegate)m_tempObjects.get(row);
			// An unsaved row is removed without asking. m_filteredIds is left unchanged.
			if(delegate.getId() == Long.MIN_VALUE)
			{
				m_tempObjects.remove(row);
				return;
			}

			int result = RMAIO.postYesNoWarning(m_parentComponent, "Are you sure you want to delete record - " + delegate.getName());

			if(result == JOptionPane.NO_OPTION)
				return;

			if(m_dataList.removeObject(delegate.getId()) == false)
			{
				RMAIO.postError(m_parentComponent, "An Error Occurred while trying to delete the record - " + delegate.getName());
				return;
			}

			m_tempObjects.remove(row);

			// Rows past m_filteredIds have no id to remove. Example: ids {10,20,30}, row 1 gives
			// length 3-1-1=1 and the result {10,30}.
			if(row < m_filteredIds.length)
			{
				long[] temp = m_filteredIds;
				m_filteredIds = new long[temp.length-1];

				int length = temp.length - row - 1;

				System.arraycopy(temp, 0, m_filteredIds, 0, row);
				System.arraycopy(temp, row+1, m_filteredIds, row, length);
			}
		

			fireTableRowsDeleted(row, row);
		}
		finally
		{
			((IStructureDataList)m_dataList).addDataListListener(this);
		}
	}




	/**
	 * Recieve updates on the datalist objects.
	 */
	public void dataListChanged(DataListEvent event)
	{
		if(Debug.DEBUG)
			System.out.println("DATA LIST EVENT RECIEVED - Type = " + event.getType() + ", ID = " + event.getObjectId());

		int eventType = event.getType();

		// Events without a record id are ignored.
		if(event.getObjectId() == Long.MIN_VALUE)
			return;


		_needToMapTempObjects = true;
		// 1 = object added
		if(eventType == 1)
		{
			// Type 1 (added): the id is appended to m_filteredIds, and the delegate goes before
			// the last m_tempObjects entry, which needs at least one entry.
			TableDataDelegate delegate = newDelegateInstance();
			delegate.copyInto(m_dataList.getObject(event.getObjectId()));

			// add the copy at the 2nd to last position
			m_tempObjects.add(m_tempObjects.size()-1, delegate);

			long[] temp = m_filteredIds;
			m_filteredIds = new long[temp.length+1];
			System.arraycopy(temp, 0, m_filteredIds, 0, temp.length);
			m_filteredIds[m_filteredIds.length-1] = event.getObjectId();

			fireTableRowsInserted(m_tempObjects.size()-1, m_tempObjects.size()-1);

			if(Debug.DEBUG)
			{
				for(int i = 0; i < m_filteredIds.length; i++)
				{
					System.out.println("ID = " + m_filteredIds[i]);
				}
			}
		}
		// 3 = object modified
		else if(eventType == 3)
		{
			// need to ensure the delegate copy is synched with the list.
			for(int i = 0; i < m_tempObjects.size(); i++)
			{
				TableDataDelegate delegate = (TableDataDelegate)m_tempObjects.get(i);
				if(delegate == null)
					continue;

				if(delegate.getId() == event.getObjectId())
				{
					// Reloads every delegate with this id, discarding uncommitted edits in those
					// rows.
					delegate.copyInto(m_dataList.getObject(event.getObjectId()));
					fireTableRowsUpdated(i, i);
				}
			}
		}
		// 2 = object removed
		else if(eventType == 2)
		{
			// If the record is on this table, remove it from the table,
			// it is going away.
			for(int i = 0; i < m_tempObjects.size(); i++)
			{
				TableDataDelegate delegate = (TableDataDelegate)m_tempObjects.get(i);
				// A row not loaded yet is matched by its filtered id.
				boolean removed = delegate != null ? delegate.getId() == event.getObjectId()
						: i < m_filteredIds.length && m_filteredIds[i] == event.getObjectId();

				// Uses i for both lists, so m_tempObjects and m_filteredIds must be aligned. Only
				// the first match is removed.
				if(removed)
				{
					m_tempObjects.remove(i);

					long[] temp = m_filteredIds;
					m_filteredIds = new long[temp.length-1];

					int length = temp.length - i - 1;

					System.arraycopy(temp, 0, m_filteredIds, 0, i);
					System.arraycopy(temp, i+1, m_filteredIds, i, length);

					fireTableRowsDeleted(i, i);
					return;
				}
			}
		}
	}


	/**
	 * Returns true if the row contains changes that are not committed
	 * to the datalist.
	 */
	public boolean hasRecordChanged(int row)
	{
		if(row < 0 || row >= m_tempObjects.size())
			return false;

		TableDataDelegate delegate = (TableDataDelegate)m_tempObjects.get(row);

		if(delegate == null)
			return false;

		return delegate.isModified();
	}

	

	/**
	 * Commit changes made to a row to the datalist,
	 */
	public boolean commitRecord(int row)
	{
		if(row < 0 || row >= m_tempObjects.size())
			return false;

		try
		{
			// turn off listening, we are going to add a bunch of data
			// objects quickly
			((IStructureDataList)m_dataList).removeDataListListener(this);
	
			TableDataDelegate delegate = null;
			DataObject dobj = null;
			delegate = (TableDataDelegate)m_tempObjects.get(row);
				
			// Nothing to commit counts as success.
			if(delegate == null || !delegate.isModified())
				return true;
					
			if(delegate.getId() == Long.MIN_VALUE)
			{
				// new object
				DataObject sObj = m_dataList.newDataObject("","");
				delegate.copyIntoStructure(sObj);

				if(m_dataList.doesExist(sObj.getName()))
				{
					RMAIO.postError(m_parentComponent, "The name " + sObj.getName() + " already exists. \nPlease choose another name.");
					return false;
				}

				m_dataList.addNewObject(sObj);
				delegate.copyInto(sObj);
				delegate.setModified(false);
				return true;
			}
			else
			{
				dobj = m_dataList.getObject(delegate.getId());
				if(dobj != null)
				{
					delegate.copyIntoStructure(dobj);
					if(commitDataObject(dobj) == false)
						return false;
					delegate.setModified(false);

					return true;
				}
			}
			// The row has an id, but the record is gone from the list.
			return false;
	
		}
		finally
		{
			// make sure we turn the listener back on
			((IStructureDataList)m_dataList).addDataListListener(this);
		}
	}




	/**
	 * Make sure we turn off our listener when the object gets 
	 * collected.
	 */
	@Override
	public void finalize()
	{
		if(m_dataList != null)
			((IStructureDataList)m_dataList).removeDataListListener(this);
	}


	/**
	 * Sets the record ids shown in the table, resets the row delegates,
	 * appends an empty row and sorts by name.
	 */
	private void setFilteredIds(long[] ids)
	{
		// The caller's array is kept, not copied, so sort() reorders it in place.
		m_filteredIds = ids;
		// Null on the first call from the constructor.
		if(m_tempObjects == null)
			m_tempObjects = new Vector(ids.length);
		else
			m_tempObjects.clear();

		for(int i = 0; i < m_filteredIds.length; i++)
			m_tempObjects.add(null);

		_needToMapTempObjects = true;

		// The blank row is added before sort() rebuilds m_tempObjects.
		this.addRow();
		sort(true);
	}



	/** 
	 *  Makes a new instance of the delegate class.
	 * @return The new delegate, or null if it could not be created.
	 */
	private TableDataDelegate newDelegateInstance()
	{
		try{
			
			// Needs an accessible no-argument constructor. Any failure, including a null
			// m_delegateClass, returns null.
			return (TableDataDelegate) m_delegateClass.newInstance();
		} catch (Exception e) {
			System.out.println (e.getMessage());
			e.printStackTrace();
		} 
			return null;
	}



	private boolean matchDelegateIndex(int delegateIndex, String match, boolean caseSensitive, Contains contains)
	{
		// Compares against the committed data list name, not the delegate's name.
		String delegateString = ((IStructureDataList)m_dataList).getStructureName(m_filteredIds[delegateIndex]);
		if(delegateString == null)
			return false;
		if(!caseSensitive)
			delegateString = delegateString.toUpperCase();

		if(contains.contains(delegateString, match))
			return true;
		return false;
	}


}
