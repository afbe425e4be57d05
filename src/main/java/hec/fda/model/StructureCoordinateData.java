package hec.fda.model;

import hec.map.WorldPt;
import hec.model.DataStruct;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

/**
 * Keeps structure ids, coordinates and packed draw attributes in parallel vectors of array blocks,
 * while names sit in one flat vector. Position n lives in block n/BLOCK_SIZE at offset
 * n%BLOCK_SIZE, e.g. 2345 is block 2, offset 345. LIST_END counts slots ever used. A removed
 * structure keeps its slot, marked by a Long.MIN_VALUE id and NEGATIVE_INFINITY coordinates, so
 * getNumStructs() can be less than LIST_END.
 */
public class StructureCoordinateData  implements DataStruct, Serializable {

    private static final long serialVersionUID = -5645357002220406299L;
    /**
     * The Number of Elements in a single Array Block
     */
    public static final int BLOCK_SIZE = 1000;
    /**
     * The Index In The List Arrays That Point To the End of the List
     */
    private int LIST_END = 0;
    /**
     * The Number of Structures that have Values and are not set to null
     */
    private int _numStructs = 0;

    /**
     * Vector containing the ID's of the Structures
     * ID (long) has as its minimum value Long.MIN_VALUE.  
     * Those entries that have this value are
     * associated with arrays that don't have an entry.
     */
    protected Vector _structIdVec = new Vector();
    /**
     * Vector containing the x-Coordinates of the Structures
     * x-Coordinates have as their minimum value Double.NEGATIVE_INFINITY.
     * Those entries that have this value are associated
     * with arrays that don't have an entry.
     */
    protected Vector _structEastingVec = new Vector();
    /**
     * Vector containing the y-Coordinates of the Structures
     * y-Coordinates have as their minimum value Double.NEGATIVE_INFINITY.
     * Those entries that have this value are associated
     * with arrays that don't have an entry.
     */
    protected Vector _structNorthingVec = new Vector();
     /*
     * Vector containing int arrays whose values pack the draw attributes:
     * symbol in bits 0-7, fill color in bits 8-15, line color in bits 16-23
     * and symbol size in bits 24-31.
     */

    protected Vector _drawAttribVec = new Vector();
    /**
     * List For Storing the Point(Structure) names
     */
    protected Vector _structNames = new Vector();
    /*
     * Fields For Tracking the Minimum and Maximum Range of Values
     */
    protected double _minValStructure = 0;
    protected double _maxValStructure = 0;
    protected double _minValContent = 0;
    protected double _maxValContent = 0;
    protected double _minValOther = 0;
    protected double _maxValOther = 0;
    protected double _minValTotal = 0;
    protected double _maxValTotal = 0;
    /*
     * Fields for holding the old values.
     * Helpful when Rescaling the Min and Max Values
     */
    protected double _oldMinValStructure = 0;
    protected double _oldMaxValStructure = 0;
    protected double _oldMinValContent = 0;
    protected double _oldMaxValContent = 0;
    protected double _oldMinValOther = 0;
    protected double _oldMaxValOther = 0;
    protected double _oldMinValTotal = 0;
    protected double _oldMaxValTotal = 0;

    public StructureCoordinateData()
    {
    }

    /**
     * This container has no id of its own. Long.MIN_VALUE is also the marker for a removed
     * structure.
     */
    @Override
    public long getId() {
        return Long.MIN_VALUE;
    }

    /**
     * The vector is held, not copied. Its size is added to the structure count and LIST_END is set
     * to that count, so positions supplied through addStructDataArrays become readable only after
     * this call.
     */
    public void setStructNamesVec(Vector names){
        if (names != null) {
            _structNames = names;
            _numStructs += _structNames.size();
            LIST_END = _numStructs;
        }
    }

    /**
     * Method For Addition of Arrays of Structure Data
     * that will be added to the List Containing my Lists
     * @param ids
     * @param eastings
     * @param northings
     * @param drawAttribs
     */
    public void addStructDataArrays(long[] ids, double[] eastings, double[] northings, int[] drawAttribs)
    {
        // Lookups divide by BLOCK_SIZE, so every block except the last needs exactly BLOCK_SIZE
        // entries for positions to line up.
        if (ids == null || eastings == null || northings == null || drawAttribs == null
                || ids.length != eastings.length || eastings.length != northings.length
                || northings.length != drawAttribs.length) {
            throw new IllegalArgumentException("Structure Data Arrays must be the same size and not equal to null");
        }
        //this code keeps the original pointers to the values not a copy.
       
        //Add the Lists to the Main List Holder
        _structIdVec.addElement(ids);
        _structEastingVec.addElement(eastings);
        _structNorthingVec.addElement(northings);
        _drawAttribVec.addElement(drawAttribs);
    }

    //***********Begin Symbol Property Data***********
    //********Draw Properties For GUI Interaction********
    /**
     * Method for getting the symbol used to draw structure
     * @param pos int the position of the structure in the list
     * @return int representing the integer used to draw attrib symbol
     */
    public int getStructSymbolPropAt(int pos)
    {
        //array index values
        if(pos < 0 || pos >= LIST_END) return 0;
        //block that holds the structure
        int blockNum = pos/BLOCK_SIZE;
        //get the place in the array to grab the draw attribute
        int offset = pos%BLOCK_SIZE;
        //get the draw attributes array
        int[] prop = (int[])_drawAttribVec.elementAt(blockNum);
        //and to keep only the last 8 bits which represent the symbolType attribute
        return (prop[offset] & 0xFF);
    }
    /**
     * Method for getting the Fill Color of the structure
     * @param pos int the position of the structure in the list
     * @return int representing the integer used to draw attrib symbol
     */
    public int getFillColorPropAt(int pos)
    {
        //array index values
        if(pos < 0 || pos >= LIST_END) return 0;
        //block that holds the structure
        int blockNum = pos/BLOCK_SIZE;
        //get the place in the array to grab the draw attribute
        int offset = pos%BLOCK_SIZE;
        //get the draw attributes array
        int[] prop = (int[])_drawAttribVec.elementAt(blockNum);
        //shift over 8 bits so that the fill color is at position 0 then and 255 to
        //keep only the last 8 bits
        //store the color attribute
        int val = ((prop[offset] >> 8) & 0xFF);
        return(val);
    }

    /**
     * 256, the top of the 0-256 scale that the callers map onto, is kept at 255. Otherwise only the
     * low 8 bits of value are kept, so -1 is stored as 255.
     */
    private void setFillColorPropAt(int pos, int value)
    {
        if(value == 256) value = 255;
        //array index values
        if(pos < 0 || pos >= LIST_END) return;
        //block that holds the structure
        int blockNum = pos/BLOCK_SIZE;
        //get the place in the array to grab the draw attribute
        int offset = pos%BLOCK_SIZE;
        //get the draw attributes array
        int[] prop = (int[])_drawAttribVec.elementAt(blockNum);
        //make bits 8-15 0's keeping everything else
        prop[offset] &= 0xFFFF00FF;
        //or the bits together and shift them 8 bits so that they are the 2nd 8 bits of this int
        prop[offset] |= ((value & 0xFF) << 8);
    }

    //type: 6 structure, 7 content, 8 other, 9 total damage
    public void setFillColorPropAt(int pos, double val, int type)
    {
        // Maps val linearly from the chosen min-max range onto 0-256, e.g. min 0, max 1000, val
        // 250 gives 64, and the maximum is kept at 255. Values outside the range fall outside 0-255
        // before masking. An unknown type changes nothing. With equal min and max the double
        // division gives NaN or an infinity, which the int cast turns into 0 or an int extreme.
        int dVal = 0;
        switch( type )
        {
            case 6:
                dVal = (int)(256 * ((val - this._minValStructure)/ (this._maxValStructure - this._minValStructure)));
                break;
            case 7:
                dVal = (int)(256 * ((val - this._minValContent)/ (this._maxValContent - this._minValContent)));
                break;
            case 8:
                dVal = (int)(256 * ((val - this._minValOther)/ (this._maxValOther - this._minValOther)));
                break;
            case 9:
                dVal = (int)(256 * ((val - this._minValTotal)/ (this._maxValTotal - this._minValTotal)));
                break;
            default: return;
        }
        setFillColorPropAt(pos, dVal);
    }

    /** Same as setFillColorPropAt(int, int), written into bits 16-23. */
    private void setLineColorPropAt(int pos, int value)
    {
        if(value == 256) value = 255;
        //array index values
        if(pos < 0 || pos >= LIST_END) return;
        //block that holds the structure
        int blockNum = pos/BLOCK_SIZE;
        //get the place in the array to grab the draw attribute
        int offset = pos%BLOCK_SIZE;
        //get the draw attributes array
        int[] prop = (int[])_drawAttribVec.elementAt(blockNum);
        //make bits 16-23 0's keeping everything else
        prop[offset] &= 0xFF00FFFF;
        //or the bits of the val and shift them 16 bits so that they are the 3rd 8 bits of this int
        prop[offset] |= ((value & 0xFF) << 16);
    }

    //type: 6 structure, 7 content, 8 other, 9 total damage
    public void setLineColorPropAt(int pos, double val, int type)
    {
        // Same mapping as setFillColorPropAt(int, double, int), written into bits 16-23 instead of
        // 8-15.
        int dVal = 0;
        switch( type )
        {
            case 6:
                dVal = (int)(256 * ((val - this._minValStructure)/ (this._maxValStructure - this._minValStructure)));
                break;
            case 7:
                dVal = (int)(256 * ((val - this._minValContent)/ (this._maxValContent - this._minValContent)));
                break;
            case 8:
                dVal = (int)(256 * ((val - this._minValOther)/ (this._maxValOther - this._minValOther)));
                break;
            case 9:
                dVal = (int)(256 * ((val - this._minValTotal)/ (this._maxValTotal - this._minValTotal)));
                break;
            default: return;
        }
        setLineColorPropAt(pos, dVal);
    }

    /**
     * Out of range returns Integer.MIN_VALUE, whereas the symbol and fill getters return 0, so
     * callers must test for the matching marker.
     */
    public int getLineColorPropAt(int pos)
    {
        //array index values
        if(pos < 0 || pos >= LIST_END) return Integer.MIN_VALUE;
        //block that holds the structure
        int blockNum = pos/BLOCK_SIZE;
        //get the place in the array to grab the draw attribute
        int offset = pos%BLOCK_SIZE;
        //get the draw attributes array
        int[] prop = (int[])_drawAttribVec.elementAt(blockNum);
        //shift over 16 bits so that the line color is at position 0 then and 255 to
        //keep only the last 8 bits
        //store the color attribute
        int val = ((prop[offset] >> 16) & 0xFF);

        return(val);
    }

    /**
     * Out of range returns Integer.MIN_VALUE. Structures appended by addStructure start with size
     * 5.
     */
    public int getStructSizePropAt(int pos)
    {
        //array index values
        if(pos < 0 || pos >= LIST_END) return Integer.MIN_VALUE;
        //block that holds the structure
        int blockNum = pos/BLOCK_SIZE;
        //get the place in the array to grab the draw attribute
        int offset = pos%BLOCK_SIZE;
        //get the draw attributes array
        int[] prop = (int[])_drawAttribVec.elementAt(blockNum);
        //shift over the the 4th 8 bit set so that we have a draw attribute
        //specifier
        int val = ((prop[offset] >> 24) & 0xFF);

        return(val);
    }
    //**********End Symbol Property Data***********


    //********Begin Structure Position Data********
    /**
     * Method for retrieving easting value of structure
     * @param n int the array position that holds the information
     * @return double empty value if the struct not defined
     */
    public double getStructEastingAt(int n)
    {
        //array index values
        if(n < 0 || n >= LIST_END) return Double.NEGATIVE_INFINITY;
        //get the index of the array to grab the structures information
        int blockNum = n/BLOCK_SIZE;
        //get the index of the struct starting at 0
        int offset = n%BLOCK_SIZE;
        //grab the array of Easting values
        double[] pos = (double[])_structEastingVec.elementAt(blockNum);
        //check to make sure that the offset is inside the array
        if(offset >= pos.length) return Double.NEGATIVE_INFINITY;

        // NEGATIVE_INFINITY also comes back for a removed structure, and for an offset past the
        // end of a shorter supplied block.
        return (pos[offset]);
    }

    /**
     * Method for setting the easting value of struct
     * @param n int the position of the structure
     * @param val double representing the easting pos
     * @return true boolean representing success
     */
    public boolean setStructEastingAt(int n, double val)
    {
        //array index values
        if(n < 0 || n >= LIST_END) return false;
        //get the index of the array to grab the structures information
        int blockNum = n/BLOCK_SIZE;
        //get the index of the struct starting at 0
        int offset = n%BLOCK_SIZE;
        //grab the array of Easting values
        double[] pos = (double[])_structEastingVec.elementAt(blockNum);
        //check to make sure that the offset is inside the array
        if(offset >= pos.length) return false;

        //set the value
        pos[offset] = val;

        // A removed slot can be given coordinates again, but its id stays Long.MIN_VALUE, so id
        // lookups still skip it.
        return true;
    }

    /**
     * Fills and returns pt so callers can reuse one point across many lookups; a new point is made
     * only when pt is null. Any missing position gives both coordinates NEGATIVE_INFINITY.
     */
    public WorldPt getStructPosition(int n, WorldPt pt)
    {
        if(pt == null)
        {
            pt = new WorldPt();
        }
        //array index values
        if(n < 0 || n >= LIST_END)
        {
            pt.init(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
            return pt;
        }
        //get the index of the array to grab the structures information
        int blockNum = n/BLOCK_SIZE;
        //get the index of the struct starting at 0
        int offset = n%BLOCK_SIZE;
        //grab the arrays of Easting and Northing values
        double[] pos = (double[])_structEastingVec.elementAt(blockNum);
        double[] npos = (double[])_structNorthingVec.elementAt(blockNum);
        //check to make sure that the offset is inside both arrays
        if(offset >= pos.length || offset >= npos.length)
        {
            pt.init(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
            return pt;
        }
        //set the world point
        pt.init(pos[offset], npos[offset]);
        return pt;
    }

    /**
     * Method for retrieving northing value of structure
     * @param n int the position by which the structure is found
     * @return double representing northing value (or if not defined infineg)
     */
    public double getStructNorthingAt(int n)
    {
        //array index values
        if(n < 0 || n >= LIST_END) return Double.NEGATIVE_INFINITY;
        //get the index of the array to grab the structures information
        int blockNum = n/BLOCK_SIZE;
        //get the index of the struct starting at 0
        int offset = n%BLOCK_SIZE;
        //grab the array of Northing values
        double[] pos = (double[])_structNorthingVec.elementAt(blockNum);
        //check to make sure that the offset is inside the array
        if(offset >= pos.length) return Double.NEGATIVE_INFINITY;

        return (pos[offset]);
    }

    /**
     * Method for setting the northing value of struct
     * @param n int the position of the structure
     * @param val double representing the northing pos
     * @return true boolean representing success
     */
    public boolean setStructNorthingAt(int n, double val)
    {
        //array index values
        if(n < 0 || n >= LIST_END) return false;
        //get the index of the array to grab the structures information
        int blockNum = n/BLOCK_SIZE;
        //get the index of the struct starting at 0
        int offset = n%BLOCK_SIZE;
        //grab the array of Northing values
        double[] pos = (double[])_structNorthingVec.elementAt(blockNum);
        //check to make sure that the offset is inside the array
        if(offset >= pos.length) return false;

        //set the value
        pos[offset] = val;

        return true;
    }
    //**********End Structure Position Data************


    //*******Begin Structure Name Data***********
    /**
     * Method for setting the Structure Name at n
     * @param n int the structure
     * @param name String the new name
     * @return true boolean representing success
     */
    public boolean setStructNameAt(int n, String name)
    {
        //check if what is passed in is null
        if(name == null)return false;
        if((n < 0)||(n >= LIST_END))return false;
        // Names are not blocked: n indexes _structNames directly, so that vector must hold an
        // entry for every position below LIST_END.
        _structNames.setElementAt(name,n);
        return true;
    }

    public String getStructNameAt(int n)
    {
        //check if the index passed in is within range of the list
        if((n<0)||(n>=LIST_END))
        {
            return null;
        }
        // A removed structure's name is the empty string, not null. Null only means n is out of
        // range.
        return ( (String)_structNames.elementAt(n) );
    }
    //********Start of Non-Public Structure ID Support**********
    private int findIdIndex(long[] ids, long id)
    {
        // ids must be non-empty and sorted ascending. Ids outside the first-to-last range return
        // -1; other misses get the negative insertion-point value from Arrays.binarySearch.
        if((id<ids[0])||(id>ids[ids.length-1])) return -1;
        //binary search over the sorted ids
        int idx = -1;
        idx = Arrays.binarySearch(ids,id);
        return idx;
    }

    /**
     * Method locates the name through a search over the ids.
     * Use getStructNameAt() when possible
     * @return String the name of the structure with id
     * <P><B>Special:</B><br>If the name doesn't exist null is returned</P>
     **/
    public String getStructName(long id)
    {
        String name = null;
        // Integer.MIN_VALUE is the not-found result of findIndexForID.
        int position = findIndexForID(id);
        if((position != Integer.MIN_VALUE))
        {
            name = getStructNameAt(position);
        }else{
            return null;
        }
        return name;
    }

    /**
     * Long.MIN_VALUE means out of range, past the end of a short block, or removed.
     */
    public long getStructIDAt(int n)
    {
        //array index values
        if(n < 0 || n >= LIST_END) return Long.MIN_VALUE;
        //get the index of the array to grab the structures information
        int blockNum = n/BLOCK_SIZE;
        //get the index of the struct starting at 0
        int offset = n%BLOCK_SIZE;
        //grab the array of struct id values
        long[] id = (long[])_structIdVec.elementAt(blockNum);
        //check to make sure that the offset is inside the array
        if(offset >= id.length) return Long.MIN_VALUE;

        return (id[offset]);
    }
    /**
     * Method to fill the passed in array with the long representation of Structure IDs
     * Used predominantly for retrieving the Ids for performing additional operations
     * like grabbing the names or positions of the Structures.
     * @param ids array to be filled with IDs
     */
    public void copyIdsInto(long[] ids)
    {
        //can't assume that the array is filled in position possible null
        int pos = 0;
        // Blocks are read in position order, removed ids are skipped, and copying stops once ids
        // is full. Every element of each block is read, not just those below LIST_END. Size ids
        // with getNumStructs() so copying stops before the unused, zero-filled tail of a block
        // made by addStructure. Entries of ids past the copied count are left untouched.
        for(int ii=0; ii < _structIdVec.size(); ii++)
        {
            long[] idArray = (long[])_structIdVec.elementAt(ii); 
            for(int jj=0; jj < idArray.length; jj++)
            {
                //check for undefined insert id in passed in array
                if(idArray[jj] != Long.MIN_VALUE)
                {
                    ids[pos++] = idArray[jj];
                    if(pos >= ids.length)
                    {
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Method to fill the passed in array with the double easting values
     * if the array is not the same size as the data in the list
     * then the passed in array is not guaranteed to be filled
     * @param eastings array to be filled with easting values
     * <P> <b>NOTE:</b> data should have been checked and stripped
     * of null values before using this method.  Also if you don't have
     * information on the size try copyIdsInto
     * @see #copyIdsInto(long[])</P>
     */
    public void copyEastingsInto(double[] eastings)
    {
        copyArrayInto(_structEastingVec, eastings);
    }
    
    /**
     * Method to fill the passed in array with the double northing values
     * if the array is not the same size as the data in the list
     * then the passed in array is not guaranteed to be filled
     * @param northings array to be filled with northing values
     * <P><b>NOTE:</b> data should have been checked and stripped
     * of null values before using this method.  Also if you don't have
     * information on the size try copyIdsInto
     * @see #copyIdsInto(long[])</P>
     */
    public void copyNorthingsInto(double[] northings)
    {
        copyArrayInto(_structNorthingVec, northings);
    }

    /**
     * Method to fill the passed in array with the double values of all lists
     * held in vector being passed in
     * @param source the vector holding the data
     * @param dest the array who's values are to be filled
     */
    private void copyArrayInto(Vector source, double[] dest)
    {
        //can't assume that the passed in array is full of values possible null
        int pos = 0;
        // Same walk as copyIdsInto, skipping NEGATIVE_INFINITY instead. As long as coordinates and
        // ids are cleared together through removeStructure, the n-th copied value matches the n-th
        // id from copyIdsInto. Unused block slots hold 0.0, not NEGATIVE_INFINITY, so dest should
        // also be getNumStructs() long.
        for(int ii=0; ii < source.size(); ii++)
        {
            double[] array = (double[])source.elementAt(ii);

            for(int jj=0; jj < array.length; jj++)
            {
                //check for undefined insert value in passed in array
                if(array[jj] != Double.NEGATIVE_INFINITY)
                {
                    dest[pos++] = array[jj];
                    if(pos >= dest.length)
                    {
                        return;
                    }
                }
            }
        }
    }

    private boolean setStructIDAt(int n, long val)
    {
        //array index values
        if(n < 0 || n >= LIST_END) return false;
        //get the index of the array to grab the structures information
        int blockNum = n/BLOCK_SIZE;
        //get the index of the struct starting at 0
        int offset = n%BLOCK_SIZE;
        //grab the array of id values
        long[] id = (long[])_structIdVec.elementAt(blockNum);

        //check to make sure that the offset is inside the array
        if(offset >= id.length) return false;

        //set the value
        id[offset] = val;

        return true;
    }
    //**********End Structure Name Data***********

    //**********Begin Methods for Interacting with Dialog**********
    //********Methods for interacting with Dialog********
    public boolean removeAllStructures()
    {
        // Clears positions and names, but keeps the min/max ranges and their old values.
        _structNames.clear();
        _structIdVec.clear();
        _structEastingVec.clear();
        _structNorthingVec.clear();
        _drawAttribVec.clear();

        _numStructs = 0;
        LIST_END = 0;
        return true;
    }

    public boolean removeStructure(long id)
    {
        int idx = findIndexForID(id);
        if(idx == Integer.MIN_VALUE)
        {
            System.out.println("ID "+id+" Does not exist");
            return false;
        }
        System.out.println("Successfully Removed ID "+id);
        // Removal only marks the slot. LIST_END is unchanged, so every other structure keeps its
        // position. The marks are applied in order and the chain stops at the first false, leaving
        // the count unchanged.
        if(setStructEastingAt(idx, Double.NEGATIVE_INFINITY)
                && setStructNorthingAt(idx, Double.NEGATIVE_INFINITY)
                && setStructIDAt(idx, Long.MIN_VALUE)
                && setStructNameAt(idx, ""))
        {
            //Decrement count of existing records
            _numStructs--;
            return true;
        }
        return false;
    }
    //algorithm will fail if an insertion index could be a location where an id could be inserted
    //e.g if any spot in the list is removed by both user and algorithm failure will occur
    //solution maintain a count of the number of items in the entire list instead of a row
    //of the array then can check against when inserting.  If the end of list detected
    //then the return should send the length of the list instead of the calculated index
    public int findIndexForID(long id)
    {
        // Binary search over positions 0 to LIST_END, which only works while ids ascend with
        // position. addStructure appends at the end, so new ids must be added in ascending order.
        // A removed slot at the midpoint is replaced by the nearest set id. On an empty list the
        // midpoint is 0, its id reads as Long.MIN_VALUE, and findNearestDefinedIndex(0, 0, 0) returns
        // Integer.MIN_VALUE, so the result is not found.
        // Long.MIN_VALUE is the id of a removed position, never of a structure.
        if( id == Long.MIN_VALUE ) return Integer.MIN_VALUE;
        int index = LIST_END/2;
        long tid = getStructIDAt(index);
        if(tid == Long.MIN_VALUE)
        {
            index = findNearestDefinedIndex(index, 0, LIST_END);
            // Every position after 0 is removed, so position 0 is the only one left to test.
            if( index == Integer.MIN_VALUE ) return id == getStructIDAt(0) ? 0 : Integer.MIN_VALUE;
            tid = getStructIDAt(index);
        }
        if(tid == id)
        {
            return index;
        }else if(tid < id){
            //calculate stop as the very end of the list
            return findIndexForID(id, index, LIST_END);
        }else if(tid > id){
            //calculate stop as the very beginning of the list
            return findIndexForID(id, 0, index);
        }
        return Integer.MIN_VALUE;
    }

    private int findIndexForID(long id, int start, int stop)
    {

        //one value to check
        if(stop - start == 0)
        {
            // stop is inclusive, so equal bounds leave one position to test.
            if(id == getStructIDAt(start)) return start;

            return Integer.MIN_VALUE;
            //two values to check
        }else if((stop - start) == 1 ){
            if(id == getStructIDAt(start))
            {
                return start;
            }else{
                if(id == getStructIDAt(stop))
                {
                    return stop;
                }
            }
            //id wasn't found
            return Integer.MIN_VALUE;
            //perform normal action here
        }else{
            // Midpoint offset from start, e.g. start 10 and stop 17 give 10 + 3 = 13. The midpoint
            // stays inside both halves handed to the recursion.
            int index = (stop - start)/2;
            //need to adjust for defining the range as that can be inverted
            //so reclaim start
            index+=start;
            long tid = getStructIDAt(index);
            if(tid == Long.MIN_VALUE)
            {
                // The replacement can land anywhere strictly between start and stop, and the
                // search then narrows around it instead of the midpoint.
                index = findNearestDefinedIndex(index, start, stop);
                // Every position between start and stop is removed, so only those two are left.
                if( index == Integer.MIN_VALUE ) return id == getStructIDAt(start) ? start : id == getStructIDAt(stop) ? stop : Integer.MIN_VALUE;
                tid = getStructIDAt(index);
            }
            //check to see if you found the id !
            if(tid == id)
            {
                return index;
                //check to see if the id will be found in the range from index to stop
            }else if(tid < id){
                //calculate stop as the very end of the list
                return findIndexForID(id, index, stop);
                //check to see if the id will be found in the range from start to index
            }else if(tid > id){
                //calculate stop as the very beginning of the list
                return findIndexForID(id, start, index);
                //problems
            }
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Returns the first position from index up to stop - 1 whose id is set, otherwise the first
     * one scanning down from index to start + 1. index must lie strictly between start and stop,
     * or Integer.MIN_VALUE is returned at once. The same value means every id in between is
     * Long.MIN_VALUE.
     */
    private int findNearestDefinedIndex(int index, int start, int stop)
    {
        int idx = index;

        if(idx <= start || idx >= stop)
        {
            return Integer.MIN_VALUE;
        }
        for(; idx < stop; idx++)
        {
            if(getStructIDAt(idx) != Long.MIN_VALUE)
            {
                return idx;
            }
        }
        idx = index;
        for(; idx > start; idx--)
        {
            if(getStructIDAt(idx) != Long.MIN_VALUE)
            {
                return idx;
            }
        }
        return Integer.MIN_VALUE;
    }

    public void addStructure(long id, String name, double x, double y)
    {
        // An existing id overwrites coordinates and name in place; draw attributes and the count
        // stay as they are.
        int idx = findIndexForID(id);
        //check to see if the index was found.  If the index was found then
        //that means that the user is replacing structures position and name
        //information.
        if(idx != Integer.MIN_VALUE)
        {
            setStructEastingAt(idx, x);
            setStructNorthingAt(idx, y);
            setStructNameAt(idx, name);
            return;
        }
        //list can check to see if it can grow to include next ID
        if((LIST_END+1)/BLOCK_SIZE >= _structIdVec.size())
        {
            //create a new block of arrays
            _structIdVec.addElement(new long[BLOCK_SIZE]);
            _structEastingVec.addElement(new double[BLOCK_SIZE]);
            _structNorthingVec.addElement(new double[BLOCK_SIZE]);
            _drawAttribVec.addElement(new int[BLOCK_SIZE]);
        }

        // The check above adds a block one slot early. At LIST_END 0 with no blocks it makes block
        // 0. At LIST_END 999 with one block it makes block 1 before slot 999 is written into block
        // 0. Either way a block exists at LIST_END/BLOCK_SIZE.
        int blockNum = LIST_END/BLOCK_SIZE;
        int offset = LIST_END%BLOCK_SIZE;
        //grab the necessary structures
        double[] epos = (double[])_structEastingVec.elementAt(blockNum);
        double[] npos = (double[])_structNorthingVec.elementAt(blockNum);
        long[] ids = (long[])_structIdVec.elementAt(blockNum);
        // New blocks are zero-filled, so the size set below is the only draw attribute a fresh
        // structure gets; symbol and colors stay 0.
        int[] draw = (int[])_drawAttribVec.elementAt(blockNum);
        //add the values to the pointed at arrays
        epos[offset] = x;
        npos[offset] = y;
        ids[offset] = id;

        //symbol size 5 in the upper 8 bits
        draw[offset] |= (0x5 << 24);
        //add the name the vector
        _structNames.addElement(name);
        //increment the number of structures defined
        _numStructs++;
        //increment the end of list for future additions
        LIST_END++;
    }
    //**************end methods for interacting with dialog*****************

    //**********other helpful methods**********
    public double getMinValStructure()
    {
        return _minValStructure;
    }

    public double getMaxValStructure()
    {
        return _maxValStructure;
    }

    public double getMinValContent()
    {
        return _minValContent;
    }

    public double getMaxValContent()
    {
        return _maxValContent;
    }

    public double getMinValOther()
    {
        return _minValOther;
    }

    public double getMaxValOther()
    {
        return _maxValOther;
    }

    public double getMinValTotal()
    {
        return _minValTotal;
    }

    public double getMaxValTotal()
    {
        return _maxValTotal;
    }

    /**
     * Each setter moves the current bound into its old field. Setting the same bound twice before
     * updateDrawProperties loses the first old value, and the remap then starts from the middle
     * one.
     */
    public void setMinValStructure(double val)
    {
        _oldMinValStructure = _minValStructure;
        _minValStructure = val;
    }

    public void setMaxValStructure(double val)
    {
        _oldMaxValStructure = _maxValStructure;
        _maxValStructure = val;
    }

    public void setMinValContent(double val)
    {
        _oldMinValContent = _minValContent;
        _minValContent = val;
    }

    public void setMaxValContent(double val)
    {
        _oldMaxValContent = _maxValContent;
        _maxValContent = val;
    }

    public void setMinValOther(double val)
    {
        _oldMinValOther = _minValOther;
        _minValOther = val;
    }

    public void setMaxValOther(double val)
    {
        _oldMaxValOther = _maxValOther;
        _maxValOther = val;
    }

    public void setMinValTotal(double val)
    {
        _oldMinValTotal = _minValTotal;
        _minValTotal = val;
    }

    public void setMaxValTotal(double val)
    {
        _oldMaxValTotal = _maxValTotal;
        _maxValTotal = val;
    }

    /**
     * Counts live structures only. To visit them, iterate positions 0 to getEndPosition() - 1 and
     * skip removed ones.
     */
    public int getNumStructs()
    {
        return _numStructs;
    }

    public int getEndPosition()
    {
        return LIST_END;
    }
    //**********end Helper Methods**********

    /* Method for rescaling the fill and line color attributes from the old
     * min and max range to the current one.
     * Each stored color value Vp (0 - 255) is mapped back onto the old range:
     *              Vf = Omin + (Omax - Omin) * (Vp / 255)
     * and then converted to the new range with:
     *              Vn = 256 * ((Vf - Nmin)/(Nmax - Nmin))
     * where Omin/Omax are the old and Nmin/Nmax the new min and max values.
     * Draw types: 6 structure, 7 content, 8 other, 9 total damage.
     * NOTE: this method does not reset the min and max values.
     */
    public void updateDrawProperties(int lineDrawProperty, int fillDrawProperty)
    {
        // Example: old range 0-100, new range 0-200, stored 255 gives Vf 100 and Vn 128. Fill is
        // remapped before line. The two may use different ranges, and a type outside 6-9 leaves
        // that attribute untouched.
        switch(fillDrawProperty)
        {
            case 6:
                updateFillDrawProperties(this._minValStructure, this._maxValStructure, this._oldMinValStructure, this._oldMaxValStructure);
                break;
            case 7:
                updateFillDrawProperties(this._minValContent, this._maxValContent, this._oldMinValContent, this._oldMaxValContent);
                break;
            case 8:
                updateFillDrawProperties(this._minValOther, this._maxValOther, this._oldMinValOther, this._oldMaxValOther);
                break;
            case 9:
                updateFillDrawProperties(this._minValTotal, this._maxValTotal, this._oldMinValTotal, this._oldMaxValTotal);
                break;
            default : break;
        }
        switch(lineDrawProperty)
        {
            case 6:
                updateLineDrawProperties(this._minValStructure, this._maxValStructure, this._oldMinValStructure, this._oldMaxValStructure);
                break;
            case 7:
                updateLineDrawProperties(this._minValContent, this._maxValContent, this._oldMinValContent, this._oldMaxValContent);
                break;
            case 8:
                updateLineDrawProperties(this._minValOther, this._maxValOther, this._oldMinValOther, this._oldMaxValOther);
                break;
            case 9:
                updateLineDrawProperties(this._minValTotal, this._maxValTotal, this._oldMinValTotal, this._oldMaxValTotal);
                break;
            default : break;
        }
    }

    /**
     * Visits every position below LIST_END, removed ones included. The setter masks the result to
     * 8 bits.
     */
    private void updateFillDrawProperties(double nMinVal, double nMaxVal, double oMinVal, double oMaxVal)
    {
        int i = 0;
        while(i < LIST_END)
        {
            int val = this.getFillColorPropAt(i);
            double interpVal = (oMinVal + (oMaxVal - oMinVal)*(((double)val)/255));
            int newIterpVal = (int)((256*((interpVal - nMinVal)/(nMaxVal-nMinVal))));
            this.setFillColorPropAt(i, newIterpVal);
            i++;
        }
    }

    /**
     * Same remap as updateFillDrawProperties, applied to bits 16-23.
     */
    private void updateLineDrawProperties(double nMinVal, double nMaxVal, double oMinVal, double oMaxVal)
    {
        int i = 0;
        while(i < LIST_END)
        {
            int val = this.getLineColorPropAt(i);
            double interpVal = (oMinVal + (oMaxVal - oMinVal)*(((double)val)/255));
            int newIterpVal = (int)((256*((interpVal - nMinVal)/(nMaxVal-nMinVal))));
            this.setLineColorPropAt(i, newIterpVal);
            i++;
        }
    }
}
