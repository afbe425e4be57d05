package hec.fda.client.gis;

import hec.client.AbstractEditorPanel;
import hec.fda.client.occupancytype.OccupancyTypeCellEditor;
import hec.fda.model.GisMapping;
import hec.fda.model.OccupancyType;
import hec.fda.model.OccupancyTypeDataList;
import hec.lang.Const;
import hec.lang.NamedType;
import hec.model.DataList;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.UIManager;

import rma.swing.FormManagementListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.swing.event.ReflectMultiListener;
import rma.swing.table.RmaTableModel;

/**
 * Creates a GIS Occupancy Type Panel
 */
public class GisOccupancyTypePanel extends AbstractEditorPanel implements FormManagementListener
{
	String _tabName;
	String _idColName;
	/**
	 * Each entry is Object[]{id, description}. Table rows follow this order and list, which are
	 * fixed for the life of the panel.
	 */
	List _idDescData;
	OccupancyTypeDataList _occupancyTypeList;
	/**
	 * Column 0 shows the description text, and savePanel maps it back to an id through
	 * _idDescData.
	 */
	RmaJTable _mappingTable;
	ReflectMultiListener _listeners=new ReflectMultiListener();
	/**
	 * This editor is installed on column 1 only; column 0 holds the description and is disabled.
	 */
	OccupancyTypeCellEditor _occupancyTypeEditor;
	DataList _mappingDataList;
	/**
	 * This is a snapshot of the mapping list used to fill the table. It is refreshed only at the
	 * end of savePanel, so fillPanel shows the last saved state.
	 */
	DataStruct[] _mappingDataObjects;
	
	/**
	 * Constructor for the panel. Saves the idDescData as a List of Object[]{id,description}, and uses it to generate the panel's contents.
	 * Also takes in the list that has been pre-created of GisOccupancyType objects.
	 * @param tabName Name of the tab.
	 * @param idColName The name of the first column.
	 * @param mappingDataList The DataList object that holds all of the DataObject objects that match this panel
	 * @param idDescData The initial id and description data list.
	 * @param occupancyTypeList contains all of the occtypes for use in the occtype column.
	 */
	public GisOccupancyTypePanel(String tabName,String idColName,DataList mappingDataList,List idDescData, OccupancyTypeDataList occupancyTypeList)
	{
		//Set the name of the tab
		_tabName=tabName;
		//Set the name of the first column
		_idColName=idColName;
		//Set the mapping data list
		_mappingDataList=mappingDataList;
		//Holds all of the mapping data objects.
		_mappingDataObjects=_mappingDataList.getObjectArray();
		//Set the idDescData
		_idDescData=idDescData;
		//Set the occupancyTypeList
		_occupancyTypeList=occupancyTypeList;
		//Build the controls
		buildControls();
	}
	public String getTabname()
	{
		return _tabName;
	}
	/**
	 * Returns the name of the occupancy type mapped to the id in the gis mapping list.
	 * @param id
	 * @return the occupancy type name, or a blank string if there is none.
	 */
	private String getOccupancyTypeMapping(Object id)
	{
		//if the id is invalid, return a blank string
		if(id==null||id.toString().trim().length()<1) return "";
		//cycle through the mapping data objects
		for(int ii=0;ii<_mappingDataObjects.length;ii++)
		{
			//take the current object out and make it a mapping object
			GisMapping mapping=(GisMapping)_mappingDataObjects[ii];
			//check to see if the mapping object is for the requested id
			if(mapping.isFor(id))
			{
				//get the occupancy id from the mapping object
				long occTypeId=mapping.getOccupancyTypeId();
				//make sure the id is valid
				if(Const.isValid(occTypeId))
				{
					//get the occtype
					DataObject dataObject=_occupancyTypeList.getObject(occTypeId);
					//make sure we got an occupancy type
					if(dataObject!=null)
					{
						//is so return the name
						return dataObject.getName();
					}
				}
			}
		}
		// Reached when the id has no mapping, or when every mapping for it points to an invalid or
		// missing occupancy type. Mappings are tried in order, and the first one that resolves to
		// an occupancy type wins.
		return "";
	}
	/**
	 * Builds a panel with 2 columns, the first is the users names for the ids that they need to match
	 * with an occupancy types, and the second is a table that is supposed to hold a GisOccupancyType object
	 * the generated can handle a GisOccupancyType, but it may also hold strings, if this is the case
	 * make sure the strings are either a valid occtype or blank.
	 */
	private void buildControls()
	{
		//Set the Panel to a GridBagLayout
        setLayout(new GridBagLayout());
        
        //Text name of the header of the first column, and the text to go in the second
        String[] colnameArray={_idColName,"Occupancy\nType"};
        //Convert the Array into a Vector to pass to the table constructor as its column names.
        Vector colnames=new Vector(Arrays.asList(colnameArray));
        
        //the vector to hold all of the row data
        Vector rowData=new Vector(_idDescData.size());
        //cycle through the list of id and description data gathered from the grid
        for(int ii=0;ii<_idDescData.size();ii++)
        {
        	//Create a list with one column
            Vector row=new Vector(1);
            //get the current id and description
            Object[] idDesc=(Object[])_idDescData.get(ii);
            //Add the table's first column with the description
            row.add(idDesc[1].toString());
            //Get the occupancy type mapping for the id, if it exists
            String occType=getOccupancyTypeMapping(idDesc[0]);
    		//Add the second column containing a string or GisOccupancyType object
    		//We are going to use the string, because more then one value has to be known 
    		//by the table and the world when the user leaves the row.
    		row.add(occType);
    		//add the row to the rowdata vector
    		rowData.add(row);
        }

		//make a new RmaJTable from the vectors of data.
        //It needs to see the table data, and the column header names.
		_mappingTable=new RmaJTable(this,rowData,colnames);
  		//sets up the multi-line column header renderer
		_mappingTable.setMlHeaderRenderer();
		//Makes the first column cells non-editable
		_mappingTable.setColumnEnabled(false,0);
		//Make the non-editable column grey background
		_mappingTable.setColumnBackground(0,(Color)UIManager.get("TextField.disabledBackground"));
		//Sets the preferred size of the table
		_mappingTable.setPreferredScrollableViewportSize(_mappingTable.getPreferredSize());
		//Create a new OccupancyTypeCellEditor that will be used by the second column to edit the rows.
		_occupancyTypeEditor=new OccupancyTypeCellEditor();
		//Have the column that needs an Occupancy type editor show a dropdown to choose from of
		//types instead of it acting like a normal row
		_mappingTable.getColumnModel().getColumn(1).setCellEditor(_occupancyTypeEditor);

		//Add the table's scroll pane to the current panel
        add(_mappingTable.getScrollPane(),new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,RmaInsets.insets(5,5,5,5),0,0));
        //Set the preferred size of the table in the panel.
        _mappingTable.getScrollPane().setPreferredSize(new Dimension(450,250));
	}
	public void damageCategoryChanged() {
	}
	/**
	 * Returns the preferred size of the Panel.
	 */
	public Dimension getPreferredSize()
	{
		return super.getPreferredSize();
	}
	/**
	 * The argument is not read. The pending cell edit is committed first, then every row is
	 * replaced from the stored mappings, so unsaved changes in the table are lost.
	 */
	public void fillPanel(NamedType dobj)
	{
		//Commit an edit that is on going, so that the changes made in edit are preserved.
		_mappingTable.commitEdit(true);
        //the vector to hold all of the row data
        Vector rowData=new Vector(_idDescData.size());
        //cycle through the list of id and description data gathered from the grid
        for(int ii=0;ii<_idDescData.size();ii++)
        {
        	//Create a list with one column
            Vector row=new Vector(1);
            //get the current id and description
            Object[] idDesc=(Object[])_idDescData.get(ii);
            //Add the table's first column with the description
            row.add(idDesc[1].toString());
            //Get the occupancy type mapping for the id, if it exists
            String occType=getOccupancyTypeMapping(idDesc[0]);
    		//Add the second column containing a string or GisOccupancyType object
    		//We are going to use the string, because more then one value has to be known 
    		//by the table and the world when the user leaves the row.
    		row.add(occType);
    		//add the row to the rowdata vector
    		rowData.add(row);
        }
        //get the datavector from the tablemodel and fill it with the current rowdata 
        ((RmaTableModel)_mappingTable.getModel()).getDataVector().clear();
        ((RmaTableModel)_mappingTable.getModel()).getDataVector().addAll(rowData);     
        //Notify the table that its data has changed and needs to be repainted
        ((RmaTableModel)_mappingTable.getModel()).fireTableDataChanged();
	}
	/**
	 * Only rows with a known description and a resolvable occupancy type are written. A blank or
	 * unknown occupancy type leaves any stored mapping as it was. A missing mapping is created and
	 * added to the list, while an existing one whose occupancy type changed is saved.
	 */
	public boolean savePanel(NamedType dobj)
	{
		//Commit an edit that is on going, so that the changes made in edit are preserved.
		_mappingTable.commitEdit(true);
		//Cycle through the rows of the table
        for(int ii=0;ii<_mappingTable.getRowCount();ii++)
        {
        	//Get the current row, the row vector contains all the column values
        	Vector row=_mappingTable.getRow(ii);
        	//Get the first column and find the mapping id if the description
        	String desc=(String)row.get(0);
        	// The description is matched exactly, with no trimming. If two rows share a
        	// description, both resolve to the first matching id.
        	long mappingId=getIdForDesc(desc);
        	//Get the second column, that should contain either an occtype or an empty or blank string
        	Object occType=row.get(1);
        	//attempt to get the id for the occupancy type
        	long occTypeId=getIdForOccType(occType);
        	//skip the row if either the mappingId or the occTypeId is invalid
        	if(Const.isNotValid(mappingId)||Const.isNotValid(occTypeId)) continue;
        	//get the datalist hashed data for the current description, 
        	GisMapping mapping=(GisMapping)_mappingDataList.getObject(desc.trim());
        	//If the list of data objects does not have an object with that description
        	//make a new gis mapping and add it to the list.
        	if(mapping==null)
        	{
        		//Make a new mapping object
        		mapping=(GisMapping)_mappingDataList.newDataObject(desc, "");
        		//Set its occupancy type id
        		mapping.setOccupancyTypeId(occTypeId);
        		//set its matching id
        		mapping.setMappingId(mappingId);
        		//add it to the list!
        		_mappingDataList.addNewObject(mapping);
        	}
        	//the mapping exists but its occupancy type has changed
        	else if(mapping.getOccupancyTypeId()!=occTypeId)
        	{
        		//update the occupancy type for the mpping
    			mapping.setOccupancyTypeId(occTypeId);
    			//tell the data objects to save themselves
    			mapping.save();
        	}
        	
        }
        //reget the dataobjects from the lists in case any were changed at any time.
        _mappingDataObjects=_mappingDataList.getObjectArray();
        // The result is always true, whether or not any row was written.
        return true;
	}
	/**
	 * Gets the id for a description
	 * @param desc
	 * @return Long.MIN_VALUE if no mapping exists for the description.
	 */
	private long getIdForDesc(String desc)
	{
		//cycle through the list of id desc data
		for(int ii=0;ii<_idDescData.size();ii++)
		{
			//get the id, desc object arrays from the list
			Object[] idDesc=(Object[])_idDescData.get(ii);
			//see if this is the description were looking for
			if(idDesc[1].toString().equals(desc))
			{
				//return the numeric id form its position 0.
				return (Double.valueOf(idDesc[0].toString()).longValue());
			}
		}
		// Long.MIN_VALUE is the no-match value that savePanel checks before writing a row. Ids are
		// parsed through Double, so Long 12 and "12.0" both give 12, 12.7 gives 12, and a
		// non-numeric id throws NumberFormatException.
		return Long.MIN_VALUE;
	}
	/**
	 * Gets the id for an occtype.
	 * @param occType
	 * @return Long.MIN_VALUE if no mapping exists for the occupancy type.
	 */
	private long getIdForOccType(Object occType)
	{
		//is the object an occtype??
		if(occType instanceof OccupancyType)
		{
			//if so return the id
			return((OccupancyType)occType).getId();
		}
		//is the object a string?
		else if(occType instanceof String)
		{
			//get the occtype from the list of occtypes
			OccupancyType dataObject=(OccupancyType)_occupancyTypeList.getObject(((String)occType).trim());
			//if it was not null return its id
			if(dataObject!=null) return dataObject.getId();
		}
		// The cell may hold an OccupancyType or its name. A name is looked up after trimming, and
		// anything unresolved, including null or an empty string, returns Long.MIN_VALUE.
		return Long.MIN_VALUE;
	}
	public void rowErrorTypeChange() {

    }
	public void clearPerformed() {
    }
	
	
}
