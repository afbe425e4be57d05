/*
 * Copies damage-category records from a legacy .dbf file into the DBF storage registered for
 * hec.fda.model.DamageCategory. importLegacyDamageCategories registers the target path with the
 * file-name factory and opens the source file and the storage. runLegacyImport then binds the
 * source columns and walks the records, turning each into a new DamageCategory that is added to
 * storage. The f4_ fields are shared state: mapDamageCategoryFields sets them once, and
 * assignMappingObjectValues reads them for whichever record is current, so binding must come
 * before the loop. Afterwards the storage is told the workspace is closing and the source file is
 * closed.
 */
package hec.fda.io;

import codebase.Code4jni;
import codebase.Data4jni;
import codebase.Error4unexpected;
import codebase.Error4usage;
import codebase.Field4double;
import codebase.Field4stringBuffer;

import hec.csinterface.RmiDataList;
import hec.fda.model.DamageCategory;
import hec.io.DBFDataStorage;
import hec.io.DBFFileNameFactory;

public class FDADamageCategoryImporter {
		
	DBFDataStorage m_currentDamageCategoryStorage;
	DamageCategory m_currentDamageCategory;
	Data4jni m_oldDamageCategoryFile;
	Code4jni m_codebase;
			
		
	private Field4double f4_id;
	private Field4stringBuffer f4_name;
	private Field4stringBuffer f4_desc;
	private Field4double f4_priceIndex;



	public static void main(String[] args) {
		if (args.length == 2) {			
			System.setProperty("IGNORE_WORKSPACE", "true");
			new FDADamageCategoryImporter().importLegacyDamageCategories(args[0], args[1]);
		} else {
			System.out.println("USAGE : FDAStructureImporter <source file> <target file>");
		}
	}
	
	public FDADamageCategoryImporter() {
	}
	
	public void importLegacyDamageCategories(String oldPath, String newPath) {
		
		// This must run before the storage is built, because that constructor gets only the class
		// name and no path, so the factory registration is how newPath reaches it.
		DBFFileNameFactory.setFileNameForClass("hec.fda.model.DamageCategory", newPath);
		
		try {
			m_codebase = new Code4jni();			
            m_oldDamageCategoryFile = new Data4jni(m_codebase, oldPath);			
			m_currentDamageCategoryStorage = new DBFDataStorage((RmiDataList)null, "hec.fda.model.DamageCategory");
			m_currentDamageCategoryStorage.init();
		
		} catch (Error4unexpected e4unex) { 
			System.err.println("Unexcpected Error encountered when closing the database");
			return;
		} catch (Error4usage e4usage) {
			System.err.println("Usage error occurred when closing the database file");
			return;
		} catch (Exception e) {
			System.err.println("ERROR ERROR ERROR");
			System.err.println(e.getMessage());
			System.err.println("ERROR ERROR ERROR");
			return;
		}
		
        runLegacyImport();		
		// This is reached even if the loop failed part way, because runLegacyImport catches and
		// prints its own exceptions.
		m_currentDamageCategoryStorage.workspaceClosing();
		try {
			m_oldDamageCategoryFile.close();           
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
	
	protected void runLegacyImport() {
        int DC_COUNT = 0;

        
		try {
			long START_TIME = System.currentTimeMillis();
			
			long RETRIEVE_START = System.currentTimeMillis();

            // Bind the legacy fields to Field4 objects
            mapDamageCategoryFields(m_oldDamageCategoryFile);

			// Selecting the ID_TAG tag makes top and skip walk the records in that tag's order.
			m_oldDamageCategoryFile.select("ID_TAG");		
			
			
			// The loop continues while the cursor call returns 0 and stops at the first non-zero
			// code, so an empty file gives zero iterations.
			int rc = m_oldDamageCategoryFile.top();
			for   ( ;  rc == 0 ;  rc = m_oldDamageCategoryFile.skip(1) ) {						
				
                m_currentDamageCategory = new DamageCategory();
				assignMappingObjectValues(m_currentDamageCategory);
                m_currentDamageCategoryStorage.addNewObject(m_currentDamageCategory);
                
                // Any int modulo 1 is 0, so a progress line is printed for every record, starting
                // with "0 damage categories processed."
                if (DC_COUNT%1 == 0)
                    System.out.println(DC_COUNT + " damage categories processed.");

                DC_COUNT++;		
			}	
						
            System.out.println(DC_COUNT + " total structures processed in retrieve");
            
		} catch (Exception e) {
			System.err.println("ERROR ERROR ERROR");
			System.err.println(e.getMessage());
			System.err.println("ERROR ERROR ERROR");
			e.printStackTrace();
		}
	}

	
	/**
	 * A missing column becomes a RuntimeException here, which runLegacyImport catches before any
	 * record is read.
	 */
	private void mapDamageCategoryFields(Data4jni sourceCollection) {
		try {
			
            f4_id = new Field4double(sourceCollection, "FD_ID");
            f4_name = new Field4stringBuffer(sourceCollection, "FD_NAME");
            f4_desc = new Field4stringBuffer(sourceCollection, "FD_DESC");
            f4_priceIndex = new Field4double(sourceCollection, "CAT_PNDX");
			
		} catch (Exception e) {
            System.out.println("An Exception occurred when mapping the Legacy Structure Database File");
			System.out.println(e.getMessage());
			throw new RuntimeException(e);
		}
		
	}
	
	    
	private void assignMappingObjectValues(DamageCategory dbfObj) {
		try {
			dbfObj.setName(f4_name.get().toString().trim());
            dbfObj.setDescription(f4_desc.get().toString().trim());
			
			// A price index of exactly -901 is not passed to setPriceFactor, so this code sets no
			// price factor for that record; every other value, including 0, is copied.
			double priceIndex = f4_priceIndex.get();
			if (priceIndex != -901) {
				dbfObj.setPriceFactor(priceIndex);
            }
            
			dbfObj.setModified(false);
		} catch (Exception e) {			
            System.out.println("Exception!");
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}
	
}
