/*
 * Counts, for one impact area, the structure damage records that have a defined total damage,
 * grouped by damage category, and serves the counts as read-only integer table cells. The static
 * getDamageCategoryHeaders builds a name-sorted map from category name to id. All instances share
 * that map, and it fixes the column order. It must run before getIntegerAt, which reads the map.
 * copyInto fills the per-instance count map and the total, and getValueAt turns counts into cell
 * values.
 */
package hec.fda.model.altResults;

import hec.client.ClientApp;
import hec.client.ClientWorkspace;
import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.FdaImpactArea;
import hec.fda.model.IntegerTableDelegate;
import hec.fda.model.Structure;
import hec.fda.model.structDamComp.StructDamage;
import hec.fda.model.structDamComp.StructDamageDataList;
import hec.heclib.util.intContainer;
import hec.lang.Const;
import hec.lang.LongContainer;
import hec.model.DataList;
import hec.model.DataObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class StructureTableDelegate extends AbstractTableDataDelegate implements
		IntegerTableDelegate
{
	String _impactAreaDescription;
	int _totalStructs = Integer.MIN_VALUE;
	Map _damCatDamageMap;
	static DataList _dlDamCat;
	/**
	 * Static and built lazily by getDamageCategoryHeaders; it is keyed by category name with the
	 * id in a LongContainer, and the TreeMap keeps names sorted so column order stays stable.
	 */
	static Map _damCatHeaderMap;

	static
	{
		String dobjName = "hec.fda.model.DamageCategory";
		_dlDamCat = ClientApp.Workspace().getDataListContainer().getDataList(dobjName, "fda");
	}

	public StructureTableDelegate()
	{
		super();
	}

	@Override    public void setValueAt(int row, Object value)
	{
	}

	/**
	 * Columns 0 and 1 are the impact-area name and description; any other column gives its count
	 * through toTable, or null when the count is undefined, which leaves the cell empty.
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
				int i = getIntegerAt(column);
				if(Const.isDefined(i))
					return toTable(i);
				break;
		}
		return null;
	}

	/**
	 *
	 * @see hec.fda.model.IntegerTableDelegate#getIntegerAt(int)
	 */
	@Override
	public int getIntegerAt(int column)
	{
		// Shifts past the two text columns. With three categories, columns 2 to 4 read the
		// categories in sorted name order, column 5 reads the total, and any other column gives
		// Integer.MIN_VALUE.
		column-=2;
		if(column < 0 || column > (_damCatHeaderMap.size()) )
			return Integer.MIN_VALUE;
		if(column ==(_damCatHeaderMap.size()) )
			return _totalStructs;

		// The key array follows the TreeMap's sorted order, so the shifted column picks the
		// matching header name.
		String[] array = new String[_damCatHeaderMap.size()];
		_damCatHeaderMap.keySet().toArray(array);
		String key = array[column];
		LongContainer l = (LongContainer)_damCatHeaderMap.get(key);
		if(l == null)
			return Integer.MIN_VALUE;

		intContainer i = (intContainer)_damCatDamageMap.get(l);
		if(i == null)
			return Integer.MIN_VALUE;

		return i.value;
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

		// A new map on each call, with each category id starting at Integer.MIN_VALUE so the
		// counting loop can tell a category with no counted structures from one with a count.
		_damCatDamageMap = new HashMap();
		for(int ii=0; ii<dobjs.length; ++ii)
		{
			if(dobjs[ii] == null)
				continue;

			LongContainer l = new LongContainer(dobjs[ii].getId());
			intContainer i = new intContainer(Integer.MIN_VALUE);
			_damCatDamageMap.put(l, i);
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

		//run through the struct damage objects, counting them per damage category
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
			//increment the intContainer
			Structure struct = sd.getStructure();
			damCatId._value = struct.getDamageCategoryID();
			// Records whose structure has a category id that is not in the map add nothing, and
			// neither do records with an undefined total damage.
			intContainer icont = (intContainer)_damCatDamageMap.get(damCatId);
			if(icont != null)
			{
				// The first record for a category replaces the Integer.MIN_VALUE seed with 1, and
				// later ones add one.
				if(Const.isUndefined(icont.value))
					icont.value = 1;
				else
					++icont.value;
			}
		}

		//calc total structure count
		Iterator iter = _damCatDamageMap.values().iterator();
		while(iter.hasNext())
		{
			intContainer i = (intContainer)iter.next();
			if(Const.isUndefined(i.value))
				continue;

			if(Const.isDefined(_totalStructs))
				_totalStructs += i.value;
			else
				_totalStructs = i.value;
		}
	}

	@Override    public boolean isCellEditable(int i)
	{
		return false;
	}
}
