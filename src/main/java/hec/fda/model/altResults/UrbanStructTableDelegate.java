/*
 * Builds one read-only table row for a single structure damage record. The row holds the structure
 * name, the impact-area name, then depth, water surface elevation, four damage components and
 * their total in columns 2 to 8. copyInto copies each defined value rounded with RMAIO.round, and
 * getValueAt reads the numbers through getFloatAt.
 */
package hec.fda.model.altResults;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.FloatTableDelegate;
import hec.fda.model.Structure;
import hec.fda.model.structDamComp.StructDamage;
import hec.lang.Const;
import hec.model.DataObject;
import hec.watershed.model.ImpactArea;

import rma.util.RMAIO;

public class UrbanStructTableDelegate extends AbstractTableDataDelegate implements
		FloatTableDelegate
{
	String _impAreaName;
	/**
	 * Every numeric field starts at -Float.MAX_VALUE, the value treated as undefined, so a field
	 * that copyInto cannot fill shows as a null cell.
	 */
	float _depth = -Float.MAX_VALUE;
	float _wse = -Float.MAX_VALUE;
	float _structureDamage = -Float.MAX_VALUE;
	float _contentDamage = -Float.MAX_VALUE;
	float _carDamage = -Float.MAX_VALUE;
	float _otherDamage = -Float.MAX_VALUE;
	float _totalDamage = -Float.MAX_VALUE;

	public UrbanStructTableDelegate()
	{
		super();
	}

	@Override    public void setValueAt(int row, Object value)
	{
		return;
	}

	/**
	 * Columns 0 and 1 are the two names; the other columns go through getFloatAt and toTable, and
	 * an undefined value gives null.
	 */
	@Override    public Object getValueAt(int column)
	{
		switch(column)
		{
			case 0:
				return m_name;
			case 1:
				return _impAreaName;
			default:
				float f = getFloatAt(column);
				if(Const.isDefined(f))
					return toTable(f);
				break;
		}
		return null;
	}

	/**
	 *
	 * @see hec.fda.model.FloatTableDelegate#getFloatAt(int)
	 */
	@Override    public float getFloatAt(int column)
	{
		switch(column)
		{
			case 2:
				return _depth;
			case 3:
				return _wse;
			case 4:
				return _structureDamage;
			case 5:
				return _contentDamage;
			case 6:
				return _carDamage;
			case 7:
				return _otherDamage;
			case 8:
				return _totalDamage;
		}
		// Columns outside 2 to 8 get the undefined marker.
		return -Float.MAX_VALUE;
	}

	@Override
	public void copyInto(DataObject object)
	{
		if(!(object instanceof StructDamage))
			return;

		StructDamage structDamage = (StructDamage)object;
		super.copyInto(structDamage);

		Structure struct = structDamage.getStructure();
		m_name = struct.getName();

		// A structure without an impact area shows the text Undefined in column 1.
		ImpactArea impactArea = struct.getImpactArea();
		if(impactArea != null)
			_impAreaName = impactArea.getName();
		else
			_impAreaName = "Undefined";

		float val = structDamage.getDepth();
		if(Const.isDefined(val))
			_depth = (float)RMAIO.round(val, 2);

		val = structDamage.getWse();
		if(Const.isDefined(val))
			_wse = (float)RMAIO.round(val, 2);

		// The total is built from the rounded components in this order rather than read from the
		// record, and it stays undefined if all four components are undefined.
		val = structDamage.getStructDamage();
		if(Const.isDefined(val))
		{
			_structureDamage = (float)RMAIO.round(val, 2);
			// The total starts from the first defined component, and each later component is added and
			// rounded again. For example, 100 + 50 + 10 gives 160 when car damage is undefined.
			_totalDamage = _structureDamage;
			_totalDamage = (float)RMAIO.round(_totalDamage, 2);
		}

		val = structDamage.getContentDamage();
		if(Const.isDefined(val))
		{
			_contentDamage = (float)RMAIO.round(val, 2);
			_totalDamage = Const.isDefined(_totalDamage) ? _totalDamage + _contentDamage : _contentDamage;
			_totalDamage = (float)RMAIO.round(_totalDamage, 2);
		}

		val = structDamage.getCarDamage();
		if(Const.isDefined(val))
		{
			_carDamage = (float)RMAIO.round(val, 2);
			_totalDamage = Const.isDefined(_totalDamage) ? _totalDamage + _carDamage : _carDamage;
			_totalDamage = (float)RMAIO.round(_totalDamage, 2);
		}

		val = structDamage.getOtherDamage();
		if(Const.isDefined(val))
		{
			_otherDamage = (float)RMAIO.round(val, 2);
			_totalDamage = Const.isDefined(_totalDamage) ? _totalDamage + _otherDamage : _otherDamage;
			_totalDamage = (float)RMAIO.round(_totalDamage, 2);
		}
	}

	@Override    public boolean isCellEditable(int i)
	{
		return false;
	}
}
