/*
 * Lists the workspace's reservoirs in a table where a check in column 2 marks one as associated
 * with an impact area. The constructor fetches the reservoir list once, sorts it and builds a
 * matching boolean array that starts all false. Only column 2 is editable, and it is the only
 * column setValueAt stores.
 */
package hec.fda.model;

import hec.client.ClientApp;
import hec.model.DataList;
import hec.model.DataObject;

import java.util.Vector;

import rma.swing.table.AbstractRmaTableModel;
import rma.util.RMASort;

/**
 * Simple table model to select/de-select reservoirs from the workspace to
 * associate with an impact area.
 */
public class ReservoirTableModel extends AbstractRmaTableModel
{
	DataList m_dataList = null;
	DataObject[] m_objects = null;
	boolean[] m_associate;

	public ReservoirTableModel( )
	{
		m_columnNames = new String[]
		{
		"Name", "Description", "Assoc. With Impact Area", "Corps Project"
		};

		// Without an app or workspace, m_objects and m_associate stay null and the row count is 0.
		if( ClientApp.app() != null && ClientApp.Workspace() != null )
		{
			m_dataList = ClientApp.Workspace().getDataListContainer().getDataList( "hec.watershed.model.Reservoir", "" );
			m_objects = m_dataList.getObjects();
			int size = m_objects == null ? 0 : m_objects.length;
			// Indexed the same as m_objects; sorting afterward is harmless because every entry is
			// still false.
			m_associate = new boolean[ size ];
			for( int i = 0; i < size; ++i )
			{
				m_associate[ i ] = false;
			}
			RMASort.quickSort( m_objects );
		}
	}

	@Override
	public Object getValueAt( int row, int col )
	{
		if( row < 0 || row >= getRowCount() )
			return null;
		if( col < 0 || col >= getColumnCount() )
			return null;

		switch( col )
		{
			case 0: // name
				return m_objects[ row ].getName();
			case 1: // desc.
				return m_objects[ row ].getDescription();
			case 2: // associated
				// Autoboxed to Boolean, matching getColumnClass for column 2.
				return m_associate[ row ];
		}
		return null;
	}

	@Override
	public void setValueAt( Object aValue, int rowIndex, int columnIndex )
	{
		// Only column 2 is stored; aValue must be a non-null Boolean, since it is unboxed.
		if( columnIndex == 2 )
			m_associate[rowIndex] = (Boolean)aValue;
	}

	@Override
	public boolean isCellEditable( int row, int col )
	{
		if( col != 2 )
			return false;
		return true;
	}

	public void addRow( Vector row )
	{
	}

	public void addRow( )
	{
	}

	@Override
	public Class getColumnClass( int column )
	{
		switch( column )
		{
			case 0:
				return String.class;
			case 1:
				return String.class;
			case 2:
				return Boolean.class;
			case 3:
				return Boolean.class;
			default:
				return String.class;
		}
	}

	@Override
	public int getRowCount( )
	{
		return m_objects == null ? 0 : m_objects.length;
	}

}
