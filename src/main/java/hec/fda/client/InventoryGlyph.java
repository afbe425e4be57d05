/*
 * Draws an inventory's structures on a map panel and keeps a list of the structure ids the user
 * has selected. draw fetches the workspace's structure data list, paints each structure inside the
 * current world rectangle and counts those in _numVisiblePoints, then paints the selected ids on
 * top in red and yellow. Mouse handlers hit-test a screen point or a drawn region against each
 * structure's projected position, update _selectedStructIds, repaint the panel and pass popup and
 * double-click actions to the frame's current mode. getVisibleStructureIds and
 * getNonVisibleStructureIds size their arrays from the count left by the latest
 * drawStructureDataList, so they match only a draw made at the same scale.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.fda.Debug;
import hec.fda.model.IStructure;
import hec.fda.model.Inventory;
import hec.fda.model.Structure;
import hec.fda.model.StructureDataList;
import hec.gfx2d.Symbol;
import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.LocalRect;
import hec.map.LocalRegion;
import hec.map.MapGlyph;
import hec.map.MapObjectInterface;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.model.DataListContainer;
import hec.watershed.model.Condition;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.util.Vector;

import rma.util.LongVector;

/**
 * Map glyph that draws the structures of an inventory and handles
 * their selection.
 */
public class InventoryGlyph extends MapGlyph 
							implements IInventoryGlyph{     
	
  /**
   * Selectors for drawStructure's color scheme; in every case the shape passed to Symbol.draw is
   * STRUCTURE_SYMBOL, so only the line and fill colors differ.
   */
  public static final int STRUCTURE_SYMBOL = 0;
  public static final int SELECTED_STRUCTURE_SYMBOL = 1;
  public static final int DISABLED_STRUCTURE_SYMBOL = 2;
  
  /**
   * Constructor - base class constructors called automatically
   */
  public InventoryGlyph() {}

  /**
   * Constructor
   * @param mp A map panel
   * @param map A Map object
   */
  public InventoryGlyph(MapPanel mp, Inventory map) {
    super(mp,map);
    // Kept so the create methods can ask this inventory for new structures.
    _inventory = map;
  }
  
  
  /**
   * sets the MapObjectInterface used by this Glyph.
   * @param moi
   */
  public void setMap(MapObjectInterface moi)
  {
  	super.setMap(moi);
    // A map that is not an Inventory leaves the previous _inventory in place.
    if(moi instanceof Inventory)
      _inventory = (Inventory) moi;
  }
  
  /**
   * Lazily caches the workspace's structure list, looked up by Structure's canonical name and
   * "fda", and registers a listener once; with no workspace it returns null without caching, so
   * the next call tries again.
   */
  public StructureDataList getStructureDataList(){
  	
  	if(_structureDL !=null) return _structureDL;
  	
  	ClientApp.app();
  	if(ClientApp.Workspace() == null) return null;
  	_structureDL =(StructureDataList) 
	    	ClientApp.Workspace().getDataListContainer().getDataList(Structure.class.getCanonicalName(),"fda");  	

  	_structureDL.addDataListListener(
  		new DataListListener(){
				@Override
				public void dataListChanged(DataListEvent event) {
					// Any change to the list drops the cached id arrays.
					initIds();
				}
  		}
  	
  	);
  	
  	return _structureDL;
  }
  
  /**
   * sets the Inventory to use for this Glyph, when it needs to look at the inventory.
   * @param inv
   */
  public void setInventory(Inventory inv){
  	_inventory = inv;
  }
  
  /**
   * Performs the glyph's draw operation on the specified graphics context.
   * @param g The graphics context used for drawing.
   * @param scl The map scale used to translate logical (World) coords to 
   * physical (Local) coordinates.
   */
  public void draw(Graphics g, MapScale scl) {
  	
  	// Nothing is drawn until an inventory has been set.
  	if(_inventory == null) return;
  	
  	if(ClientApp.app() != null && ClientApp.Workspace() != null){
    	DataListContainer dlc=null;
    	if((dlc = ClientApp.Workspace().getDataListContainer()) == null) return;
    	    	  
    	// The list is looked up again on each draw rather than taken from the _structureDL cache.
    	StructureDataList dl = (StructureDataList) 
    								dlc.getDataList(Structure.class.getCanonicalName(),"fda");
		drawStructureDataList(g, scl,dl);
		// Selected structures are drawn second so their highlight covers the plain symbol at the
		// same spot.
		drawSelectedStructures(g,scl,dl);
  	}  
  }
  
  
  /**
   * Places a structure at the clicked screen point, takes its ground elevation from the selected
   * condition's "Terrain Layer" GIS layers, saves it and makes it the only selection; the current
   * mode must be an FdaMode or the cast fails.
   */
  public boolean createNewStructure(LocalPt pt){
    WorldPt wp = getMapPanel().scale().lp2wp(pt);
    IStructure struct = _inventory.createNewStructure(wp);

    ClientApp.app();
    FdaMode mode = (FdaMode) ClientApp.frame().getCurrentMode();
    Condition condition = mode.getSelectedCondition();
    Vector terrainLayers = condition.getGISLayers("Terrain Layer");
    struct.updateGroundElevation(terrainLayers);
    struct.save();
    
    DataListContainer dlc=null;
    ClientApp.app();
  	dlc = ClientApp.Workspace().getDataListContainer();
  	StructureDataList dl = (StructureDataList) 
							dlc.getDataList(Structure.class.getCanonicalName(),"fda");
    
    // clearSelection repaints first; the new structure is then drawn highlighted straight into the
    // buffered graphics, and its id is added so later paints keep it selected.
    clearSelection();
    drawStructure(_mapPanel.viewport().getBufferedGraphics(),_mapPanel.scale(),struct,true);
    _selectedStructIds.addElement(struct.getId());
    _mapPanel.viewport().repaint();
    
    return true;
  }

  /**
   * Returns false when the mode has no structure to copy; otherwise it works like
   * createNewStructure, and the mode must be both an InventoryIfc and an FdaMode.
   */
  public boolean createCopyStructure(LocalPt pt){
  	ClientApp.app();
    InventoryIfc mode = 
      (InventoryIfc) ClientApp.frame().getCurrentMode();
    Structure copyStructure = mode.getCopyStructure();
    if(copyStructure == null) return false;
    WorldPt wp = getMapPanel().scale().lp2wp(pt);
    IStructure newStructure = _inventory.createNewStructure(wp);    
    newStructure.copyInto(copyStructure);
    // After copyInto, the name and position are set again, so a new structure with id 42 is named
    // "Structure 42" and sits at the clicked point.
    newStructure.setName("Structure "+newStructure.getId());
    newStructure.setNorthing(wp.n);
    newStructure.setEasting(wp.e);
    // Fields that depend on location are recomputed for the new coordinates before the elevation
    // lookup and save.
    newStructure.updateLocationDependentFields();
    Condition condition = ((FdaMode) mode).getSelectedCondition(); 	
    Vector terrainLayers = condition.getGISLayers("Terrain Layer");
    newStructure.updateGroundElevation(terrainLayers);
    newStructure.save();

    DataListContainer dlc=null;
    ClientApp.app();
  	dlc = ClientApp.Workspace().getDataListContainer();
    
  	StructureDataList dl = (StructureDataList) 
							dlc.getDataList(Structure.class.getCanonicalName(),"fda");
  	
    clearSelection();
    drawStructure(_mapPanel.viewport().getBufferedGraphics(),_mapPanel.scale(),newStructure,true);
    _selectedStructIds.addElement(newStructure.getId());
    _mapPanel.viewport().repaint();
    
    return true;
   
  }
  
  /**
   * Draws each in-view structure with the list's own size and symbol properties and counts them;
   * when _paintOk turns false the loop stops and the count covers only the structures drawn so
   * far.
   */
  protected void drawStructureDataList(Graphics g, MapScale scl,StructureDataList dl) {
  	
  	if (dl == null) return;
  	  	
  	int count = dl.getListSize();
  	_numVisiblePoints = 0;
  	WorldRect rect = scl.getWorldRect();
  	for(int i=0; i<count && _paintOk; i++) {  
      double x = dl.getStructEastingAt(i); 
      double y = dl.getStructNorthingAt(i);

      if(rect.contains(x,y)){
	      int xLoc = scl.e2x(x);
	      int yLoc = scl.n2y(y);
	      Color lineColor=Color.blue;
	      Color fillColor=Color.blue;
      
	      int size = dl.getStuctSizePropAt(i);
	      int type = dl.getStructSymbolPropAt(i);
	      Symbol.draw(g,xLoc,yLoc,type,lineColor,fillColor,size);
	      _numVisiblePoints++;
      }
    }
  	init();
	}
  
  
  /**
   * Positions come from the list by id, and every selected symbol uses a fixed size of 5 whatever
   * the structure's size property.
   */
  protected void drawSelectedStructures(Graphics g, MapScale scl, StructureDataList dl) {
  	if(dl == null) return;
  	WorldRect rect = scl.getWorldRect();
  	int count = _selectedStructIds.size();
  	for(int i=0;i<count;i++) {
  		long id = _selectedStructIds.elementAt(i);
  			double x = dl.getEasting(id); 
        double y = dl.getNorthing(id);
        if(rect.contains(x,y)){
	        int xLoc = scl.e2x(x);
	        int yLoc = scl.n2y(y);
	        Symbol.draw(g,xLoc,yLoc,STRUCTURE_SYMBOL, Color.red, Color.yellow, 5.0F);
        }
    }
  }
  
  protected void drawStructure(Graphics g, MapScale scl, 
                              IStructure struct, 
                              boolean selected) {
    if(selected)
      drawStructure(g,scl,struct,SELECTED_STRUCTURE_SYMBOL,false);
    else
      drawStructure(g,scl,struct,STRUCTURE_SYMBOL,false);    
  }
    

  /**
   * Structures outside the world rectangle are skipped; an unknown symbolType draws nothing.
   */
  protected void drawStructure(Graphics g, MapScale scl,IStructure struct, int symbolType, boolean xor) {
  	  	
  	WorldRect rect = scl.getWorldRect();
  	if(!rect.contains(struct.getEasting(),struct.getNorthing())) return;
  	
    // XOR against white lets a second identical draw erase the symbol.
    if(xor)
      g.setXORMode(new Color(255,255,255));
    try {
      int xLoc = scl.e2x(struct.getEasting());
      int yLoc = scl.n2y(struct.getNorthing());
      if(symbolType == STRUCTURE_SYMBOL)
        Symbol.draw(g,xLoc,yLoc,STRUCTURE_SYMBOL, Color.blue, Color.blue, 5.0F);
      else if(symbolType == SELECTED_STRUCTURE_SYMBOL)
        Symbol.draw(g,xLoc,yLoc,STRUCTURE_SYMBOL, Color.red, Color.yellow, 5.0F);
      else if(symbolType == DISABLED_STRUCTURE_SYMBOL)
        Symbol.draw(g,xLoc,yLoc,STRUCTURE_SYMBOL, Color.lightGray, Color.lightGray, 5.0F);
      init();
      
    } finally { if(xor) g.setPaintMode(); }
  }
  
  
  private void initIds(){
  	_visibleStructIds=null;
  	_nonVisibleStructIds=null;
  }
  ////////////////////////////////////////////////////////////////
  //
  //                  METHODS FOR INTERFACE IInventoryGlyph
  //
  ////////////////////////////////////////////////////////////////  
  
  public long[] getSelectedStructureIds() {
    // Returns a new array in selection order, so changing it leaves the selection untouched.
    long[] ids = new long[_selectedStructIds.size()];
    _selectedStructIds.copyInto(ids);
    return ids;
  }

  /**
   * Collects ids of structures outside the current view, skipping removed entries whose id is
   * Long.MIN_VALUE.
   */
  public long[] getNonVisibleStructureIds(){
  	
  	long t1=0;
  	long t2=0;
  	if(Debug.DEBUG) t1=System.currentTimeMillis();
  	
  	StructureDataList dl = getStructureDataList();
  	
  	if(dl== null) return new long[0];

  	MapScale scl = getMapPanel().scale();

  	//set the size of the array of non-visible structure object ids
    int size = dl.getObjectCount()-_numVisiblePoints;
    if(size < 0) size = 0;
    _nonVisibleStructIds = new long[size];

    int count = dl.getListSize();
    if(size > count){
    	System.out.println("ERROR <InventoryGlyph.getNonVisibleStructureIds()> : The number of non-visible points is greater than then number of points.  This should never happen!");
    }
    
    int i=0; //points array index
    int idx=0; //non-visible points array index
	  WorldRect rect = scl.getWorldRect();
    //collect ids of all non-visible points
    while(i<count && idx<size){
      double x = dl.getStructEastingAt(i); 
      double y = dl.getStructNorthingAt(i);

      // A removed structure's position (id Long.MIN_VALUE) lies nowhere and is not counted.
      if(!rect.contains(x,y) && dl.getStructIdAt(i) != Long.MIN_VALUE){
      	_nonVisibleStructIds[idx] = dl.getStructIdAt(i);
      	idx++;
      }
      i++;
    }
  	
    if(Debug.DEBUG) {
    	t2=System.currentTimeMillis(); 
    	// Integer division turns the elapsed milliseconds into whole seconds, so runs under a
    	// second print 0.
    	System.out.println("Time to create Visible Structure List = "+ (t2-t1)/1000);
    }
    
    return _nonVisibleStructIds;
  }
  
  
  public long[] getVisibleStructureIds(){
  	
  	long t1=0;
  	long t2=0;
  	if(Debug.DEBUG) t1=System.currentTimeMillis();
  	
  	StructureDataList dl = getStructureDataList();
  	if(dl== null) return new long[0];
  	
    MapScale scl = getMapPanel().scale();

    //set the size of the array of visible structure object ids
    _visibleStructIds = new long[_numVisiblePoints];
    
    int count = dl.getListSize();
    
    if(_numVisiblePoints > count){
    	System.out.println("ERROR <InventoryGlyph.getVisibleStructureIds()> : The number of visible points is greater than then number of points.  This should never happen!");
    }

    int visiblePointInex=0; //visible points array index
    int i=0; //points array index
	  WorldRect rect = scl.getWorldRect();
    //collect ids of all visible points
    while(i<count && visiblePointInex<_numVisiblePoints){
      double x = dl.getStructEastingAt(i); 
      double y = dl.getStructNorthingAt(i);

      if(rect.contains(x,y)){
      	_visibleStructIds[visiblePointInex] = dl.getStructIdAt(i);
      	visiblePointInex++;
      }
      i++;
    }
    
    if(Debug.DEBUG) {
    	t2=System.currentTimeMillis(); 
    	System.out.println("Time to create Visible Structure List = "+ (t2-t1)/1000);
    }
    return _visibleStructIds;
  }
  
  ////////////////////////////////////////////////////////////////
  //
  //                  METHODS FOR INTERFACE Selectable
  //
  ////////////////////////////////////////////////////////////////
  /**
   * Called if this glyph is the selected glyph when the left
   * or right button is pressed.
   * @param lPt
   */
  public boolean objectPopupMenu(LocalPt lPt,int modifiers) {
  	// Modifiers are ignored.
  	return objectPopupMenu(lPt);
  }

  /**
   * Selects the structure under the point and shows the current mode's popup menu for it.
   */
  public boolean objectPopupMenu(LocalPt lpt) {
  	
    long id = findStructData(lpt);
    // No structure under the point means no selection change and a false result.
    if(id == Long.MIN_VALUE) return false;
    setSelectedStructure(id);
  	ClientApp.app();
    
    InventoryIfc iMode = 
      (InventoryIfc) ClientApp.frame().getCurrentMode();
    
    // The current mode must implement InventoryIfc; it receives the id with the STRUCTURE object
    // type.
    iMode.objectPopupMenu(id,InventoryIfc.STRUCTURE,lpt);
    
    return true;
  }
  
  public NamedType objectSelect(LocalPt pt,int modifiers) {
  	return objectSelect(pt);
  }


  public void objectSelect(LocalRegion region) {
		
		if(region == null) return;
		
		// Region points are copied into parallel x and y arrays to build an AWT Polygon in screen
		// coordinates.
		int[] xarray = new int[region.pts.size()];
		int[] yarray = new int[region.pts.size()];

		for(int i = 0; i < region.pts.size(); i++){
			LocalPt lpt = (LocalPt)region.pts.elementAt(i);
			xarray[i] = lpt.x;
			yarray[i] = lpt.y;
		}
		
		Polygon polygon = 
			new Polygon(xarray, 
						yarray,
						xarray.length);
			
		StructureDataList dl = getStructureDataList();
		
		// Without a structure list the old selection stays; otherwise it is cleared, then every
		// structure whose projected position lies in the polygon is added, with one repaint per
		// addition.
		if(dl == null) return;
		
  	int numStructs = dl.getListSize();
		clearSelection();	  
  	for(int i = 0; i < numStructs; i++){
  		  		
  		long structid = dl.getStructIdAt(i);
  		
  		if(structid == Long.MIN_VALUE) continue;
      int x0 = _mapPanel.scale().e2x(dl.getStructEastingAt(i));
      int y0 = _mapPanel.scale().n2y(dl.getStructNorthingAt(i));
      LocalPt lPt = new LocalPt();
      if(polygon.contains(x0,y0))
        addSelectedStructure(structid);

  	}

    return;
		
	}
  


  
  /**
   * Selects the structure under the point, or clears the selection if there is none.
   */
  public NamedType objectSelect(LocalPt pt) {
    long id;
    
    // When nothing is hit the selection is cleared and the sentinel id is still used for the
    // lookup below.
    if((id = findStructData(pt)) == Long.MIN_VALUE)
      clearSelection();	
    else
      setSelectedStructure(id);
      
    NamedType namedType =(NamedType) getStructureDataList().getObject(id);
    // Listeners are told of the result even when the selection was cleared.
    fireGlyphSelectionChanged(namedType); 
		return namedType;
	}

  public long addObjectSelection(LocalPt pt) {
    long id;
    if((id = findStructData(pt)) != Long.MIN_VALUE)
      addSelectedStructure(id);
    // Returns the found id, or Long.MIN_VALUE when nothing is under the point.
    return id;
  }

  public boolean objectDoubleClick(LocalPt lpt,int modifiers) {    
  	long id;
    if((id = findStructData(lpt)) == Long.MIN_VALUE) return false;
    setSelectedStructure(id);
    
    ClientApp.app();
    InventoryIfc iMode = 
      (InventoryIfc) ClientApp.frame().getCurrentMode();
    
    iMode.objectDoubleClick(id,InventoryIfc.STRUCTURE);

    return true;
  }

  public long findStructData(LocalPt mousePt) {
    return findStructData(mousePt,true);
  }

  /**
   * Hit-test in screen pixels: each structure gets a square whose half-width is its size property,
   * or 0 when useBuffer is false; a structure at (100,50) with size 5 gets the box from (95,45) to
   * (105,55), so a click at (103,52) hits it. The first match in list order wins.
   */
  private long findStructData(LocalPt mousePt,boolean useBuffer) {
    WorldPt wPt = _mapPanel.scale().lp2wp(mousePt);

    StructureDataList dl = getStructureDataList();
    
    if(dl == null) return Long.MIN_VALUE;
    
  	int numStructs = dl.getListSize();

  	LocalRect lr = new LocalRect();

  	for(int i = 0; i < numStructs; i++){
  		  		
  		long structid = dl.getStructIdAt(i);
  		
  		// Removed entries are marked with Long.MIN_VALUE and cannot be hit.
  		if(structid == Long.MIN_VALUE) continue;
  		
      int x0 = _mapPanel.scale().e2x(dl.getStructEastingAt(i));
      int y0 = _mapPanel.scale().n2y(dl.getStructNorthingAt(i));

      int w = useBuffer?dl.getStuctSizePropAt(i):0;
      
      lr.init(x0-w,y0-w,x0+w,y0+w); 

      if(lr.contains(mousePt))
      	return dl.getStructIdAt(i);
  	}
		
  	return Long.MIN_VALUE;
	}


  /////////////////////////////////////////////////////////////////
  //
  //      STRUCTURE SELECTION METHODS
  //
  ////////////////////////////////////////////////////////////////
  
  public void addSelectedStructure(long id) {
    // The sentinel and duplicates are ignored, so they cause no repaint.
    if(id == Long.MIN_VALUE) return;
    if(_selectedStructIds.contains(id)) return;
    
    _selectedStructIds.addElement(id);
    _mapPanel.paintMap();
  }
  

  public void setSelectedStructure(long id) {
    if(id == Long.MIN_VALUE) return;
    // When the id is already selected the call returns early, so clicking one member of a
    // multi-selection keeps the whole selection.
    if(_selectedStructIds.contains(id)) return;
    _selectedStructIds.removeAllElements();
    _selectedStructIds.addElement(id);
    _mapPanel.paintMap();
  }

  
  public void clearSelection() {
    // Repaints even when the selection was already empty.
    _selectedStructIds.clear();
    _mapPanel.paintMap();
  }    


  public int getSelectedStructureCount() {
    return _selectedStructIds.size();
  }
    

  ////////////////////////////////////////////////////////////////
  //
  //                  OVERRIDEN METHODS
  //
  ////////////////////////////////////////////////////////////////
  
  /**
   * Return the ToolTip text to be displayed
   * @param wpt logical coordinate (world point) of click
   * @param e mouse event 
   * @return String
   */
  public String  getToolTipText(WorldPt wpt, MouseEvent e) {
  	
    // The hit-test uses the event's pixel position, not wpt.
    long id = findStructData(new LocalPt(e.getX(),e.getY()));
    if(id == Long.MIN_VALUE ) return null;
    NamedType namedType = 
      (NamedType) getStructureDataList().getObject(id);
      return namedType.getName();
    }


  ////////////////////// instance variables //////////////
    
	protected StructureDataList _structureDL=null;
	protected Inventory _inventory = null; 
  /**
   * Count of structures drawn in view by the last drawStructureDataList; both id getters depend on
   * it.
   */
  protected int _numVisiblePoints=0;
  /**
   * Last arrays built by the id getters; initIds drops them when the structure list changes.
   */
  protected long[] _visibleStructIds=null;
  protected long[] _nonVisibleStructIds=null;

  /**
   * Selected ids in selection order; the add and set methods keep out duplicates and
   * Long.MIN_VALUE.
   */
  protected LongVector _selectedStructIds = new LongVector();  

}
