package hec.fda.client;

import hec.client.ClientApp;
import hec.client.ClientWorkspace;
import hec.fda.client.structDamComp.StructDamageResultsDialog;
import hec.fda.model.Structure;
import hec.fda.model.structDamComp.StructDamage;
import hec.fda.model.structDamComp.StructDamageDataList;
import hec.map.LocalPt;
import hec.map.LocalRegion;
import hec.map.MapCanvas;
import hec.map.MapMouseAdapter;
import hec.map.MapPanel;

/**
 * The dialog, glyph and data list are static, so every adapter instance and subclass shares one
 * results dialog and one cached glyph.
 */
public abstract class AbstractStructDamageMouseAdapter extends MapMouseAdapter
{ 
    static StructDamageResultsDialog _structDamageDialog;
    static InventoryGlyph _inventoryGlyph;
    static StructDamageDataList _dlStructDamage;


    /**
     * Each new adapter replaces the shared data list with the current workspace's. With no
     * workspace the previous list is kept, and if it is null every damage lookup returns null.
     */
    public AbstractStructDamageMouseAdapter(MapPanel panel, MapCanvas canvas)
    {
        super(panel, canvas);
        ClientWorkspace wksp = ClientApp.Workspace();
        if(wksp != null)
        {
            String dobjName = StructDamage.class.getName();
            _dlStructDamage = (StructDamageDataList) wksp.getDataListContainer().getDataList(dobjName, "fda");
        }
    }
    
    /**
     * A found glyph is cached for all adapters; a null result is looked up again on the next call.
     */
    public InventoryGlyph getInventoryGlyph()
    {
        if(_inventoryGlyph == null)
        {
            String className = InventoryGlyph.class.getName();
            _inventoryGlyph = (InventoryGlyph) _mapPanel.findGlyphOfClass(className);
        }
        return _inventoryGlyph;
    }
    
    protected void showDamageWindow(LocalRegion region)
    {   
        _inventoryGlyph = getInventoryGlyph();
        if(_inventoryGlyph == null)
            return;

        //Select inventory structures inside the region
       _inventoryGlyph.objectSelect(region);

        // Get selected inventory structure ids from InventoryGlyph
        long[] ids = _inventoryGlyph.getSelectedStructureIds();
        // Only null stops here; an empty array still builds and shows the dialog.
        if(ids == null)
            return;
        
        // Now that we have the selected structure, build the dialog. Check for null first
        if(_structDamageDialog == null)
        {
            buildDialog();
        }
        
        // Loop through structure damage array to add to StructDamageResultsTable of
        // selected inventory structure(s) in StructDamageResultsDialog
        for (int ii = 0; ii < ids.length; ii++)
        {
            // Structures with no damage record are skipped without notice.
            StructDamage structDamage = getStructDamage(ids[ii]);
            if(structDamage != null)
                _structDamageDialog.addStructureDamage(structDamage);
        }
        _structDamageDialog.setVisible(true);
    }
    
    protected void showDamageWindow(LocalPt pt)
    {
        // Just get the first object selected
        _inventoryGlyph = getInventoryGlyph();
        if(_inventoryGlyph == null)
            return;
        Structure struct = (Structure) _inventoryGlyph.objectSelect(pt);
        if(struct == null)
            return;
        
        // Now that we have the selected object, get the structure damage from the structdamagedatalist. 
        // But first, we have to check to make sure the dlStructDamage is not null
        StructDamage structDamage = getStructDamage(struct.getId());
        if(structDamage == null)
            return;
        
        // Now that we have the selected structure, build the dialog. Check for null first
        if(_structDamageDialog == null)
            buildDialog();
        _structDamageDialog.addStructureDamage(structDamage);
        // The region version always calls setVisible; this one does so only when the dialog is
        // hidden.
        if(!_structDamageDialog.isVisible())
            _structDamageDialog.setVisible(true);
    }
    
    private void buildDialog()
    {
        // Built once and reused, so results from later selections are added to the same non-modal
        // dialog owned by the application frame.
        _structDamageDialog = new StructDamageResultsDialog(ClientApp.frame(), false);
        _structDamageDialog.setGlyph(getInventoryGlyph());
        _structDamageDialog.pack();
        _structDamageDialog.setLocationRelativeTo(_mapPanel);        
    }
    
    private StructDamage getStructDamage(long structId)
    {
        if(_dlStructDamage == null)
            return null;
        StructDamage dobj = (StructDamage) _dlStructDamage.getObject(Long.MIN_VALUE, Long.MIN_VALUE, structId);
        return dobj;
    }

}
