/*
 * Base for boundary data objects such as districts, states and watersheds. Three static string
 * tables describe each boundary kind, and a row is matched across them by index. Instances carry a
 * boundary type string. copyInto accepts only another Boundary and does nothing for other objects.
 * The reflective accessors read and write fields directly and fall back to the parent's handling
 * when that fails.
 */
package hec.fda.model;

import hec.model.AbstractDBFObject;
import hec.model.DataStruct;

import java.lang.reflect.Field;

/**
 * Base class for the boundary types, e.g. County, CorpsDistrict,
 * CorpsDivision, Watershed, Subbasin, ...
 */
abstract public class Boundary extends AbstractDBFObject
{
    // This array must be filled in the  same order as the classes it represents
    public static final String[] BOUNDARY_TYPE_COLUMN_NAMES = {  
        	" \nCorps\nDistrict",
        	" \nCorps\nDivision",
        	" \n \nState",
        	" \n \nCounty",
            " \n \nTownship",
        	" \n \nWatershed",
        	" \n \nSubbasin",
        	" \nCongressional\nDistrict",
        	" \n \nCommunity",
        	"Flood\nControl\nDistrict"
        };
    
    /**
     * Display names in the same order as the column headers above, so one index gives both the
     * header and the name of a kind.
     */
    public static final String[] BOUNDARY_TYPE_NAMES = {
		"Corps District",
		"Corps Division",
		"State",
		"County",
                "Township",
		"Watershed",
		"Subbasin",
		"Congressional District",
                "Community",
                "Flood Control District"
    };

    
    /**
     * Class names for each kind at the same index; BoundaryTableModel loads a data list for each
     * of these same ten names.
     */
    public static final String[] BOUNDARY_TYPE_CLASS_NAMES = {
    	"hec.fda.model.boundary.CorpsDistrict",
    	"hec.fda.model.boundary.CorpsDivision",
    	"hec.fda.model.boundary.State",
    	"hec.fda.model.boundary.County",
                "hec.fda.model.boundary.Township",
    	"hec.fda.model.boundary.Watershed",
    	"hec.fda.model.boundary.Subbasin",
    	"hec.fda.model.boundary.CongressionalDistrict",
                "hec.fda.model.boundary.Community",
                "hec.fda.model.boundary.FloodControlDistrict"
    };

    protected String m_boundaryType;       // The type of boundary

    public String getBoundaryType() {
        return m_boundaryType;
    }
    
    @Override
    public void copyInto(DataStruct dsObj) {
        if (dsObj instanceof Boundary ) {
            copyInto((Boundary)dsObj);
        }
    }
    
    public void copyInto(Boundary dsObj) {
        super.copyInto(dsObj);
    }
    
    /**
     * Returns true once the field is set; a field it cannot reach, or a value of the wrong type
     * (IllegalArgumentException), goes to the parent's handling instead.
     */
    @Override
    public boolean setFieldObject(Field fld, Object fobj) {
        try {
            fld.set(this, fobj);
            return true;
        }
        catch (IllegalAccessException e) {
            return super.setFieldObject(fld, fobj);
        }
        catch (IllegalArgumentException ee){
            return super.setFieldObject(fld, fobj);
        }
    }
    
    /**
     * Reads the field straight off this object, and falls back to the parent only when access is
     * refused.
     */
    @Override
    public Object getFieldObject(Field fld) {
        try {
            Object obj = fld.get(this);
            return obj;
        }
        catch (IllegalAccessException e) {
            return super.getFieldObject(fld);
        }
    }

}
