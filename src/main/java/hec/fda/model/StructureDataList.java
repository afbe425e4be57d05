/*
 * Keeps a client-side list of structures whose names, ids and coordinates live in one
 * StructureCoordinateData table (_data) from the remote list, along with cached min/max ranges of
 * structure, content, other and total values. init or refresh must run first, because they load
 * _data and the ranges, and many methods use _data with no null check. Adds, removes and saves go
 * to the remote list through _rmiDataList first; on success the same change is made in _data and
 * listeners are notified. Lookups by id go through _data index positions. Removed structures leave
 * slots behind, so positions run to getListSize() while getObjectCount() counts only live
 * structures.
 */
package hec.fda.model;

import hec.client.ClientApp;
import hec.csinterface.RmiDataList;
import hec.fda.Debug;
import hec.io.DataStorage;
import hec.lang.LongContainer;
import hec.model.DataListContainer;
import hec.model.DataObject;
import hec.model.DefaultDataList;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import rma.util.RMASort;

public class StructureDataList extends DefaultDataList implements IStructureDataList {

    /**
     * Null until init or refresh loads it; methods that use it without a null check need one of
     * those to have run.
     */
    StructureCoordinateData _data = null;

    /**
     * Cached value ranges, copied from _data on init/refresh and widened by saveObject, which
     * writes them back into _data.
     */
    double _minValStructure = 0.0;
    double _maxValStructure = 0.0;
    double _minValContent = 0.0;
    double _maxValContent = 0.0;
    double _minValOther = 0.0;
    double _maxValOther = 0.0;
    double _minValTotal = 0.0;
    double _maxValTotal = 0.0;


    public StructureDataList(RmiDataList rd, DataListContainer parent, String objClass) {
        super(rd, parent, objClass);
    }



    @Override
	public boolean addNewObject(DataObject dObj) {
        // Null and non-Structure arguments throw rather than return false, so addDataObject
        // callers see the same exceptions.
        if (dObj == null)
            throw new IllegalArgumentException("Null data object trying to be saved int StructureDataList.addNewboject()");
        if (!(dObj instanceof Structure))
            throw new IllegalArgumentException("Data Object is not a Structure object in StructureDataList.addNewboject()");

        Structure fObj = (Structure) dObj;
        long id = 0;
        try {
            // The server assigns the id, and it is written back onto the caller's object before
            // the object is added to the local coordinate table.
            id = _rmiDataList.addNewObject(dObj, ClientApp.app().getUser());
        } catch (RemoteException re) {
            System.out.println("addNewObject(): error adding " + dObj.getName() + " error " + re);
            // On a remote failure nothing is added locally and no listeners are notified.
            return false;
        }

        fObj.setId(id);
        fObj.setDataList(this);
        _data.addStructure(fObj.getId(), fObj.getName(), fObj.getEasting(), fObj.getNorthing());
        notifyListeners(1, id);
        return true;
    }

    /**
     * Adds the given data object to end of this structure data list. Here in return
     * we do get the assigned id by the server
     *
     * @param dObj
     * @return the structure object returned by the server, or null on failure
     */
    @Override
	public DataObject addNewObject2(DataObject dObj) {
        if (dObj == null)
            throw new IllegalArgumentException("Null data object trying to be saved int StructureDataList.addNewboject2()");
        if (!(dObj instanceof Structure))
            throw new IllegalArgumentException("Data Object is not a Structure object in StructureDataList.addNewboject2()");

        DataObject retObj = null;
        try {
            // Unlike addNewObject, the object stored and returned is the one the server sends
            // back, so the id comes from that copy and the caller's argument is not given an id
            // here.
            retObj = _rmiDataList.addNewObject2(dObj, ClientApp.app().getUser());
        } catch (RemoteException re) {
            System.out.println("addNewObject2(): error adding " + dObj.getName() + " error " + re);
            return null;
        }
        if (retObj == null)
            return null;

        Structure fObj = (Structure) retObj;
        fObj.setDataList(this);
        _data.addStructure(fObj.getId(), fObj.getName(), fObj.getEasting(), fObj.getNorthing());
        notifyListeners(1, fObj.getId());
        return fObj;
    }

    /**
     * Adds the dataObject to the list of data objects
     *
     * @return boolean- true if successfully added
     *
     */
    @Override
	public boolean addDataObject(DataObject dataObj) {
        return addNewObject(dataObj);
    }

    public int getStuctSizePropAt(int n) {
        return _data.getStructSizePropAt(n);
    }

    public int getLineColorPropAt(int n) {
        return _data.getLineColorPropAt(n);
    }

    public int getFillColorPropAt(int n) {
        return _data.getFillColorPropAt(n);
    }

    public int getStructSymbolPropAt(int n) {
        return _data.getStructSymbolPropAt(n);
    }

    @Override
	public double getMinValStructure() {
        return _minValStructure;
    }

    @Override
	public double getMaxValStructure() {
        return _maxValStructure;
    }

    @Override
	public double getMinValContent() {
        return _minValContent;
    }

    @Override
	public double getMaxValContent() {
        return _maxValContent;
    }

    @Override
	public double getMinValOther() {
        return _minValOther;
    }

    @Override
	public double getMaxValOther() {
        return _maxValOther;
    }

	public double getMinValTotal() {
        return _minValTotal;
    }

	public double getMaxValTotal() {
        return _maxValTotal;
    }

	/**
	 * objClass is not used; the lookup is by id only.
	 */
	public DataObject findObjectById(long objId, String objClass) {
        return getObject(objId);
    }

    public long findObjectIdByName(String name) {
        // Scans every position up to the end position, including removed slots, and compares names
        // case-sensitively, so "House A" does not match "house a" here although doesExist would
        // accept it.
        for (int i = 0; i < _data.getEndPosition(); i++) {
            String sName = _data.getStructNameAt(i);
            if (sName != null) {
                if (name.equals(sName))
                    return _data.getStructIDAt(i);
            }
        }

        // Long.MIN_VALUE is the not-found result, the same value used elsewhere as the id of an
        // empty slot.
        return Long.MIN_VALUE;
    }

    public Vector getNamesVector() {

        // Removed structures (empty names) are skipped, so the vector holds getNumStructs() names.
        Vector nameVec = new Vector(_data.getNumStructs());
        for (int i = 0; i < _data.getEndPosition(); i++) {
            String name = _data.getStructNameAt(i);
            if (name != null && name.length() > 0) {
                nameVec.addElement(name);
            }
        }

        RMASort.quickSort(nameVec, true);
        return nameVec;

    }

    @Override
	public long[] getIds() {
        // Sized by the live structure count, not the end position, so removed slots take no
        // entries.
        long[] ids = new long[_data.getNumStructs()];
        _data.copyIdsInto(ids);

        return ids;
    }

    public String getStructNameAt(int i) {
        if (_data == null)
            return null;

        return _data.getStructNameAt(i);
    }

    public String getStructName(long id) {
        if (_data == null)
            return null;

        return _data.getStructName(id);
    }

    @Override
	public DataObject getObject(long objId) {
        // Integer.MIN_VALUE from findIndexForID means the id is not in the local table; in that
        // case null is returned without asking the server.
        if (_data.findIndexForID(objId) == Integer.MIN_VALUE) {
            return null;
        }
        // use the cached object if present, otherwise load it from the server
        DataObject dObj = (DataObject) _objects.get(new LongContainer(objId));
        if (dObj != null)
            return dObj;

        // On a cache miss a fresh Structure is given the id and this list, and it fills itself
        // through loadData.
        Structure struct = new Structure();
        struct.setId(objId);
        struct.setDataList(this);

        struct.loadData();

        return struct;
    }

    @Override
	public DataObject getObject(String name) {
        if (name == null)
            return null;

        Structure sData = null;
        try {
            // Name lookups always go to the server rather than to _data or the _objects cache.
            sData = (Structure) _rmiDataList.getObject(name);
        } catch (RemoteException e) {
            System.out.println("Error Retrieving Structure - " + name + " By Name");
            System.out.println(e.getMessage());
            return null;
        }
        if (sData == null)
            return null;
        sData.setDataList(this);
        return sData;
    }

    /**
     * Remove an object from the list by key
     *
     * @param objId
     *            the object key
     * @return true if the object was removed. False otherwise.
     */
    @Override
	public boolean removeObject(long objId) {
        try {
            // The server removal runs first; if it fails or throws, the local table and listeners
            // are left as they were.
            if (!_rmiDataList.removeObject(objId, ClientApp.app().getUser())) {
                System.out.println(getClass() + ".removeObject: failed to remove object for id " + objId);
                return false;
            }
        } catch (RemoteException re) {
            System.out.println(getClass() + ".removeObject: Error removing object " + re);
            return false;
        }

        notifyListeners(2, objId);

        // Remove from the structure data as well
        if (!_data.removeStructure(objId))
            return false;

        return true;

    }

    @Override
	public boolean[] removeObjects(long[] ids) {
        // Each id starts as removed and is marked false on its own failure, so one bad id does not
        // stop the rest.
        boolean[] tfs = new boolean[ids.length];
        Arrays.fill(tfs,true);

        for (int ii=0; ii < ids.length; ii++){
            try {
                if (!_rmiDataList.removeObject(ids[ii], ClientApp.app().getUser())) {
                    System.out.println(getClass() + ".removeObject: failed to remove object for id " + ids[ii]);
                    tfs[ii] = false;
                }
            } catch (RemoteException re) {
                System.out.println(getClass() + ".removeObject: Error removing object " + re);
                tfs[ii] = false;
            }
        }

        // One notification covers the whole batch and carries no id.
        notifyListeners(2);

        // Remove from the structure data as well
        for (int ii=0; ii < ids.length; ii++){
            // Only ids the server accepted are taken out of the local table.
            if(tfs[ii]){
                if (!_data.removeStructure(ids[ii])){
                    System.out.println(getClass() + ".removeObject: failed to remove object for id " + ids[ii]);
                    tfs[ii]=false;
                }
            }
        }

        return tfs;

    }

    /**
     * Saves the updated object into the DataList
     *
     * @param obj
     *            The object to be updated
     * @return true if the object was updated successfully
     */
    @Override
    public boolean saveObject(Object obj) {
        boolean success = false;
        if (!(obj instanceof Structure)) {
            System.out.println("Failed to save " + obj + "!  Not a Structure Object");
            return false;
        }

        // The local table row is found by id, and its coordinates and name are updated before the
        // value ranges.
        int idx = _data.findIndexForID(((Structure) obj).getId());
        _data.setStructEastingAt(idx,((Structure) obj).getEasting());
        _data.setStructNorthingAt(idx, ((Structure) obj).getNorthing());
        _data.setStructNameAt(idx, ((Structure) obj).getName());

        Structure struct = (Structure) obj;
        double structValue = struct.getValue(BaseStructure.STRUCTURE);
        double contentValue = struct.getValue(BaseStructure.CONTENT);
        double otherValue = struct.getValue(BaseStructure.OTHER);
        // Example: structure 100, content 50, other 0 give a total of 150; if _maxValTotal was 120
        // it becomes 150. The ranges are only widened here, so lowering a value leaves them
        // unchanged until refresh reloads them.
        double totalValue = structValue + contentValue + otherValue;

        // update min & max values
        if (structValue < _minValStructure){
            _minValStructure = structValue;
        }
        if (structValue > _maxValStructure){
            _maxValStructure = structValue;
        }
        if (contentValue < _minValContent){
            _minValContent = contentValue;
        }
        if (contentValue > _maxValContent){
            _maxValContent = contentValue;
        }
        if (otherValue < _minValOther){
            _minValOther=otherValue;
        }
        if (otherValue > _maxValOther){
            _maxValOther=otherValue;
        }
        if (totalValue < _minValTotal){
            _minValTotal=totalValue;
        }
        if (totalValue > _maxValTotal){
            _maxValTotal=totalValue;
        }

        // The widened ranges are pushed into _data so the shared table matches the cached fields.
        _data.setMaxValContent(_maxValContent);
        _data.setMinValContent(_minValContent);
        _data.setMaxValOther(_maxValOther);
        _data.setMinValOther(_minValOther);
        _data.setMaxValStructure(_maxValStructure);
        _data.setMinValStructure(_minValStructure);
        _data.setMaxValTotal(_maxValTotal);
        _data.setMinValTotal(_minValTotal);

        if (Debug.DEBUG)
            System.out.println("Need to UPDATE LINE PROPERTIES");

        // Persisting the object is left to the superclass after the local table has been updated.
        return super.saveObject(obj);

    }

    @Override
	public Vector getListOfNames(long[] ids) {

        // A null id array gives an empty vector; ids not found or with null names are skipped, so
        // the result can be shorter than ids.
        if (ids == null)
            return new Vector();

        Vector listOfNames = new Vector(ids.length);
        for (int i = 0; i < ids.length; i++) {
            int idx = _data.findIndexForID(ids[i]);
            if (idx != Integer.MIN_VALUE) {
                String name = _data.getStructNameAt(idx);
                if (name != null)
                    listOfNames.addElement(name);
            }
        }

        return listOfNames;
    }

    @Override
	public String getStructureName(long id) {
        // Long.MIN_VALUE is treated as no id and rejected before any lookup.
        if (id == Long.MIN_VALUE)
            return null;

        int idx = _data.findIndexForID(id);
        if (idx == Integer.MIN_VALUE)
            return null;

        return _data.getStructNameAt(idx);
    }

    /**
     * @param id
     *            structure id
     * @return easting coordinate value for the given structure id
     */
    public double getEasting(long id) {

        // Double.NEGATIVE_INFINITY is returned both for the no-id value and for ids missing from
        // the table, so callers cannot tell these cases apart by the result.
        if (id == Long.MIN_VALUE)
            return Double.NEGATIVE_INFINITY;
        int idx = _data.findIndexForID(id);
        if (idx == Integer.MIN_VALUE)
            return Double.NEGATIVE_INFINITY;

        return _data.getStructEastingAt(idx);
    }

    /**
     * @param id
     *            structure id
     * @return northing coordinate value for the given structure id
     */
    public double getNorthing(long id) {

        if (id == Long.MIN_VALUE)
            return Double.NEGATIVE_INFINITY;
        int idx = _data.findIndexForID(id);
        if (idx == Integer.MIN_VALUE)
            return Double.NEGATIVE_INFINITY;

        return _data.getStructNorthingAt(idx);
    }

    /**
     * Returns the number of data object contained within this StructureDataList
     */
    @Override
	public int getObjectCount() {

        // Counts live structures only; getListSize() returns the end position, which also includes
        // removed slots.
        return _data == null ? 0 : _data.getNumStructs();
    }

    public Iterator iterator() {
        return new Itr();
    }

    @Override
    public DataStorage getDataStorage() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /** NOT a GENERIC ITERATOR */
    private class Itr implements Iterator {

        /**
         * Position in the coordinate table, which runs up to getListSize(), not an index of live
         * structures.
         */
        int cursor = 0;
        /**
         * Returns <tt>true</tt> if the iteration has more elements. (In other words,
         * returns <tt>true</tt> if <tt>next</tt> would return an element rather than
         * throwing an exception.)
         *
         * @return <tt>true</tt> if the iterator has more elements.
         */
        @Override
        public boolean hasNext() {
            // Positions of removed structures (id Long.MIN_VALUE) are stepped over.
            while (cursor < getListSize() && getStructIdAt(cursor) == Long.MIN_VALUE)
                cursor++;
            return cursor < getListSize();
        }

        /**
         * Returns the next element in the iteration.
         *
         * @return the next element in the iteration.
         * @exception NoSuchElementException
         *                iteration has no more elements.
         */
        @Override
        public Object next() {
            try {
                // Relies on hasNext having moved cursor past removed slots, so next should follow
                // a hasNext call; an out-of-range cursor whose lookup throws
                // IndexOutOfBoundsException is reported as NoSuchElementException.
                Object next = getObject(getStructIdAt(cursor));
                cursor++;
                return next;
            } catch (IndexOutOfBoundsException e) {
                throw new NoSuchElementException();
            }
        }

        /**
         * Removal is not supported by this iterator.
         *
         * @exception UnsupportedOperationException
         *                always
         */
        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the number of data records contained within this DataList
     */
    @Override
	public int getListSize() {
        // The end position bounds the loops in this class because removed entries still take up
        // slots below it.
        return _data == null ? 0 : _data.getEndPosition(); 
    }


    /**
     * @param n
     *            record number
     * @return northing coordinate value for the given record
     */
    @Override
	public double getStructNorthingAt(int n) {

        if (_data == null)
            return Double.NEGATIVE_INFINITY;

        return _data.getStructNorthingAt(n);
    }

    /**
     * @param n
     *            record number
     * @return easting coordinate value for the given record
     */
    @Override
	public double getStructEastingAt(int n) {

        if (_data == null)
            return Double.NEGATIVE_INFINITY;

        return _data.getStructEastingAt(n);
    }

    /**
     * @param n
     *            record number
     * @return id of the structure at the given position(record number)
     */
    @Override
	public long getStructIdAt(int n) {
        // Long.MIN_VALUE here means there is no table yet; the iterator also treats this value as
        // an empty slot.
        if (_data == null)
            return Long.MIN_VALUE;

        return _data.getStructIDAt(n);
    }

    /**
     * Reloads _data and the ranges every time, with no _initd check and no register call. If the
     * server returns null or no objects, the previous table is kept.
     */
    public boolean refresh() {
        Object[] objs = null;
        try {
            objs = _rmiDataList.getObjects();
            _shown = _rmiDataList.isShown();
        } catch (RemoteException re) {
            System.out.println("DefaultDataList.init: remoteException getting my list of objects " + re);
            return false;
        }

        if (objs != null) {
            // Each element replaces _data in turn, so when several are returned the last one is
            // the one kept.
            for (int ii = 0; ii < objs.length; ii++) {
                StructureCoordinateData data = (StructureCoordinateData) objs[ii];
                _data = data;
                _minValStructure = data.getMinValStructure();
                _maxValStructure = data.getMaxValStructure();
                _minValContent = data.getMinValContent();
                _maxValContent = data.getMaxValContent();
                _minValOther = data.getMinValOther();
                _maxValOther = data.getMaxValOther();
                _minValTotal = data.getMinValTotal();
                _maxValTotal = data.getMaxValTotal();
            }
        }
        return true;
    }

	public boolean init() {
        // Once a load has succeeded, later calls return at once. A remote failure leaves _initd
        // false so the next call retries.
        if (_initd)
            return true;

        Object[] objs = null;
        try {
            objs = _rmiDataList.getObjects();
            _shown = _rmiDataList.isShown();
        } catch (RemoteException re) {
            System.out.println("DefaultDataList.init: remoteException getting my list of objects " + re);
            return false;
        }

        if (objs != null) {
            for (int ii = 0; ii < objs.length; ii++) {
                StructureCoordinateData data = (StructureCoordinateData) objs[ii];
                _data = data;
                _minValStructure = data.getMinValStructure();
                _maxValStructure = data.getMaxValStructure();
                _minValContent = data.getMinValContent();
                _maxValContent = data.getMaxValContent();
                _minValOther = data.getMinValOther();
                _maxValOther = data.getMaxValOther();
                _minValTotal = data.getMinValTotal();
                _maxValTotal = data.getMaxValTotal();
            }
        }

        // Registration runs only after a successful load and before _initd is set, so it happens
        // once per successful init.
        register();

        _initd = true;

        return true;
    }

    @Override
	public boolean doesExist(String name) {
        if (name == null)
            return false;
        // Case-insensitive, unlike findObjectIdByName, so it can be used to reject names that
        // differ only in letter case.
        for (int i = 0; i < _data.getEndPosition(); i++) {
            String structName = _data.getStructNameAt(i);
            if (structName != null) {
                if (structName.equalsIgnoreCase(name))
                    return true;
            }
        }
        return false;
    }
}
