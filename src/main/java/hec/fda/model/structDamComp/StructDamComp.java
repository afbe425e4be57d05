/*
 * Computes structure flood damage by sampling water surface elevation grids at each structure
 * location and storing one StructDamage result per structure that has an elevation. compute loads
 * the grids named in a StructDamComputeInfo with their extents, reads the structure coordinate
 * data and the FdaStudy, clears earlier results, then for each position uses checkContainment and
 * findWse before building, computing and saving a StructDamage. It returns 0 on success and 2 on
 * any fatal error, reporting messages and progress through RmiProgressUtil. getFieldObject and
 * setFieldObject give reflective field access with a superclass fallback.
 */
package hec.fda.model.structDamComp;

import hec.appInterface.FileOpener;
import hec.fda.model.FdaStudy;
import hec.fda.model.Structure;
import hec.fda.model.StructureCoordinateData;
import hec.lang.Const;
import hec.lang.Logger;
import hec.map.GridMap;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapObjectFactory;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.model.AbstractDBFObject;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataList;
import hec.model.DataStruct;
import hec.server.RmiProgressUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StructDamComp extends AbstractDBFObject
{
    private static final long serialVersionUID = 920115597364248243L;

    /**
     * Not serialized; set from the argument at the start of each compute call.
     */
    transient private StructDamComputeInfo info;

    public StructDamComp()
    {
    }

    public StructDamComp(long datalistclientkey, DataList datalist)
    {
        super(datalistclientkey, datalist);
    }

    @Override
    public void copyInto(DataStruct dss)
    {
        if (dss instanceof StructDamComp)
	{
	    copyInto((StructDamComp)dss);
	}
    }

    public void copyInto(StructDamComp dobj)
    {
        if (dobj == null)
	{
	    return;
	}
        super.copyInto(dobj);
    }

    /**
     * True when any loaded grid extent contains the point, letting compute skip structures outside
     * every grid before sampling elevations.
     */
    private boolean checkContainment(List gmext, WorldPt wpt)
    {
        for (int ii = 0; ii < gmext.size(); ii++)
	{
	    WorldRect ext = (WorldRect) gmext.get(ii);
	    if (ext.contains(wpt))
	    {
		return true;
	    }
	}
        return false;
    }

    /**
     * Grids are tried in list order and the first usable elevation wins, so the order of wseList
     * decides which layer counts where grids overlap. A grid with a no-data value rejects that
     * value; others reject values Const.isDefined reports as undefined. With no usable value the
     * result is -Float.MAX_VALUE, which compute skips.
     */
    private float findWse(List gmapobjs, WorldPt wpt)
    {
        for (int ii = 0; ii < gmapobjs.size(); ii++)
	{
	    GridMap gmap = (GridMap) gmapobjs.get(ii);
	    float val = gmap.getElevation(wpt);
	    if (gmap.supportsNoDataValue() && val != gmap.getNoDataValue())
	    {
		return val;
	    }
	    else if (!gmap.supportsNoDataValue() && Const.isDefined(val))
	    {
		return val;
	    }
	}

        return -Float.MAX_VALUE;
    }

    public int compute(FileOpener fo, CommonDataList strlist, StructDamComputeInfo info)
    {

        this.info = info;

        // expect a list of maps
        if (info.wseList == null)
	{
	    RmiProgressUtil.printErrorMessage(info.uiWrapper, "No Water Surface Elevation Layers to compute.");
	    return(2);
	}

        // process maps.
        List gmapobjs = new ArrayList(info.wseList.size());
        List gmext = new ArrayList(info.wseList.size());

        RmiProgressUtil.printMessage(info.uiWrapper, "Loading " + info.wseList.size() + " water surface elevation layers.");
	// Integer division spreads about 25 progress points over the layers: with 3 layers each adds
	// 8, ending at 24; with more than 25 layers the step is 0 and progress holds until it jumps to
	// 50.
	int incr = 25/info.wseList.size();
	int progress = 0;
        for (int ii = 0; ii < info.wseList.size(); ii++)
	{
	    MapIdentifier mapid = (MapIdentifier) info.wseList.get(ii);
	    MapObject mo = MapObjectFactory.newMapObject(fo, mapid);

	    // Non-grid and unloadable maps are skipped with a message rather than ending the compute,
	    // but still advance the progress bar.
	    if (!(mo instanceof GridMap))
	    {
		RmiProgressUtil.printErrorMessage(info.uiWrapper, "Ignoring non-grid map, " + mapid.getPath() + ".");
		progress += incr;
		RmiProgressUtil.setProgress(info.uiWrapper, progress);
		continue;
	    }

	    if (Logger.canDebug("FdaStructDamComp"))
	    {
		System.out.println("Loading Map: " + mapid.getPath());
	    }

	    try
	    {
		mo.load();
	    }
	    catch (Exception e)
	    {
		RmiProgressUtil.printErrorMessage(info.uiWrapper, "Error loading map, " + mapid.getPath() + ". Error is: " + e.getMessage());
		if (Logger.canDebug("FdaStructDamComp"))
		{
		    e.printStackTrace();
		}
		progress += incr;
		RmiProgressUtil.setProgress(info.uiWrapper, progress);
		continue;
	    }

	    gmapobjs.add(mo);
	    gmext.add(mo.getExtent());
	    progress += incr;
	    RmiProgressUtil.setProgress(info.uiWrapper, progress);
	}

        RmiProgressUtil.printMessage(info.uiWrapper, "Loading structure coordinate data.");
        Object[] objs = null;
        try
	{
	    objs = strlist.getObjectArray();
	}
        catch (Exception e)
	{
	    RmiProgressUtil.printErrorMessage(info.uiWrapper, "No Structure data available.");
	    return(2);
	}
        // The structure list must hold exactly one StructureCoordinateData object; none, several
        // or a read failure all end the compute with 2.
        if (objs == null || objs.length != 1)
	{
	    RmiProgressUtil.printErrorMessage(info.uiWrapper, "No Structure data available.");
	    return(2);
	}
        StructureCoordinateData strdata = (StructureCoordinateData) objs[0];
        int num = strdata.getNumStructs();

        CommonDataListContainer cdlc = strlist.getCommonDataListContainer();

        // get study
        CommonDataList dataList = cdlc.getCommonDataList("hec.fda.model.FdaStudy");
        if (dataList == null)
	{
	    RmiProgressUtil.printErrorMessage(info.uiWrapper, "Error initializing study data list.");
	    return(2);
	}

        String title = null;
        try
	{
	    // The study is looked up by the parent title of the fda child workspace; if that lookup
	    // throws, title stays null and the compute stops with an error opening the study.
	    title = cdlc.getProxyListContainer().getChildWorkspace("fda").getParentTitleName();
	}
        catch (Exception e)
	{
	    if (Logger.canDebug("FdaStructDamComp"))
	    {
		e.printStackTrace();
	    }
	}

        FdaStudy fstudy = null;
        if (title != null)
	{
	    fstudy = (FdaStudy) dataList.getObject(title);
	}
        if (fstudy == null)
	{
	    RmiProgressUtil.printErrorMessage(info.uiWrapper, "Error opening study.");
	    return(2);
	}

        // setup data list for results
        CommonDataList dlist = cdlc.getCommonDataList("hec.fda.model.structDamComp.StructDamage");
        if (dlist == null)
	{
	    RmiProgressUtil.printErrorMessage(info.uiWrapper, "Error initializing results data list.");
	    return(2);
	}
        // The results of an earlier compute (same alternative and simulation ids) are replaced.
        for (DataStruct old : dlist.getObjectArray())
	    if (((StructDamage)old).getAlternativeId() == Long.MIN_VALUE && ((StructDamage)old).getSimulationId() == Long.MIN_VALUE)
		dlist.removeObject(old.getId());

        WorldPt wpt = new WorldPt();
	progress = 50;
	RmiProgressUtil.setProgress(info.uiWrapper, progress);
	RmiProgressUtil.printMessage(info.uiWrapper, "Computing structure damage for " + num + " structures.");
	float fProg = 50;
	// Each structure adds 50/num to a float accumulator, and progress is sent only when its
	// integer part rises: with 200 structures fIncr is 0.25, so an update goes out every fourth
	// structure.
	float fIncr = fProg/(float)num;
        for (int ii = 0; ii < strdata.getEndPosition(); ii++)
	{
	    strdata.getStructPosition(ii, wpt);

	    if (!checkContainment(gmext, wpt))
	    {
		if ((int)(fProg + fIncr) > progress)
		{
		    progress = (int) (fProg+fIncr);
		    RmiProgressUtil.setProgress(info.uiWrapper, progress);
		}
		fProg += fIncr;
		continue;
	    }

	    // get wse
	    float wse = findWse(gmapobjs, wpt);
	    if (Const.isUndefined(wse))
	    {
		if ((int)(fProg + fIncr) > progress)
		{
		    progress = (int) (fProg+fIncr);
		    RmiProgressUtil.setProgress(info.uiWrapper, progress);
		}
		fProg += fIncr;
		continue;
	    }

	    //get the struct
	    Structure str = null;
	    long strid = strdata.getStructIDAt(ii);
	    try
	    {
		str = (Structure) strlist.getObject(strid);
	    }
	    catch (Exception e)
	    {
		if (Logger.canDebug("FdaStructDamComp"))
		{
		    e.printStackTrace();
		}
		RmiProgressUtil.printErrorMessage(info.uiWrapper, "Error loading data for structure " + strdata.getStructNameAt(ii) + ".");
		return(2);
	    }
	    if (str == null)
	    {
		if ((int)(fProg + fIncr) > progress)
		{
		    progress = (int) (fProg+fIncr);
		    RmiProgressUtil.setProgress(info.uiWrapper, progress);
		}
		fProg += fIncr;
		continue;
	    }

	    // Results are built with Long.MIN_VALUE as both alternative and simulation id, the same
	    // pair the cleanup above removes, so rerunning replaces them.
	    StructDamage sdamage = new StructDamage(Long.MIN_VALUE, Long.MIN_VALUE, fstudy, str, wse);
	    boolean tf = sdamage.compute(info.uiWrapper);
	    if (!tf)
	    {
		RmiProgressUtil.printErrorMessage(info.uiWrapper, "Error computing structure damage for " + strdata.getStructNameAt(ii) + ".");
		return(2);
	    }

	    sdamage.setDataList(dlist);
	    dlist.addNewObject(sdamage);
	    // Each result is saved as soon as it is computed, so results stored before a later abort
	    // remain in the list.
	    sdamage.save();
	    if ((int)(fProg + fIncr) > progress)
	    {
		progress = (int) (fProg+fIncr);
		RmiProgressUtil.setProgress(info.uiWrapper, progress);
	    }
	    fProg += fIncr;
	}

	RmiProgressUtil.printMessage(info.uiWrapper, "Compute complete.");
	RmiProgressUtil.setProgress(info.uiWrapper, 100);

        return(0);
    }

    public Object getFieldObject(Field fld)
    {
        try
	{
	    // Reads this object's own field reflectively; an access failure defers to the superclass
	    // implementation.
	    Object obj = fld.get(this);
	    return(obj);
	}
        catch (IllegalAccessException ie)
	{
	    return(super.getFieldObject(fld));
	}

    }

    public boolean setFieldObject(Field fld, Object fobj)
    {
        try
	{
	    // Returns true after a direct set; access errors and wrong value types fall back to the
	    // superclass setter and return its result.
	    fld.set(this, fobj);
	    return(true);
	}
        catch (IllegalAccessException ie)
	{
	    return(super.setFieldObject(fld, fobj));
	}
        catch (IllegalArgumentException ie)
	{
	    return(super.setFieldObject(fld, fobj));
	}
    }

}
