package hec.fda.client.gis;

import hec.client.ClientApp;
import hec.client.PanelEditor;
import hec.fda.client.HelpMenuManager;
import hec.fda.model.OccupancyTypeDataList;
import hec.map.MapObject;
import hec.model.DataList;
import hec.model.DataObject;
import hec.watershed.map.raster.dbf.RasterDbfMap;
import hec.watershed.model.Condition;
import hec.watershed.model.ConditionDataList;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import rma.swing.event.ReflectListener;
import rma.util.RMAIO;
import rma.util.RMASort;

/**
 * Creates a GIS Occupancy Type Editor
 */
public class GisOccupancyTypeEditor extends PanelEditor
 
{
	static public final boolean DEBUG = true;
	OccupancyTypeDataList _occupancyTypeList=null;
	DataList _damageCategoryList=null;
	ConditionDataList _conditionDataList=null;
	DataList _landUseMappingList=null;
	DataList _censusMappingList=null;
	GisOccupancyTypePanel _landUsePanel;
	GisOccupancyTypePanel _censusPanel;

	/**
	 * Constructor that takes in the data needed to make the GIS occupancy type editor.
	 * @param parent
	 * @param modal
	 * @param cdl
	 */
	public GisOccupancyTypeEditor(Frame parent, boolean modal,ConditionDataList cdl)
	{
		super(parent, modal);
		_conditionDataList=cdl;
		long t1=System.currentTimeMillis();		
		buildControls();
		long t2=System.currentTimeMillis();
		// Integer division truncates, so 1999 ms reports 0 seconds.
		long t3=(t2-t1)/1000;
		System.out.println("BuildControls() - "+t3+" seconds.");
		
	}
	public void closeGisOccupancyTypeEditor() 
	{
		// The form is saved before the window is hidden. The editor is not disposed, so it can be
		// shown again.
		saveForm();
		
		setVisible(false);
	}
	private void buildControls() 
	{
		setTitle("GIS Occupancy Type Editor");
		
		// Lists are looked up by model class name in the "fda" container. The occupancy type list
		// must be an OccupancyTypeDataList.
		_occupancyTypeList=(OccupancyTypeDataList)ClientApp.Workspace().getDataListContainer().getDataList("hec.fda.model.OccupancyType","fda");
		_damageCategoryList=ClientApp.Workspace().getDataListContainer().getDataList("hec.fda.model.DamageCategory","fda");
		_landUseMappingList=ClientApp.Workspace().getDataListContainer().getDataList("hec.fda.model.LandUseMapping","fda");
		_censusMappingList=ClientApp.Workspace().getDataListContainer().getDataList("hec.fda.model.CensusMapping","fda");
		buildMenus();


		//Gets the conditions that are in the edit list to retrieve their gis property layers
		DataObject[] dataObjects=_conditionDataList.getObjects();
		//Vectors to hold the landUse and census layers
		Vector landUseMaps=new Vector();
		Vector censusMaps=new Vector();
		//Cycles through all of the conditions
		for(int ii=0;ii<dataObjects.length;ii++)
		{
			//Get the current condition
			Condition c=(Condition)dataObjects[ii];
			//Add all of its land use and census layers to the Vectors
			landUseMaps.addAll(c.getGISLayers("Land Use Layer"));
			// Layers from every condition are gathered, so the same path may appear more than
			// once.
			censusMaps.addAll(c.getGISLayers("Census Layer"));
		}
		//Hash to hold the land use maps
		HashSet hashedLandUseIdDesc = new HashSet();
		HashSet hashedLandUseKeys = new HashSet();
		
		//Cycle through the landuse maps and get their dbfs and then add them to the hash
		for(int ii=0;ii<landUseMaps.size();ii++) {
            //Get the land use map
			String landUseMapPath=(String)landUseMaps.get(ii);
			// If no workspace map matches the layer path, this stays null and the layer adds no
			// rows.
			RasterDbfMap dbfMap=null;
			//Get all of the maps in the workspace, find the one that matches the current land use map
			//and set the dbfMap to it.
			List maps=ClientApp.app().Workspace().getMaps();
			//Cycles through the maps, checks to see if they are the same, if so set dbfMap to them.
			for(int jj=0;jj<maps.size();jj++) {
				//Gets the map object
                MapObject map=(MapObject)maps.get(jj);
                //Get the path from the map object
                String mapIdPath=map.getMapIdentifier().getPath();
                //If it is a full path, get its relative path
                if(ClientApp.app().Workspace().isFullPath(mapIdPath)) {
                    // Map paths are compared in workspace-relative form, while the layer path is
                    // compared exactly as the condition returned it.
                    mapIdPath=ClientApp.app().Workspace().getRelativePath(mapIdPath);
                }
                //If they are equal set the dbfMap to the current map and break
                if(mapIdPath.equals(landUseMapPath)) {
                	// A workspace map whose path matches a land use layer is assumed to be a
                	// RasterDbfMap; any other map type throws ClassCastException here.
                	dbfMap=(RasterDbfMap)map;
                    break;
                }
			}
			//If dbfMap is null, do nothing
			if(dbfMap!=null) {
				//Gets a copy of the dbf data as a list of Object[]{id,desc}
	            List dbfIdDescData=dbfMap.getIdAndDescriptionList();
	            //Add the dbfs id desc values to the hashed data list
	            for(int kk=0;kk<dbfIdDescData.size();kk++) {
	            	Object[] idDesc=(Object[])dbfIdDescData.get(kk);
	            	if(hashedLandUseKeys.add(Arrays.asList(idDesc))) hashedLandUseIdDesc.add(idDesc);
	            }
			}
		}
		//Fetch a list of the descriptions in the new hashed data
		ArrayList landUseDbfIdDesc=new ArrayList(hashedLandUseIdDesc);
		// Descriptions go into a second list at the same indexes as landUseDbfIdDesc, so the sort
		// below can order the id/description pairs by description.
		ArrayList sortByDesc=new ArrayList(landUseDbfIdDesc.size());
		for(int ii=0;ii<landUseDbfIdDesc.size();ii++) {
			Object[] idDesc=(Object[])landUseDbfIdDesc.get(ii);
			sortByDesc.add(idDesc[1]);
		}
		//use the list to sort the land use dbf
		RMASort.quickSort(sortByDesc, landUseDbfIdDesc);

        //Create the table of census categories from the Const file
		List censusIdDesc = new ArrayList(GisConst.CENSUS_IDS.length);
		for(int ii=0;ii<GisConst.CENSUS_IDS.length;ii++)
		{
			// Ids are boxed as Long. The panel reads them back through toString and Double, so
			// Long 3 becomes "3", then 3.0, then 3.
			Object[] idDesc = new Object[2];
			//ID
			idDesc[0] = new Long(GisConst.CENSUS_IDS[ii]);
			//Description
			idDesc[1] = GisConst.CENSUS_DESCRIPTIONS[ii];
			//Add to list
			censusIdDesc.add(idDesc);
		}
		//Create land use panel
		_landUsePanel=new GisOccupancyTypePanel("Land Use","Land\nUse",_landUseMappingList,landUseDbfIdDesc,_occupancyTypeList);
		//Create census panel 
		_censusPanel=new GisOccupancyTypePanel("Census"," \nCensus",_censusMappingList,censusIdDesc,_occupancyTypeList);
		//Adds the panels to the editor
		addPanel(_landUsePanel);
		addPanel(_censusPanel);
		//Packs the window
		pack();
		//Resize the window to fit properly
		Dimension d=getPreferredSize();
		// The size reached by pack() becomes the stored default size.
		setDefaultSize(d.width,d.height);
	}
	private void buildMenus() {

        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu("OccType");
        menu.setMnemonic('O');
        menuBar.add(menu);
        
        JMenuItem menuItem;

        menuItem = new JMenuItem("Close", KeyEvent.VK_C);
        // The listener names the method as a string, so renaming closeGisOccupancyTypeEditor must
        // be matched here or the Close item stops working.
        menuItem.addActionListener(new ReflectListener(this,"closeGisOccupancyTypeEditor"));
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
        ActionEvent.CTRL_MASK, false));
        menu.add(menuItem);

        menu=new JMenu("Edit");
        menuBar.add(menu);
        
        menuItem = new JMenuItem("Undo", KeyEvent.VK_U);
        // The method is named as a string, so it must stay in step with
        // undoGisOccupancyTypeEditor.
        menuItem.addActionListener(new ReflectListener(this,"undoGisOccupancyTypeEditor"));
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
        ActionEvent.CTRL_MASK, false));
        menu.add(menuItem);

        menu=new JMenu("Reports");
        menuBar.add(menu);

        menu=new JMenu("Tools");
        menuBar.add(menu);

        JMenu helpMenu = HelpMenuManager.createHelpMenu();
        // If no help menu is returned, the menu bar is built without one.
        if (helpMenu!=null) {	
        	menuBar.add(helpMenu);
        }
        
		getRootPane().setMenuBar(menuBar);

    }
	/**
	 * Creates a warning dialog to say the menu is not implemented.
	 */
	public void menuNotImplementedWarning()
	{
		RMAIO.postWarning(this, "This Menu is not Implemented Yet!");
	}
	/**
	 * Refills the panels from the stored mappings.
	 */
	public void undoGisOccupancyTypeEditor()
	{
		// The panel rows are rebuilt from the mappings as of the last save, which drops unsaved
		// table edits.
		_censusPanel.fillPanel(null);
		_landUsePanel.fillPanel(null);
	}
	public void actionPerformed(ActionEvent e)
	{
		// Actions reach the editor only through the ReflectListener menu items, so this does
		// nothing.
		return;    
	}
/**
 * The main method.
 * @param args
 */
	public static void main(String[] args)
	{
		Frame f = new Frame();
		f.setLocation(50, 50);
		GisOccupancyTypeEditor dlg = new GisOccupancyTypeEditor(f, true,null); 
		dlg.setVisible(true);
	}
	public void setVisible(boolean b)
	{
		// Every time the editor is shown, it is moved back to 50,50.
		if (b) setLocation(50, 50);
		super.setVisible(b);
	}
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
			Object object = e.getSource();
			// Only this editor's own closing event is handled.
			if (object == GisOccupancyTypeEditor.this)
				 GisOccupancyTypeEditor_WindowClosing(e);
					}
	}
	void GisOccupancyTypeEditor_WindowClosing(WindowEvent e)
	{
		//To close the the window on the event.
		this.dispose();
	}
	public void fillForm()
	{
		_landUsePanel.fillPanel(null);
		_censusPanel.fillPanel(null);
	}
	public boolean saveForm()
	{
		return super.saveForm();
	}
}
