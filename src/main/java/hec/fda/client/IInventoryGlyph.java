/*
 * Exposes visible, hidden and selected structure ids, selection of one structure by id, and the
 * related map.
 */
package hec.fda.client;

import hec.map.MapObjectInterface;

public interface IInventoryGlyph {

	long[] getNonVisibleStructureIds();

	long[] getVisibleStructureIds();

	long[] getSelectedStructureIds();
	
	void setSelectedStructure(long structureID);
	
	MapObjectInterface getMap();
}
