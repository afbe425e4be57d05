package hec.fda.io;

import codebase.Data4jni;
import codebase.Error4unexpected;
import codebase.Error4usage;
import codebase.Field4double;
import codebase.Field4stringBuffer;

import hec.csinterface.RmiDataList;
import hec.fda.model.BaseStructure;
import hec.fda.model.IStructure;
import hec.fda.model.InventoryDrawProperties;
import hec.fda.model.StructureCoordinateData;
import hec.gfx2d.Symbol;
import hec.io.DBFDataStorage;
import hec.io.DBFMapObject;
import hec.io.DBFSerializable;
import hec.model.DataStruct;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * This class is designed to retrieve and delete FDA Structures kept in a
 * DBF database.
 *
 */
public class StructureDataStorage extends DBFDataStorage
{
    /**
     * Number of structures per array block. Every block array is sized from it, and the
     * block-count arithmetic below assumes it is positive.
     */
    protected int BLOCK_SIZE = 1000;
    
    /**
     * Bound by mapCoordinateFields to the handle opened in getStructureCoordData. These fields are
     * not bound to _dbfFile.
     */
    private Field4double f4_id;
    private Field4stringBuffer f4_name;
    private Field4double f4_east;
    private Field4double f4_north;
    private Field4double f4_structValue;
    private Field4double f4_contentValue;
    private Field4double f4_otherValue;
    private Field4double f4_damageCatID;
    private Field4double f4_occupancyTypeID;
    private Field4double f4_structureGroupID;
    private Field4double f4_streamID;
    private Field4double f4_impactAreaID;
    
    //used to "cache" a serialized object so that it can be restored when a view
    //is closed.
    DBFSerializable OLD_SERIALIZED_OBJECT;

    /**
     *
     * Constructor accepting the parent data list and a class type.
     *
     * @param parent the RmiDataList at the parent level
     * @param clsType the name of the Java class type to which this data storage gets attached
     * to.
     */
    public StructureDataStorage(RmiDataList parent, String clsType)
    {
        super(parent, clsType);
    }

    /**
     * Constructor accepting a parent workspace and a class type. This method
     * extends the DBFDataStorage and is a customized datastorage for the Java
     * FDA class Structure.
     *
     * @param workspacePath  the parent workspace class ID path
     * @param clsType class type
     */
    public StructureDataStorage(String workspacePath, String clsType)
    {
        super(workspacePath, clsType);
                    
    }


    /**
     *
     * Return a list of data objects of the class provided.
     *
     * @param objClass the name of the class to load
     * @return the loaded objects, or null if the class can't be found
     */
    public Object[] getDataObjectIdList(String objClass)
    {
       //test for the class we are creating
        try
        {
            // Only checks that the class exists. The returned array holds coordinate data, not
            // instances of objClass.
            Class.forName(objClass);

        }
        catch (ClassNotFoundException cfe)
        {
            System.out.println("FdaStructureDataStorage.getDataObjectIdList: can't find class " + objClass + " " + cfe);
            return null;
        }

        long time1 = System.currentTimeMillis();
        DataStruct[] result = getObjectList(objClass);
        // Printed in whole seconds.
        System.err.println("TIME TO LOAD STRUCTURES = " + (System.currentTimeMillis() - time1) / 1000);

        return result;
    }

	/**
     * Get the StructureCoordinateData, a class used to lightly load Structures from the
     * geodetabase needed for structure rendering.
     * 
     * @return  Returns a requested StructureCoordinateData
     */
    public StructureCoordinateData getStructureCoordinateData()
    {
        // All IDs are 0, so this load uses a uniform symbol, fill colour 0 and line colour 0.
        // Every structure is drawn at maxSize 5, and minSize is not used because no size option is
        // value-based.
        int symbolID=0;
        int lineColorID=0;
        int fillColorID=0;
        int sizeID=0;
        int  maxSize=5;
        int  minSize=0;
         System.out.println("Starting Struture LOAD");
         StructureCoordinateData scd = getStructureCoordData(symbolID,fillColorID,lineColorID,sizeID,maxSize,minSize);
         return scd;


    }
    /**
     *
     * Returns an array holding the structure coordinate data. The class name
     * is not checked.
     *
     * @param objClass the class being retrieved.
     * @return an array with the coordinate data, or an empty array if it
     *         could not be loaded.
     */
    public DataStruct[] getObjectList(String objClass)
    {
        DataStruct[] objs = null;
        //retrieve the coordinate data
        StructureCoordinateData scd = getStructureCoordinateData();
        // A failed load (null) becomes an empty array. Zero structures still give a one-element
        // array holding empty coordinate data.
        if (scd != null)
        {
            objs = new DataStruct[1];
            objs[0] = scd;
            return objs;
        }
        else
        {
            return new DataStruct[0];
        }
    }

    /**
     * Gets all the attribute names of the Structures in the geodatabase
     * 
     * @return   An array of the field names
     */
    protected String[] getFieldNames()
    {
        // One name per mapping entry, in mapping order.
        String[] fieldNames = new String[_dbfMap.numObjects()];
        for (int i = 0; i < _dbfMap.numObjects(); i++)
        {
            DBFMapObject mapObj = _dbfMap.getMapObject(i);
            fieldNames[i] = mapObj.cbFieldDescriptor.fieldName;
        }

        return fieldNames;
    }

    
    /**
     * Deletes all exisitng structures from the geodatabase.
     * 
     * @return  Always returns true.
     */
    public boolean deleteAllStructures()
    {
        Data4jni dbfFile = null;
        try
        {
            try{
                // The current handle is closed before its files are deleted. A close failure is
                // only printed, and the deletion still proceeds.
                this._dbfFile.close();
            }catch (Error4unexpected e4unex)
                    {
                        System.err.println("Unexcpected Error encountered when closing the database");
                    }
                    catch (Error4usage e4usage)
                    {
                        System.err.println(
                                "Usage error occurred when closing the database file");
                    }
                    catch (Exception e)
                    {
                        System.err.println("ERROR ERROR ERROR");
                        System.err.println(e.getMessage());
                        System.err.println("ERROR ERROR ERROR");
                    }

            String filePath = this._id.getPath();
            File f = new File(filePath);
            if(f.exists())
            {
                f.delete();
            } 
            //get rid of MDX file too
            int idx = filePath.indexOf(".dbf");
            filePath = filePath.substring(0,idx);
            filePath = filePath +".mdx";
            f = new File(filePath);
            if(f.exists())
            {
                f.delete();
            }
            //get rid of DBT file too
            idx = filePath.indexOf(".mdx");
            filePath = filePath.substring(0,idx);
            filePath = filePath +".dbt";
            

            f = new File(filePath);
            if(f.exists())
            {
                f.delete();
            } 
            
            // Clearing the flag makes init() run its setup again after the files are gone.
            this._hasBeenInit = false;
            init();
        }catch(Exception e)
        {
            System.out.println("Exception occurred in " + this.getClass().getName() + ".deleteAllStrctures()");
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        // True is returned even when the catch above ran.
        return true;
    }
    
    public void createView(Class structureView) throws IOException
    {
        DBFSerializable serializedObject;
        try
        {
            // Needs an accessible no-argument constructor. Those two checked failures are rethrown
            // as IOException, but a class that is not DBFSerializable fails with
            // ClassCastException.
            serializedObject = (DBFSerializable)structureView.newInstance();
            createView(serializedObject);
        }
        catch (InstantiationException ex)
        {
            Logger.getLogger(StructureDataStorage.class.getName()).log(Level.SEVERE, null, ex);
            throw new IOException(ex);
        }
        catch (IllegalAccessException ex)
        {
            Logger.getLogger(StructureDataStorage.class.getName()).log(Level.SEVERE, null, ex);
            throw new IOException(ex);
        }
        
    }
    
    /**
     * Generate custom DBFView and GIS attribute table "views".
     * @param structureView  The DBFSerializable object defining the view
     * @throws IOException
     */
    public void createView(DBFSerializable structureView) throws IOException
    {
        // The shared handle is only closed if it was initialized. Any failure here or below is
        // logged and rethrown as IOException.
        if(_hasBeenInit)
        {
            try
            {
                this._dbfFile.close();
            }
            catch (Error4unexpected ex)
            {
                Logger.getLogger(StructureDataStorage.class.getName()).log(Level.SEVERE, null, ex);
                throw new IOException(ex);
            }
             catch (Error4usage ex)
            {
                Logger.getLogger(StructureDataStorage.class.getName()).log(Level.SEVERE, null, ex);
                throw new IOException(ex);
            }
             catch (Exception ex)
            {
                Logger.getLogger(StructureDataStorage.class.getName()).log(Level.SEVERE, null, ex);
                throw new IOException(ex);
            }
            
        }
        try
        {
            //reopen the database
            this._dbfFile = new Data4jni(this._database, this._id.getPath());
             
            structureView.getIDTag();
            _dbfMap = structureView.getMappingInformation();
            
            // Keeps the previous object so closeView can restore it. A second createView before
            // closeView saves the first view instead, and closeView then returns to that view.
            OLD_SERIALIZED_OBJECT = _serializedObj;
            _serializedObj = structureView;
             
            mapBaseFields();
            
            Class cls = structureView.getClass();
            for(int i = 0; i < _dbfMap.numObjects(); i++)
            {
                DBFMapObject mapObj = _dbfMap.getMapObject(i);
                Field jField = DBFMapObject.getJField(cls, mapObj.jFieldName);
                // Mapping entries with no matching Java field in the view class are skipped.
                if(jField != null)
                {
                    _jName2FieldMap.put(mapObj.jFieldName, jField);
                }
            }
        }
        catch (Exception ex)
        {
            Logger.getLogger(StructureDataStorage.class.getName()).log(Level.SEVERE, null, ex);
            throw new IOException(ex);
        }
    }
    
    public void closeView()
    {
        try
        {
            this._dbfFile.close();
        }
       catch (Error4unexpected e4unex)
                    {
                        System.err.println("Unexcpected Error encountered when closing the database");
                    }
                    catch (Error4usage e4usage)
                    {
                        System.err.println(
                                "Usage error occurred when closing the database file");
                    }
                    catch (Exception e)
                    {
                        System.err.println("ERROR ERROR ERROR");
                        System.err.println(e.getMessage());
                        System.err.println("ERROR ERROR ERROR");
                    }
        
        
        // Must follow createView. Otherwise OLD_SERIALIZED_OBJECT is null and the next line throws
        // NullPointerException. Close errors are only printed, so the restore always proceeds.
        _hasBeenInit = false;
        _serializedObj = OLD_SERIALIZED_OBJECT;
         _dbfMap = _serializedObj.getMappingInformation();
        // init() runs its setup again because _hasBeenInit was cleared above.
        this.init();
        
        
    }
    
    
    /**
     * Do a lightweight load of the geodatabase for display purposes. This method
     * computes and delivers to the GUI all the display attributes for each
     * structure in the database.
     *
     * @return the loaded coordinate data, or null if an error occurred
     */
    protected StructureCoordinateData getStructureCoordData(int symbolID, int fillColorID, int lineColorID, int sizeID, int maxSize, int minSize)
    {           
        StructureCoordinateData scd = new StructureCoordinateData();                           
        long[] idArray = new long[this.BLOCK_SIZE];
        double[] xPosArray = new double[this.BLOCK_SIZE];
        double[] yPosArray = new double[this.BLOCK_SIZE];
        
        //upper 8 bits are for size, second 8 bits are for line color, third 8 bits are
        //for fill color and last 8 bits are for symbol designation
        int[] drawAttrArray = new int[this.BLOCK_SIZE];
        
        Vector structNamesVec = new Vector();
        //per structure values used for value based fill, line color and size
        double[] structFillValues = new double[BLOCK_SIZE];
        double[] structLineValues = new double[BLOCK_SIZE];
        
        Vector idArrayVec = new Vector();
        Vector xPosArrayVec = new Vector();
        Vector yPosArrayVec = new Vector();
        Vector drawAttrArrayVec = new Vector();

        Vector sFillValList = new Vector();
        Vector sLineValList = new Vector();
        
        
        int BLOCK_INDEX = 0;
        int STRUCT_COUNT = 0;
        
        int NUMSYMBOLS = Symbol.numSymbols();
        int NUMCOLORS = InventoryDrawProperties.NUMCOLORS;
        Data4jni dbfFile=null;

        
        try{
            // The shared handle is closed before a second handle on the same path is opened below.
            // The finally block always reopens it, whether the method returns normally, returns
            // early or fails.
            this._dbfFile.close();
        } catch (Error4unexpected e4unex)
                    {
                        System.err.println("Unexcpected Error encountered when closing the database");
                    }
                    catch (Error4usage e4usage)
                    {
                        System.err.println(
                                "Usage error occurred when closing the database file");
                    }
                    catch (Exception e)
                    {
                        System.err.println("ERROR ERROR ERROR");
                        System.err.println(e.getMessage());
                        System.err.println("ERROR ERROR ERROR");
                    }
        
        try
        {
           
            //max and min values to do the rangeing.
            double minValStruct = 999999999.0;
            // Starting bounds for the min/max search. A bound only moves when a record's value
            // crosses it, so one that never moves keeps this starting value.
            double maxValStruct = -9999999.0;
            double minValContent = 999999999.0;
            double maxValContent = -9999999.0;
            double minValOther = 999999999.0;
            double maxValOther = -9999999.0;
            double minValTotal = 999999999.0;
            double maxValTotal = -9999999.0;

            if(fillColorID ==6 || fillColorID ==7 || fillColorID==8 || fillColorID==9)
            {
                structFillValues= new double[BLOCK_SIZE];                
            }

                       

            if(lineColorID ==6 || lineColorID ==7 || lineColorID==8 || lineColorID==9 ||
                    sizeID ==6 || sizeID ==7 || sizeID==8 || sizeID==9)
            {
                // Line colour and size share structLineValues. If both are value-based, the size
                // step below runs later and overwrites the slot. Both scaling passes then read the
                // size value.
                structLineValues= new double[BLOCK_SIZE];                
            }

            long startTime = System.currentTimeMillis();
            
            long blockStartTime = System.currentTimeMillis();
           
            //open the database
            dbfFile = new Data4jni(_database, _id.getPath());
              // The f4_ fields are bound to this local handle, not to _dbfFile, and are only valid
              // while it is open.
              mapCoordinateFields(dbfFile);

            //this is going to populate all the fields.
            String idTag = this._serializedObj.getIDTag();
            
            //select the database "tag"
            dbfFile.select(idTag);
            // top() and skip() return 0 while positioned on a record. Any other code ends the
            // scan.
            int rc = dbfFile.top();
            while(rc==0)
            {
                //get values from the DBF

                //Structure stuff
                long id = f4_id.get().longValue();
                String name = f4_name.get().toString().trim();
                double easting = f4_east.get();
                double northing = f4_north.get();
                // A coordinate equal to either DBF undefined marker becomes -Float.MAX_VALUE, so
                // both markers end up as one sentinel value.
                if (easting == DBF_UNDEF_DOUBLE || easting == DBF_UNDEF_DOUBLE2)
                {
                    //note that the dbfUndefDouble is a java double
                    easting = -Float.MAX_VALUE;
                }
                if (northing == DBF_UNDEF_DOUBLE || northing == DBF_UNDEF_DOUBLE2)
                {
                    northing = -Float.MAX_VALUE;
                }

                double contentVal = f4_contentValue.get();
                double otherVal = f4_otherValue.get();
                double structVal = f4_structValue.get();
                // longValue drops any fraction before the value is widened back to double for the
                // modulus operations below.
                double damageCatId = f4_damageCatID.get().longValue();
                double occTypeId = f4_occupancyTypeID.get().longValue();
                double streamId = f4_streamID.get().longValue();
                double impactAreaId = f4_impactAreaID.get().longValue();
                double structGrpId = f4_structureGroupID.get().longValue();
                //if we are at the max number in a block create the new arrays
                if(BLOCK_INDEX == BLOCK_SIZE)
                {
                    long blockEndTime = System.currentTimeMillis();
                    // Times are whole seconds because of integer division on milliseconds.
                    System.err.println("Creating new block, num structs process "+ STRUCT_COUNT + " block time = "+ ((blockEndTime-blockStartTime)/1000) + " total time = " + ((blockEndTime-startTime)/1000));
                    //add the current arrays into lists
                    BLOCK_INDEX=0;
                    //if we are at a block size then add the values to the vectors
                    idArrayVec.addElement(idArray);
                    xPosArrayVec.addElement(xPosArray);
                    yPosArrayVec.addElement(yPosArray);
                    drawAttrArrayVec.addElement(drawAttrArray);

                    idArray = new long[this.BLOCK_SIZE];
                    xPosArray = new double[this.BLOCK_SIZE];
                    yPosArray = new double[this.BLOCK_SIZE];
                    drawAttrArray = new int[this.BLOCK_SIZE];
                    
                    //creat new ones as needed
                    if(fillColorID ==6 || fillColorID ==7 || fillColorID==8 || fillColorID==9)
                    {
                        // Fill blocks are only collected here for value-based fill. Only then does
                        // index i of sFillValList line up with index i of drawAttrArrayVec, and
                        // the scaling pass below only runs in that case.
                        sFillValList.addElement(structFillValues);
                        structFillValues= new double[BLOCK_SIZE];                        
                    }
                    if(lineColorID ==6 || lineColorID ==7 || lineColorID==8 || lineColorID==9 ||
                    sizeID ==6 || sizeID ==7 || sizeID ==8 || sizeID ==9)
                    {
                        sLineValList.addElement(structLineValues);
                        structLineValues = new double[BLOCK_SIZE];
                        
                    }      
                    
                    blockStartTime = System.currentTimeMillis();
                }   
                //always add the structID and the x/y positions
                idArray[BLOCK_INDEX] = id;
                xPosArray[BLOCK_INDEX] = easting;
                yPosArray[BLOCK_INDEX] = northing;
                
                //update values for scaling based on value attributes.
                minValStruct = structVal < minValStruct ? structVal: minValStruct;
                maxValStruct = structVal > maxValStruct ? structVal: maxValStruct;

                minValContent = contentVal < minValContent ? contentVal: minValContent;
                maxValContent = contentVal > maxValContent ? contentVal: maxValContent;

                minValOther = otherVal < minValOther ? otherVal: minValOther;
                maxValOther = otherVal > maxValOther ? otherVal: maxValOther;
                
                // The total range is taken over the per-structure sum of the three values, not
                // over the separate ranges.
                minValTotal = ((structVal+contentVal+otherVal) < minValTotal ? (structVal+contentVal+otherVal): minValTotal);
                maxValTotal = ((structVal+contentVal+otherVal) > maxValTotal ? (structVal+contentVal+otherVal): maxValTotal);
                
                 
                //upd shape type
                if(symbolID ==0)
                {
                    //always shape at 0 if uniform symbol
                   drawAttrArray[BLOCK_INDEX] = 0;
                }
                else if (symbolID == 1)
                {
                    //here we want to use the ID as the symbol - just modulus by the number
                    //of symbols.
                    drawAttrArray[BLOCK_INDEX] = (int)(damageCatId % NUMSYMBOLS);
                }
                else if (symbolID == 2)
                {
                    drawAttrArray[BLOCK_INDEX] = (int)(occTypeId % NUMSYMBOLS);
                }
                else if (symbolID == 3)
                {
                    drawAttrArray[BLOCK_INDEX] = (int)(streamId % NUMSYMBOLS);
                }
                else if (symbolID == 4)
                {
                    drawAttrArray[BLOCK_INDEX] = (int)(structGrpId % NUMSYMBOLS);
                }
                else if (symbolID == 5)
                {
                    drawAttrArray[BLOCK_INDEX] = (int)(impactAreaId % NUMSYMBOLS);
                }
                else
                {
                    //unknown option, leave unchanged
                    drawAttrArray[BLOCK_INDEX] |= 0;
                }

                //update colors for fill                        
                if(fillColorID ==0)
                {
                    //fill 0
                   drawAttrArray[BLOCK_INDEX] |= 0;
                }
                else if (fillColorID == 1)
                {
                    // The category ID is wrapped onto NUMCOLORS and placed in bits 8-15.
                    drawAttrArray[BLOCK_INDEX] |= ((int)(damageCatId % NUMCOLORS))<<8;
                }
                else if (fillColorID == 2)
                {
                    drawAttrArray[BLOCK_INDEX] |= ((int)(occTypeId % NUMCOLORS))<<8;
                }
                else if (fillColorID == 3)
                {
                    drawAttrArray[BLOCK_INDEX] |= ((int)(streamId % NUMCOLORS))<<8;
                }
                else if (fillColorID == 4)
                {
                    drawAttrArray[BLOCK_INDEX] |= ((int)(structGrpId % NUMCOLORS))<<8;
                }
                else if (fillColorID == 5)
                {
                    drawAttrArray[BLOCK_INDEX] |= ((int)(impactAreaId % NUMCOLORS))<<8;
                }
                else if (fillColorID == 6)
                {
                    //here we want to add the struct attr to the per attribute lists
                    structFillValues[BLOCK_INDEX] = structVal;
                }
                else if (fillColorID == 7)
                {
                    structFillValues[BLOCK_INDEX] = contentVal;
                }
                else if (fillColorID == 8)
                {
                    structFillValues[BLOCK_INDEX] = otherVal;
                }
                else if (fillColorID == 9)
                {
                    structFillValues[BLOCK_INDEX] = (structVal+contentVal+otherVal);                    
                }
                else
                {
                    //unknown option, leave unchanged
                    drawAttrArray[BLOCK_INDEX] |= 0;
                }
                 
                //update colors for line                        
                if(lineColorID ==0)
                {
                    //line color 0
                   drawAttrArray[BLOCK_INDEX] |= 0;
                }
                else if (lineColorID == 1)
                {
                    // The category ID is wrapped onto NUMCOLORS and placed in bits 16-23.
                    drawAttrArray[BLOCK_INDEX] |= ((int)(damageCatId % NUMCOLORS))<<16;
                }
                else if (lineColorID == 2)
                {
                    drawAttrArray[BLOCK_INDEX] |= ((int)(occTypeId % NUMCOLORS))<<16;
                }
                else if (lineColorID == 3)
                {
                    drawAttrArray[BLOCK_INDEX] |= ((int)(streamId % NUMCOLORS))<<16;
                }
                else if (lineColorID == 4)
                {
                    drawAttrArray[BLOCK_INDEX] |= ((int)(structGrpId % NUMCOLORS))<<16;
                }
                else if (lineColorID == 5)
                {
                    drawAttrArray[BLOCK_INDEX] |= ((int)(impactAreaId % NUMCOLORS))<<16;
                }
                else if (lineColorID == 6)
                {
                    structLineValues[BLOCK_INDEX] = structVal;
                }
                else if (lineColorID == 7)
                {
                    structLineValues[BLOCK_INDEX] = contentVal;
                }
                else if (lineColorID == 8)
                {
                    structLineValues[BLOCK_INDEX] = otherVal;
                }
                else if (lineColorID == 9)
                {
                    structLineValues[BLOCK_INDEX] = (structVal+contentVal+otherVal);                    
                }
                else
                {
                    //unknown option, leave unchanged
                    drawAttrArray[BLOCK_INDEX] |= 0;
                }
                
                //update size
                
                //value based sizes are scaled once all the values are known
                
                if(sizeID ==0 || 
                        sizeID == 1 ||
                        sizeID == 2 ||
                        sizeID == 3 ||
                        sizeID == 5 ||
                        sizeID == 4
                        )
                { 
                  // Non-value size options all draw at the fixed maxSize. For example, 5 becomes
                  // 0x05000000.
                  drawAttrArray[BLOCK_INDEX] |= ((maxSize & 0xFF)<<24);
                }
                else if (sizeID == 6)
                {
                    //here we want to add the struct attr to the per attribute lists
                    //just re-use the line width list.
                    structLineValues[BLOCK_INDEX] = structVal;
                   
                }
                else if (sizeID == 7)
                {
                    structLineValues[BLOCK_INDEX] = contentVal;
                   
                }
                else if (sizeID == 8)
                {
                    structLineValues[BLOCK_INDEX] = otherVal;
                    
                }
                else if (sizeID == 9)
                {
                    structLineValues[BLOCK_INDEX] = (structVal+contentVal+otherVal);                    
                }
                
                //save the name for tooltips
                structNamesVec.addElement(name);
                                
                //increment our index counters
                BLOCK_INDEX++;
                STRUCT_COUNT++;
                rc = dbfFile.skip(1);
            }

            if(STRUCT_COUNT == 0)
            {
                System.err.println("NO Stuructures in Database to process");
                // Returns an empty StructureCoordinateData, not null. The finally block still
                // reopens _dbfFile.
                return scd;
            }

            //add the last arrays into the vectors like we've been doing - the last
            //arrays may not be full, so the number of structures in them is
            //computed from STRUCT_COUNT below.
            sFillValList.addElement(structFillValues);
            sLineValList.addElement(structLineValues);
            idArrayVec.addElement(idArray);
            xPosArrayVec.addElement(xPosArray);
            yPosArrayVec.addElement(yPosArray);
            drawAttrArrayVec.addElement(drawAttrArray);

      
            //now we have all the arrays broken into blocks, if need be we need to 
            //go through and compute the value based attributes and update the arrays.
            
            if(fillColorID==6 ||
                    fillColorID==7 || 
                    fillColorID==8 || 
                    fillColorID==9)
            {
                // Number of blocks, rounded up. For 2500 structures and a BLOCK_SIZE of 1000 this
                // is 2499/1000 + 1 = 3, and the last block holds 2500 - 2*1000 = 500 structures.
                // Exactly 1000 structures gives 1 block, because a full block is only pushed when
                // another record arrives.
                int numBlocks = (STRUCT_COUNT-1)/BLOCK_SIZE +1;
                for (int i = 0; i < numBlocks; i++)
                {
                    drawAttrArray = (int[])drawAttrArrayVec.elementAt(i);
                    double[] tmp = (double[])sFillValList.elementAt(i);
                    for(int j = 0; j < this.BLOCK_SIZE; j++ )
                    {
                        //if we are in our last block and j is over the remainer
                        //stop processing.
                        if(i== numBlocks-1 && j>=(STRUCT_COUNT-(numBlocks-1)*BLOCK_SIZE))
                        {
                            break;
                        }
                        
                        if(fillColorID==6)
                        {
                            // Maps the value linearly onto 0..255 in bits 8-15. With min 10000,
                            // max 50000 and value 30000, this is 255*0.5 = 127.5, truncated to
                            // 127. If every value is equal, the ratio is 0/0 = NaN and the int
                            // cast gives 0, so all structures get fill colour 0.
                            drawAttrArray[j] |= ((int)(255*((tmp[j]-minValStruct)/(maxValStruct-minValStruct))))<<8;
                        }
                        else if(fillColorID==7)
                        {
                            drawAttrArray[j] |= ((int)(255*((tmp[j]-minValContent)/(maxValContent-minValContent))))<<8;
                        }
                        else if(fillColorID==8)
                        {
                            drawAttrArray[j] |= ((int)(255*((tmp[j]-minValOther)/(maxValOther-minValOther))))<<8;
                        }
                        else if(fillColorID==9)
                        {
                            drawAttrArray[j] |= ((int)(255*((tmp[j]-minValTotal)/(maxValTotal-minValTotal))))<<8;
                        }                        
                    }
                }
            }
            
            if(lineColorID == 6 ||
                    lineColorID==7 || 
                    lineColorID==8 || 
                    lineColorID==9)
            {
                int numBlocks = (STRUCT_COUNT-1)/BLOCK_SIZE +1;
                for (int i = 0; i < numBlocks; i++)
                {
                    drawAttrArray = (int[])drawAttrArrayVec.elementAt(i);
                    double[] tmp = (double[])sLineValList.elementAt(i);
                    for(int j = 0; j < this.BLOCK_SIZE; j++ )
                    {
                        //if we are in our last block and j is over the remainer
                        //stop processing.
                        if(i== numBlocks-1 && j>=(STRUCT_COUNT-(numBlocks-1)*BLOCK_SIZE))
                        {
                            break;
                        }
                        
                        if(lineColorID==6)
                        {
                            drawAttrArray[j] |= ((int)(255*((tmp[j]-minValStruct)/(maxValStruct-minValStruct))))<<16;
                        }
                        else if(lineColorID==7)
                        {
                            drawAttrArray[j] |= ((int)(255*((tmp[j]-minValContent)/(maxValContent-minValContent))))<<16;
                        }
                        else if(lineColorID==8)
                        {
                            drawAttrArray[j] |= ((int)(255*((tmp[j]-minValOther)/(maxValOther-minValOther))))<<16;
                        }
                        else if(lineColorID==9)
                        {
                            drawAttrArray[j] |= ((int)(255*((tmp[j]-minValTotal)/(maxValTotal-minValTotal))))<<16;
                        }
                        
                    }
                }
            }
            
            
            
            if(sizeID == 6 ||
                    sizeID==7 || 
                    sizeID==8 || 
                    sizeID==9 )
            {
                int numBlocks = (STRUCT_COUNT-1)/BLOCK_SIZE +1;
                for (int i = 0; i < numBlocks; i++)
                {
                    drawAttrArray = (int[])drawAttrArrayVec.elementAt(i);
                    double[] tmp = (double[])sLineValList.elementAt(i);
                    for(int j = 0; j < this.BLOCK_SIZE; j++ )
                    {
                        //if we are in our last block and j is over the remainer
                        //stop processing.
                        if(i== numBlocks-1 && j>=(STRUCT_COUNT-(numBlocks-1)*BLOCK_SIZE))
                        {
                            break;
                        }
                        
                        if(sizeID==6)
                        {
                            // Scales the size between minSize and maxSize and keeps it in the top
                            // byte. With minSize 0, maxSize 5 and a ratio of 0.5, this is 2.5,
                            // truncated to 2. The & 0xFF keeps a negative or oversized result from
                            // reaching the lower bytes.
                            drawAttrArray[j] |= (((int)(minSize+(maxSize-minSize)*((tmp[j]-minValStruct)/(maxValStruct-minValStruct))) & 0xFF) << 24);
                        }
                        else if(sizeID==7)
                        {
                            drawAttrArray[j] |= (((int)(minSize+(maxSize-minSize)*((tmp[j]-minValContent)/(maxValContent-minValContent))) & 0xFF) << 24);
                        }
                        else if(sizeID==8)
                        {
                            drawAttrArray[j] |= (((int)(minSize+(maxSize-minSize)*((tmp[j]-minValOther)/(maxValOther-minValOther))) & 0xFF) << 24);
                        }
                        else if(sizeID==9)
                        {
                            drawAttrArray[j] |= (((int)(minSize+(maxSize-minSize)*((tmp[j]-minValTotal)/(maxValTotal-minValTotal))) & 0xFF) << 24);
                        }                        
                    }
                }
            }

            scd.setMaxValContent(maxValContent);
            scd.setMinValContent(minValContent);
            scd.setMaxValStructure(maxValStruct);
            scd.setMinValStructure(minValStruct);
            scd.setMaxValTotal(maxValTotal);
            scd.setMinValTotal(minValTotal);
            scd.setMaxValOther(maxValOther);
            scd.setMinValOther(minValOther);             
            
                   
                //now we can add the individual arrays to the scd after all the sorting
                //is complete
                for (int i = 0; i < idArrayVec.size(); i++)
                {
                    // Blocks are added in read order. The last arrays can contain zeroed slots
                    // after the final structure.
                    scd.addStructDataArrays((long[])idArrayVec.elementAt(i),
                            (double[])xPosArrayVec.elementAt(i), 
                            (double[])yPosArrayVec.elementAt(i), 
                            (int[])drawAttrArrayVec.elementAt(i));                    
                }
            
            //save tooltip names
            scd.setStructNamesVec(structNamesVec);
                   
            System.out.println(STRUCT_COUNT +" total structures processed in retrieve");

        } //try block
        catch (Exception e)
        {
            // Any failure during the scan yields null. The finally block still runs.
            return null;
        }
        finally
        {
            try
            {
                // Closes the scan handle, then reopens _dbfFile and rebinds the base fields to it.
                // This restores the state this method found.
                dbfFile.close();
                //we have to reopen the database again
                this. _dbfFile = new Data4jni(_database, _id.getPath());
                super.mapBaseFields();
            }
            catch (Error4unexpected e4unex)
                    {
                        System.err.println("Unexcpected Error encountered when closing the database");
                    }
                    catch (Error4usage e4usage)
                    {
                        System.err.println(
                                "Usage error occurred when closing the database file");
                    }
                    catch (Exception e)
                    {
                        System.err.println("ERROR ERROR ERROR");
                        System.err.println(e.getMessage());
                        System.err.println("ERROR ERROR ERROR");
                    }
        }

        return scd;
    }

    
    
     /**
     * helper method to map a list of cursor field objects based on the code
     * dbase modules, set the initial values available for the structure
     * need the GIS or geo dataBase for picking structures
     * @param data valid jni Data4jni object.
     */
    private void mapCoordinateFields(Data4jni data)
    {
        try
        {
            //Structure object
            f4_id = new Field4double(data, "FD_ID");
            f4_name = new Field4stringBuffer(data, "FD_NAME");

            f4_east = new Field4double(data, "ST_EAST");
            f4_north = new Field4double(data, "ST_NORTH");
            //we have three value categories - these are mapped below
            f4_structValue = new Field4double(data, "ST_STRVAL");
            f4_contentValue = new Field4double(data, "ST_CONVAL");
            f4_otherValue = new Field4double(data, "ST_OTHVAL");
            f4_damageCatID = new Field4double(data, "ST_DAMCAT");
            f4_occupancyTypeID = new Field4double(data, "ST_DMGFUN");

            f4_structureGroupID = new Field4double(data, "ST_MODULE");
            f4_streamID = new Field4double(data, "ST_STRM");
            
            f4_impactAreaID = new Field4double(data, "ST_DRID");
 
        }
        catch (Exception e)
        {            
            System.out.println("Exception!");
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Used to set the values for one structure obj from the current record.
     * 
     * @param dbfObj the structure to fill in
     */
    private void assignMappingObjectValues(IStructure dbfObj)
    {
        
        try
        {
            //set Value
            dbfObj.setId(f4_id.get().longValue());
            dbfObj.setName(f4_name.get().toString().trim());
            dbfObj.setEasting(f4_east.get());
            dbfObj.setNorthing(f4_north.get());
            dbfObj.setValue(BaseStructure.CONTENT, f4_contentValue.get());
            dbfObj.setValue(BaseStructure.OTHER, f4_otherValue.get());
            dbfObj.setValue(BaseStructure.STRUCTURE, f4_structValue.get());
            dbfObj.setDamageCategoryID(f4_damageCatID.get().longValue());
            dbfObj.setOccupancyTypeID(f4_occupancyTypeID.get().longValue());

            dbfObj.setStreamID(f4_streamID.get().longValue());
            dbfObj.setImpactAreaID(f4_impactAreaID.get().longValue());
            //set modified state
            dbfObj.setModified(false);
            
        }
        catch (Exception e)
        {            
            System.out.println("Exception!");
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }
      

}
