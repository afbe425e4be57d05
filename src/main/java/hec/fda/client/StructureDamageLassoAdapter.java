package hec.fda.client;

import hec.map.ButtonGifStrings;
import hec.map.LocalPt;
import hec.map.LocalRect;
import hec.map.LocalRegion;
import hec.map.MapCanvas;
import hec.map.MapPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import rma.swing.RmaImage;

public class StructureDamageLassoAdapter extends AbstractStructDamageMouseAdapter {
	public static final String	POINTER_CURSOR				= "PointerCursor";

	Cursor _pointerCursor = null;
	boolean _zoomIn = false;
	boolean _drawDragRect = false;
	LocalPt	_beginPt = new LocalPt();
	LocalPt	_endPt = new LocalPt();
	LocalRect _dragRect = new LocalRect();
	LocalRect _oldDragRect = new LocalRect();
	boolean	_drawingRegion = false;
	LocalRegion	_region = new LocalRegion();

	public StructureDamageLassoAdapter( MapPanel mapPanel, MapCanvas mapCanvas ) {
		super(mapPanel, mapCanvas);
		Image pointerCursor  = RmaImage.loadURLImage( mapCanvas, "Images/PointerCursor.gif");
		// The hotspot (0,0) makes clicks register at the top-left pixel of the cursor image.
		_pointerCursor = Toolkit.getDefaultToolkit().createCustomCursor( pointerCursor, new Point(0,0), POINTER_CURSOR);
	}

	public static ButtonGifStrings buildDefaultButtonGifStrings()
	{
		ButtonGifStrings bgstr = new ButtonGifStrings();
		bgstr.up = "Images/Icons/lasso.gif"; // name of image file for when button is unpressed
		bgstr.down = "Images/Icons/lasso.gif"; // name of image file for when button is actively pressed
		bgstr.over = "Images/Icons/lasso.gif"; // name of image file for when mouse is hovering over the button
		bgstr.on = "Images/Icons/lasso.gif"; // name of image file for when button is toggled on.
		bgstr.toolTipText = "Structure Damage Lasso Tool";
		bgstr.borderPainted = true;
		bgstr.adapter = StructureDamageLassoAdapter.class.getName();
		return bgstr;
	}


	/**
	 * mouseReleased
	 * 
	 * Closes the lasso and shows the damage window for the enclosed region.
	 */
	@Override
	public void mouseReleased(MouseEvent e)
	{
		if ( pressedButton1(e) && ! _drawingRegion)
		{
			/**
			 * Make sure we have an InventoryGlyph.
			 */
			InventoryGlyph inventoryGlyph = getInventoryGlyph();
			if (inventoryGlyph ==null){
				return;
			}
			/**
			 * Find out if the InventoryGlyph is shown.
			 */
			if (!inventoryGlyph.isShown()){
				return;
			}
		}
		else if ( pressedButton1(e) && _drawingRegion)
		{
			// erase the drawn lasso by redrawing it in XOR mode
			Graphics gfx;
			gfx = _mapCanvas.getGraphics();
			gfx.setColor(Color.black);
			gfx.setXORMode( Color.white);
			for( int i=1; i<_region.pts.size(); ++i) {
				LocalPt lp0 = (LocalPt)_region.pts.elementAt( i-1);
				LocalPt lp1 = (LocalPt)_region.pts.elementAt( i  );
				gfx.drawLine( lp0.x, lp0.y, lp1.x, lp1.y);
			}
			gfx.setPaintMode();
			_drawingRegion = false;
			
			_endPt.init(e.getX(), e.getY());

			// The release point is added after the erase, so it belongs to the region passed to
			// showDamageWindow but was never drawn.
			_region.pts.addElement( new LocalPt(_endPt) );
			super.showDamageWindow(_region);
		}
		
	}
	
	public void mousePressed(MouseEvent e)
	{
		// This only records the start point; the region is not begun until a drag step passes the
		// pixel threshold.
		_beginPt.init( e.getX(), e.getY() );
	}
	
	@Override
	public void mouseDragged(MouseEvent e) {
		// adapter only active with left button
		if ( ! pressedButton1(e) ) { return; }

		// skip movements of two pixels or less and wait for the next one
		if((Math.abs(_endPt.x - e.getX())) <= 2 && Math.abs(_endPt.y - e.getY()) <= 2 ) {
			return;
		}

		// draw in XOR mode so the lasso can be erased later
		Graphics gfx;
		gfx = _mapCanvas.getGraphics();
		gfx.setColor(Color.black);
		gfx.setXORMode(Color.white);

		// The first accepted drag starts a fresh lasso. Old points are cleared and _endPt is reset
		// to the press point so the first segment starts there.
		if( ! _drawingRegion) {
			_drawingRegion = true;
			_region.pts.removeAllElements();
			_region.pts.addElement( new LocalPt(_beginPt) );
			_endPt.init( _beginPt );
		}
		gfx.drawLine( _endPt.x, _endPt.y, e.getX(), e.getY() );
		_endPt.init(e.getX(), e.getY());
		_region.pts.addElement( new LocalPt(_endPt) );
	}	
	
}
