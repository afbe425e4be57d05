package hec.fda.model;

import hec.fda.client.InventoryGlyph;

/**
 * Sets the InventoryGlyph class name and structure class name 
 * so those classes are used in all of the code, not just database code.
 */
public class FdaInfoLoader extends InfoLoader {

	/**
	 * Constructing this object makes it the active loader at once.
	 */
	public FdaInfoLoader() {
		setInfoLoader(this);
	}
	
    public IGlobalStructureContainer createGlobalStructureContainer(IStructureDataList dataList, long[] ids)
    {
        return new GlobalStructureContainer(dataList, ids);
    }
    
    /**
     * These class names are what other code uses to pick the glyph and structure classes.
     */
    public String getInventoryGlyphClassName() {
    	return InventoryGlyph.class.getName();
    }

    public String getStructureClassName() {
    	return Structure.class.getName();
    }

	
}
