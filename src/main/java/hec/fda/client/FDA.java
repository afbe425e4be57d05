/*
 * Client application subclass with the program entry point. main builds login info, installs this
 * app, then creates and shows the main frame. The constructor picks the server URL from the login
 * info and the networked flag, records the starting directory and constructs an info loader. The
 * overrides fix the app's type and permission strings and its properties class.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.LoginInfo;
import hec.fda.FdaRmiWorkspace;
import hec.fda.model.FdaInfoLoader;
import hec.fda.model.InventoryDefaults;
import hec.fda.model.StageDamageComputeInfo;
import hec.watershed.client.CustomizeEditorsAction;

import java.util.Hashtable;
import java.util.Map;

import javax.swing.Action;

import rma.swing.DefaultJPanel;

public class FDA
    extends ClientApp {
  /**
   * Last directory used. It starts as the working directory, or null if that cannot be read.
   */
  String _recentDirectory = null;

  private static final String PROPERTY_CLASS_NAME = "hec.fda.client.HecFdaProperties";

  static final String ABOUT_IMAGE_FILE = "Images/fda/fdaLarge.gif";

  public FDA(LoginInfo loginInfo) {
    super(loginInfo);

    String stringURL = null;
    //Check to see if we got a URL
    if (loginInfo.serverURL != null) {
      //we got a URL
      stringURL = loginInfo.serverURL;
    }
//Check to see if this is a Networked Version
    boolean loggedIn = false;
    // Only a networked run keeps the login's server URL; a stand-alone run passes null to
    // setAppServer.
    if (networked) {
      //Versions for Networked
      loggedIn = true;
    } else {
      //Local Stand Alone Versions
      stringURL = null;
      loggedIn = true;
    }
    //If loggedIn is false, user is MEANT to switch into Local Stand Alone Mode
    if (loggedIn == false) {
      //Negate Networked setting
      networked = false;
      stringURL = null;
      System.out.println("User Failed Login Validation.. Setting StandAlone Mode..");
    }

    setAppServer(stringURL);

    //set up directory handling.
    try {
      // System.getProperty can throw a SecurityException; in that case the directory is left null.
      _recentDirectory = System.getProperty("user.dir");
    } catch (Exception e) {
      _recentDirectory = null;
    }
    // Constructed without keeping a reference.
    new FdaInfoLoader();
  }

  public Action[] getModeToolBarActions(String modeName) {
    // Returns one customize-editors action whatever the mode name.
    Action[] actions = new Action[1];
    actions[0] = new CustomizeEditorsAction();

    return actions;
  }

  public Map getWatershedDefaultsMap() {
    Map map = new Hashtable();

    // Maps the inventory mode's class name to its default settings.
    map.put("hec.fda.client.InventoryMode",
            (new InventoryDefaults()).getDefaults());

    return map;
  }

  public DefaultJPanel[] getGlobalPanels() {
    return null;
  }

  public void saveDirectories(String appStartDir, String protectedDir,
                              String workingDir, String forecastDir,
                              int selectedDir, String propClass) {
    // Ignores the properties class passed in and substitutes this app's own.
    super.saveDirectories(appStartDir, protectedDir, workingDir, forecastDir,
                          selectedDir, getPropertiesClassString());
  }

  public String getAppType() {
    return "fda";
  }

  public String getPropertiesClassString() {
    return PROPERTY_CLASS_NAME;
  }

  public void loadDirectories(String propClass) {
    // Like saveDirectories, this always uses this app's properties class and ignores the argument.
    super.loadDirectories(PROPERTY_CLASS_NAME);
  }

  public String getRecentDirectory() {
    return _recentDirectory;
  }

  public void setRecentDirectory(String dir) {
    _recentDirectory = dir;
  }

  //This is the name put in the saved string data used for login validation
  public String getAppPermissionString() {
    return "FDA";
  }

  public static void main(String[] args) {
    LoginInfo loginInfo;
    // A first argument of "networked", in any letter case, selects the networked login; otherwise
    // the local login with the about image is used.
    if ( (args.length > 0) && ("networked".equalsIgnoreCase(args[0]))) {
      boolean networked = true;
      loginInfo = getLoginInfo(" HEC-FDA ", networked, "FDA");
    } else {
      loginInfo = getLoginInfo("HEC-FDA", ABOUT_IMAGE_FILE, FDA.class);
    }

    // The app must be installed before the frame is built. The frame's constructor calls
    // updateTitle, which reads ClientApp.app().
    setApp(new FDA(loginInfo));
    setClientFrame(new FdaFrame());
    frame().setApp(app());
    // The server name is shown only when it is present and non-empty.
    if (loginInfo.serverName != null && loginInfo.serverName.length() > 0) {
      app().setServerDisplayName(loginInfo.serverName);
    }
    frame().updateTitle();
    frame().setLocation(50, 50);
    frame().setVisible(true);
  }

  /**
   * Runs a stage-damage compute for condition 1 on the child workspace keyed "fda". Any exception
   * is printed, not rethrown.
   */
  public static void testStageDamageCompute() {
    StageDamageComputeInfo sdci;
    FdaRmiWorkspace fdaRmiWorkspace = (FdaRmiWorkspace)FDA.app().Workspace().
        getChildWorkspace("fda");
    try {
      sdci = new StageDamageComputeInfo();
      sdci.conditionId = 1;
      fdaRmiWorkspace.computeAlternative(sdci);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
