package hec.fda.model.inputSummary;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.Boundary;
import hec.fda.model.FdaImpactArea;
import hec.model.DataObject;

/**
 * 
 *         Represents a boundary element in the input summary table.
 */
public class BoundaryTableDelegate extends AbstractTableDataDelegate
{

	String _impactAreaDescription;

	String _streamName;

	/**
	 * One slot per boundary type, in the same order as Boundary.BOUNDARY_TYPE_NAMES. Columns 3
	 * onward read from this array.
	 */
	String[] _boundaryNames = new String[Boundary.BOUNDARY_TYPE_NAMES.length];

	/**
	 * Not used, table cannot be edited via Input Summary Table.
	 */

	public void setValueAt(int col, Object obj)
	{
	}

	public Object getValueAt(int col)
	{

		switch (col)
		{
		case 0:
			return m_name;
		case 1:
			return _impactAreaDescription;
		case 2:
			return _streamName;

		default:
			// Columns after the three fixed ones index the boundary names, so column 5 reads
			// _boundaryNames[2]. Any column outside the array returns null.
			col = col - 3;
			if (col >= 0 && col < _boundaryNames.length)
			{
				return _boundaryNames[col];
			}
		}
		return null;
	}

	public void copyInto(DataObject inObj)
	{
		if (!(inObj instanceof FdaImpactArea))
		{
			return;
		}
		FdaImpactArea obj = (FdaImpactArea) inObj;
		super.copyInto(obj);
		m_name = obj.getName();
		_impactAreaDescription = obj.getDescription();
	}

	/**
	 * @return false. Table cannot be edited via input summary table/
	 */
	@Override
	public boolean isCellEditable(int column)
	{
		return false;
	}

}
