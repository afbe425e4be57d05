// Stand-in for the framework class hec.watershed.model.StudyDataList: the study of the watershed
// workspace.
package hec.watershed.model;

import hec.csinterface.RmiDataList;
import hec.model.DataListContainer;
import hec.model.DataObject;
import hec.model.DefaultDataList;

public class StudyDataList extends DefaultDataList
{
    public StudyDataList(RmiDataList rmiDataList, DataListContainer parent, String objClass)
    {
        super(rmiDataList, parent, objClass);
    }

    /** the workspace's study (its first), or null */
    public Study getOpenStudy()
    {
        DataObject[] studies = getObjects();
        return studies.length == 0 ? null : (Study)studies[0];
    }
}
