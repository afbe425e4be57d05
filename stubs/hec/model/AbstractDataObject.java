// Stand-in for the framework class hec.model.AbstractDataObject: the usual base of data objects.
package hec.model;

public abstract class AbstractDataObject extends DataObject
{
    public AbstractDataObject()
    {
    }

    public AbstractDataObject(long id, CommonDataList dataList)
    {
        super(id, dataList);
    }

    @Override
    public void copyInto(DataStruct struct)
    {
        if (struct instanceof DataObject)
        {
            copyInto((DataObject)struct);
        }
    }
}
