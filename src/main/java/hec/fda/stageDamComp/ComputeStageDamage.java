package hec.fda.stageDamComp;

import hec.appInterface.FileOpener;
import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.fda.Debug;
import hec.fda.FdaRmiWorkspace;
import hec.fda.io.StructureDataStorage;
import hec.fda.model.DamageCategory;
import hec.fda.model.OccupancyType;
import hec.fda.model.StageDamageComputeInfo;
import hec.fda.model.Structure;
import hec.fda.model.StructureCoordinateData;
import hec.fda.server.StructureRmiDataListImpl;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.lang.UserId;
import hec.map.MapObject;
import hec.map.MapObjectFactory;
import hec.map.raster.RasterSegmentIterator;
import hec.model.ComputeInfo;
import hec.model.ManagerProxy;
import hec.server.RmiWorkspaceImpl;
import hec.watershed.map.raster.dbf.RasterDbfMap;
import hec.watershed.model.Condition;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Vector;

import rma.lang.NestingException;
import rma.util.RMAIO;

public class ComputeStageDamage extends RmiWorkspaceImpl implements FdaRmiWorkspace{

    private int[] reachIdCalculate;
    private int[] categoryIdCalculate;
    String _theWorkingDirectory;
    protected int _idConfiguration;
    /**
     * This is overwritten from the structure coordinate data on each compute.
     */
    private int numberOfStructures;


    private int ixStructure; //The current structure index

    private int _errorCode;

    /*
     * the  statusCompStruc is used to display the report of the current
     * structure being processed.
     */
    protected StatusProcess statusCompStruc = new StatusProcess();

    /*
     * the  statusCompLu is used to display the report of the current
     * Category and Occupation type combination being processed
     */
    protected StatusProcess statusCompLu = new StatusProcess();

    /*
     * the struct variable is used to hold the current structure being processed
     */
    protected Structure struct;


    /*
     * the _strucValidate object is used to test if the stuff in the structure
     * is valid.
     */
    protected SdCompStrucValidate _strucValidate = new SdCompStrucValidate();


    /*
     *  Options for this computation
     */
    protected EconCalcParameters _sdOptions = new EconCalcParameters();


    /*
     * m_trace holds the trace level; the FileTextOutput objects hold the
     * names of the files that traces are written into.
     */
    protected int m_trace;
    protected FileTextOutput _traceOut = new FileTextOutput();
    protected FileTextOutput _traceSd = new FileTextOutput();
    protected FileTextOutput _strucDetail = new FileTextOutput();
    protected FileTextOutput _sdErrors = new FileTextOutput();

    /*
     * The writers used to write the files are here:
     */

    protected FileWriter _printTrace;
    protected FileWriter _printSd;
    protected FileWriter _printStruc;
    protected FileWriter _printErrors;
    boolean _previousTablePrinted;
    /*
     * the vector _models lists the models that will be used.
     * The vector _modelOrder holds the ids that are on the stack.
     */
    protected Vector _models = new Vector();
    protected Vector _modelOrder = new Vector();
    protected Identifier _modelsId;


    /**
     * Constructor
     *
     * @param port The port for the RMI registry
     * @exception RemoteException Standard RMI exception
     */
    public ComputeStageDamage(int port)
                        throws RemoteException
    {
        super(port);
        _typeOfWorkspace = "fda";
    }


    /**
     * Constructor
     *
     * @param port The port for the RMI registry
     * @exception RemoteException Standard RMI exception
     */
    public ComputeStageDamage(Integer port)
                        throws RemoteException
    {
    	this(port.intValue());
    }

    public ComputeStageDamage(String user, Identifier id)
                        throws RemoteException
    {
    	// This constructor always uses registry port 8089.
    	this(8089);
        setIdentifier(user, id);

        // The user becomes the lock holder even if addUser fails, because that failure is only
        // printed.
        _lockedBy = user;
        try{
            addUser(user);
        } catch (Exception e){
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns false and creates nothing when the identifier has no file. Otherwise the file is
     * read if it is readable, and the default data lists are created.
     */
    public boolean load()
    {
		HecFile fileConfiguration = identifier.getFile();
		if (fileConfiguration != null)
		{
			readConfiguration();
			createDefaultDataLists();
			return true;
		}
		return false;
    }

    /**
     * Only lines containing ManagerProxyBegin matter here. The same reader is handed to
     * readManagerProxy, so any lines it consumes are not seen by this loop.
     */
    private synchronized void readConfiguration()
    {
        HecFile fileConfiguration = identifier.getFile();
        // A missing or unreadable file returns before default data lists are created here. A read
        // error is only logged, and the lists are still created.
        if (fileConfiguration == null) return;
        if (!fileConfiguration.canRead())
        	return;
        String s = new String("//");
        try
        {
        	BufferedReader in = fileConfiguration.getBufferedReader();
        	for (String line = in.readLine(); line != null; line = in.readLine())
            {
                line = line.trim();
                String key = RMAIO.getType(line, "=");
                String value = RMAIO.getParam(line, "=");
                    if (line.indexOf("ManagerProxyBegin") > -1)
                    {
                        readManagerProxy(in);
                    }
            }
            in.close();
        }
        catch (Exception re)
        {
           	System.out.println("Remote Exception.");
           	System.out.println(re.getMessage());
           	re.printStackTrace();
        }

        createDefaultDataLists();
    }

	public void createDefaultDataLists()
	{
		createDefaultDataLists(getDataListContainer());
	}
    
    public void createDefaultDataLists(RmiDataListContainer dataListContainer)
    {
    	// These are the class names of the data lists every fda workspace is given by default.
    	String[] defaultLists = {"hec.fda.model.Structure", "hec.fda.model.StructureGroup","hec.fda.model.OccupancyType", "hec.fda.model.DamageCategory","hec.fda.model.Boundary","hec.fda.model.Inventory","hec.fda.model.LandUseMapping", "hec.fda.model.CensusMapping"};
    	createDefaultDataLists(dataListContainer, defaultLists);
    }

    /**
     * With no file behind the identifier nothing is written, and the caller gets no error, only a
     * console message.
     */
    public void saveWorkspace(String user) throws java.rmi.RemoteException
    {
        HecFile file = identifier.getFile();
        if (file != null)
        {
            System.out.println("Save the Workspace " + getTitleName());
            writeConfiguration(file);
        }
        else
        {
            System.out.println("Workspace " + getName() + " not Saved.");
        }
    }

    /**
     * Proxies are written in _managerProxys order between two blank lines. Any exception is logged
     * and rethrown as a RemoteException, so the caller sees that a save failed.
     */
    private synchronized void writeConfiguration(HecFile file) throws RemoteException
    {
        try
        {
            BufferedWriter out = file.getBufferedWriter();
            if (_modelOrder!= null)
            {
                RMAIO.fout(out, "");
                for (int ii = 0; ii < _managerProxys.size(); ii++){
                    ManagerProxy proxy = (ManagerProxy)_managerProxys.elementAt(ii);
                    proxy.write(out);
                }
                RMAIO.fout(out, "");
            }
            out.close();
        }
        catch (Exception e)
        {
            System.out.println("Exception trying to write configuration");
            System.out.println(e.getMessage() + "...." + e.toString());
            e.printStackTrace();
            throw new RemoteException("Exception trying to write configuration", e);
        }
    }


   @Override
public int	computeAlternative(ComputeInfo info) throws java.rmi.RemoteException, NestingException { if (info instanceof StageDamageComputeInfo) return ComputeStageAggregatedDamage((StageDamageComputeInfo)info);
                            	                                                                		else return 2;
                                                                                                		}


  public int ComputeStageAggregatedDamage(StageDamageComputeInfo info)
         throws java.rmi.RemoteException, NestingException
  {
      boolean m_cancelComputations = false;
      double preElapTime = Double.MAX_VALUE;
      long conditionId = info.conditionId;
      if (Debug.DEBUG)
      {
          System.out.println("Test Compute");
      }
      RmiDataList dataList;
      dataList = getDataListContainer().getDataList("hec.watershed.model.Condition");
      if (dataList == null)
      {
         // Condition objects may live in the parent workspace. This workspace's own list is used
         // when it exists.
         dataList = _parentWorkspace.getDataListContainer().getDataList("hec.watershed.model.Condition");
      }
      dataList.getObjects();
     // A nonzero result from setup, or from the scaling step, ends the compute with that error
     // code. Wrap-up runs only on the normal path at the end.
     if (setupComputeStageDamage() != 0)
         return  _errorCode;
    if (aggDamageScale() !=0)
        return _errorCode;
    /**
     * Now we can begin the computations by stepping through the selected condition
     */
    Condition condition = (Condition)dataList.getObject(conditionId);
    Vector landUseMaps = new Vector();
    Vector censusMaps = new Vector();
    landUseMaps.addAll(condition.getGISLayers("Land Use Layer"));
    censusMaps.addAll(condition.getGISLayers("Census Layer"));
            if (Debug.DEBUG)
            {
                System.out.println("LandUse Maps: " + landUseMaps.toArray());
            }
            if (Debug.DEBUG)
            {
                System.out.println("Census Maps: " + censusMaps.toArray());
            }
            int idx;
            // Census layers are loaded one by one in layer order. A load failure in any of them
            // aborts the whole compute before any structure is visited.
            for (int ii=0; ii< censusMaps.size(); ii++)
            {
                String filepath = (String)censusMaps.get(ii);
                // relative paths are resolved against the workspace, starting at "maps" if present
                if(!isFullPath(filepath))
                {
                    // The first occurrence of "maps" anywhere in the path is used. For example,
                    // "study/maps/census.dbf" becomes the workspace path + "/maps/census.dbf", and
                    // "census.dbf" becomes the workspace path + "/census.dbf". Full paths are used
                    // unchanged.
                    idx = filepath.indexOf("maps");
                    if (idx > -1)
                    {
                        filepath = getWorkspacePath() + "/" + filepath.substring(idx,filepath.length());
                    } else {
                        filepath = getWorkspacePath() + "/" +filepath;
                    }
                }
                Identifier requestId = new Identifier(filepath);
                Identifier fileId = openFile(UserId.getUserId(), requestId);
                // The map object opens its files back through this workspace, which is passed as a
                // FileOpener through its remote reference.
                MapObject mo = MapObjectFactory.newMapObject((FileOpener)this.getRemoteReference().getRemote(), fileId);

                if(Debug.DEBUG)
                {
                   System.out.println("Loading Map: "+ filepath);
                }
                try
                {
                   mo.load();
                } catch (Exception e){
                    throw new NestingException("Error loading Census Map.",e);
                }
                // Now if this is a raster dbf map...we can process the census map
                if (mo instanceof RasterDbfMap)
                    {
                    RasterDbfMap rdbfMap = (RasterDbfMap)mo;
                    RasterSegmentIterator iterator = new RasterSegmentIterator(rdbfMap.getRasterMap());

                    while(iterator.hasNext())
                    {
                        float val = iterator.next();
                        // Cells equal to the raster's no-data value are excluded.
                        if (val != rdbfMap.getRasterMap().getNoDataValue())
                        {
                        }

                    }

                    }
            }


         dataList = getDataListContainer().getDataList("hec.fda.model.Structure");
         if (dataList == null)
         {
             // As with conditions, structures fall back to the parent workspace's list.
             dataList = _parentWorkspace.getDataListContainer().getDataList("hec.fda.model.Structure");
         }
         if (Debug.DEBUG)
         {
            System.out.println("Structure Datalist: " + dataList);
         }
         // Structures are visited only when the list is a StructureRmiDataListImpl, and instanceof
         // is also false for null. Otherwise no structure is visited and the method still returns
         // 0.
         if (dataList != null && dataList instanceof StructureRmiDataListImpl)
         {
              StructureRmiDataListImpl structDataList = (StructureRmiDataListImpl)dataList;
              StructureDataStorage structDataStore = (StructureDataStorage)structDataList.getDataStorage();
              StructureCoordinateData scd = structDataStore.getStructureCoordinateData();
              // The count comes from the coordinate data, and each index there is mapped to a
              // structure id before the object is fetched. Iteration therefore follows coordinate
              // order, not id order.
              numberOfStructures = scd.getNumStructs();
              statusCompStruc.setTotalNumberEvents(numberOfStructures,
              "Structures will be processed. Start Stage-Damage Aggregation using Structures");
              statusCompStruc.setStart();
              // This loop index is local, so the ixStructure field set by
              // setTheCurrentStructureIndex is not changed by the loop.
              for(int ixStructure=0; ixStructure < scd.getEndPosition(); ixStructure++ )
              {
                  long id = scd.getStructIDAt(ixStructure);
                  if (id == Long.MIN_VALUE) continue; // a removed structure's slot
                  struct = (Structure)structDataList.getObject(id);
                  // Occupancy type and damage category may be null. Each is logged only when
                  // present.
                  OccupancyType occType = struct.getOccupancyType();
                  DamageCategory damCat = struct.getDamageCategory();
                  if(occType != null)
                  {
                      if (Debug.DEBUG)
                      {
                          System.out.println("Structure Occupancy Type: " + occType);
                      }
                  }
                  if(damCat != null)
                  {
                      if (Debug.DEBUG)
                      {
                          System.out.println("Structure Damage Category: " + damCat);
                      }
                  }

                  // Progress is reported once per structure using the zero-based index. The
                  // starting report interval of 10 is set in setup.
                  statusCompStruc.setCurrentEvent(ixStructure);
                  statusCompStruc.statusOfComputations(false);
                  if (m_cancelComputations)
                      break;
              }
         }

      wrapUpComputeStageDamage();
      return 0;
  }

  /**
  * finialize
  */
  public void finialize()
  {
  }

  /**
  * reset
  */
  public void reset()
  {

  }

  /**
  * setConfiguration
  * @param id
  */
  public void setConfiguration(int id)
  { _idConfiguration = id; }           // set default configuration identifier

  /**
   * readStageDamageOptions -  This method has not been implemented.
   */
   public void readStageDamageOptions()
   {

   }
  /**
  * setTheOutputDataFileName
  * @param filename
  * @return
  */
  public int setTheOutputDataFileName(String filename)
  {
    _errorCode = 0;
    // This only stores the name; the file is opened later by openTheOutputFile during setup. It
    // always returns 0.
    _traceOut.setFileName(filename);
    return _errorCode;
  }

 /**
* setTheOutputDataFileName
* @return
*/
  public int setTheOutputDataFileName()
  {
    _errorCode = 0;
    // This is the default name used when no file name is given. The other no-argument setters
    // follow the same pattern for their files.
    _traceOut.setFileName("FDA_SDmg.out");
    return _errorCode;
  }

  /**
  * setTheSdErrorFileName
  * @param filename
  * @return
  */
  public int setTheSdErrorFileName(String filename)
  {
    _errorCode = 0;
    _sdErrors.setFileName(filename);
    return _errorCode;
  }

  /**
* setTheSdErrorFileName
* @return
*/
  public int setTheSdErrorFileName()
  {
   _errorCode = 0;
   _sdErrors.setFileName("FDA_SdErrors.out");
   return _errorCode;
  }
  /**
* setTheSDTraceFileName
* @param filename
* @return
*/
 public int setTheSDTraceFileName(String filename)
 {
   _errorCode = 0;
   _traceSd.setFileName(filename);
   return _errorCode;
 }

 /**
* setTheSDTraceFileName
* @return
*/
 public int setTheSDTraceFileName()
 {
  _errorCode = 0;
  _traceSd.setFileName("FDA_SDev.out");
  return _errorCode;
 }
  /**
  * setTheStrucDetailFileName
  * @param filename
  * @return
  */
  public int setTheStrucDetailFileName (String filename)
  {
    _errorCode = 0;
    _strucDetail.setFileName(filename);
    return _errorCode;
  }

 /**
* setTheStrucDetailFileName
* @return
*/
  public int setTheStrucDetailFileName ()
  {
   _errorCode = 0;
   _strucDetail.setFileName("FDA_StrucDetail.out");
   return _errorCode;
  }

 /**
 * setNumberOfStructures
 * @param theNumber
 */
 public void setNumberOfStructures(int theNumber)
 {  numberOfStructures = theNumber;
 }

 /**
 * setTheCurrentStructureIndex
 * @param theNumber
 */
 public void setTheCurrentStructureIndex(int theNumber)
 {  ixStructure = theNumber;
 }

 /*
  * NON-INTERFACE METHODS
  */
  /**
  * openTheOutputFile
  * All access to the output file is done with the protected writer _printTrace
  * @return
  */
  protected int openTheOutputFile()
  {
   // Open the file and save the writer for later use.
   _errorCode = 0;
   try
   {
       // Each open method resets _errorCode to 0 and sets it to 1 on an IOException. The writer is
       // kept in a field so the matching close method can flush and close it later.
       _traceOut.open();
      _printTrace = _traceOut.getFileWriter();
     _traceOut.printSeparatorLine();
     _printTrace.write("Trace file "+_traceOut.getFilename()+" opened on"+"Time stuff");
   }
   catch(IOException e)
   {
     _errorCode = 1;
     System.out.println("Error in Compute Stage-Damage: " + e);
   }
   return _errorCode;
  }

  /**
  * closeTheOutputFile
  */
  protected void closeTheOutputFile()
  {
    try
    {
      // Call this only after openTheOutputFile has succeeded. Otherwise _printTrace is null, and
      // only IOException is caught here.
      _printTrace.flush();
      _printTrace.close();
    }
    catch(IOException e)
    {
      System.out.println("Error in Stage-Damage: " + e);
    }

  }
  /**
  * openTheSdErrorFile
  * All access to the error file is done with the protected writer _printErrors
  * @return
  */
   protected int openTheSdErrorFile()
  {
   // Open the file and save the writer for later use.
    _errorCode = 0;
   try
   {
     _sdErrors.open();
     _printErrors = _sdErrors.getFileWriter();
     _sdErrors.printSeparatorLine();
     _printErrors.write("Trace Errors file "+_sdErrors.getFilename()+"opened on "+"Time Stuff.");
   }
   catch (IOException e)
   {
     _errorCode = 1;
     System.out.println("Error in Compute Stage Damage, trace errors file: \n\t" + e);
   }
   return _errorCode;
  }

  /**
  * closeTheSdErrorFile
  */
  protected void closeTheSdErrorFile()
  {
      try
      {
        // This has the same precondition: openTheSdErrorFile must have succeeded.
        _printErrors.flush();
        _printErrors.close();
      }
      catch(IOException e)
      {
        System.out.println("Error in Stage-Damage: " + e);
      }

  }

  /**
  * openSdTraceFile
  * @return
  */
  protected int openSdTraceFile()
  {
   // Open the file and save the writer for later use.
    _errorCode = 0;
   try
   {
     _traceSd.open();
     _printSd = _traceSd.getFileWriter();
     _traceSd.printSeparatorLine();
     _printSd.write("Trace Standard Deviation file " +_traceSd.getFilename()
                + "opened on "+"Time Stuff.");
   }
   catch (IOException e)
   {
      _errorCode = 1;
      System.out.println("Error in Compute Stage Damage, trace Sd file: \n\t" + e);
   }
   return _errorCode;
  }
  
  /**
  * closeSDTraceFile
  */
  protected void  closeSDTraceFile()
  {
    try
    {
      // This has the same precondition: openSdTraceFile must have succeeded.
      _printSd.flush();
      _printSd.close();
    }
    catch(IOException e)
    {
      System.out.println("Error in Stage-Damage: " + e);
    }

  }

  /**
  * openStrucDetailFile
  * @return
  */
  protected int openStrucDetailFile()
  {
   // Open the file and save the writer for later use.
    _errorCode = 0;
   try
   {
	   _strucDetail.open();
    _printStruc = _strucDetail.getFileWriter();
     _strucDetail.printSeparatorLine();
     _printStruc.write("Trace Structure Detail file "
         + _strucDetail.getFilename()+ "opened on "+"Time Stuff.");
   }
   catch (IOException e)
   {
     _errorCode = 1;
     System.out.println("Error in Compute Stage Damage, trace StrucDetail file: \n\t" + e);
   }
   return _errorCode;
  }

  /**
  * closeStrucDetailFile
  */
  protected void  closeStrucDetailFile()
  {
    try
    {
      // This has the same precondition: openStrucDetailFile must have succeeded.
      _printStruc.flush();
      _printStruc.close();
    }
    catch(IOException e)
    {
      System.out.println("Error in Stage-Damage: " + e);
    }

  }
  /**
  * setPlanYear
  * @param currPlanName
  * @param currYear
  * @return   -  This method has not been implemented
  */
  protected int setPlanYear (String currPlanName, String currYear)
  {
   return _errorCode;
  }


  /**
  * setupComputeStageDamage
  *      Read the options and open the trace files
  */
  protected int setupComputeStageDamage()
  {
    _sdOptions.getEconomicParameters(_idConfiguration);
    m_trace = _sdOptions.getTraceLevel();
    // Progress is first reported every 10 structures.
    statusCompStruc.setInitialInterval(10);
    // These flags are inverted. When useSidReach is true the validator is told not to use the
    // calculated reach name, and when it is false it is told to use it. useSidRefFlood switches
    // WSP use the same way.
    if (_sdOptions.useSidReach(_idConfiguration))
    {
    	_strucValidate.setIWant2UseCalcRchName(false);
    }
    else
    {
    	_strucValidate.setIWant2UseCalcRchName(true);
    }
    if (_sdOptions.useSidRefFlood(_idConfiguration))
    {
    	_strucValidate.setIWant2UseWSP(false);
    }
    else
    {
    	_strucValidate.setIWant2UseWSP(true);
    }
    // Check the Configuration
    _errorCode = 11;
    // The caller sees code 11 when the configuration id is negative. setConfiguration stores the
    // id without checking it.
    if (_idConfiguration < 0)
    {
      BobsHECport.fdaPostAggDamStatus("\nConfiguration has not been specified.");
      return _errorCode;
    }


    _errorCode = 0;
    _previousTablePrinted = true;
    // The trace level chooses the files. Levels 1 to 49 open the trace and error files, and 50 and
    // above also open the Monte-Carlo file. Level 0 opens none of them, so every later write to
    // them must stay behind the same test.
    if (m_trace > 0)
    {
      // Open file to write to
      _errorCode = 12;
      if (openTheOutputFile() != 0)
        {
        BobsHECport.fdaPostAggDamStatus("\nFailure To Open the Trace Output File: "
                               + _traceOut.getFilename());
        return _errorCode;
      }

      // Put any errors into this file for the user to see.
      if (openTheSdErrorFile() != 0)
      {
        BobsHECport.fdaPostAggDamStatus("\nFailure To Open the Error Output File: "
            + _sdErrors.getFilename());
        return _errorCode;
      }

      // Monte-Carlo trace file only for high trace levels
      if (m_trace > 49)
      {
         if (openSdTraceFile() != 0)
         {
        	 BobsHECport.fdaPostAggDamStatus("\nFailure To Open the Trace Monte-Carlo File "
                                 + _traceSd.getFilename());
           return _errorCode;
         }
      }
    }

    // The structure detail file depends only on the options, not on the trace level, so it can be
    // open while the trace files are not.
    if (_sdOptions.getWriteStructDetails())
    {
      if (openStrucDetailFile() != 0)
       {
    	  BobsHECport.fdaPostAggDamStatus("\nFailure To Open the Detailed Structure Output File: "
            + _strucDetail.getFilename());
    	   return _errorCode;
        }
    }

      _theWorkingDirectory = new String(BobsHECport.getPathName());
     /*
      *  put the header information in all the files in a message at the top
      */
     try
     {
        // Each header block uses the same test that opened its writer in this method. The trace
        // and error writers need m_trace above 0, the Monte-Carlo writer needs m_trace above 49
        // (which implies above 0), and the structure writer needs structure details to be
        // requested. Loosening one of these tests would write to a writer that was never opened.
        if (m_trace > 0)
         {
            _printTrace = _traceOut.getFileWriter();
            _printTrace.write("Study:         \tHECGetStudy().getName()");
            _printTrace.write("Study:         \tHECGetStudy().getName()");
            _printTrace.write("Description:   \tHECGetStudy().getDescription()");
            _printTrace.write("Pathname:      \t_theWorkingDirectory");
            _printTrace.write("Configuration: \tmp_planName");
            _printTrace.write("Year:          \tmp_yearCh");
          _printErrors.write("Study:         \tHECGetStudy().getName()");
          _printErrors.write("Description:   \tHECGetStudy().getDescription()");
          _printErrors.write("Pathname:      \t_theWorkingDirectory");
          _printErrors.write("Configuration: \tmp_planName");
          _printErrors.write("Year:          \tmp_yearCh");
         }
        if (_sdErrors!= null)
        {
          if (m_trace > 49)
          {
          _printSd.write("Study:         \tHECGetStudy().getName()");
          _printSd.write("Description:   \tHECGetStudy().getDescription()");
          _printSd.write("Pathname:      \t_theWorkingDirectory");
          _printSd.write("Configuration: \tmp_planName");
          _printSd.write("Year:          \tmp_yearCh");
          }
        }
        if (_sdOptions.getWriteStructDetails())
        {
          _printStruc.write("Study:         \tHECGetStudy().getName()");
          _printStruc.write("Description:   \tHECGetStudy().getDescription()");
          _printStruc.write("Pathname:      \t_theWorkingDirectory");
          _printStruc.write("Configuration: \tmp_planName");
          _printStruc.write("Year:          \tmp_yearCh");
          printImportEconHeadingDetail();
          printStrucDetailDamageHeading();
        }
      }
      catch (IOException e)
      {
        // A failed header write is only logged. Setup still continues and returns 0.
        System.out.println("Failure to write header information into text files \n"
                           + e);
      }

      // _errorCode is reset here before records are marked, so a header write problem never
      // changes the returned code.
      _errorCode = 0;
     MarkRecordsInvalid(_idConfiguration);

    return _errorCode;
  }


  /**
  * MarkRecordsInvalid
  * @param idPlan
  */
   protected void MarkRecordsInvalid(int idPlan)
  {
  }

  /**
  * aggDamageScale
  * @return -  This method has not been implemented
  */
   protected int aggDamageScale()
   {
      _errorCode = 0;
      return _errorCode;
    }

  /**
  * createElDgMatrixBlank
  * @return -  This method has not been implemented
  */
  protected int  createElDgMatrixBlank ()
   {
      _errorCode = 0;
     return _errorCode;
  }

  /**
  * computeScaleFromFunctions
  * @return -  This method has not been implemented
  */
  protected int computeScaleFromFunctions()
  {
     _errorCode = 0;
    return _errorCode;
  }
  /**
  * computeProfileTabRatios
  * @param currStreamName
  * @return
  */
  protected int computeProfileTabRatios(String currStreamName)
  {
     _errorCode = 0;

    return _errorCode;
  }


  /**
  * wrapUpComputeStageDamage
  *
  */
  protected void wrapUpComputeStageDamage()
  {
    if (m_trace > 0)
    {
      closeTheOutputFile();
      closeTheSdErrorFile();
      if (m_trace > 49)
        closeSDTraceFile();
    }
    if (_sdOptions.getWriteStructDetails())
      closeStrucDetailFile();
  }



  /**
  * getStructureInfo
  * @return
  */
  protected int getStructureInfo()
  {
    _errorCode = 0;
    return _errorCode;
  }

  /**
  * validReach
  * @return -  This method has not been implemented
  */
  protected int validReach()
  {
    _errorCode = 0;
    return _errorCode;
  }

  /**
  * validateOccupancyType
  * @return -  This method has not been implemented
  */
  protected int validateOccupancyType()
  {
    _errorCode = 0;
    return _errorCode;
  }

  /**
  * getTheAggDamgMatrix
  * @return -  This method has not been implemented
  */
  protected int getTheAggDamgMatrix()
  {
    _errorCode = 0;
    return _errorCode;
  }


  /**
  * getTheWSPinformation
   * @return
  */
  protected int getTheWSPinformation()
  {
     _errorCode = 0;
     return _errorCode;
  }

  /**
  * setErrorValueTest
  */
  protected void setErrorValueTest ()
  {

  }
  /**
  * getZeroDamageDepth
  * @param numSuccesses
  * @param depthZeroDamageFunc
  * @param depthZeroDamage
  * @return
  */
  protected int getZeroDamageDepth(int numSuccesses,
                                   double depthZeroDamageFunc,
                                   double depthZeroDamage)
  {
    _errorCode = 0;
    return _errorCode;

  }

  /**
  * getZeroDamageStage
  * @param numSuccesses
  * @param depthZeroDamageFunc
  * @param stageZeroDamage
  * @return
  */
  protected int getZeroDamageStage(int numSuccesses,
                                   double depthZeroDamageFunc,
                                   double stageZeroDamage)
  {
    _errorCode = 0;
    return _errorCode;

  }

  /**
  * getZeroDamageDepthStage
  * @param depthZeroDamageFunc
  * @return
  */
  protected int getZeroDamageDepthStage(double[] depthZeroDamageFunc)
  {
    _errorCode = 0;
    return _errorCode;

  }

  /**
  * printStructBasic
  */
  protected void printStructBasic()
  {

  }

  /**
  * printThisOrdinate
  * @param ixSimulation
  */
  protected void printThisOrdinate(int ixSimulation)
  {
  }

  /**
  * printStructDamageInfo
  */
   protected void printStructDamageInfo()
  {
  }


  /**
  * printStructDamageInfo
  * @param ixTab
  */
  protected void printStructDamageInfo(int ixTab)
  {

  }

  /**
  * printElevValueSimulation
  */
  protected void printElevValueSimulation()
  {

  }

  /**
  * computeElevAtStruct4RefFld_Tab
  */
  protected void  computeElevAtStruct4RefFld_Tab()
  {

  }

  /**
  * computeElevAtStruct4WSP_Tab
  */
  protected void  computeElevAtStruct4WSP_Tab()
  {

  }

  /**
  * outOfFloodPlain
  * @param trace
  * @return
  */
  protected int outOfFloodPlain(int trace)
  {
    _errorCode = 0;
    return _errorCode;
  }

  /**
  * initializeRisk
  */
  protected void initializeRisk()
  {

  }

  /**
  * initializeRisk
  * @param maxDeviate
  * @param minDeviate
  */
  protected void initializeRisk(double maxDeviate, double minDeviate)
  {

  }

  /**
  * resetStatParams
  * @param ixTab
  */
  protected void resetStatParams(int ixTab)
  {

  }

  /**
  * simulateDamage
  * @param ixTab
  * @param stageAtStruct
  */
  protected void simulateDamage(int ixTab, double stageAtStruct)
  {
  }

  /**
  * sanitizeDamageFunction
  * @return -  This method has not been implemented
  */
  protected int sanitizeDamageFunction()
  {
     _errorCode = 0;
     return _errorCode;
  }

  /**
  * CompSdAt1Structure
  */
   protected void CompSdAt1Structure()
  {
  }

  /**
  * computeStrucDetailDamage
  * @param thisIsOutofFloodPlain
  * @param goodYear
  * @param goodData
  */
  protected void computeStrucDetailDamage(int thisIsOutofFloodPlain,
                                          int goodYear,
                                          int goodData)
  {

  }


  /**
  * printStrucDetailDamageHeading
  */
  protected void printStrucDetailDamageHeading()
  {

  }
  /**
  * printImportEconHeadingDetail
  */
  protected void printImportEconHeadingDetail()
  {
  }

  /**
  * printStrucDetailDamageData
  * @param l_numProfiles
  * @param l_structureValue
  * @param l_contentValue
  * @param l_contentValueRatio
  * @param l_otherValue
  * @param l_otherValueRatio
  * @param l_totalValue
  * @param l_depth
  * @param l_damageTotal
  * @param lp_damage
  * @param NUM_PROFILES
  */
  protected void printStrucDetailDamageData(int l_numProfiles,
                                            double  l_structureValue,
                                            double  l_contentValue,
                                            double  l_contentValueRatio,
                                            double  l_otherValue,
                                            double  l_otherValueRatio,
                                            double  l_totalValue,
                                            double[] l_depth,
                                            double[] l_damageTotal,
                                            double[] lp_damage,
                                            int  NUM_PROFILES)
  {

  }



  /**
  * compFFStage
  * @param compWrisk
  * @param theFFStage
  */
  protected void compFFStage(int compWrisk, double theFFStage)
  {
  }

  /**
  * getRangeFFStage
  * @param compWrisk
  * @param theMinFFStage
  * @param theMaxFFStage
  */
  protected void getRangeFFStage(int compWrisk, double theMinFFStage, double theMaxFFStage)
  {
  }

  /**
  * compStructureValue
  * @param compWrisk
  * @param theStrucValue
  */
  protected void compStructureValue(int compWrisk, double theStrucValue)
  {

  }

  /**
  * compContentValue
  * @param compWrisk
  * @param theStrucValue
  * @param theContentValue
  * @param theContentRatio
  */
  protected void compContentValue(int compWrisk,
                                  double theStrucValue, double theContentValue,
                                  double theContentRatio)
  {

  }

  /**
  * compOtherValue
  * @param compWrisk
  * @param theStrucValue
  * @param theOtherValue
  * @param theOtherRatio
  */
  protected void compOtherValue(int compWrisk,
                                double theStrucValue, double theOtherValue,
                                double theOtherRatio)
  {

  }

  /**
  * accumulateDamage
   * @param ixTab
  */
  protected void accumulateDamage(int ixTab)
  {

  }


  /**
  * accumulateDamageIdentical
  */
  protected void accumulateDamageIdentical()
  {

  }

  /**
  * resetCheckZeroDamage
  * @param numSucesses
  */
  protected void resetCheckZeroDamage(int numSucesses)
  {

  }
  /**
  * consistentlyZeroDamage
  * @return -  This method has not been implemented
  */
  protected int consistentlyZeroDamage()
  {
    _errorCode = 0;
    return _errorCode;

  }

  /**
  * DFnone2normal
  * @return -  This method has not been implemented
  */
  protected int DFnone2normal()
  {   _errorCode = 0;
      return _errorCode;

  }

  /**
  * computeStageAtIndex4ProbFromFuncs
  */
  protected void computeStageAtIndex4ProbFromFuncs()
  {

  }


  /**
  * getStdFreqCurve
  * @param planName
  * @param yearCh
  * @param streamName
  * @param reachName
  * @param numOrds
  * @param prob
  * @param flow
  * @param theType
  * @return -  This method has not been implemented
  */
  protected int  getStdFreqCurve(
                   String planName,
                   String yearCh,
                   String streamName,
                   String reachName,
                   int numOrds,
                   double prob,
                   double flow,
                   int theType)
  {
     _errorCode = 0;
     return _errorCode;
  }


  

  public static void main(String[] args) {
        
        // main uses port 105 and a default StageDamageComputeInfo. Both exceptions are ignored, so
        // main ends silently on failure.
        int thePort = 105;
        StageDamageComputeInfo info = new StageDamageComputeInfo();
        try
        {
            ComputeStageDamage sdcmp = new ComputeStageDamage(thePort);
            sdcmp.ComputeStageAggregatedDamage(info);
        }
        catch (RemoteException e)
        {
        } catch (NestingException e)
        {
        }
    }
}
