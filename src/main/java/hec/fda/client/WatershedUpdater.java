/*
 * Brings the FDA inventory lists in line with watershed data for the kinds selected in a bit-flag
 * argument, running the work as a Runnable handed to a progress dialog. runUpdate stores that
 * dialog in a shared static field that every helper prints to, so the helpers need runUpdate to
 * have set it. For each selected kind it fetches an FDA list and the matching watershed list by
 * class name, and updateDatalists removes FDA entries whose name has no watershed match, then
 * updates entries found by name and adds the rest. Streams are matched against the reaches of a
 * stream alignment instead, and the six project kinds share one FDA project list, each pass
 * limited to its own project type.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.RMIProgressDialog;
import hec.fda.model.FdaProject;
import hec.fda.model.FdaStream;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.ManagerProxyListContainer;
import hec.model.StreamElement;

import java.util.Vector;

/**
 * A class for updating the FDA inventory (lists) of objects with the values from databases located
 * in watershed. After running this class the FDA inventory (lists) should have all the elements
 * contained in the watershed databases, the names should have the same names and description located in
 * watershed, and inventory objects that do not exist in watershed should be removed.
 */
public class WatershedUpdater {

    /**
     * Each constant is a distinct bit, so they combine with |; for example STUDY|LEVEE, which is
     * 129, runs only the study and levee passes.
     */
    public static final int STUDY = 1;
    public static final int STREAM = 2;
    public static final int CONFIG = 4;
    public static final int IMPACT_AREA = 8;
    public static final int COMPUTATION_PT = 16;
    public static final int PROJ_TYPE = 32;
    public static final int RESERVOIR = 64;
    public static final int LEVEE = 128;
    public static final int DIVERSION = 256;
    public static final int CHANNEL_MOD = 512;
    public static final int OTHER_PROJECT = 1024;
    public static final int OFF_CHANNEL_STORAGE = 2048;

    /**
     * Shared by runUpdate and all three helpers; each runUpdate call replaces it with a new
     * dialog.
     */
    static RMIProgressDialog pm;

    /**
     * The work is not run directly in this method: the Runnable is handed to setRmiCall, and the
     * dialog is shown afterwards.
     */
    public static void runUpdate(final StreamAlignmentIfc align,
                                 final ManagerProxyListContainer dSource,
                                 final int updateFlags){
        pm = new RMIProgressDialog(ClientApp.app().frame(),"Updating to Watershed", true);
        final ManagerProxyListContainer dataSource = dSource;
        final int flags = updateFlags;
        final StreamAlignmentIfc streamAlign = align;

        Runnable r = new Runnable(){
            public void run(){
                CommonDataList fdaDl, watershedDl;
                int progress = 0;
                // Eleven steps of 9 bring the bar to 99 after the other-project pass, and the
                // final step sets it to 100. Progress advances after every pass whether or not
                // that pass's flag was set.
                int increment = 9;

                // The masked value is nonzero only when that bit is set, and all constants are
                // positive, so > 0 is the test.
                if ((flags & STUDY) > 0){
                    fdaDl = (CommonDataList)dataSource.getCommonDataList("hec.fda.model.FdaStudy","fda");
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.Study","");
                    // -1 makes every object in the FDA list a removal candidate, not just objects
                    // of one project type.
                    updateDatalists(watershedDl, fdaDl, "Study",-1);
                }
                pm.setProgress(progress+=increment);

                if((flags & STREAM) > 0)
                    updateStreamAlignment(streamAlign,dataSource);
                pm.setProgress(progress+=increment);

                if ((flags & CONFIG) > 0){
                    fdaDl = (CommonDataList)dataSource.getCommonDataList("hec.fda.model.FdaConfig","fda");
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.Condition","");
                    updateDatalists(watershedDl, fdaDl, "Configuration",-1);
                }
                pm.setProgress(progress+=increment);

                if ((flags & IMPACT_AREA) > 0){
                    fdaDl = (CommonDataList)dataSource.getCommonDataList("hec.fda.model.FdaImpactArea","fda");
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.ImpactArea","");
                    updateDatalists(watershedDl, fdaDl, "Impact Area",-1);
                }
                pm.setProgress(progress+=increment);

                if ((flags & COMPUTATION_PT) > 0){
                    fdaDl = (CommonDataList)dataSource.getCommonDataList("hec.fda.model.FdaComputationPoint","fda");
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.ComputationPoint","");
                    updateDatalists(watershedDl, fdaDl, "Computation Point",-1);
                }
                pm.setProgress(progress+=increment);

                if((flags & PROJ_TYPE) > 0)
                    createProjectTypes(dataSource);
                pm.setProgress(progress+=increment);

                // Fetched once, even when no project flag is set, and shared by the six project
                // passes below. Each pass gives its own project type, so it removes only projects
                // of that type.
                CommonDataList fdaProjDl = (CommonDataList)dataSource.getCommonDataList("hec.fda.model.FdaProject","fda");

                if ((flags & RESERVOIR) > 0){
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.Reservoir","");
                    updateDatalists(watershedDl, fdaProjDl, "Reservoir",FdaProject.RESERVOIR);
                }
                pm.setProgress(progress+=increment);

                if ((flags & LEVEE) > 0){
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.Levee","");
                    updateDatalists(watershedDl, fdaProjDl, "Levee",FdaProject.LEVEE);
                }
                pm.setProgress(progress+=increment);

                if ((flags & DIVERSION) > 0){
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.Diversion","");
                    updateDatalists(watershedDl, fdaProjDl, "Diversion",FdaProject.DIVERSION);
                }
                pm.setProgress(progress+=increment);

                if ((flags & CHANNEL_MOD) > 0){
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.ChannelMod","");
                    updateDatalists(watershedDl, fdaProjDl, "Channel Modification",FdaProject.CHANNEL_MOD);
                }
                pm.setProgress(progress+=increment);

                if ((flags & OTHER_PROJECT) > 0){
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.OtherProject","");
                    updateDatalists(watershedDl, fdaProjDl, "Other Project",FdaProject.OTHER);
                }
                pm.setProgress(progress+=increment);

                if ((flags & OFF_CHANNEL_STORAGE) > 0){
                    watershedDl = (CommonDataList)dataSource.getCommonDataList("hec.watershed.model.StoragePool","");
                    updateDatalists(watershedDl, fdaProjDl, "Off Channel Storage",FdaProject.OFF_CHANNEL_STORAGE);
                }
                // Set to 100 and reported as successful once all passes have returned.
                pm.setProgress(100);
                pm.printMessage("Exporting of Data was Successful");
            }
        };

        pm.setRmiCall(r);
        pm.setVisible(true);
    }

       /**
        * Returns with nothing changed when the alignment has no element vector. Otherwise it
        * removes FDA streams whose name findReach cannot find. Then, for each non-null reach, it
        * updates the FDA stream with the same name or creates, adds and saves a new one. Matching
        * is by name only, so a renamed reach shows up as one removal and one addition.
        */
       synchronized static void updateStreamAlignment(StreamAlignmentIfc streamAlign, ManagerProxyListContainer dataSource) {
        Vector elements = streamAlign.getElementVector();
        if (elements == null)
            return;

        CommonDataList fdaDl = (CommonDataList) dataSource.getCommonDataList("hec.fda.model.FdaStream", "fda");
        pm.printMessage("Updating Streams");

        // pull out list element that are not in map alignment
        pm.printMessage("Looking for Streams to Delete from the Inventory");
        DataStruct[] objects = fdaDl.getObjectArray();
        // A null array is treated as an empty list.
        int size = objects != null ? objects.length : 0;
        for (int i = 0; i < size; i++) {
            if ((objects[i] != null) && (streamAlign.findReach(((FdaStream)objects[i]).getName()) == null)) {
                fdaDl.removeObject(objects[i].getId());
                pm.printMessage("Removing Stream " + ((FdaStream)objects[i]).getName() + " from the Inventory");
            }
        }

        // update/add to fda list
        pm.printMessage("Looking for Streams to add/update into the Inventory");
        for (int ii = 0; ii < elements.size(); ii++) {
            StreamElement reach = (StreamElement) elements.get(ii);
            if (reach != null) {
                String name = reach.getName();
                // Looked up by name, the same key the removal pass used.
                FdaStream fdaStream = (FdaStream) fdaDl.getObject(name);
                if (fdaStream != null) {
                    fdaStream.setName(name);
                    fdaStream.setDescription(reach.getDescription());
                    fdaStream.save();
                    pm.printMessage("Updating Stream " + fdaStream.getName() + " in the Inventory");
                } else {
                    // doesn't exist yet so add it
                    fdaStream = (FdaStream) fdaDl.newDataObject(name, reach.getDescription());
                    fdaDl.addNewObject(fdaStream);
                    fdaStream.save();
                    pm.printMessage("Adding Stream " + fdaStream.getName() + " to the Inventory");
                }
            }
        }
    }

    /**
     * Adds six project types from two parallel arrays that are paired by index, so ids[0] goes
     * with types[0]. Each id is passed where the other calls pass a name, and each label where
     * they pass a description.
     */
    synchronized static void createProjectTypes(ManagerProxyListContainer dataSource) {
        CommonDataList fdaDl = (CommonDataList) dataSource.getCommonDataList("hec.fda.model.FdaProjectType", "fda");
        pm.printMessage("Creating Project Types");
        String[] ids = new String[]{"94","95","96","97","98","99"};
        String[] types = new String[]{"Levee","Reservoir","Diversion","Channel Modification",
                                        "Off Channel Storage Area","Other Project"};

        for (int ii = 0; ii < ids.length; ii++) {
            DataObject obj = fdaDl.newDataObject(ids[ii],types[ii]);
            fdaDl.addNewObject(obj);
            obj.save();
            pm.printMessage("Adding Project Types "+obj.getName()+" to the Inventory");
        }
    }

    /**
     * Makes fdaDl follow watershedDl by object name. With projectType -1, any FDA object can be
     * removed when its name is missing from watershedDl; any other value limits removal to
     * FdaProject objects of that type. For example, in the levee pass a reservoir project is kept
     * even though the levee list lacks its name. The add/update pass below is not filtered by
     * type.
     */
    synchronized static void updateDatalists(CommonDataList watershedDl, CommonDataList fdaDl, String objectType, int projectType ) {
        pm.printMessage("Updating "+objectType+"(s)" );
        // pull out list elements that are not in the watershed list
        pm.printMessage("Looking for "+objectType+
                        "(s) to Delete from the Inventory");
        DataStruct[] objects = fdaDl.getObjectArray();
        int size = objects != null ? objects.length : 0;
        for (int i = 0; i < size; i++) {
            // An object is removed only if it is non-null, passes the type filter, is a
            // DataObject, and watershedDl has nothing under its name.
            if ((objects[i] != null) && (projectType == -1 || (objects[i] instanceof FdaProject && ((FdaProject)objects[i]).getProjectType() == projectType)) &&
                (objects[i] instanceof DataObject && watershedDl.getObject(((DataObject)objects[i]).getName()) == null)) {
                fdaDl.removeObject(objects[i].getId());
                pm.printMessage("Removing "+objectType+" " + ((DataObject)objects[i]).getName() +
                                " from the Inventory");
            }
        }

        // update/add to fda list
        pm.printMessage("Looking for "+objectType+
                        "(s) to add/update into the Inventory");
        objects = watershedDl.getObjectArray();
        size = objects != null ? objects.length : 0;
        // Each watershed DataObject either updates the FDA object of the same name through
        // copyInto and save, or produces a new FDA object with its name and description.
        for(int i=0; i<size; i++ ){
            if (objects[i] != null && objects[i] instanceof DataObject) {
                DataObject dobj = fdaDl.getObject(((DataObject)objects[i]).getName());
                if(dobj!= null) {
                    dobj.copyInto(objects[i]);
                    dobj.save();
                    pm.printMessage("Updating "+objectType+" " +
                                    ((DataObject)objects[i]).getName() +
                                    " in the Inventory");

                } else {
                    // doesn't exist yet so add it
                    DataObject newDataObj = (DataObject) fdaDl.newDataObject(((DataObject)objects[i]).getName(),((DataObject)objects[i]).getDescription());
                    // The new object is added to the list first; copyInto is then called with the
                    // watershed object, and save comes last.
                    fdaDl.addNewObject(newDataObj);
                    newDataObj.copyInto(objects[i]);
                    newDataObj.save();
                    pm.printMessage("Adding " + objectType + " " + ((DataObject)objects[i]).getName() +
                                    " to the Inventory");
                }
            }
        }
    }
}
