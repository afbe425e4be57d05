package hec.fda.client;

import hec.appInterface.AppDaddy;
import hec.fda.model.IInventory;
import hec.fda.model.InfoLoader;
import hec.map.appInterface.MapApplicationFrame;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * StructureEditorManager is a helper class to determine correct StructureEditor to load. 
 *
 */
public class StructureEditorManager {
	
	/**
	 * One editor of each kind is created on first use and shared by every open call. The window
	 * and the inventory or glyph given at creation stay with it.
	 */
	static StructureFormEditor structureFormEditor = null;
	static StructureTableEditor structureTableEditor = null;

	
	/**
	 * Looks up the inventory glyph on the map panel and opens the StructureFormEditor with it.
	 * @param w
	 * @param sName
	 */
	public static void openStructureFormEditor(Window w, String sName)
	{
		String glyphName = InfoLoader.getInfoLoader().getInventoryGlyphClassName();
		MapApplicationFrame frame = (MapApplicationFrame)AppDaddy.getFrame();
		
		IInventoryGlyph iGlyph = (IInventoryGlyph)frame.getMapPanel().findGlyphOfClass(glyphName);
		if (iGlyph == null){
			return;
		}
		
		openStructureFormEditor(w, sName, iGlyph);

	}
	
	/**
	 * Opens the StructureFormEditor for the given glyph and selects the named structure, if any.
	 * @param w
	 * @param sName
	 * @param iGlyph
	 */
	public static void openStructureFormEditor(Window w, String sName, IInventoryGlyph iGlyph)
	{
		try{	
		
		// The finally block always resets the cursor to the default, even if filling the editor
		// throws. A cursor set before the call is not restored.
		w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		StructureFormEditor sEditor = getStructureFormEditor(w, iGlyph);
		
		sEditor.fillSingleStrucureEditor();
		if (sName!=null){
			sEditor.getSelectorPanel().setSelectedItem(sName);
		}
		sEditor.setVisible(true);
		}
		finally
		{
			w.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Looks up the inventory glyph on the map panel and opens the global StructureFormEditor with it.
	 * @param w
	 */
	public static void openGlobalStructureFormEditor(Window w)
	{
		String glyphName = InfoLoader.getInfoLoader().getInventoryGlyphClassName();
		MapApplicationFrame frame = (MapApplicationFrame)AppDaddy.getFrame();
		
		IInventoryGlyph iGlyph = (IInventoryGlyph)frame.getMapPanel().findGlyphOfClass(glyphName);
			
		openGlobalStructureFormEditor(w, iGlyph);

	}

	
	/**
	 * Opens the StructureFormEditor for the given inventory without a glyph.
	 * @param w
	 * @param inventory
	 */
	public static void openStructureFormEditor(Window w, IInventory inventory)
	{
		openStructureFormEditor(w, inventory, null);
	}
	/**
	 * Opens the StructureFormEditor for the given inventory and glyph.
	 * @param w
	 * @param inventory
	 * @param glyph
	 */
	public static void openStructureFormEditor(Window w, IInventory inventory, IInventoryGlyph glyph)
	{
		try{	
			
			w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// inventory is only used when the shared editor is first created; later calls reuse
			// it. The glyph is set on every call, so the two-argument overload sets it to null.
			StructureFormEditor sEditor = getStructureFormEditor(w, inventory);
			sEditor.setInventoryGlyph(glyph);
			sEditor.fillSingleStrucureEditor();
			
			sEditor.setVisible(true);
		}
		finally
		{
			w.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private static StructureFormEditor getStructureFormEditor(Window w,  IInventory inventory)
	{
		if (structureFormEditor ==null){
			// w must be a Dialog or a Frame; for any other Window no editor is built and the field
			// stays null.
			if (w instanceof Dialog){
				
				structureFormEditor = new StructureFormEditor((Dialog)w, false, inventory);
			}
			else if (w instanceof Frame){
				structureFormEditor = new StructureFormEditor((Frame)w, false, inventory);
			}
		
			structureFormEditor.setTitle("Structure Editor");
		}
			
		return structureFormEditor;

	}

	
	/**
	 * Opens the StructureFormEditor for all structures of the given glyph.
	 * @param w
	 * @param glyph
	 */
	public static void openGlobalStructureFormEditor(Window w, IInventoryGlyph glyph)
	{
		try{	
			w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));			
			// This uses the same structureFormEditor field as the inventory overloads, so
			// whichever overload runs first decides how it is built. glyph is only used at
			// creation.
			StructureFormEditor sEditor = getStructureFormEditor(w, glyph);
			sEditor.fillGlobalStrucureEditor();
			sEditor.setVisible(true);
			
		}
		finally
		{
			w.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	

	
	private static StructureFormEditor getStructureFormEditor(Window w, IInventoryGlyph glyph)
	{
		
		if (structureFormEditor ==null){
			if (w instanceof Dialog){
				structureFormEditor = new StructureFormEditor((Dialog)w, glyph);
				
			}
			else if (w instanceof Frame){
				structureFormEditor = new StructureFormEditor((Frame)w, false, glyph);
			}
		
			structureFormEditor.setTitle("Structure Editor");
		}
			
		return structureFormEditor;

	}

	
	
	
	/**
	 * This method assumes that the MapApplicationFrame has been instantiated. this method should only be called
	 * from an MapApplicationFrame.
	 * @param w
	 */
	public static void openStructureTableEditor(Window w)
	{
		String glyphName = InfoLoader.getInfoLoader().getInventoryGlyphClassName();
		// Null when the frame has no map panel or the map shows no inventory glyph; then no editor
		// is opened.
		IInventoryGlyph iGlyph = null;
		MapApplicationFrame frame = (MapApplicationFrame)AppDaddy.getFrame();
		if (frame.getMapPanel()!=null){
			iGlyph = (IInventoryGlyph)frame.getMapPanel().findGlyphOfClass(glyphName);
		}
		if (iGlyph == null){
			return;
		}

		openStructureTableEditor(w, iGlyph);
	} 
	
	/**
	 * Opens the StructureTableEditor showing the glyph's visible structures.
	 * @param w
	 * @param iGlyph
	 */
	public static void openStructureTableEditor(Window w, IInventoryGlyph iGlyph)
	{
		try
		{
			// iGlyph must be non-null here. The ids are only pushed into an existing editor; a
			// newly built one gets its structures from iGlyph.
			long[] ids = iGlyph.getVisibleStructureIds();
			
			w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (structureTableEditor == null)
			{
				if (w instanceof Dialog)
					structureTableEditor = new StructureTableEditor((Dialog)w, iGlyph);
				else if (w instanceof Frame)
					structureTableEditor = new StructureTableEditor((Frame)w, false, iGlyph);

				structureTableEditor.setTitle("Structure Editor");
			}
			else 
			{
				structureTableEditor.setStructureIds(ids);
			}
			
			structureTableEditor.fillForm();
			structureTableEditor.setVisible(true);
		}
		finally
		{
			w.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

	}
	
	public static void openStructureTableEditor(Window w,  IInventory inventory)
	{
		try
		{

			w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// inventory is only used when the editor is first created; an existing editor is
			// refilled without it.
			if (structureTableEditor == null)
			{
				if (w instanceof Dialog)
					structureTableEditor = new StructureTableEditor((Dialog)w, false, inventory);
				else if (w instanceof Frame)
					structureTableEditor = new StructureTableEditor((Frame)w, false, inventory);
				structureTableEditor.setTitle("Structure Editor");
			}
			
			
			structureTableEditor.fillForm();
			structureTableEditor.setVisible(true);
		}
		finally
		{
			w.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

	}

}
