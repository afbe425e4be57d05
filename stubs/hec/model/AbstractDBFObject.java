// Stand-in for the framework class hec.model.AbstractDBFObject: a data object stored as a dBase
// record. The base mapping puts the id in FD_ID and the name in FD_NAME (both indexed, the name
// without regard to case) and the description in FD_DESC; subclasses rename or extend it.
package hec.model;

import hec.io.DBFMappingClass;
import hec.io.DBFSerializable;

public abstract class AbstractDBFObject extends AbstractDataObject implements DBFSerializable
{
    protected static final String ID_TAG = "ID_TAG";
    protected static final String NAME_TAG = "NAME_TAG";

    protected String FD_ID = "FD_ID";
    protected String FD_NAME = "FD_NAME";
    protected int NAME_SIZE = 32;
    protected DBFMappingClass _dbfMap;

    public AbstractDBFObject()
    {
        createMappingInfo();
    }

    public AbstractDBFObject(long id, CommonDataList dataList)
    {
        super(id, dataList);
        createMappingInfo();
    }

    protected void createMappingInfo()
    {
        if (_dbfMap == null)
        {
            _dbfMap = new DBFMappingClass();
        }
        _dbfMap.addDbfMap("_id", FD_ID, 'N', 8, 0, false, ID_TAG, FD_ID, ".NOT. DELETED()", (byte)20, false);
        _dbfMap.addDbfMap("_name", FD_NAME, 'C', NAME_SIZE, 0, true, NAME_TAG, "UPPER(" + FD_NAME + ")",
                ".NOT. DELETED()", (byte)20, false);
        _dbfMap.addDbfMap("_description", "FD_DESC", 'C', 64, 0, true);
    }

    @Override
    public DBFMappingClass getMappingInformation()
    {
        if (_dbfMap == null)
        {
            createMappingInfo();
        }
        return _dbfMap;
    }

    @Override
    public String getIDTag()
    {
        return ID_TAG;
    }

    @Override
    public String getNameTag()
    {
        return NAME_TAG;
    }
}
