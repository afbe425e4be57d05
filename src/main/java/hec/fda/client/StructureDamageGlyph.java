/*
 * Draws a map layer that shows the open inventory's structures and marks in red each structure
 * that has a damage record. The damage list is set by setMap or fetched lazily from the workspace;
 * when fetched, a listener rebuilds the cached damage ids on every list change. draw paints all
 * structures, then the damage markers, then the selection, so each layer covers the one before.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.ClientWorkspace;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.fda.model.InventoryDataList;
import hec.fda.model.StructureDataList;
import hec.fda.model.structDamComp.StructDamage;
import hec.fda.model.structDamComp.StructDamageDataList;
import hec.gfx2d.Symbol;
import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapObjectInterface;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.map.WorldRect;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import rma.util.LongVector;

public class StructureDamageGlyph extends InventoryGlyph 
{
	/**
	 * Holds ids of damage records, not of structures; each one is mapped to its structure only
	 * when drawn.
	 */
	LongVector _damagedStructIds = new LongVector();
	StructDamageDataList _structDamageDataList;
	
	public StructureDamageGlyph() {
		super();
		ClientWorkspace wksp = ClientApp.Workspace();
		if(wksp != null) {
			// Stays null when there is no workspace, and then draw paints nothing.
			_inventory = ((InventoryDataList)wksp.getDataListContainer().getDataList("hec.fda.model.Inventory", "fda")).getOpenInventory();
		}
	}

	public void setMap(MapObjectInterface moi) {
		super.setMap(moi);
		if(moi instanceof StructDamageDataList) {
			_structDamageDataList = (StructDamageDataList) moi;
			initIds();
		}
	}
	
	public StructDamageDataList getStructDamageDataList() 
	{
		if(_structDamageDataList != null ) {
			return _structDamageDataList;
		}

		if(ClientApp.app().Workspace() == null) {
			return null;
		}
		
		// Fetched once and cached; the listener below keeps _damagedStructIds in step with later
		// adds and deletes.
		_structDamageDataList = (StructDamageDataList)ClientApp.Workspace().getDataListContainer().getDataList("hec.fda.model.structDamComp.StructDamage", "fda");

		_structDamageDataList.addDataListListener(new DataListListener() 
		{
			public void dataListChanged(DataListEvent event) 
			{
				// initIds finds the list already cached, so it does not fetch it again.
				initIds();
			}
		});
		initIds();
		return _structDamageDataList;
	}


	public void draw(Graphics g, MapScale scl) 
	{
		if(_inventory == null || ClientApp.app() == null || ClientApp.Workspace() == null) {
			return;
		}

		if(getStructDamageDataList() == null) {
			return;
		}

		if(getStructureDataList() == null) {
			return;
		}

		drawStructureDataList(g, scl, _structureDL);

		drawDamagedStructures(g, scl, _structDamageDataList, _structureDL);

		drawSelectedStructures(g, scl, _structureDL);

	}

	private void drawDamagedStructures(Graphics g, MapScale scl,  StructDamageDataList structDamageDataList, StructureDataList structDataList) {
		
		if(structDamageDataList == null || structDataList == null) {
			return;
		}
		
		if(_damagedStructIds == null) {
			return;
		}
		
		WorldRect rect = scl.getWorldRect();
		
		int count = _damagedStructIds.size();
		for(int i=0; i<count; i++) {
			long structDamageId = _damagedStructIds.elementAt(i);
			StructDamage structDamage = (StructDamage)structDamageDataList.getObject(structDamageId);


			// The damage record names a structure, and that structure's easting and northing place
			// the marker; points outside the visible world rectangle are skipped before conversion
			// to screen pixels.
			long structId = structDamage.getStructureId();
			double x = structDataList.getEasting(structId);
			double y = structDataList.getNorthing(structId);
			
			if(rect.contains(x,y)) {
				int xLoc = scl.e2x(x);
				int yLoc = scl.n2y(y);
				
				Symbol.draw(g, xLoc, yLoc, 0, Color.red, Color.red, 5);
			}
		}
	}
	
	private void initIds() {
		if(getStructDamageDataList() == null) {
			return;
		}
		
		long[] ids = _structDamageDataList.getIds();
		_damagedStructIds = new LongVector(ids.length);
		_damagedStructIds.addAll(ids);
	}
	
	public String getToolTipText(WorldPt wpt, MouseEvent e) 
	{
		long id = findStructData(new LocalPt(e.getX(), e.getY()));
		// Long.MIN_VALUE is taken to mean no structure under the pointer, so no tooltip text is
		// returned.
		if(id == Long.MIN_VALUE) 
		{
			return null;
		}

		NamedType dobj = (NamedType) getStructureDataList().getObject(id);

		return dobj.getName();
	}
}
