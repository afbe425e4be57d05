/*
 * Keeps the StructDamage records of a study and lets them act as a map layer named Structure
 * Damages. Most map methods are fixed answers or do nothing. The lookup helpers scan every loaded
 * object on each call and keep only StructDamage records matching simulation, alternative and
 * either structure or impact area.
 */
package hec.fda.model.structDamComp;

import hec.csinterface.RmiDataList;
import hec.map.MapIdentifier;
import hec.map.MapObjectInterface;
import hec.map.WorldRect;
import hec.map.crs.CoordinateReferenceSystem;
import hec.model.DataListContainer;
import hec.model.DataObject;
import hec.model.DefaultDataList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StructDamageDataList extends DefaultDataList implements MapObjectInterface
{
	/**
	 * Created lazily by getMapIdentifier and then reused.
	 */
	MapIdentifier _mapId;
	public StructDamageDataList(RmiDataList rd, DataListContainer parent, String objClass)
	{
		super(rd, parent, objClass);
	}

	@Override
	public CoordinateReferenceSystem getCoordinateReferenceSystem()
	{
		return null;
	}

	/**
	 * Ignores the given identifier, so getMapIdentifier keeps its own.
	 */
	@Override
	public void setMapIdentifier(MapIdentifier id)
	{
	}

	@Override
	public MapIdentifier getMapIdentifier()
	{
		if (_mapId == null)
		{
			_mapId = new MapIdentifier();
			_mapId.setName("Structure Damages");
			_mapId.setMapShown(true);
		}
		return _mapId;
	}

	@Override
	public String getName()
	{
		return "Structure Damages";
	}

	@Override
	public void setExtent(WorldRect rc)
	{
	}

	/**
	 * Returns a new default rectangle on every call.
	 */
	@Override
	public WorldRect getExtent()
	{
		return new WorldRect();
	}

	@Override
	public void load() throws IOException
	{
	}

	@Override
	public void unload()
	{
	}

	/**
	 * Includes every object in the list, whatever its type, in list order.
	 */
	public long[] getIds()
	{
		DataObject[] dobjs = getObjects();
		long[] ids = new long[dobjs.length];
		for (int ii = 0; ii < dobjs.length; ++ii)
			ids[ii] = dobjs[ii].getId();
		return ids;
	}

	/**
	 * Returns the first record matching all three ids, or null.
	 */
	public DataObject getObject(long simId, long altId, long structureId)
	{
		DataObject[] dobjs = getObjects();
		for (int ii = 0; ii < dobjs.length; ++ii)
		{
			if (dobjs[ii] instanceof StructDamage)
			{
				StructDamage sd = (StructDamage) dobjs[ii];
				if (sd.getSimulationId() == simId && sd.getAlternativeId() == altId && sd.getStructureId() == structureId)
					return sd;
			}
		}
		return null;
	}

	public DataObject[] getObjects(long simId, long altId, long impactAreaId)
	{
		DataObject[] dobjs = getObjects();
		List list = new ArrayList();
		for (int ii = 0; ii < dobjs.length; ++ii)
		{
			if (dobjs[ii] instanceof StructDamage)
			{
				StructDamage sd = (StructDamage) dobjs[ii];
				if (sd.getSimulationId() == simId && sd.getAlternativeId() == altId && sd.getImpactAreaId() == impactAreaId)
					list.add(sd);
			}
		}
		// Returns null rather than an empty array when nothing matches, so callers must check for
		// null.
		if (list.size() < 1)
			return null;
		dobjs = new DataObject[list.size()];
		list.toArray(dobjs);
		return dobjs;
	}

}
