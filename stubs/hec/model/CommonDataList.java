// Stand-in for the framework interface hec.model.CommonDataList: a list of the data objects of
// one class, the same on the client and on the server side.
package hec.model;

import hec.event.DataListListener;
import hec.io.DataStorage;

import java.util.Iterator;

public interface CommonDataList
{
    String getObjectClass();

    DataObject getObject(long id);

    /** the object whose name matches, ignoring case */
    DataObject getObject(String name);

    DataStruct[] getObjectArray();

    int getObjectCount();

    boolean doesExist(String name);

    /** a new object of the list's class, not yet added */
    DataObject newDataObject(String name, String description);

    DataObject newDataObject(DataStruct struct);

    boolean addNewObject(DataObject obj);

    DataObject addNewObject2(DataObject obj);

    boolean saveObject(Object obj);

    boolean removeObject(long id);

    /** removes each object in turn; whether each was removed */
    default boolean[] removeObjects(long[] ids)
    {
        boolean[] done = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            done[i] = removeObject(ids[i]);
        }
        return done;
    }

    /** the stored version of the object */
    Object loadObject(DataObject obj);

    Iterator iterator();

    long getLastModifiedTime();

    DataStorage getDataStorage();

    CommonDataListContainer getCommonDataListContainer();

    void addDataListListener(hec.event.DataListListener listener);

    void removeDataListListener(DataListListener listener);
}
