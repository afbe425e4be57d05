/*
 * Shows one impact area as a read-only table row with two filled columns, the name and description
 * that copyInto takes from an FdaImpactArea; other objects are ignored, and every other column
 * returns null.
 */
package hec.fda.model.altResults;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.FdaImpactArea;
import hec.model.DataObject;

public class SummaryTableDelegate extends AbstractTableDataDelegate
{
	String _impactAreaDescription;

	public SummaryTableDelegate()
	{
		super();
	}

	@Override    public void setValueAt(int row, Object value)
	{
	}

	@Override    public Object getValueAt(int column)
	{
		switch(column)
		{
			case 0:
				return m_name;
			case 1:
				return _impactAreaDescription;
			default:
				return null;
		}
	}

	@Override
	public void copyInto(DataObject object)
	{
		if(!(object instanceof FdaImpactArea))
			return;

		FdaImpactArea fdaImpactArea = (FdaImpactArea)object;
		// The name and description are assigned after the base copy, so they take precedence over
		// anything it sets.
		super.copyInto(fdaImpactArea);

		m_name = fdaImpactArea.getName();
		_impactAreaDescription = fdaImpactArea.getDescription();
	}

	@Override    public boolean isCellEditable(int i)
	{
		return false;
	}



}
