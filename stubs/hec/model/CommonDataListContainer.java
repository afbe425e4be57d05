// Stand-in for the framework interface hec.model.CommonDataListContainer: finds the data list of
// a class, on the client or the server side.
package hec.model;

public interface CommonDataListContainer
{
    CommonDataList getCommonDataList(String objClass);

    /** the list of the class in the workspace of the given type ("fda", ...) */
    CommonDataList getCommonDataList(String objClass, String workspaceType);

    ManagerProxyListContainer getProxyListContainer();
}
