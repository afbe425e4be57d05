/*
 * Extends CommonDataList with structure lookups by long id and by list position, including the id,
 * northing and easting at an index. removeObjects takes an id array and returns a boolean array.
 * It also provides min and max values for the structure, content and other value categories, and
 * the backing DataStorage.
 */
package hec.fda.model;

import hec.io.DataStorage;
import hec.model.CommonDataList;

import java.util.Vector;

public interface IStructureDataList extends CommonDataList {

    public String getStructureName(long id);
    public Vector getListOfNames(long[] ids);

    public long[] getIds();
    public int getListSize();
    public long getStructIdAt(int index);
    public double getStructNorthingAt(int index);
    public double getStructEastingAt(int index);
    public boolean[] removeObjects(long[] identifiers);
    public DataStorage getDataStorage();

    public double getMinValStructure();
    public double getMaxValStructure();
    public double getMinValContent();
    public double getMaxValContent();
    public double getMinValOther();
    public double getMaxValOther();

}
