// Stand-in for the framework interface hec.io.DataStorage: where a server data list keeps its objects.
package hec.io;

import hec.model.DataStruct;

public interface DataStorage
{
    boolean init();

    /** every object of the class, or whatever light form the storage serves for them */
    Object[] getDataObjectIdList(String objClass);

    Object loadObject(long id);

    Object loadObject(String name, String objClass);

    /** stores a new object and returns the id it was given */
    long addNewObject(DataStruct obj);

    boolean saveObject(DataStruct obj);

    boolean removeObject(long id);

    long getLastModifiedTime();

    void workspaceClosing();
}
