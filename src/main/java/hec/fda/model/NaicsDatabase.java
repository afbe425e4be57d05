package hec.fda.model;

import codebase.Code4jni;
import codebase.Data4jni;
import codebase.Error4;
import codebase.Error4usage;
import codebase.Field4stringBuffer;

import hec.io.CodebaseErrorTable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

/**
 *A NaicsDatabase provides access to the North American Industrial
 *Classification System (NAICS) database.
 * <DD>This database relates the 6 digit code to the NAICS Title
 * further referred to as "title", "description" and "name".  This
 * database also georefences the 2, 3, 4, and 5 digit levels of
 * detail
 * </DD>
 * <DT>Example:</DT>
 * <DD><I>(Range NAICS Code )</I></DD>
 * <DD>44 - 45 Retail Trade</DD>
 * <DD>48 - 49 Transportation and Warehousing</DD>
 * <DT>For Example:</DT>
 * <DT>445100 - Grocery Stores and Food Market Stores<DD>
 * <DT>482100 - Rail Transportation<DD>
 */
public class NaicsDatabase {
    /*
     *The codebase object that represents the dbf file
     *that contains the NAICS codes and titles.
     *Static so that it is shared by all instances.
     */
    static Code4jni m_database;

    /*
     *The name of the NAICS codes and title dbf file
     */
    static String NAICS_FILE;
    
    /**
     * The naics database itself
     */
    static NaicsDatabase DATABASE = null;
    
    /*
     *The codebase data4 object.
     */
    Data4jni m_dataFile;
    
    /*
     *The first field of the NaicsCodes.dbf file.  This
     *is simply the six digit NAICS Code that represents
     *the NAICS title defined in this dbf.
     */
    Field4stringBuffer m_naicsCode;
    
    /*
     *The second field of the NaicsCodes.dbf file.  This
     *is the NAICS title.
     */
    Field4stringBuffer m_naicsTitle;

    /*
     *The third field of the NaicsCodes.dbf file.  This
     *is the NAICS level of detail.
     */
    Field4stringBuffer m_naicsLevel;
    
    /**
     * Counts getDatabase calls. close decrements it, and only closes the file when it reaches 0.
     */
    static int m_referenceCounter = 0;

    private static MessageFormat m_textFormat = new MessageFormat(
            "({0}) {1}");

    /**
     * This runs once at class load. A failure to create Code4jni is swallowed and leaves
     * m_database null. NAICS_FILE is set only by createCodebaseFile, so it must run before any
     * instance opens the file.
     */
    static
    {
        try
        {
        //Initialize Codebase;
        m_database = new Code4jni();
        m_database.accessMode((byte) 0);
        }
        catch(Exception e)
        {
        }

        //Create the NAICSCODES FILE
        createCodebaseFile();        
    }
    
    
    /**
     * Every call increments the reference count and must be paired with one close.
     */
    public static NaicsDatabase getDatabase()
    {
        if(DATABASE == null)
        {
            DATABASE = new NaicsDatabase();
        }
        m_referenceCounter++;
        return DATABASE;
    }
    
    
    /**
     *Creates a new NaicsDatabase and initializes the
     *database file.
     */
    private NaicsDatabase() {
        initializeDatabase();
    }


    /**
     * An IOException is swallowed and leaves m_dataFile null.
     */
    public void initializeDatabase()
    {
        try
        {
            m_dataFile = new Data4jni(m_database, NAICS_FILE);
            mapFields();
            System.out.println("SUCCESS");
        }
        catch(java.io.IOException e)
        {

        }
        catch(codebase.Error4 e)
        {
            CodebaseErrorTable.printErrorString(m_database.getLastError());
        }
    }

    
    //create a code base file that can be used by this class
    private static void createCodebaseFile() {
        try {
            //find the system directory
            String pathSeparator = System.getProperty("file.separator");
            String tempDirectory = System.getProperty("java.io.tmpdir");
            // Makes sure the file name is joined to the directory by a separator.
            if (tempDirectory.endsWith(pathSeparator) == false)
            {tempDirectory = tempDirectory + pathSeparator;}
            NAICS_FILE = tempDirectory + "NAICS_CODES.DBF";
            InputStream iStream = ClassLoader.getSystemResourceAsStream(
                    "hec/fda/client/naics/NAICS_CODES.dbf");
            int numBytesRead = 0;
            FileOutputStream fStream = new FileOutputStream(NAICS_FILE);
            byte[] byteArray = new byte[100];
            numBytesRead = iStream.read(byteArray);
            while (numBytesRead != -1) {
                fStream.write(byteArray, 0, numBytesRead);
                numBytesRead = iStream.read(byteArray);
            }
            fStream.close();
            iStream.close();
        }
        catch (java.io.IOException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }


    private boolean mapFields()
    {
        try
        {
            // These names must match the dbf column names exactly.
            m_naicsCode = new Field4stringBuffer(m_dataFile, "6_DIGIT_CO");
            m_naicsTitle = new Field4stringBuffer(m_dataFile, "TITLE");
            m_naicsLevel =new Field4stringBuffer(m_dataFile, "LEVEL");
        }
        catch(Exception e)
        {
            CodebaseErrorTable.printErrorString(m_database.getLastError());
            return false;
        }
        return true;
    }

    
    /**
     *Gets the <code>title</> associated with the six digit NAICS
     *code passed in to this method.
     *
     *@param <code>key</code> the six digit NAICS code to be searched
     *for.
     *
     *@return If found, the <code>title</code> associated with the six
     *digit NAICS <code>key</code> is returned.  Otherwise, <b><code>
     * null</code></b> is returned.
     */
    public String getTitle(int key) throws IOException
    {
        //record pointer
        int recordPosition;
        
        // The current record is saved so the finally block can put the pointer back after the
        // search moves it.
        try
        {
            recordPosition = m_dataFile.recNo();
        }
        catch (Error4usage e)
        {
            throw new IOException(getErrorText());
        }
        try
        {
            //put record pointer at top
            m_dataFile.top();

            //binary search over the records
            int low = 1;
            // Binary search over record numbers 1..recCount requires the records to be sorted
            // ascending by numeric code.
            int high = m_dataFile.recCount();
            while (low <= high)
            {
                // For example, low 1 and high 100 give mid 50.
                int mid = (low + high) >> 1; //divide by 2
                m_dataFile.go(mid);

                // A blank or non-numeric code throws NumberFormatException, which is not converted
                // to IOException.
                int midVal = get6DigitCode();
                if (midVal < key)
                {
                    low = mid + 1;
                }
                else if (midVal > key)
                {
                    high = mid - 1;
                }
                else
                {
                    return getTitle();
                }
            }
            //Null if get here -- the key was not found
            return null;
        }
        catch (Error4 e)
        {
            throw new IOException(getErrorText());
        }
        finally
        {
            try
            {
                //restore record pointer
                m_dataFile.top();
                // The position is restored by going to the top and skipping one less than the
                // saved record number.
                m_dataFile.skip(recordPosition - 1);
            }
            catch (Error4 e)
            {
                //shouldn't happen
                throw new IOException(getErrorText());
            }
        }
    }


    /**
     *Gets the NAICS six digit code related to this title
     */
    public int get6DigitCode()
    {
        // Throws NumberFormatException if the field is blank or not numeric.
        return Integer.parseInt(m_naicsCode.toString().trim());
    }

    /**
     *Gets the NAICS title.
     */
    public String getTitle()
    {
        return m_naicsTitle.toString().trim();
    }
    
    /**
     *Gets the NAICS level
     */
    public int getLevel()
    {
        return Integer.parseInt(m_naicsLevel.toString().trim());
    }


    public int top() throws IOException
    {
        try
        {
            //put record pointer at top
            return m_dataFile.top();
        }
        catch (Error4 ex)
        {
            throw new IOException(getErrorText());
        }
    }

    public int next() throws IOException
    {
        try
        {
            //move record pointer to the next record
            return m_dataFile.skip(1);
        }
        catch (Error4 ex)
        {
            throw new IOException(getErrorText());
        }
    }



    public void close() throws IOException
    {
        try
        {
            m_referenceCounter--;
            if(m_referenceCounter == 0)
            {
                m_dataFile.close();
                m_dataFile = null;
            }
        }
        catch(Error4 ex)
        {
            throw new IOException(this.getErrorText());
        }
    }

    /**
     * For example, code 5 gives "(5) " followed by that code's table text.
     */
    private String getErrorText()
    {
        int errorCode = m_database.getLastError();
        return m_textFormat.format(new Object[] {
                Integer.toString(errorCode),
                CodebaseErrorTable.getErrorCodeString(errorCode)});
    }

    static MessageFormat outputFormat;


    static
    {outputFormat = new MessageFormat("NAICS Code {0} NAICS Title {1}");}

    public static void main(String[] args)
    {
        // The constructor is called directly here, so the reference count is not incremented.
        NaicsDatabase naics = new NaicsDatabase();
        new NaicsDatabase();
        try
        {
            System.out.println(outputFormat.format(new Object[] {"440000", naics.getTitle(440000)}));
            System.out.println(outputFormat.format(new Object[] {"482110", naics.getTitle(482110)}));
            System.out.println(outputFormat.format(new Object[] {"487990", naics.getTitle(487990)}));
            System.out.println(outputFormat.format(new Object[] {"950000", naics.getTitle(950000)}));
            naics.close();
        }
        catch(Exception e)
        {}
    }
}
