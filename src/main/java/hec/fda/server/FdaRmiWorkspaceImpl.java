/*
 * Server-side FDA workspace reached over RMI. load and readConfiguration read manager-proxy blocks
 * from the workspace file and then register default data lists for the FDA model classes;
 * saveWorkspace writes the proxies back through writeConfiguration. computeAlternative dispatches
 * on the runtime type of the ComputeInfo. The stage-damage path runs setupComputeStageDamage and
 * aggDamageScale, resolves and loads each census map, walks the structure slots while reporting
 * progress through statusCompStruc, and finishes with wrapUpComputeStageDamage. Data lists are
 * looked up in this workspace first and in the parent workspace when absent.
 */
package hec.fda.server;

import hec.appInterface.FileOpener;
import hec.csinterface.RmiDataList;
import hec.csinterface.RmiDataListContainer;
import hec.fda.Debug;
import hec.fda.FdaRmiWorkspace;
import hec.fda.io.StructureDataStorage;
import hec.fda.model.DamageCategory;
import hec.fda.model.EadComputeInfo;
import hec.fda.model.OccupancyType;
import hec.fda.model.StageDamageComputeInfo;
import hec.fda.model.Structure;
import hec.fda.model.StructureCoordinateData;
import hec.fda.model.structDamComp.StructDamComp;
import hec.fda.model.structDamComp.StructDamComputeInfo;
import hec.fda.stageDamComp.BobsHECport;
import hec.fda.stageDamComp.EconCalcParameters;
import hec.fda.stageDamComp.StatusProcess;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.lang.UserId;
import hec.map.MapObject;
import hec.map.MapObjectFactory;
import hec.map.raster.RasterSegmentIterator;
import hec.model.CommonDataList;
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

public class FdaRmiWorkspaceImpl extends RmiWorkspaceImpl implements FdaRmiWorkspace {
	private int[] reachIdCalculate;
	private int[] categoryIdCalculate;
	String m_theWorkingDirectory;
	protected int _idConfiguration;   //Id of the configuration being computed
	/**
	 * Set from the structure coordinate data during a stage-damage compute, or through
	 * setNumberOfStructures.
	 */
	private int numberOfStructures;
	private int ixStructure;
	/**
	 * Return code shared by most int-returning helpers below, which reset it to 0 and return it.
	 */
	private int theErrorCode;
	/**
	 * Set by setupComputeStageDamage. The stage-damage compute returns it when setup or
	 * aggDamageScale reports a non-zero code.
	 */
	private int m_error;

	/**
	 * Progress reporter for the per-structure loop. Its initial interval is set to 10 in
	 * setupComputeStageDamage, and its total comes from the structure count.
	 */
	protected StatusProcess statusCompStruc = new StatusProcess();
	protected StatusProcess statusCompLu = new StatusProcess();

	int  m_trace;/*trace level*/  // Range - 0 - 99
	FileWriter m_printTrace;               /* Trace output */
	FileWriter m_printSD;                  /* Print out stage-damage tabulations */
	FileWriter m_printStruc;               /* Print out structure details */
	FileWriter m_printErrors;              // Print messages only during error conditions
	boolean   m_previousTablePrinted;

	/**
	 * Holds the structure being processed by the stage-damage loop. It is overwritten on each slot
	 * and keeps the last one afterwards.
	 */
	protected Structure struct;
	/**
	 * Economic parameters, reloaded for _idConfiguration at the start of each stage-damage setup;
	 * the trace level is read from here.
	 */
	protected EconCalcParameters _sdOptions = new EconCalcParameters();
	protected Vector _models = new Vector();
	protected Vector _modelOrder = new Vector();
	protected Identifier _modelsId;

	public FdaRmiWorkspaceImpl(int port) throws RemoteException{
		super(port);
		// Marks this workspace kind as "fda" for the base workspace class.
		_typeOfWorkspace = "fda";
	}

	public FdaRmiWorkspaceImpl(Integer port) throws RemoteException{
		// Unboxes the port and delegates, so a null Integer throws NullPointerException.
		this(port.intValue());
	}

	/**
	 * Opens on port 8089, sets the identifier, locks the workspace to the user and registers them.
	 * If addUser fails, the error is printed and the workspace is still constructed.
	 */
	public FdaRmiWorkspaceImpl(String user, Identifier id) throws RemoteException{
		this(8089);  //int port
		setIdentifier(user, id);
		_lockedBy = user;
		try {
			addUser(user);
		}
		catch (Exception e) {
		  System.out.println(e.getMessage());
		  e.printStackTrace();
		}
	}

	/**
	 * Returns false without reading when the identifier has no file. The extra
	 * createDefaultDataLists call still creates the lists when the file exists but cannot be read,
	 * because readConfiguration returns early, before its own call, in that case.
	 */
	public boolean load(){
		HecFile fileConfiguration = identifier.getFile();
		if (fileConfiguration != null) {
			readConfiguration();
			createDefaultDataLists();
			return true;
		}
		else
			return false;
	}

	/**
	 * Synchronized like writeConfiguration on the same instance, so a read and a write of the file
	 * cannot interleave. Read errors are printed, and the default lists are still created
	 * afterwards.
	 */
	private synchronized void readConfiguration() {
		//read the configuration file
		HecFile fileConfiguration = identifier.getFile();
		if (fileConfiguration == null)
    		return;

	    if (fileConfiguration.canRead() == false) {
    		return;
	    }

	    String line = "";

	    try {
	    	BufferedReader in = fileConfiguration.getBufferedReader();

    		line = in.readLine();
    		while (line != null) {
    			line = line.trim();

	    		RMAIO.getType(line, "=");
	    		RMAIO.getParam(line, "=");

	    		// readManagerProxy reads from the same reader, so the scan resumes after whatever
	    		// lines the proxy block consumed.
	    		if (line.indexOf("ManagerProxyBegin") > -1) {
  				    readManagerProxy(in);
  			    }
				line = in.readLine();
			}
			in.close();

		} catch( Exception re ) {
			System.out.println("Remote Exception.");
			System.out.println(re.getMessage());
			re.printStackTrace();
		}
		createDefaultDataLists();
	}

	public void createDefaultDataLists() {
		createDefaultDataLists(getDataListContainer());

	}

	/**
	 * Registers one default list per fully qualified class name. The container argument lets a
	 * caller target a container other than this workspace's own.
	 */
	public void createDefaultDataLists(RmiDataListContainer dataListContainer) {

		// Entries are plain strings, so a misspelled class name is not caught at compile time.
		String[] defaultLists = {
				"hec.fda.model.Structure",
				"hec.fda.model.StructureGroup",
				"hec.fda.model.OccupancyType",
				"hec.fda.model.Inventory",
				"hec.fda.model.LandUseMapping",
				"hec.fda.model.CensusMapping",
				"hec.fda.model.ProbabilityFunction",
				"hec.fda.model.Levee",
				"hec.fda.model.RatingCurve",
				"hec.fda.model.StageDamage",
				"hec.fda.model.DamageCategory",
				"hec.fda.model.ExpectedAnnualDamage",
				"hec.fda.model.Crop",
				"hec.fda.model.FdaStudy",
				"hec.fda.model.FdaStream",
				"hec.fda.model.FdaConfig",
				"hec.fda.model.FdaImpactArea",
				"hec.fda.model.FdaComputationPoint",
				"hec.fda.model.FdaProjectType",
				"hec.fda.model.FdaProject",
				"hec.fda.model.boundary.Community",
				"hec.fda.model.boundary.CongressionalDistrict",
				"hec.fda.model.boundary.CorpsDistrict",
				"hec.fda.model.boundary.CorpsDivision",
				"hec.fda.model.boundary.County",
				"hec.fda.model.boundary.FloodControlDistrict",
				"hec.fda.model.boundary.State",
				"hec.fda.model.boundary.Subbasin",
				"hec.fda.model.boundary.Township",
				"hec.fda.model.boundary.Watershed",
				"hec.fda.model.ConstructionType",
				"hec.fda.model.ExteriorWallType",
				"hec.fda.model.FoundationType",
				"hec.fda.model.HeatingCoolingType",
				"hec.fda.model.RoofType",
				"hec.fda.model.StyleType",
				"hec.fda.model.FloorType",
				"hec.fda.model.structDamComp.StructDamage"
		};

		createDefaultDataLists(dataListContainer, defaultLists);
	}

	/**
	 * Without a file on the identifier nothing is written and no exception reaches the caller.
	 * Write failures propagate as RemoteException from writeConfiguration.
	 */
	public void saveWorkspace(String user) throws RemoteException  {
	  //Save the config file
	  HecFile file = identifier.getFile();
	  if (file != null)  {
      System.out.println("Save the Workspace "+this.getTitleName());
	    writeConfiguration(file);
	  }
	  else
      System.out.println("Workspace "+this.getName()+" not Saved.");
	}


	/**
	 * Each manager proxy is written between blank lines. Output depends on _modelOrder being
	 * non-null, but the proxies themselves come from _managerProxys. Exceptions are logged and
	 * rethrown as a RemoteException, and the writer is not closed.
	 */
	private synchronized void writeConfiguration(HecFile file) throws RemoteException
	 {
	   try {
	     //Set up the file writing
	     BufferedWriter out = file.getBufferedWriter();

	     // Output all the manager proxies config info
	     if (_modelOrder != null) {
	       RMAIO.fout(out, "");
	       for (int ii = 0; ii < _managerProxys.size(); ii++) {
	         ManagerProxy proxy = (ManagerProxy)_managerProxys.elementAt(ii);
	         proxy.write(out);
	       }

	       RMAIO.fout(out, "");
	     }

	     out.close();
	   }
	   catch (Exception e) {
	     System.out.println("Exception trying to write configuration");
	     System.out.println(e.getMessage() + "...." + e.toString());
	     e.printStackTrace();
	     throw new RemoteException("Exception trying to write configuration", e);
	   }
	 }

	/**
	 * The first matching instanceof check wins: stage-damage, then EAD, then structure-damage. Any
	 * other ComputeInfo type returns 2.
	 */
	@Override
	public int computeAlternative(ComputeInfo info) throws RemoteException, NestingException {
		if (info instanceof StageDamageComputeInfo) {
			return computeAlternative((StageDamageComputeInfo) info);
		}
		if (info instanceof EadComputeInfo) {
			return computeAlternative((EadComputeInfo) info);
		}
		if (info instanceof StructDamComputeInfo)
			return computeAlternative((StructDamComputeInfo) info);

		return 2;
	}

	  public int computeAlternative(EadComputeInfo info) throws RemoteException, NestingException {

		// Returns 0 without computing anything.
		return 0;
	  }


	  /**
	   * Looks for the Structure list here and then in the parent workspace. With neither, it
	   * reports to info.uiWrapper and returns 2; otherwise it returns StructDamComp's own code.
	   */
	  public int computeAlternative(StructDamComputeInfo info) throws RemoteException {
		  StructDamComp structDamComp = new StructDamComp();
		  // The workspace's remote reference is passed to the compute as its FileOpener.
		  FileOpener fileOpener = (FileOpener)this.getRemoteReference().getRemote();
		  CommonDataList dataList = (CommonDataList)this.getDataListContainer().getDataList("hec.fda.model.Structure");
		  if (dataList == null)
			  dataList = (CommonDataList)this._parentWorkspace.getDataListContainer().getDataList("hec.fda.model.Structure");
		  if (Debug.DEBUG)System.out.println("Structure Datalist: "+dataList);

		  if (dataList == null) {
			  //Send message back to caller.  No structure data available.
	  	      this.printErrorMessage(info.uiWrapper, "No Structure data available.");
	  	      return 2;
		  }
			int err = structDamComp.compute(fileOpener,dataList,info);
		  return err;
	  }

	  /**
	   * Returns m_error when setup or aggDamageScale reports non-zero, so the caller sees the
	   * setup code; otherwise it returns 0 after wrap-up.
	   */
	  public int computeAlternative(StageDamageComputeInfo info) throws RemoteException, NestingException {

		  boolean m_cancelComputations = false;

			double PRE_ELAP_TIME = Double.MAX_VALUE;
			long conditionId = info.conditionId;
			if (Debug.DEBUG) System.out.println("Test Compute");

			RmiDataList dataList = this.getDataListContainer().getDataList("hec.watershed.model.Condition");
			if (dataList == null)
				dataList = (RmiDataList)this._parentWorkspace.getDataListContainer().getDataList("hec.watershed.model.Condition");
			dataList.getObjects();
			if (setupComputeStageDamage() != 0)
				return m_error;
			if (aggDamageScale() != 0)
				return m_error;

			// The condition is found by info.conditionId, and its land-use and census layer paths
			// are copied into local vectors.
			Condition condition = (Condition)dataList.getObject(conditionId);

			Vector landUseMaps = new Vector();
			Vector censusMaps = new Vector();
			landUseMaps.addAll(condition.getGISLayers("Land Use Layer"));
			censusMaps.addAll(condition.getGISLayers("Census Layer"));
		    if (Debug.DEBUG)System.out.println("LandUse Maps: "+landUseMaps.toArray());
		    if (Debug.DEBUG)System.out.println("Census Maps: "+censusMaps.toArray());
			for (int ii = 0; ii < censusMaps.size(); ii++) {
		    	String filepath = (String)censusMaps.get(ii);
		    	// relative paths are resolved against the workspace
		    	if (!isFullPath(filepath)) {
		    		// Example: a stored path "old/dir/maps/census.tif" becomes workspace path +
		    		// "/maps/census.tif", keeping everything from the first "maps". A path without
		    		// "maps", such as "census.tif", becomes workspace path + "/census.tif".
		    		int idx = filepath.indexOf("maps");
		    		if (idx > -1) {
		    			filepath = getWorkspacePath()+"/"+filepath.substring(idx, filepath.length());
		    		}
		    		else {
		    			filepath = getWorkspacePath()+"/"+filepath;
		    		}
		    	}

 				Identifier requestId = new Identifier(filepath);
 				// The file is opened through this workspace under the current user id. The
 				// identifier it returns, not the request identifier, is used to build the map
 				// object.
 				Identifier fileId = openFile(UserId.getUserId(), requestId);
 				MapObject mo = MapObjectFactory.newMapObject((FileOpener)this.getRemoteReference().getRemote(), fileId);
 				if (Debug.DEBUG)System.out.println("Loading Map: "+filepath);
				try {
					mo.load();
				}
				catch (Exception e) {
					// A load failure aborts the whole compute. Later census maps and the structure
					// loop are skipped, and wrapUpComputeStageDamage is not called.
					throw new NestingException("Error loading Census Map.", e);
				}
			  	if (mo instanceof RasterDbfMap) {
			 		RasterDbfMap rdbfMap = (RasterDbfMap)mo;
			 		RasterSegmentIterator iterator = new RasterSegmentIterator(rdbfMap.getRasterMap());
			 		while (iterator.hasNext()) {
			 		  float val = iterator.next();
			 		  if (val != rdbfMap.getRasterMap().getNoDataValue()) {}
			 		}
			  	}
		    }

			dataList = this.getDataListContainer().getDataList("hec.fda.model.Structure");
			if (dataList == null)
				dataList = (RmiDataList)this._parentWorkspace.getDataListContainer().getDataList("hec.fda.model.Structure");
			if (Debug.DEBUG)System.out.println("Structure Datalist: "+dataList);
			// Only a StructureRmiDataListImpl exposes the StructureDataStorage holding coordinate
			// data. A missing list or any other list type skips straight to wrap-up.
			if (dataList != null && dataList instanceof StructureRmiDataListImpl) {
					StructureDataStorage structDataStore;
					StructureRmiDataListImpl structDataList = (StructureRmiDataListImpl )dataList;
					structDataStore = (StructureDataStorage)structDataList.getDataStorage();
		            StructureCoordinateData scd=structDataStore.getStructureCoordinateData();
		            // The structure count sets only the progress total; the loop below walks every
		            // slot up to getEndPosition.
		            numberOfStructures=scd.getNumStructs();
			       statusCompStruc.setTotalNumberEvents(numberOfStructures,
			           "Structures will be processed. Start Stage-Damage Aggregation using Structures");
			       statusCompStruc.setStart();
			       // This loop index is local and hides the ixStructure field, which stays
			       // unchanged.
			       for (int ixStructure =0; ixStructure < scd.getEndPosition(); ixStructure++) {
                                        	long id=scd.getStructIDAt(ixStructure);
		        	if (id == Long.MIN_VALUE) continue; // a removed structure's slot
		        	struct = (Structure)structDataList.getObject(id);
  			      OccupancyType occType = struct.getOccupancyType();
  			      DamageCategory damCat = struct.getDamageCategory();
  			      if (occType != null && Debug.DEBUG) {
  			    	  System.out.println("Structure Occupancy Type: "+occType);
  			      }
  			      if (damCat != null && Debug.DEBUG) {
  			    	  System.out.println("Structure Damage Category: "+damCat);
  			      }
  			      // Reports the slot index, not a count of live structures, as the current event.
  			      statusCompStruc.setCurrentEvent(ixStructure);
			          statusCompStruc.statusOfComputations(false);
			          if (m_cancelComputations)  {
			        	  break;
			          }
			       }
			}
			wrapUpComputeStageDamage();
			return 0;
	  }

	  public void finialize(){}

	  public void reset() {
	  }

	  /**
	   * A negative id makes setupComputeStageDamage stop with code 11. The field starts at 0 until
	   * this is called.
	   */
	  public void setConfiguration(int id)
	 {
	   _idConfiguration = id;
	 }
	 // Perform Methods, Public Data

	 public void readStageDamageOptions() {}

	 public int setTheOutputDataFileName(String filename)
	 {
	  theErrorCode = 0;

	  return theErrorCode;
	 }

	 public int setTheSdErrorFileName(String filename)
	 {
	  theErrorCode = 0;

	  return theErrorCode;
	 }


	 public int setTheSDTraceFileName(String filename) {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 public int setTheStrucDetailFileName(String filename) {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 public void setNumberOfStructures(int theNumber) {
	  numberOfStructures = theNumber;

	}

	 public void setTheCurrentStructureIndex(int theNumber) {
	  ixStructure = theNumber;

	}

	 protected int openTheOutputFile() {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected void closeTheOutputFile() {}

	 protected int openTheSdErrorFile() {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	protected void closeTheSdErrorFile() {
	  ;
	}

	protected int openSdTraceFile() {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	protected void closeSDTraceFile() {
	}

	 protected int openStrucDetailFile() {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected void closeStrucDetailFile() {
	}

	 /**
	  * Does not reset theErrorCode, so it returns whatever value the last helper left there.
	  */
	 protected int setPlanYear(String currPlanName,
	         String currYear) {

	  return theErrorCode;
	}

	 /**
	  * Loads economic parameters and the trace level even before checking the id. For example,
	  * with _idConfiguration -1 it posts the message and returns 11 before touching any writer;
	  * with id 3 and trace 0 it writes no headers and returns 0.
	  */
	 protected int setupComputeStageDamage() {
	  _sdOptions.getEconomicParameters(this._idConfiguration);
	  m_trace = _sdOptions.getTraceLevel();

	  statusCompStruc.setInitialInterval(10);

	  if (_sdOptions.useSidReach(_idConfiguration)) {}

	  if (_sdOptions.useSidRefFlood(_idConfiguration)) {}

	  m_error = 11;
	  if (_idConfiguration < 0) {
	    BobsHECport.fdaPostAggDamStatus(
	        "\nConfiguration has not been specified.");
	    return m_error;
	  }
	  m_error = 0;
	  m_previousTablePrinted = true;

	  // Trace level above 0 writes headers to the trace and error writers when they are open. Above
	  // 49 it also writes to the stage-damage writer.
	  if (m_trace > 0) m_error = 12;
	  if (_sdOptions.getWriteStructDetails()) {}

	  m_theWorkingDirectory = new String(BobsHECport.getPathName());

	  try {
	    // Trace and error headers are written only when both writers are open.
	    if (m_trace > 0 && m_printTrace != null && m_printErrors != null) {
	      m_printTrace.write("Study:         \tHECGetStudy().getName()");
	      m_printTrace.write("Description:   \tHECGetStudy().getDescription()");
	      m_printTrace.write("Pathname:      \tm_theWorkingDirectory");
	      m_printTrace.write("Configuration: \tmp_planName");
	      m_printTrace.write("Year:          \tmp_yearCh");

	      m_printErrors.write("Study:         \tHECGetStudy().getName()");
	      m_printErrors.write("Description:   \tHECGetStudy().getDescription()");
	      m_printErrors.write("Pathname:      \tm_theWorkingDirectory");
	      m_printErrors.write("Configuration: \tmp_planName");
	      m_printErrors.write("Year:          \tmp_yearCh");
	    } //end if printTrace

	    if ( (m_printSD != null) && (m_trace > 49)) {
	      m_printSD.write("Study:         \tHECGetStudy().getName()");
	      m_printSD.write("Description:   \tHECGetStudy().getDescription()");
	      m_printSD.write("Pathname:      \tm_theWorkingDirectory");
	      m_printSD.write("Configuration: \tmp_planName");
	      m_printSD.write("Year:          \tmp_yearCh");
	    } //end if printSD

	    // Structure-detail headers also need the structure-details option, and are followed by the
	    // two heading printers.
	    if (_sdOptions.getWriteStructDetails() && m_printStruc != null) {
	      m_printStruc.write("Study:         \tHECGetStudy().getName()");
	      m_printStruc.write("Description:   \tHECGetStudy().getDescription()");
	      m_printStruc.write("Pathname:      \tm_theWorkingDirectory");
	      m_printStruc.write("Configuration: \tmp_planName");
	      m_printStruc.write("Year:          \tmp_yearCh");
	      printImportEconHeadingDetail();

	      printStrucDetailDamageHeading();

	    } //end if printStruc
	  } //end try
	  catch (IOException e) {}

	  m_error = 0;

	  // Runs after the headers, for the same configuration id.
	  MarkRecordsInvalid(_idConfiguration);

	    return m_error;
	 }

	 protected void MarkRecordsInvalid(int id)
	{
	}

	 protected int aggDamageScale()
	 {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected int createElDgMatrixBlank()
	 {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected int computeScaleFromFunctions()
	 {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected int computeProfileTabRatios(String currStreamName)
	 {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected void wrapUpComputeStageDamage() {
	}

	 protected int getStructureInfo() {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected int validReach() {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected int validateOccupancyType()
	 {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	protected int getTheAggDamgMatrix() {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected int getTheWSPinformation() {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected void setErrorValueTest() {
	}

	 protected int getZeroDamageDepth(int numSuccesses,
	        double depthZeroDamageFunc,
	        double depthZeroDamage) {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected int getZeroDamageStage(int numSuccesses,
	        double depthZeroDamageFunc,
	        double stageZeroDamage) {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected int getZeroDamageDepthStage(double[] depthZeroDamageFunc) {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	protected void printStructBasic() {

	}

	 protected void printThisOrdinate(int ixSimulation)
	{

	}

	 protected void printStructDamageInfo() {
	}

	 protected void printStructDamageInfo(int ixTab) {
	}

	 protected void printElevValueSimulation() {
	}

	 protected void computeElevAtStruct4RefFld_Tab() {
	}

	 protected void computeElevAtStruct4WSP_Tab() {
	}

	 protected int outOfFloodPlain(int trace) {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected void initializeRisk() {
	}

	 protected void initializeRisk(double maxDeviate, double minDeviate) {
	}

	protected void resetStatParams(int ixTab) {
	}

	 protected void simulateDamage(int ixTab, double stageAtStruct) {
	}

	 protected int sanitizeDamageFunction() {
	  theErrorCode = 0;

	  return theErrorCode;
	}

	 protected void CompSdAt1Structure() {
	}

	 protected void computeStrucDetailDamage(int thisIsOutofFloodPlain,
	          int goodYear, int goodData) {

	}

	protected void printStrucDetailDamageHeading() {
	}

	protected void printImportEconHeadingDetail()
	{
	}

	 protected void printStrucDetailDamageData(int l_numProfiles,
	         double l_structureValue,
	         double l_contentValue,
	         double l_contentValueRatio,
	         double l_otherValue,
	         double l_otherValueRatio,
	         double l_totalValue,
	         double[] l_depth,
	         double[] l_damageTotal,
	         double[] lp_damage,
	         int NUM_PROFILES) {

	}

	 protected void compFFStage(int compWrisk, double theFFStage) {
	}

	 protected void getRangeFFStage(int compWrisk,
	      double theMinFFStage, double theMaxFFStage) {
	}

	 protected void compStructureValue(int compWrisk,
	       double theStrucValue) {
	}

	  protected void compContentValue(int compWrisk,
	     double theStrucValue,
	     double theContentValue,
	     double theContentRatio) {
	  }

	  protected void compOtherValue(int compWrisk,
	                                double theStrucValue,
	                                double theOtherValue,
	                                double theOtherRatio) {
	  }

	  protected void accumulateDamage(int ixTab) {
	  }

	  protected void accumulateDamageIdentical() {
	  }

	  protected void resetCheckZeroDamage(int numSucesses)
	  {
	  }

	  protected int consistentlyZeroDamage()
	  {
	    theErrorCode = 0;

	    return theErrorCode;
	  }

	  protected int DFnone2normal()
	  {
	    theErrorCode = 0;

	    return theErrorCode;
	  }

	  protected void computeStageAtIndex4ProbFromFuncs() {

	  }

	  protected int getStdFreqCurve(String planName, String yearCh, String streamName, String reachName, int numOrds, double prob, double flow, int theType) {
	    theErrorCode = 0;

	    return theErrorCode;
	  }


}
