package hec.fda.client;

import hec.fda.model.Structure;
import hec.map.LocalPt;

public interface InventoryIfc {
  /**
   * Object type InventoryGlyph passes for structures.
   */
  public static final int STRUCTURE=0;
    
  public boolean objectPopupMenu(long structureid,int objectType,LocalPt pt);
  /**
   * Used when you double-click an object in the Inventory Editor
   * Common behavior is to perform an edit of the object.
   * @param structureid object id double-clicked on
   * @param objectType type of the object double-clicked on
   */
  public boolean objectDoubleClick(long structureid,int objectType);

  /**
   * Source for copied structures; null makes createCopyStructure return false.
   */
  public Structure getCopyStructure(); 

    
}
