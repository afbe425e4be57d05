package hec.fda.model;

import hec.model.DataObject;

/**
 * Interface for the per-row data held by a table model. A delegate copies
 * its values from and into the data list objects.
 */

public interface TableDataDelegate
{

	/**
	 *  This is the general method to set data for a record.
	 * @param columnId Some descriptor of the column specified when the model was built.
	 * @param value The value that will be set.
	 */ 
	public void setValueAt(int columnId, Object value);

	/**
	 * Read counterpart of setValueAt, using the same column ids.
	 */
	public Object getValueAt(int columnId);


	/**
	 * Set the model data from the data list.
	 * @param obj Object to get info from.
	 */
	public void copyInto(DataObject obj);

	/**
	 * Writes the delegate's values into the data list object; this is the reverse of copyInto and
	 * is used before committing.
	 */
	public void copyIntoStructure(DataObject obj);
	

	/**
	 * Get the id of the record. This was originally returned from the 
	 * datalist.
	 * @return id of the perent record
	 */
	public long getId();
	/**
	 * Used for sorting and in the delete prompt.
	 */
	public String getName();

	

	/**
	 * Also asked of fresh, unloaded instances, so the answer must not depend on loaded data.
	 */
	public boolean isCellEditable(int columnId);
	


	/**
	 * Get the parameter id for numeric values. This routine should deal in
	 * internal values.  Example: <br>
	 * <code>if(column == 1) return Parameter.PARAMID_CURENCY; 
	 * if(column == 2) return Parameter.PARAMID_LENGTH; 
	 * return -1;
	 * </code>
	 */
	public int getColumnParameter(int columnId);


	/** 
	 * Indicator to see if the values in the model have been modified.
	 * @return True if table has been modified since it was built. 
	 */
	public boolean isModified();
	/**
	 * The table model clears this after a successful commit.
	 */
	public void setModified(boolean modified);



	/**
	 * Indicator to see if the values in the model are valid.
	 * @return True if the data is internally consistant.
	 */	
	public boolean isValid();
}
