// Stand-in for the framework class hec.watershed.model.ConditionDataList: the conditions of the
// watershed and the one currently chosen.
package hec.watershed.model;

import hec.csinterface.RmiDataList;
import hec.model.DataListContainer;
import hec.model.DefaultDataList;

public class ConditionDataList extends DefaultDataList
{
    private Condition _current;

    public ConditionDataList(RmiDataList rmiDataList, DataListContainer parent, String objClass)
    {
        super(rmiDataList, parent, objClass);
    }

    public void setCurrentCondition(Condition condition)
    {
        _current = condition;
    }

    public Condition getCurrentCondition()
    {
        return _current;
    }
}
