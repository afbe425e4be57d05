package hec.fda.client.reports;

import hec.fda.model.TableDataDelegate;
import hec.model.AbstractDataListTableModel;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import rma.util.RMAIO;

/**
 * Table rows are delegates built on demand over a common data list. Each slot in m_tempObjects
 * starts null and is filled from the data object with the matching id the first time the row is
 * read.
 */
public class ReportsTableModel extends AbstractDataListTableModel
{
	//class to create new delegate
	protected Class m_delegateClass = null;

	//need this to set and get data to the temp storage
	protected Hashtable m_clsTable = null;

	//Will contain a list of pointers to the actual objects in hte datalist
	//the object id's
	//use this to pull out of the datalist when creating the delegate
	protected long[] m_objectIds;
	//<-------Constructor----------->
	public ReportsTableModel(String dataClass, String delegateClass, String[] colNames)
	{

		//Will always start here
		m_dataList = DataListLoader.getDataListLoader().getCommonDataList(dataClass);

		// The array may be null for a new list, which leaves the table with zero rows.
		DataObject[] dObjects = (DataObject[]) m_dataList.getObjectArray();

		int size = 0;
		//could be null if the list is new
		if(dObjects != null)
			size = dObjects.length;

		m_tempObjects = new Vector<>(size);

		// Holds the data object ids in the list's order, one per row, kept aligned by insertRow and
		// deleteRow. getValueAt uses them only for rows whose slot is still null.
		m_objectIds = new long[size];

		//init all the objects in the vector to null
		//so if we see null we know it has not been created
		for(int i = 0; i < size; i++)
		{
			// A null slot means the delegate for that row has not been created yet.
			m_tempObjects.add(null);
		}

		//always want to do this
		int index = 0;
		for(int i = 0; i < size; i++)
		{
			m_objectIds[i] = dObjects[i].getId();
		}

		m_columnNames = colNames;

		m_clsTable = new Hashtable();
		// If the class is not found, m_delegateClass stays null. newDelegateInstance then catches
		// the resulting exception and returns null, so every cell reads as null.
		try
		{

			//get the class so we can create a new object
			//when we index into the m_tempObjects instance
			m_delegateClass = Class.forName(delegateClass);
		}
		catch(ClassNotFoundException e)
		{
			System.out.println("ERROR <ReportsTableModel.init()> : Error finding class for Delegate");
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Switches the delegate class and empties every cached row so each is rebuilt with the new
	 * class on its next read. If the class is not found, the old class and cached rows are kept.
	 */
	public void setTableDataDelegate(String className)
	{
		try
		{
			//get the class so we can create a new object
			//when we index into the m_tempObjects instance
			m_delegateClass = Class.forName(className);

			//need to clear the objects if we switch delegateClasses
			for(int i = 0; i < m_tempObjects.size(); i++)
			{
				m_tempObjects.set(i, null);
			}

			//fire this
			fireTableDataChanged();
		}

		catch(ClassNotFoundException e)
		{
			System.out.println("ERROR <ReportsTableModel.init()> : Error finding class for Delegate");
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

	//<-------Overrides DefaultTableModel---------->
	//NOT EDITABLE AT ALL
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	/**
	 * Edits reach only delegates already created. Rows not yet read and out-of-range rows are
	 * ignored, and nothing is written back to the data list.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		//pass the value on to the delegate if it has been created
		if(rowIndex >= 0 && rowIndex < m_tempObjects.size())
		{
			TableDataDelegate delegate = (TableDataDelegate) m_tempObjects.get(rowIndex);
			if(delegate == null)
				return;

			delegate.setValueAt(columnIndex, aValue);
		}
	}

	//<---Overrides AbstractTableModel--->

	/**
	     * Returns the value for the cell located at (<code>row</code>,
	     * <code>col</code>).
	     *
	     * @param   row     the row whose value is to be queried
	     * @param   col     the column whose value is to be queried
	     * @return  the value Object at the specified cell
	 */
	public Object getValueAt(int row, int col)
	{
		//need to grab the object at this row
		TableDataDelegate delegate = null;
		// On first read the row is filled from the data list object and cached, so later reads
		// skip the lookup.
		if((delegate =(TableDataDelegate) m_tempObjects.get(row)) == null)
		{

			//do we have an instance yet?
			//if not create an instance
			//and datalist and query by that object id
			//and fill in
			delegate = newDelegateInstance();
			if(delegate == null)
				return null;

			//need to grab the actual object from teh datalist
			DataObject struct = m_dataList.getObject(m_objectIds[row]);
			// Nothing is cached here, so the next read of this row tries the lookup again.
			if(struct == null)
				return null;

			delegate.copyInto(struct);

			m_tempObjects.set(row, delegate);
		}

		return delegate.getValueAt(col);
	}

	protected TableDataDelegate newDelegateInstance()
	{
		try
		{
			return (TableDataDelegate) m_delegateClass.newInstance();
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * A class set here takes precedence over the one getColumnClass would infer from row 0.
	 */
	public void setColumnClass(int col, Class cls)
	{
		//set the column class
		m_clsTable.put(new Integer(col), cls);
	}

	public Class getColumnClass(int col)
	{
		Class cls = (Class) m_clsTable.get(new Integer(col));

		if(cls != null)
			return cls;

		// Inferring from row 0 builds and caches that row's delegate as a side effect.
		if(getValueAt(0, col) != null)
		{
			return getValueAt(0, col).getClass();
		}
		else
		{
			return new Object().getClass(); //return an "Object" by default
		}
	}

	//<---Overrides AbstractDataTable--->

	/**
	 * Returns the column parameter from the first delegate,
	 * creating a new delegate if none exists yet
	 * @param col an int representing column
	 * @return int
	 */
	public int getColumnParameter(int col)
	{
		TableDataDelegate delegate = null;
		try
		{
			// get(0) throws on an empty table. The catch turns that into a fresh, uncached
			// instance that is used only to answer the query.
			delegate = (TableDataDelegate) m_tempObjects.get(0);
		}
		//if nothin there yet try to create it
		catch(Exception e)
		{
			delegate = null;
		}
		if(delegate == null)
			delegate = newDelegateInstance();

		return delegate.getColumnParameter(col);
	}

	/**
	 * nothing to commit, always succeeds
	 */
	public boolean commitTable()
	{
		return true;
	}

	/**
	 * add a row to the table
	 * simply adds a new delegate instance into the list
	 */
	public void addRow()
	{
		//no need to go to the datalist you can just add into the tempObjects
		m_tempObjects.add(newDelegateInstance());
		fireTableDataChanged();
	}

	/**
	 * The data vector is ignored. Like addRow(), this appends an empty delegate that is not in the
	 * data list.
	 */
	public void addRow(Vector data)
	{
		//no need to go to the datalist you can just add into the tempObjects
		m_tempObjects.add(newDelegateInstance());
		fireTableDataChanged();
	}

	//<---Overrides DefaultTableDataModel--->

	/**
	 * inserts a new delegate instance at the given row
	 */
	public void insertRow(int row, Vector data)
	{
		//again no need to update the datalist we can just insert into the tempObjects
		//vector
		if(row >= 0 && row < m_tempObjects.size())
		{
			// Only existing indexes are accepted, so inserting at the end is ignored. Use addRow
			// to append.
			m_tempObjects.add(row, newDelegateInstance());
			if(row < m_objectIds.length)
			{
				long[] ids = new long[m_objectIds.length + 1];
				System.arraycopy(m_objectIds, 0, ids, 0, row);
				ids[row] = Long.MIN_VALUE;
				System.arraycopy(m_objectIds, row, ids, row + 1, m_objectIds.length - row);
				m_objectIds = ids;
			}
			fireTableRowsInserted(row,row);
		}
	}

	/**
	 * removes the row from the tempObjects vector
	 * and, after asking the user, removes the record from the datalist
	 */
	public void deleteRow(int row)
	{
		if(row >= 0 && row < m_tempObjects.size())
		{
			// An id of Long.MIN_VALUE marks a row that was never in the data list, so it is
			// dropped from the table without asking the user.
			TableDataDelegate delegate = (TableDataDelegate) m_tempObjects.get(row);
			//if the id is min value the record is not in the datalist
			//so just remove it from the table
			if(delegate.getId() == Long.MIN_VALUE)
			{
				m_tempObjects.remove(row);
				removeObjectId(row);

				fireTableRowsDeleted(row,row);
				return;
			}

			//warn the user before we actually remove it
			int result = RMAIO.postYesNoWarning(m_parentComponent,
			   "Are you sure you want to delete record - " + delegate.getName());
			// A result of 1 leaves both the table and the data list unchanged.
			if(result == JOptionPane.NO_OPTION)
				return;

			// The record is removed from the data list first. If that fails, the table row is kept
			// so the table and the list still match.
			if(!m_dataList.removeObject(delegate.getId()))
			{
				RMAIO.postError(m_parentComponent,
				   "An Error Occurred while trying to delete the record - " +
				   delegate.getName());
				return;
			}

			m_tempObjects.remove(row);
			removeObjectId(row);

			fireTableRowsDeleted(row,row);
		}

	}

	private void removeObjectId(int row)
	{
		if(row >= m_objectIds.length)
			return;
		long[] ids = new long[m_objectIds.length - 1];
		System.arraycopy(m_objectIds, 0, ids, 0, row);
		System.arraycopy(m_objectIds, row + 1, ids, row, ids.length - row);
		m_objectIds = ids;
	}

	public long getRecordId(int row)
	{
		return 1;
	}

}
