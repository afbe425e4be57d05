package hec.fda.model;

import hec.appInterface.AppDaddy;
import hec.map.MapIdentifier;
import hec.map.MapObjectInterface;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.DataStruct;
import hec.model.StreamElement;
import hec.watershed.model.ImpactArea;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Structure inventory shown on the map. New structures get their reach, bank, station and impact
 * area from the assigned stream alignment and the workspace impact areas.
 */
public class BaseInventory extends AbstractDBFObject implements MapObjectInterface {

    /** Associates this Inventory with a Location on the map. */
    MapIdentifier                   m_mapId             = null;
    
    /** This pointer avoids constantly looking up the IStructure CommonDataList  */
    transient CommonDataList          m_structureDl       = null;
    
    /** Each structure has a unique name, this index is incremented for each new structure */
    int           m_lastStructureIndex = 0;

    /** Each Inventory is associated with a single StreamAlignment */
    private transient StreamAlignmentIfc  m_streamAlignment;
    
    /**
     * Selects which data list loadStructureDataList uses. The list is cached after the first
     * successful load, so changing the class name after that has no effect.
     */
    private String m_structureClassName = Structure.class.getName();
    
    public BaseInventory() {
        super();
    }
    

    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return null;
    }


    @Override
    protected void createMappingInfo() {
        super.createMappingInfo();
        // The counter is persisted so generated structure names keep counting up across saves and
        // loads.
        _dbfMap.addDbfMap("m_lastStructureIndex", "LAST_INDEX", 'N', 8, 0, false);
     }

    /**
     * The inventory must be assigned a stream alignment so that when adding
     * a point we know which stream and reach for the structure
     * @param alignment the associated stream alignemnt.
     */
    public void setStreamAlignment(StreamAlignmentIfc alignment)
    {
        m_streamAlignment = alignment;
    }    

    
    public void setStructureClassName( String className ) {
        m_structureClassName = className;
    }
    
    public String getStructureClassName() {
        return m_structureClassName;
    }
    
    /**
     * find the nearest impact area whose station range contains the structure.
     * @param struct
     */
    @SuppressWarnings({ "deprecation", "unchecked" })
    public void updateImpactArea(IStructure struct) {
        // Without an app or workspace nothing is matched, and the structure keeps its current
        // impact area.
        if (AppDaddy.getApp() != null && AppDaddy.getApp().getWorkspace() != null) {
            CommonDataList cdl = getDataList().getCommonDataListContainer().getCommonDataList(ImpactArea.class.getName());
            DataStruct[] iAreas = cdl.getObjectArray();
            double distToImpactArea = Double.MAX_VALUE;
            long impactAreaId = Long.MIN_VALUE;
            for (int i = 0; iAreas != null && i < iAreas.length; ++i) {
                ImpactArea ia = (ImpactArea)cdl.getObject((iAreas[i]).getId());
                // Only areas on the same stream whose inclusive station range holds the structure
                // are candidates. The candidate whose reference point lies nearest wins, and areas
                // with no reference point are skipped.
                if (ia.getStreamId() == struct.getStreamID() && struct.getStreamStation() >= ia.getBeginStation() && struct.getStreamStation() <= ia.getEndStation()) {
                    WorldPt wpt = new WorldPt(struct.getEasting(), struct.getNorthing());
                    WorldPt iawpt = ia.getReferencePt();
                    if (iawpt != null) {
                        double d = wpt.distToPoint(iawpt);
                        if (d < distToImpactArea) {
                            distToImpactArea = d;
                            impactAreaId = ia.getId();
                        }
                    }
                }
            }
            
            // If no area matched, the structure's existing impact area id is left as it was.
            if ( impactAreaId != Long.MIN_VALUE) {
                struct.setImpactAreaID(impactAreaId);
            }
        }
    }
    
    /**
     * Scratch points reused by every updateStreamAlignment call; their contents only mean
     * something within one call.
     */
    private WorldPt TEMP_PT = new WorldPt();
    private WorldPt LOCATION = new WorldPt();
    /**
     * find the nearest stream element and apply it to the structure
     * @param struct
     */
    public void updateStreamAlignment(IStructure struct) {
          LOCATION.e = struct.getEasting();
          LOCATION.n = struct.getNorthing();
          
          // With no alignment or no nearest reach, the structure is left unchanged. The message
          // prints only when the INVENTORY_DEBUG system property is "true".
          if( m_streamAlignment != null ) {
              StreamElement elem;
              elem = m_streamAlignment.findNearestReach(LOCATION, TEMP_PT);

              if (elem != null) {
                  struct.setStreamID(elem.getIndex());

                  // What side of the alignment are we on?
                  if (elem.getLine().getNearestLocationSigned(LOCATION, TEMP_PT) > 0)
                      struct.setBank(BaseStructure.LEFT_BANK);
                  else
                      struct.setBank(BaseStructure.RIGHT_BANK);

                  // Where along the alignment are we?
                  struct.setStreamStation(elem.getStationByLocation(LOCATION));

              } else if (Boolean.getBoolean("INVENTORY_DEBUG"))
                  System.out.println("ERROR <Inventory.createNewStructure()> : Failed to find StreamElement");
          } else if (Boolean.getBoolean("INVENTORY_DEBUG"))
              System.out.println("ERROR <Inventory.createNewStructure()> : Failed to find StreamAlignment");
    }
    /**
     * lazy load the data.
     */
    private boolean loadStructureDataList() {
        // Cached after the first successful lookup. On failure it stays null, so the next call
        // tries again.
        if (m_structureDl == null) {
            m_structureDl = getDataList().getCommonDataListContainer().getCommonDataList(getStructureClassName());
            if (m_structureDl == null) {
                System.out.println("ERROR <Inventory.createNewStructure()> : Cannont get access to the Structure Data List");                    
                return false;
            }
        }
        return true;

    }

    @SuppressWarnings({ "deprecation", "unchecked" })
    public IStructure createNewStructure(WorldPt pt) {
      if( !loadStructureDataList() ) {
          return null;
      }
      
      // Create a new structure
      IStructure struct = (IStructure)m_structureDl.newDataObject ("Structure " + Integer.toString(nextStructureIndex()), "");
      
      // Set up stream and location information.
      struct.setNorthing(pt.n);
      struct.setEasting(pt.e);
      
      // This must run before updateImpactArea, which matches on the stream ID and station set
      // here.
      updateStreamAlignment(struct);
      
      // Set up impact area
      updateImpactArea(struct);
      
      return struct;

    }

    /**
     * return the number of structures in this inventory
     * @return
     */
    public int getNumStructures() {
        if( !loadStructureDataList() ) {
            return 0;
        }
        
        return m_structureDl.getObjectCount();
    }

    /**
     * return the structure for a specific zero-based structure index.
     * @param idx the index of the structure
     * @return
     */
    public IStructure getStructureAt(int idx) {
        
        if( !loadStructureDataList() ) {
            return null;
        }
        long id;
        IStructure struct;

        // Maps a zero-based position to a structure id; the cast requires the data list to
        // implement IStructureDataList.
        id = ((IStructureDataList) m_structureDl).getStructIdAt(idx);
        struct = (IStructure)m_structureDl.getObject(id);
        return struct;
    }

    /**
     * When a new structure is added, the list must build a unique name for the structure.
     * This index is incremented for each structure.
     * @return the post-incremented structure index
     */
    private int nextStructureIndex() {
        // Marks the inventory modified so the advanced counter gets saved.
        setModified(true);
        return m_lastStructureIndex++;
    }
    @Override
    public void copyInto(DataStruct dsObj) {
        // Objects that are not inventories are ignored.
        if (dsObj instanceof BaseInventory ) {
            copyInto((BaseInventory)dsObj);
        }
    }
    
    public void copyInto(BaseInventory inv) {
        super.copyInto(inv);
        // The counter is copied so names generated afterwards do not repeat ones already used.
        m_lastStructureIndex = inv.m_lastStructureIndex;
    }

    public WorldRect getExtent() {
        return new WorldRect();
    }

    public MapIdentifier getMapIdentifier() {
        // Built from the name on first use; later renames do not change it, and setMapIdentifier
        // ignores its argument.
        if (m_mapId == null) {
            m_mapId = new MapIdentifier("Inventory/" + getName());
            m_mapId.setName("Structure Inventory");
            m_mapId.setMapShown(true);
        }
        return m_mapId;
    }

    public void load() throws IOException {
        
    }

    public void setExtent(WorldRect rc) {
    }

    public void setMapIdentifier(MapIdentifier id) {
    }

    public void unload() {
    }
    
    /**
     * Reads fields reflectively and falls back to the superclass when access is denied.
     */
    @Override
    public Object getFieldObject(Field fld) {
        try {
            Object obj = fld.get(this);
            return obj;
        }
        catch (IllegalAccessException e) {
            return super.getFieldObject(fld);
        }
    }
    
    @Override
    public boolean setFieldObject(Field fld, Object fobj) {
        try {
            fld.set(this, fobj);
            return true;
        }
        catch (IllegalAccessException e) {
            return super.setFieldObject(fld, fobj);
        }
        catch (IllegalArgumentException ee){
            return super.setFieldObject(fld, fobj);
        }
    }


}
