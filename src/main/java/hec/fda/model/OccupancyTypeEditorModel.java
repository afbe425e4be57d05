package hec.fda.model;

import hec.data.ParamDouble;
import hec.data.Parameter;
import hec.model.AbstractDataListTableModel;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import rma.util.RMAConst;
import rma.util.RMAIO;
import rma.util.RMASort;

/**
*
* this is the model for the occupancy type table in FDA Studio
*
*/
public class OccupancyTypeEditorModel extends AbstractDataListTableModel
{
	private boolean _ascendingSort = true;

	/**
	*
	* it will automatically populate the table with the OccupancyType data list
	*/
	public OccupancyTypeEditorModel()
	{
		String et = "Error\nDistribution\nType";
		String mlv = "Most Likely\nValue\n(percent)";
		// Column indices here must match the switch cases in getValueAt and setValueAt. The
		// error-type and most-likely headers are shared by every value group.
		m_columnNames = new String[]{
			" \n \nStructure\nOccupancy\nType Name", // 0
			" \n \nDepth\nDamage\nFunction",			// 1
			mlv,						// 2  first floor stage
			et,							// 3  first floor stage Error Type
			mlv,						// 4  structure
			et,							// 5  structure Error Type
			mlv,						// 6  content
			et,							// 7  content Error Type
			mlv,						// 8  other
			et,							// 9  other Error Type
			mlv,						// 10 vehicle
			et,							// 11 vehicle Error Type
			" \nFoundation\nHeight\n(%S)",// 12  foundation height
			" \nNumber of\nPeople in\nStructure",		// 13 people
			" \n \n \nOther", 			// 14 other
			" \n \nStructure Occupancy\nType\nDescription"	// 15 description
		};

		m_dataList = DataListLoader.getDataListLoader().
				getCommonDataList( "hec.fda.model.OccupancyType", "fda" );
		
		// m_objects holds the stored objects and m_tempObjects the edit copies, both indexed by
		// row. A null temp entry means that row has no copy yet.
		m_objects = new Vector(Arrays.asList(m_dataList.getObjectArray()));
		// Sized and null-filled to match m_objects so index i names the same row in both lists.
		m_tempObjects = new Vector(m_objects.size());

		// create null object space in the pre-edit list
		for ( int i = 0; i < m_objects.size(); ++i )
				m_tempObjects.add( null );

		addRow();

		sort(true);
}


	/**
	* Sorts the list in ascending alphabetical order base on the name
	*/
	public void sortAscending()
	{
				sort( true );
	}

	/**
	* Sorts the list in descending alphabetical order base on the name
	*/
	public void sortDescending()
	{
				sort( false );
	}

	/**
	*Sorts the tables contents.  This is done manually because
	* the internal data is kept in two lists.
	*/
	private void sort(boolean ascending )
	{
		_ascendingSort = ascending;
				// The direction is stored before the early return so resetModel reapplies it even
				// when the list is empty.
				if ( m_objects == null || m_objects.size() < 1  )
								return;

		ArrayList nameList = new ArrayList( m_objects.size());
		for ( int ii = 0; ii < m_objects.size(); ++ii )
		{
			// An edited copy's name wins over the stored one, so a renamed row sorts under its new
			// name. Upper-casing makes the order case-insensitive; null rows sort as "".
			DataObject dobj = (DataObject)m_tempObjects.get(ii);
			if ( dobj == null )
								dobj = (DataObject)m_objects.get(ii);

			if ( dobj == null )
								nameList.add("");
			else
								nameList.add( dobj.getName().toUpperCase());
		}

		RMASort.mergeSort( nameList, m_objects);
		// Descending order is the ascending result reversed.
		if ( ascending == false )
		{
				Collections.reverse( m_objects );
				Collections.reverse( nameList );
		}

		// resort the tempList
		ArrayList tempList = new ArrayList( m_objects.size());
		// m_objects has been reordered, so each edit copy is found again by id to keep both lists
		// aligned by row.
		for ( int ii = 0; ii < m_objects.size(); ++ii )
		{
			DataObject dobj = (DataObject)m_objects.get(ii);
			if ( dobj == null )
								tempList.add( null );
			else
								tempList.add( findTempObject( dobj.getId()));
		}

		m_tempObjects.clear();
		m_tempObjects.addAll( tempList );

		fireTableDataChanged();
	}


	/**
	* Returns the temp version of the OccupancyType, if it exists.
	* This is because the table keeps two encapsulated list, one of
	* the true stored objects, and the other of the edits that this 
	* table represents.
	*/
	public DataObject findTempObject( long id )
	{
		// Linear search by id. Rows without a copy are skipped, so an unedited row returns null.
		for ( int ii = 0; ii < m_tempObjects.size(); ++ii )
		{
			DataObject dobj = (DataObject)m_tempObjects.get(ii);
			if ( dobj == null )
								continue;
			if ( dobj.getId() == id )
								return dobj;
		}

		return null;
	}

	/**
	* This keeps a list of the edits that have been made
	*
	* @see hec.model.AbstractDataListTableModel.setValueAt( Object, int, int )
	*/
	public void setValueAt( Object obj, int row, int col )
	{
		if ( row < 0 || row >= m_tempObjects.size() )
								return;
		OccupancyType ot = (OccupancyType)m_tempObjects.get(row);
		
		// Only rows that already have a copy, made by getValueAt or getOccupancyType, accept
		// edits. For other rows the value is dropped.
		if ( ot == null ) 
								return;

		switch (col)
		{
				case 0 : 
				{
					String str = (String)obj;
					ot.setName( str );
					break;
				}
				// Columns 1, 2, 3 and the error-type columns are not written here.
				case 1 : 
				{
					break;
				}
				case 2 : 
				{
					break;
				}
				case 3 : 
				{
					break;
				}
				case 4 : 
				{
					double dval = RMAIO.parseDouble(obj);
					ot.getStructureValueDistribution().setMostLikelyValue( dval );
					break;
				}
				case 5 : 
				{
					break;
				}
				case 6 : 
				{
					double dval = RMAIO.parseDouble(obj);
					ot.getContentValueDistribution().setMostLikelyValue( dval );
					break;
				}
				case 7 : 
				{
					break;
				}
				case 8 : 
				{
					double dval = RMAIO.parseDouble(obj);
					ot.getOtherValueDistribution().setMostLikelyValue( dval );
					break;
				}
				case 9 : 
				{
					break;
				}
				case 10 : 
				{
					double dval = RMAIO.parseDouble(obj);
					ot.getCarValueDistribution().setMostLikelyValue( dval );
					break;
				}
				case 11 : 
				{
					break;
				}
				case 12 : 
				{
					double ht = RMAIO.parseDouble( obj );
					ot.setFoundationHeight( ht );
					break;
				}
				case 13 : 
				{
					double ppl = RMAIO.parseDouble( obj );
					ot.setNumPeopleInStruct( ppl );
					break;
				}
				case 14 : 
				{
					break;
				}
				case 15 : // description
				{
					String str = (String)obj;
					ot.setDescription( str );
					break;
				}
				default : return;
		}

		// With immediate commit, each cell edit is saved at once. Otherwise it stays in the copy
		// until a later commit.
		if ( m_commitImmediatly )
		{
				commitDataObject( ot );
		}

	}
	
	
	public boolean isCellEditable(int row, int column)
	{
		if (column == 0)
		{ //the name of unique or "Direct" occupancy types is not editable
			OccupancyType ot = getOccupancyType(row);
			// This compare is case-sensitive, whereas the data list rejects "Direct" in any case.
			if (ot != null && (ot.isUnique() || ot.getName().equals("Direct")))
				return false;
		}
		else if (column == 2){//column 2 is never editable
			return false;
		}
		return true;
	}

	public OccupancyType getOccupancyType(int row)
	{
		if ( row < 0 || row >= getRowCount() )
								return null;

		// On first access the stored object is copied into the temp list. Later edits change only
		// the copy, and the copy is tied to the same data list.
		OccupancyType ot = (OccupancyType)m_tempObjects.get(row);
		if ( ot == null )
		{
			ot = (OccupancyType)m_objects.get(row);
			OccupancyType copy = new OccupancyType();
			copy.copyInto( ot );

			m_tempObjects.set( row, copy );
			ot = copy;
			ot.setDataList( m_dataList );
		}

		return ot;
	}

	/**
	* @return index of row associated with the occ type
	* @return -1 if not found
	*/
	public int getRow( long id )
	{
		for (int ii = 0; ii < m_tempObjects.size(); ++ii)
		{
			// Rows without a copy are matched through their stored object.
			OccupancyType ot = (OccupancyType)m_tempObjects.get(ii);
			if ( ot == null )
			{
				ot = (OccupancyType)m_objects.get(ii);
				if ( ot == null )
								continue;
			}

			if ( ot.getId() == id )
							return ii;

		}

		return -1;
	}

	public Object getValueAt( int row, int col )
	{
		if ( row < 0 || row >= getRowCount() )
								return null;
		if ( col < 0 || col >= getColumnCount() )
								return null;
		// Reading a cell also creates the row's edit copy, the same as getOccupancyType.
		OccupancyType ot = (OccupancyType)m_tempObjects.get(row);
		if ( ot == null )
		{
			ot = (OccupancyType)m_objects.get(row);
			OccupancyType copy = new OccupancyType();
			copy.copyInto( ot );

			m_tempObjects.set( row, copy );
			ot = copy;
			ot.setDataList( m_dataList );
		}
		switch ( col )
		{
				case 0 : return ot.getName();
				case 1 : return null;
				case 2 : return null;
				case 3 : return ErrorDistributionType.getErrorDistributionString(
						ot.getFirstFloorStageDistirbution().getErrorType());
				case 4 : return RMAIO.toTable(ot.getStructureValueDistribution().getMostLikelyValue());
				case 5 : return ErrorDistributionType.getErrorDistributionString(
						ot.getStructureValueDistribution().getErrorType());
				case 6 : return RMAIO.toTable(ot.getContentValueDistribution().getMostLikelyValue());
				case 7 : return ErrorDistributionType.getErrorDistributionString(
						ot.getContentValueDistribution().getErrorType());
				case 8 : return RMAIO.toTable(ot.getOtherValueDistribution().getMostLikelyValue());
				case 9 : return ErrorDistributionType.getErrorDistributionString(
						ot.getOtherValueDistribution().getErrorType());
				case 10 : return RMAIO.toTable(ot.getCarValueDistribution().getMostLikelyValue());
				case 11 : return ErrorDistributionType.getErrorDistributionString(
						ot.getCarValueDistribution().getErrorType());
				// Foundation height is returned with the object's own unit system so the table can
				// show it in that system.
				case 12 : return new ParamDouble(
						ot.getFoundationHeight(),
						Parameter.PARAMID_ELEV,
						ot.getUnitSystem());
				// An invalid people count shows as an empty cell rather than a number.
				case 13 : return RMAConst.isValidValue( ot.getNumPeopleInStruct())?new Double( ot.getNumPeopleInStruct()):"";
				case 14 : return null; // Other Column
				case 15 : return ot.getDescription();
				default : return null;
		}
	}

	public int getColumnParameter( int col )
	{
		if ( col == 12 )
								return Parameter.PARAMID_LENGTH;

		return -1;
	}

	public void resetModel()
	{
		// Skipped while the table is being committed. Otherwise it reloads the stored objects,
		// discards every edit copy and reapplies the last sort direction.
		if ( _committingTable )
			return;
		m_objects = new Vector(Arrays.asList(m_dataList.getObjectArray()));
		clearEdits();
		sort(_ascendingSort);
	}


}
