/*
 * Imports structure records from a legacy .dbf file into DBF storage registered under a
 * configurable class name. Before importing, callers can set the class name, an inventory, and two
 * id maps that translate legacy damage-category and occupancy-type ids.
 * importLegacyStructureDatabase registers newPath only while it opens the source file and the
 * storage, then restores the previous registration. runLegacyImport binds the columns, walks the
 * records in ID_TAG order, and fills one Structure per record through assignMappingObjectValues
 * before adding it to storage. Setup and per-record failures reach the caller as IOException, and
 * each one stops the whole import.
 */
package hec.fda.io;

import codebase.Code4jni;
import codebase.Data4jni;
import codebase.Error4unexpected;
import codebase.Error4usage;
import codebase.Field4double;
import codebase.Field4stringBuffer;

import hec.fda.model.BaseStructure;
import hec.fda.model.IInventory;
import hec.fda.model.Structure;
import hec.io.DBFDataStorage;
import hec.io.DBFFileNameFactory;
import hec.map.WorldPt;

import java.io.IOException;
import java.util.Map;

import rma.util.RMAConst;
import rma.util.RMAIO;

public class FDAStructureImporter {

	DBFDataStorage m_currentStructureStorage;
	BaseStructure m_structure;
	/**
	 * When this is null, the stream-alignment and impact-area updates are skipped for every
	 * structure.
	 */
	IInventory m_inventory = null;
	Data4jni m_oldStructureFile;
	Code4jni m_codebase;
    /**
     * This name is used only to register the file name and to create the storage; runLegacyImport
     * always creates Structure objects.
     */
    String m_structureClassName = "hec.fda.model.Structure";
    /**
     * Keys and values are cast as Long, so a legacy id matches only a Long key, and a value of
     * another type fails the record with an IOException.
     */
    Map m_damageCategoryIdMapping = null;
    Map m_occupancyTypeIdMapping = null;
	
    /**
     * mapCoordinateFields binds these to source columns, and assignMappingObjectValues reads them
     * for the record under the cursor.
     */
    private Field4double f4_id;
	private Field4stringBuffer f4_name;
	private Field4stringBuffer f4_desc;
	private Field4stringBuffer f4_year;
	private Field4double f4_damageCat;
	private Field4double f4_occType;
	private Field4double f4_stream;
	private Field4double f4_bank;
	private Field4double f4_station;
	private Field4double f4_module;
	private Field4double f4_st_1f_flag;
	private Field4double f4_st_stg;
	private Field4double f4_grndstg;
	private Field4double f4_deltag;
	private Field4double f4_deltaz;
	private Field4double f4_strval;
	private Field4double f4_conval;
	private Field4double f4_othval;
	private Field4double f4_dmgfun;
	private Field4stringBuffer f4_street;
	private Field4stringBuffer f4_city;
	private Field4stringBuffer f4_state;
	private Field4stringBuffer f4_zip;
	private Field4double f4_east;
	private Field4double f4_north;
	private Field4double f4_zone;
	private Field4double f4_numstr;
	private Field4stringBuffer f4_notes;
	private Field4stringBuffer f4_image;
	private Field4double f4_drid;
	private Field4double f4_reffld;	

    
    public FDAStructureImporter() {
        
    }
    
    /**
     * This takes effect only if it is called before importLegacyStructureDatabase.
     */
    public void setInventory(IInventory inventory) {
        m_inventory = inventory;
    }
    
    /**
     * Sets the class name used for the target structure storage. Defaults to
     * hec.fda.model.Structure.
     * @param className the storage class name
     */
    public void setStructureClassName(String className) {
        m_structureClassName = className;
    }
    
    public void setOccupancyTypeIdMapping(Map idMapping) {
        m_occupancyTypeIdMapping = idMapping;
    }

    /**
     * Ids not found in the map pass through unchanged. For example, with {3→17}, legacy category 3
     * is stored as 17 and category 4 stays 4.
     */
    public void setDamageCategoryIdMapping(Map idMapping) {
        m_damageCategoryIdMapping = idMapping;
    }
    
	public static void main(String[] args) {
		if (args.length == 2) {			
			System.setProperty("IGNORE_WORKSPACE", "true");
            
            // An IOException is printed to stdout, while Errors rethrown by runLegacyImport are
            // not caught here.
            try{
                new FDAStructureImporter().importLegacyStructureDatabase(args[0], args[1]);
            }catch(IOException e){
                System.out.println(e.getMessage());
            }
		} else {
			System.out.println("USAGE : FDAStructureImporter <source file> <target file>");
		}
		
	}

    /**
     * Imports the structures of the legacy .dbf file at oldPath into the structure
     * storage at newPath.
     * 
     * @param oldPath - The file path of the legacy file to be imported, should be a .dbf file.
     * @param newPath - The file path of the target structure storage.
     */
    public void importLegacyStructureDatabase(String oldPath, String newPath) throws IOException{
        // The current registration is saved so the finally block can put it back; the storage
        // below is also given newPath directly.
        String tempPath = DBFFileNameFactory.getFileNameforClass(m_structureClassName);
        DBFFileNameFactory.setFileNameForClass(m_structureClassName, newPath);

		try {
			m_codebase = new Code4jni();			
            m_oldStructureFile = new Data4jni(m_codebase, oldPath);
            m_currentStructureStorage = new DBFDataStorage(newPath, m_structureClassName, "");
			// A failed init ends the import with an error before any record is read.
			if (!m_currentStructureStorage.init()) {
				throw new IOException("Cannot initialize " + newPath);
			}

        } catch (Error4unexpected e4unex) {
            System.err.println("Unexcpected Error encountered when closing the database");
            throw new IOException(e4unex.getMessage());
		} catch (Error4usage e4usage) {
            System.err.println("Usage error occurred when closing the database file");
            throw new IOException(e4usage.getMessage());
		} catch (Exception e) {
            System.err.println("ERROR ERROR ERROR");
            System.err.println(e.getMessage());
            System.err.println("ERROR ERROR ERROR");
            throw new IOException(e.getMessage());
        } finally{
            DBFFileNameFactory.setFileNameForClass(m_structureClassName, tempPath);
        }

        // runLegacyImport runs only if setup succeeded, and an IOException from it propagates past
        // workspaceClosing and the source close below.
        runLegacyImport();		
        m_currentStructureStorage.workspaceClosing();
		try {
			m_oldStructureFile.close();           
        } catch (Error4unexpected e4unex) { 
           System.err.println("Unexcpected Error encountered when closing the database");
        } catch (Error4usage e4usage) {
           System.err.println("Usage error occurred when closing the database file");
        } catch (Exception e) {
           System.err.println("ERROR ERROR ERROR");
           System.err.println(e.getMessage());
           System.err.println("ERROR ERROR ERROR");
        }
	}
	
	protected void runLegacyImport() throws IOException{
        int STRUCT_COUNT = 0;

        
		try {
			long START_TIME = System.currentTimeMillis();
			
			long RETRIEVE_START = System.currentTimeMillis();

            // Bind the legacy fields to Field4 objects
            mapCoordinateFields(m_oldStructureFile);

			m_oldStructureFile.select("ID_TAG");		
			
			int rc = m_oldStructureFile.top();
			for   ( ;  rc == 0 ;  rc = m_oldStructureFile.skip(1) ) {						
				
                m_structure = new Structure();
				assignMappingObjectValues(m_structure);
                m_currentStructureStorage.addNewObject(m_structure);
                
                // The count is printed before it is incremented, so a line appears at the 1st,
                // 501st and 1001st records, reading 0, 500 and 1000.
                if (STRUCT_COUNT%500 == 0)
                    System.out.println(STRUCT_COUNT + " structures processed.");

                STRUCT_COUNT++;		
			}	
						
            System.out.println(STRUCT_COUNT + " total structures processed in retrieve");
            
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		} catch (Throwable t){
			throw t;
		}
	}

	
	/**
	 * A missing column aborts the import with an IOException before any record is read.
	 */
	private void mapCoordinateFields(Data4jni sourceCollection) throws IOException {
		try {
			
            f4_id = new Field4double(sourceCollection, "FD_ID");
            f4_name = new Field4stringBuffer(sourceCollection, "FD_NAME");
            f4_desc = new Field4stringBuffer(sourceCollection, "FD_DESC");
			f4_year = new Field4stringBuffer(sourceCollection, "ST_YEAR");
			f4_damageCat = new Field4double(sourceCollection, "ST_DAMCAT");
			f4_stream = new Field4double(sourceCollection, "ST_STRM");
			f4_bank = new Field4double(sourceCollection, "ST_BANK");
			f4_station = new Field4double(sourceCollection, "ST_STATN");
			f4_module = new Field4double(sourceCollection, "ST_MODULE");
			f4_st_1f_flag = new Field4double(sourceCollection, "ST_1F_FLAG");
			f4_st_stg = new Field4double(sourceCollection, "ST_1F_STG");
			f4_grndstg = new Field4double(sourceCollection, "ST_GRNDSTG");
			f4_deltag = new Field4double(sourceCollection, "ST_DELTAG");
			f4_deltaz = new Field4double(sourceCollection, "ST_DELTAZ");
			f4_strval = new Field4double(sourceCollection, "ST_STRVAL");
			f4_conval = new Field4double(sourceCollection, "ST_CONVAL");
			f4_othval = new Field4double(sourceCollection, "ST_OTHVAL");
			f4_dmgfun = new Field4double(sourceCollection, "ST_DMGFUN");
			f4_street = new Field4stringBuffer(sourceCollection, "ST_STREET");
			f4_city = new Field4stringBuffer(sourceCollection, "ST_CITY");
            f4_state = new Field4stringBuffer(sourceCollection, "ST_STATE");
            f4_zip = new Field4stringBuffer(sourceCollection, "ST_ZIP");
			f4_east = new Field4double(sourceCollection, "ST_EAST");
			f4_north = new Field4double(sourceCollection, "ST_NORTH");
			f4_zone = new Field4double(sourceCollection, "ST_ZONE");
			f4_numstr = new Field4double(sourceCollection, "ST_NUMSTR");
			f4_notes = new Field4stringBuffer(sourceCollection, "ST_NOTES");
			f4_image = new Field4stringBuffer(sourceCollection, "ST_IMAGE");
			f4_drid = new Field4double(sourceCollection, "ST_DRID");
			f4_reffld = new Field4double(sourceCollection, "ST_REFFLD");
			  
		} catch (Exception e) {
			StringBuffer strBuf = new StringBuffer();
			strBuf.append("An Exception occurred when mapping the Legacy Structure Database File\n");
			strBuf.append(e.getMessage());
			System.out.println(strBuf.toString());
			throw new IOException(strBuf.toString());
		}
		
	}
	
    /**
     * One instance is reused for every record, and its coordinates are overwritten before each
     * elevation lookup.
     */
    WorldPt STRUCTURE_LOCATION = new WorldPt();
    
	/**
	 * Easting and northing must be set before they are read back for the elevation lookup, and the
	 * inventory updates run last so they see the finished structure.
	 */
	private void assignMappingObjectValues(BaseStructure dbfObj) throws IOException {
		try {
			dbfObj.setName(f4_name.get().toString().trim());
			
			dbfObj.setEasting(f4_east.get());
            dbfObj.setNorthing(f4_north.get());
            
            // Each numeric field equal to exactly -901 skips its setter, leaving that property as
            // the new Structure had it; any other value, including 0, is copied.
            if (f4_conval.get() != -901) {
				dbfObj.setValue(BaseStructure.CONTENT, f4_conval.get());
			}
			
			if (f4_othval.get() != -901) {
				dbfObj.setValue(BaseStructure.OTHER, f4_othval.get());
			}
			
			if (f4_strval.get() != -901) {
				dbfObj.setValue(BaseStructure.STRUCTURE, f4_strval.get());
			}
			
			if (f4_station.get() != -901) {
				dbfObj.setStreamStation(f4_station.get());
			}
			            
            dbfObj.setStateName(f4_state.get().toString());
            dbfObj.setStreetName(f4_street.get().toString());
            
            // The year text is parsed twice, and the setter is called only when the parsed value
            // is not -901.
            if (RMAIO.parseInt(f4_year.get().toString()) != -901)
                dbfObj.setYearInService(RMAIO.parseInt(f4_year.get().toString()));
            dbfObj.setCityName(f4_city.get().toString());
            dbfObj.setZipCode(f4_zip.get().toString());

			// intValue truncates, so 0 and 0.7 select GROUND_ELEVATION, and any other value, such
			// as 1 or 2, selects FIRST_FLOOR_ELEVATION.
			int stIflag = f4_st_1f_flag.get().intValue();
			dbfObj.setElevationType(stIflag == 0 ? BaseStructure.GROUND_ELEVATION : BaseStructure.FIRST_FLOOR_ELEVATION);
			
			if (f4_st_stg.get() != -901) {
				dbfObj.setFirstFloorElevation(f4_st_stg.get());
            }
            
			if (f4_grndstg.get() != -901) {
				// A valid result from getGroundElevation later replaces this value.
				dbfObj.setGroundElevation(f4_grndstg.get());
            }
            
			if (f4_deltag.get() != -901) {
				dbfObj.setFoundationHeight(f4_deltag.get());
			}
			
			if (f4_deltaz.get() != -901) {
				dbfObj.setDepthZeroDamage(f4_deltaz.get());
			}
			
            dbfObj.setZone(f4_zone.get());
            
            dbfObj.setNotes(f4_notes.get().toString());
            
			if (f4_reffld.get() != -901) {
				dbfObj.setReferenceFloodElevation(f4_reffld.get());
			}
			
			dbfObj.setImageFileName(f4_image.get().toString());
            
			int bank = f4_bank.get().intValue();
			// 0 sets the left bank and 1 the right bank, while any other code leaves the bank
			// unset by this code.
			switch(bank) {
				case 0 : dbfObj.setBank(BaseStructure.LEFT_BANK); break;
				case 1 : dbfObj.setBank(BaseStructure.RIGHT_BANK); break;
			}
			
			// longValue truncates the stored double before the lookup; for example, 3.0 becomes 3L
			// and is then remapped if the map has key 3L.
			long damageCatId = f4_damageCat.get().longValue();
            if (m_damageCategoryIdMapping != null) {
                Long newId = (Long)m_damageCategoryIdMapping.get(new Long(damageCatId));
                if (newId != null)
                    damageCatId = newId.longValue();
            }
            	
			dbfObj.setDamageCategoryID(damageCatId);
			
			long dmgFunctionId = f4_dmgfun.get().longValue();
            if (m_occupancyTypeIdMapping != null) {
                Long newId = (Long)m_occupancyTypeIdMapping.get(new Long(dmgFunctionId));
                if (newId != null)
                    dmgFunctionId = newId.longValue();
            } 
			dbfObj.setOccupancyTypeID(dmgFunctionId);
            
            STRUCTURE_LOCATION.e = dbfObj.getEasting();
            STRUCTURE_LOCATION.n = dbfObj.getNorthing();
            
            double elevation = getGroundElevation(STRUCTURE_LOCATION);
            // The stored ground elevation is replaced only when isValidValue accepts the looked-up
            // value, so a subclass that overrides getGroundElevation can supply elevations by
            // location.
            if (RMAConst.isValidValue(elevation))
                dbfObj.setGroundElevation(elevation);
			
            if (m_inventory != null) {
                m_inventory.updateStreamAlignment(dbfObj);
                m_inventory.updateImpactArea(dbfObj);
            }
            
			dbfObj.setModified(false);
		} catch (Exception e) {
            System.out.println(e.getMessage());
			throw new IOException(e.getMessage());
		}
	}
    
    /**
     * This implementation returns negative infinity for every point.
     */
    public double getGroundElevation(WorldPt worldPt) {
        return Double.NEGATIVE_INFINITY;
    }
	
}
