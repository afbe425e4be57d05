package hec.fda.model;

import hec.csinterface.RmiDataList;
import hec.model.DataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.DefaultDataList;

import java.rmi.RemoteException;
import java.util.Enumeration;

/**
 * Holds the Structure Groups. The default "Base" group can be loaded from the server, but it can
 * never be added or created through this list's own public methods.
 */
public class StructureGroupDataList extends DefaultDataList {

  /**
   * StructureGroupDataList is a concrete implementation of DataList that holds
   * Structure Groups.
   *
   * @param rmiDataList - rmi interface to data list located on the server.
   * @param parent - parent for this list.
   * @param objClass - class of objects in this list.
   *
   */
  public StructureGroupDataList(RmiDataList rmiDataList, DataListContainer parent, String objClass)
  {
    super(rmiDataList, parent, objClass);
  }

  /**
   * Overrides DataList.init so that we can add data objects to this class.
   *
   * @return true if list was initialized.
   *
   */
  public boolean init()
  {
    Object[] objs;
    // Once initialised, later calls return true without asking the server again.
    if (_initd)
    {
      return true;
    }
    try
    {
      objs = _rmiDataList.getObjects();
      _shown = _rmiDataList.isShown();
    }catch (RemoteException re){
      // On a RemoteException, _initd stays false and nothing is registered, so a later call tries
      // again.
      System.out.println("DefaultDataList.init: remoteException getting my list of objects " + re);
      return false;
    }
    // bypass the "Base" check of this class when loading from the server
    if(objs != null){
        int ii;
        DataObject obj;
        for (ii = 0; ii < objs.length; ii++){
          if(!(objs[ii] instanceof DataObject)){
            obj =  getDataObject((DataStruct)objs[ii]);
            super.addDataObject(obj);
          }
          else{
            super.addDataObject((DataObject)objs[ii]);
          }
        }
    }
    // Registration comes only after every server object has been added.
    register();
    _initd = true;
    return true;
  }

  
  /**
   * Adds the passed DataObject to this list.
   * This method provides one more step than the super method.  If checks to
   * make sure the user dase not try to add  default "Base" structure group.
   * @param The object to add.
   * @return True if successful.
   */
  public boolean addDataObject(DataObject dataObj) {
    // A null object returns false. A non-StructureGroup, or a name equal to "Base" in any letter
    // case, throws instead.
    if ( dataObj == null ) return false;
    else if ( !(dataObj instanceof StructureGroup)) 
      throw new IllegalArgumentException ("Data Object is not an instance of hec.fda.model.StructureGroup" );
    else if ( dataObj.getName().equalsIgnoreCase("Base") )
      throw new IllegalArgumentException("Cannot add Structure Group \"Base\" to the Data list. This is a default Structure Group");
    else return super.addDataObject(dataObj);
  }
  
  /**
     * This method sends an object to the server to be added to the datalist.
     *
     * @param dObj the Structure Group to add.
     * @return if this actually did anything (true) or failed in some way (false).
     *
     */
    public boolean addNewObject(DataObject dObj){
        // Same rules as addDataObject, applied before the object is sent to the server.
        if ( dObj == null ) return false;
        else if ( !(dObj instanceof StructureGroup)) 
            throw new IllegalArgumentException ("Data Object is not an instance of hec.fda.model.StructureGroup" );
        else if(dObj.getName().equalsIgnoreCase("Base"))
          throw new IllegalArgumentException ("Cannont add new Structure Group \"Base\" to the Data list. This is a default Structure Group" );
        else return super.addNewObject(dObj);
    }

    /**
     * This method sends an object to the server to be added to the datalist.
     *
     * @param dObj the Structure Group to add.
     * @return A populated dataobject if successful; otherwise null.
     *
     */
    public DataObject addNewObject2(DataObject dObj){
        if ( dObj == null ) return null;
        else if ( !(dObj instanceof StructureGroup)) 
            throw new IllegalArgumentException ("Data Object is not an instance of hec.fda.model.StructureGroup" );
        else if ( dObj.getName().equalsIgnoreCase("Base") )
          throw new IllegalArgumentException("Cannont add new Structure Group \"Base\" to the Data list. This is a default Structure Group");
        else return super.addNewObject2(dObj);
    }
   
    /**
     * Creates a new Structure Group with the given name and description.
     *
     * @return a new dataObject, or null if name is null.
     *
     */
    public DataObject newDataObject(String name, String description) {
      // The "Base" check ignores case, so "BASE" and "base" are refused too.
      if ( name == null ) return null;
      else if ( name.equalsIgnoreCase("Base") )
        throw new IllegalArgumentException("Cannont create new Structure Group \"Base\" to the Data list. This is a default Structure Group");
      else return super.newDataObject(name, description);
    }

   /**
     * Creates a DataObject from the DataStruct passed as an argument.
     *
     * @param DataStruct containing the attributes of the object to create.
     * @return a new dataObject, or null if dstruct is null.
     *
     */
    public DataObject newDataObject(DataStruct dstruct) {
      if ( dstruct == null ) return null;
      else if ( !(dstruct instanceof StructureGroup)) 
        throw new IllegalArgumentException ("Data Object is not an instance of hec.fda.model.StructureGroup" );
      // The DataStruct itself must be a StructureGroup; it is not converted.
      StructureGroup sg = (StructureGroup)dstruct;
      if ( sg.getName().equalsIgnoreCase("Base") )
        throw new IllegalArgumentException("Cannont create new Structure Group \"Base\" to the Data list. This is a default Structure Group"); 
      else return super.newDataObject(dstruct);
    }
    
    /**
     * Returns the objects of this list with the "Base" Structure Group first.
     */
    public DataObject[] getObjects(){
        // Once built, the array is returned on every call without rebuilding.
        if(_objectsArray != null) return _objectsArray;
        _objectsArray = new DataObject[_objects.size()];
        // Slot 0 is kept for "Base", so the other groups start at 1. Example: [A, Base, B] becomes
        // [Base, A, B]. This relies on the list holding one "Base" group.
        int idx = 1;
        Enumeration enumeration = _objects.elements();
        while(enumeration.hasMoreElements()){
            DataObject dobj = (DataObject)enumeration.nextElement();
            // Each object is attached to this list and loaded before it is placed in the array.
            dobj.setDataList(this);
            dobj.loadData();
            if(dobj.getName().equalsIgnoreCase("Base")){
                _objectsArray[0] = dobj;
            }
            else{
                _objectsArray[idx++] = dobj;
            }
        }
        return _objectsArray;
    }
    
}
