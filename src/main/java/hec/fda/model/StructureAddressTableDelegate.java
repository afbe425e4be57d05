package hec.fda.model;

import hec.model.DataObject;

public class StructureAddressTableDelegate extends AbstractTableDataDelegate
{
	String m_street;
	String m_city;
	String m_state;
	String m_zip;
	String m_description;

	/**
	 * Default ctor.
	 */
	public StructureAddressTableDelegate( )
	{
	}

	/**
	 * Gets the data for the column 'index'
	 *
	 * @param index col
	 *
	 * @return the data
	 */
	@Override
	public Object getValueAt( int index )
	{
		// Column order: name, street, city, state, zip, description; any other index gives null.
		switch( index )
		{
			case 0:
				return m_name;
			case 1:
				return m_street;
			case 2:
				return m_city;
			case 3:
				return m_state;
			case 4:
				return m_zip;
			case 5:
				return m_description;
		}
		return null;
	}

	/**
	 * Copy the data from 'struct' into this class.
	 *
	 * @param struct data to copy.
	 */
	@Override
	public void copyInto( DataObject struct )
	{
		// Anything but an IStructure is ignored, including the superclass copy.
		if( !( struct instanceof IStructure ) )
			return;
		super.copyInto( struct );

		m_name = ((IStructure)struct).getName();
		m_street = ((IStructure)struct).getStreetName();
		m_city = ((IStructure)struct).getCityName();
		m_state = ((IStructure)struct).getStateName();
		m_zip = ((IStructure)struct).getZipCode();
		m_description = ((IStructure)struct).getDescription();
	}

	/**
	 * Nothing is copied back into 'struct'.
	 *
	 * @param struct
	 */
	@Override
	public void copyIntoStructure( DataObject struct )
	{
		// Returns whether or not the ids match; struct must be non-null.
		if( struct.getId() != getId() )
			return;
	}

	@Override
	public boolean isCellEditable( int column )
	{
		// no column is editable
		return false;
	}
}
