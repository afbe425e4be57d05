/*
 * Sums, for one impact area, the total damage of its structure damage records by damage category
 * and serves the sums and their grand total as read-only float table cells. The static
 * getDamageCategoryHeaders builds the shared, name-sorted category map that fixes the column
 * order. It must run before getFloatAt reads that map. copyInto rebuilds and fills the
 * per-instance sum map. getValueAt turns defined sums into cells, and -Float.MAX_VALUE marks an
 * undefined value throughout.
 */
package hec.fda.model.altResults;

import hec.client.ClientApp;
import hec.client.ClientWorkspace;
import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.FdaImpactArea;
import hec.fda.model.FloatTableDelegate;
import hec.fda.model.Structure;
import hec.fda.model.structDamComp.StructDamage;
import hec.fda.model.structDamComp.StructDamageDataList;
import hec.lang.Const;
import hec.lang.FloatContainer;
import hec.lang.LongContainer;
import hec.model.DataList;
import hec.model.DataObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class UrbanImpAreaTableDelegate extends AbstractTableDataDelegate implements
		FloatTableDelegate
{
	String _impactAreaDescription;
	float _totalDamage = -Float.MAX_VALUE;
	Map _damCatDamageMap;
	static DataList _dlDamCat;
	/**
	 * Static and built lazily by getDamageCategoryHeaders; it maps category name to id, and the
	 * TreeMap's sorted names give a stable column order.
	 */
	static Map _damCatHeaderMap;


	static
	{
		String dobjName = "hec.fda.model.DamageCategory";
		_dlDamCat = ClientApp.Workspace().getDataListContainer().getDataList(dobjName, "fda");
	}

	public UrbanImpAreaTableDelegate()
	{
		super();
	}

	@Override    public void setValueAt(int row, Object value)
	{
	}

	/**
	 * Columns 0 and 1 are the impact-area name and description; any other column gives its sum
	 * through toTable, or null when the sum is undefined.
	 */
	@Override    public Object getValueAt(int column)
	{
		switch(column)
		{
			case 0:
				return m_name;
			case 1:
				return _impactAreaDescription;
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
		// Shifts past the two text columns. With three categories, columns 2 to 4 read the
		// categories by sorted name, column 5 reads the total, and any other column gives
		// -Float.MAX_VALUE.
		column-=2;
		if(column < 0 || column > (_damCatHeaderMap.size()) )
			return -Float.MAX_VALUE;
		if(column ==(_damCatHeaderMap.size()) )
			return _totalDamage;

		// The array follows the TreeMap's sorted key order, so the shifted column picks the
		// matching header name.
		String[] array = new String[_damCatHeaderMap.size()];
		_damCatHeaderMap.keySet().toArray(array);
		String key = array[column];
		LongContainer l = (LongContainer)_damCatHeaderMap.get(key);
		if(l == null)
			return -Float.MAX_VALUE;

		FloatContainer f = (FloatContainer)_damCatDamageMap.get(l);
		if(f == null)
			return -Float.MAX_VALUE;

		return f.value;
	}

	public static String[] getDamageCategoryHeaders()
	{
		if(_dlDamCat == null)
			return null;

		if(_damCatHeaderMap != null)
		{
			// An empty map, left by an earlier call that found no categories, keeps returning null
			// without reloading the list.
			if(_damCatHeaderMap.size() < 1)
				return null;

			String [] array = new String[_damCatHeaderMap.size()];
			_damCatHeaderMap.keySet().toArray(array);
			return array;
		}

		DataObject[] dobjs = _dlDamCat.getObjects();
		// The map is created before the emptiness check, so a category list that is empty now
		// stays cached as empty.
		_damCatHeaderMap = new TreeMap();
		if((dobjs == null) || dobjs.length < 1)
			return null;

		for(int ii=0; ii<dobjs.length; ++ii)
		{
			if(dobjs[ii] == null)
				continue;

			// Duplicate names collapse to one entry, and the last id wins.
			_damCatHeaderMap.put(dobjs[ii].getName(), new LongContainer(dobjs[ii].getId()));
		}

		String [] array = new String[_damCatHeaderMap.size()];
		_damCatHeaderMap.keySet().toArray(array);
		return array;
	}

	private boolean buildDamCatArray(ClientWorkspace wksp)
	{
		if(_dlDamCat == null)
			return false;

		DataObject[] dobjs = _dlDamCat.getObjects();
		if((dobjs == null) || dobjs.length < 1)
			return false;

		// A new map on each call, with every category starting at -Float.MAX_VALUE so a category
		// that gets no damage stays undefined rather than zero.
		_damCatDamageMap = new HashMap();
		for(int ii=0; ii<dobjs.length; ++ii)
		{
			if(dobjs[ii] == null)
				continue;

			LongContainer l = new LongContainer(dobjs[ii].getId());
			FloatContainer f = new FloatContainer(-Float.MAX_VALUE);
			_damCatDamageMap.put(l, f);
		}

		return true;
	}

	@Override
	public void copyInto(DataObject object)
	{
		if(!(object instanceof FdaImpactArea))
			return;

		FdaImpactArea fdaImpArea  = (FdaImpactArea)object;
		m_name = fdaImpArea.getName();
		_impactAreaDescription = fdaImpArea.getDescription();

		//get a ClientWorkspace
		ClientWorkspace wksp = ClientApp.Workspace();
		if (wksp == null)  //Hey, we can't continue without a valid ClientWorkspace...
			return;

		//build a map of DamageCategory object IDs
		if(!buildDamCatArray(wksp))
			return;

		//get the StrucDamage DataList
		String dobjName = "hec.fda.model.structDamComp.StructDamage";
		StructDamageDataList dlStructDamage = (StructDamageDataList)
				wksp.getDataListContainer().getDataList(dobjName, "fda");
		if(dlStructDamage == null)
			return;

		//get all StructDamage objects for our ImpactAreaID
		DataObject[] dobjs = dlStructDamage.getObjects(Long.MIN_VALUE, Long.MIN_VALUE,
				fdaImpArea.getId());
		if(dobjs == null)
			return;

		//run through the struct damage objects, summing damage per damage category
		LongContainer damCatId = new LongContainer();
		for(int ii=0; ii<dobjs.length; ++ii)
		{
			if(!(dobjs[ii] instanceof StructDamage))
				continue;

			//cast to a StructDamage object
			StructDamage sd = (StructDamage)dobjs[ii];

			//make sure the data is DEFINED
			float totalStructureDamage = sd.getTotalDamage();
			if(Const.isUndefined(totalStructureDamage))
				continue;

			//go to the map using the damage category as key and
			//increment the FloatContainer
			Structure struct = sd.getStructure();
			damCatId._value = struct.getDamageCategoryID();
			// Records whose category id is not in the map add nothing, and neither do records with
			// an undefined total damage.
			FloatContainer fcont = (FloatContainer)_damCatDamageMap.get(damCatId);
			if(fcont != null)
			{
				// The first record replaces the undefined seed, and later ones add to it: records
				// of 100.5 and 20 in one category give 120.5.
				if(Const.isUndefined(fcont.value))
					fcont.value = totalStructureDamage;
				else
					fcont.value += totalStructureDamage;
			}
		}

		//calc total damage
		Iterator iter = _damCatDamageMap.values().iterator();
		while(iter.hasNext())
		{
			FloatContainer f = (FloatContainer)iter.next();
			if(Const.isUndefined(f.value))
				continue;

			if(Const.isDefined(_totalDamage))
				_totalDamage += f.value;
			else
				_totalDamage = f.value;
		}
	}

	@Override    public boolean isCellEditable(int i)
	{
		return false;
	}
}
