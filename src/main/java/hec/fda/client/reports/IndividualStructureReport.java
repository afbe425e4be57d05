/*
 * Shows one structure's attributes as two columns of HTML labels, and can print or export them.
 * The constructor stores the structure and sets the report title. It then swaps the inherited
 * table's scroll pane for a label panel and fills the labels through fillPanel, which also
 * replaces the stored structure when called later with another one. Each label's text comes from a
 * MessageFormat whose pattern is made by wrapping a heading and a placeholder body in the shared
 * HTML template. print renders only the report title list on a single page, and exportData writes
 * the same attributes as label and value rows.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.fda.model.BaseStructure;
import hec.fda.model.DamageCategory;
import hec.fda.model.OccupancyType;
import hec.fda.model.StructureGroup;
import hec.lang.NamedType;
import hec.model.StreamElement;
import hec.watershed.model.ImpactArea;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import rma.swing.ExportOptions;
import rma.swing.PrintPreview;
import rma.swing.RmaInsets;
import rma.util.RMAIO;

/** Summary report of an individual structure.
 */
public class IndividualStructureReport extends AbstractReportsPanel implements Printable
{
	/**
	 * Structure shown by the labels and read by exportData; exportPanel does nothing while it is
	 * null.
	 */
	BaseStructure _structure = null;

	/**
	 * Shared HTML template: argument 0 becomes a bold heading and argument 1 an indented block.
	 * The other formats are built by formatting through it, so their own placeholders end up
	 * inside the block.
	 */
	MessageFormat _htmlFormat =			new MessageFormat("<HTML><B>{0}</B><Blockquote>{1}</Blockquote></HTML>");
	MessageFormat _addressFormat = 		null;
	/**
	 * Formatting the template with a body that still contains {0} to {3} leaves those placeholders
	 * in the output. That output then becomes the pattern of a second MessageFormat that is filled
	 * per structure.
	 */
	MessageFormat _locationFormat =		new MessageFormat(_htmlFormat.format(new String[] { "Location:", 	"Stream Name: {0}<p>Bank: {1}<p>Impact Area Name: {2}<p>Stream Station: {3}"}));
	MessageFormat _elevationFormat = 	new MessageFormat(_htmlFormat.format(new String[] { "Elevation",  	"Ground: {0}<p>Foundation Height: {1}<p>Beginning Damage: {2}" }));
	MessageFormat _valuesFormat =		new MessageFormat(_htmlFormat.format(new String[] { "Values($)",  	"Structure: ${0}<p>Content: ${1}<p>Other: ${2}<p>Car: ${3}" }));
	MessageFormat _coordinateFormat = 	new MessageFormat(_htmlFormat.format(new String[] { "Coordinates:",	"Northing: {0}<p>Easting: {1}" }));
	/**
	 * The heading is empty, so this label shows only the indented block.
	 */
	MessageFormat _damageCatFormat = 	new MessageFormat(_htmlFormat.format(new String[] { "",  "Damage Category: {0}<p>Occupancy Type: {1}<p>Structure Group: {2}<p>Year in Service: {3}<p>"}));
	MessageFormat _descriptionFormat = 	new MessageFormat(_htmlFormat.format(new String[] { "Description", "{0}" }));

	/**
	 * Empty argument array for the labels' first text: formatting with no arguments leaves each
	 * placeholder such as {0} as literal text until fillPanel supplies values.
	 */
	Object[] objarray = new Object[0];
	/**
	 * The address label starts blank because fillPanel produces its text directly from the
	 * template.
	 */
	JLabel _addressLabel = 			new JLabel();
	JLabel _locationLabel = 		new JLabel(_locationFormat.format(objarray));
	JLabel _elevationsLabel = 		new JLabel(_elevationFormat.format(objarray));
	JLabel _valuesLabel = 			new JLabel(_valuesFormat.format(objarray));
	JLabel _coordinatesLabel = 		new JLabel(_coordinateFormat.format(objarray));
	JLabel _damageCategoryLabel =	new JLabel(_damageCatFormat.format(objarray));
	JLabel _descriptionLabel = 		new JLabel(_descriptionFormat.format(objarray));

   /**
	* Individual report panel
	*/
	public IndividualStructureReport(BaseStructure structure)
	{
		// Stored before buildControls because the title it sets reads the structure name.
		_structure = structure;
		buildControls();
	}


	/**
	 * UI control creation
	 */
	private void buildControls()
    {
		// The title is only set when both the application and a workspace exist; otherwise the
		// panel keeps the inherited title.
		if ((AppDaddy.getApp() != null) && (AppDaddy.getWorkspace() != null))
		{
			String structureName = (_structure != null) ? _structure.getName() : "";
			// Example: workspace "Levee" and structure "House1" give "Levee\nHouse1"; a null
			// structure leaves the second line empty.
			super.setReportTitle(AppDaddy.getWorkspace().getTitleName() + "\n" + structureName);
		}

		// The inherited table is not used by this report, so its scroll pane is taken out before
		// the layout is replaced.
		remove(getTable().getScrollPane());

		setLayout(new GridBagLayout());

		JPanel panel = new JPanel(new GridBagLayout());
		// The label panel sits at grid row 1 and takes all extra space in both directions.
		add(panel, new GridBagConstraints(0, 1, 1, 1, 1d, 1d, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.INSETS0000, 0, 0));

		// Labels are placed before fillPanel sets their text, so the layout exists even when
		// fillPanel ignores its input.
		buildReport(panel);
		fillPanel(_structure);
	}


	/**
	 * UI control add to panel
	 */
	private void buildReport(Container c)
	{
   		c.setLayout(new GridBagLayout());

		// Column 0 holds address, location, elevations and values in rows 1 to 4. Column 1 starts
		// at row 2 with coordinates, damage category and description, so the address row has no
		// neighbour.
		c.add(_addressLabel, 			new GridBagConstraints(0, 1, 1, 1, 0d, 0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
		c.add(_locationLabel, 			new GridBagConstraints(0, 2, 1, 1, 0d, 0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
		c.add(_elevationsLabel, 		new GridBagConstraints(0, 3, 1, 1, 0d, 0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5550, 0, 0));
		c.add(_valuesLabel, 			new GridBagConstraints(0, 4, 1, 1, 0d, 0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5550, 0, 0));
		c.add(_coordinatesLabel, 		new GridBagConstraints(1, 2, 1, 1, 0d, 0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5550, 0, 0));
		c.add(_damageCategoryLabel,	new GridBagConstraints(1, 3, 1, 1, 0d, 0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5550, 0, 0));
   		c.add(_descriptionLabel, 		new GridBagConstraints(1, 4, 1, 1, 0d, 0d, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5550, 0, 0));
	}


	/**
	 * Fill all UI control with data.
	 */
	public void fillPanel(NamedType dobj)
	{
		// Any other type, including null, is ignored and leaves the labels and the stored
		// structure unchanged.
		if (!(dobj instanceof BaseStructure))
			return;

		BaseStructure s = (BaseStructure)dobj;
		_structure = s;

		// The address uses the template directly, with getFormattedAddress(true) as the body.
		String str = _htmlFormat.format(new String[] { "Address:", s.getFormattedAddress(true) });
		_addressLabel.setText(str);

		StreamElement elem = s.getStreamElement();
		// A missing stream element, impact area, damage category, occupancy type or structure
		// group shows as empty text instead of failing.
		String 		streamName = (elem != null) ? elem.getName() : "";
		String 		bank = s.getBankString();
		ImpactArea 	ia = s.getImpactArea();
		String 		ianame = (ia != null) ? ia.getName() : "";
		// Numbers go through RMAIO.toTable first, so each placeholder receives a String.
		_locationLabel.setText(_locationFormat.format(new String[] { streamName, bank, ianame, RMAIO.toTable(s.getStreamStation()) } ));

		_elevationsLabel.setText(_elevationFormat.format(new String[]{ RMAIO.toTable(s.getGroundElevation()),
																	  RMAIO.toTable(s.getFoundationHeight()),
																	  RMAIO.toTable(s.getDepthZeroDamage()) } ));

		// The order matches placeholders {0} to {3} of the values pattern: structure, content,
		// other, car.
		_valuesLabel.setText(_valuesFormat.format(new String[]{ 	RMAIO.toTable(s.getValue(BaseStructure.STRUCTURE)),
																	RMAIO.toTable(s.getValue(BaseStructure.CONTENT)),
																	RMAIO.toTable(s.getValue(BaseStructure.OTHER)),
																	RMAIO.toTable(s.getValue(BaseStructure.CAR))} ));

		_coordinatesLabel.setText(_coordinateFormat.format(new String[]{	RMAIO.toTable(s.getNorthing()),
																			RMAIO.toTable(s.getEasting())	} ));
		DamageCategory 	dc = s.getDamageCategory();
		String 			dcName = (dc != null) ? dc.getName() : "";
		OccupancyType 	ot = s.getOccupancyType();
		String 			otName = (ot != null) ? ot.getName() : "";
		StructureGroup 	sg = s.getStructureGroup();
		String 			sgName = (sg != null) ? sg.getName() : "";
		_damageCategoryLabel.setText(_damageCatFormat.format(new String[]{ dcName, otName, sgName, RMAIO.toTable(s.getYearInService()) } ));

		String desc = s.getDescription();
		// Newlines are swapped for <p> because line breaks inside HTML label text do not start a
		// new line. desc is re-read from the buffer after each replacement so the next indexOf
		// gives a position valid in the buffer: "a\nb\nc" becomes "a<p>b\nc" and then "a<p>b<p>c".
		StringBuffer strBuf = new StringBuffer(s.getDescription());
		int idx = -1;
		while ((idx = desc.indexOf('\n')) >= 0)
		{
			strBuf.replace(idx, idx+1, "<p>");
			desc = strBuf.toString();
		}
		_descriptionLabel.setText(_descriptionFormat.format(new String[]{	desc	} ));

	}

	/**
	 * Printing methods
	 */
	public int print(Graphics g, PageFormat pf, int pageNum)
	{
		// Only page 0 exists; every later page index ends the print job.
		if (pageNum > 0)
		{
		  return Printable.NO_SUCH_PAGE;
		}


		// The imageable area is outlined in red and the previous colour is restored before any
		// content is drawn. The origin then moves to the imageable corner.
		Color oldColor = g.getColor();
		g.setColor(Color.red);
		g.drawRect((int) pf.getImageableX(), (int) pf.getImageableY(),
				  (int) pf.getImageableWidth(), (int) pf.getImageableHeight());
		g.setColor(oldColor);
		g.translate((int) pf.getImageableX(), (int) pf.getImageableY());

		// A fresh JList sharing the title list's model and renderer is painted, not the on-screen
		// component.
		JList list = new JList(titleList.getModel());
		list.setCellRenderer(createTitleListRenderer());
		double listScale = 1;
		Dimension d = list.getPreferredSize();
		// The scale only shrinks: a list 800 wide on a 400-wide imageable area gives 0.5, while a
		// narrower list stays at 1.
		if (d.width > pf.getImageableWidth())
		{
			listScale = pf.getImageableWidth() / d.width;
		}

		((Graphics2D) g).scale(listScale, listScale);
		Rectangle rect = new Rectangle(0, 0, (int) pf.getImageableWidth(), d.height);
		list.setBounds(rect);
		// Clipping to the imageable width and the list height keeps the painting within that
		// strip.
		g.setClip(rect);
		list.paint(g);
		((Graphics2D) g).scale(1/listScale, 1/listScale);
		g.translate(0, d.height);

		return Printable.PAGE_EXISTS;
   }

   public void printPanel()
   {
		// The preview is opened on a new thread so this method returns at once.
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				Window window = SwingUtilities.windowForComponent(IndividualStructureReport.this);
				Frame frame = null;
				if (window instanceof Frame)
					frame = (Frame) window;

				PrintPreview pp =  new PrintPreview((Frame)null, IndividualStructureReport.this, "Print Preview");
			}
		});
		thread.start();
 	}

	public boolean savePanel()
	{
		// Nothing is stored, and the panel always reports success.
		return true;
	}


   public void exportPanel()
   {
   		// Without a structure there is nothing to export, so the inherited export is not started.
   		if (_structure == null)
			return;

   		super.exportSingle();
   	}

   	protected void exportData(BufferedWriter writer, ExportOptions options)
   	{
		// A null writer returns before the cursor is changed.
		if (writer == null)
			return;

		StringBuffer line = new StringBuffer();

		Frame parent = JOptionPane.getFrameForComponent(IndividualStructureReport.this);

		try
		{

			// The wait cursor is set on the owning frame and restored in the finally block,
			// whether writing succeeds or throws.
			if (parent != null)
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// The optional title line is written ahead of all rows.
			if (options.title != null)
			{
				writer.write(options.title);
			    writer.newLine();
			}

			// Each attribute is added as a label followed by its value, then handed to writeLine
			// with the shared buffer and options.
			List row = new ArrayList();

			row.add("Watershed Name");
			row.add(AppDaddy.getWorkspace().getTitleName());
			writeLine(writer, line, row, options);

			row.add("Structure Name");
			row.add(_structure.getName());
			writeLine(writer, line, row, options);

			row.add("Address");
			row.add(_structure.getFormattedAddress(false));
			writeLine(writer, line, row, options);

			row.add("Stream Name");
			// When an optional reference is missing (stream, impact area, damage category,
			// occupancy type, group or image file name), only the label is added for that row.
			StreamElement reach = _structure.getStreamElement();
			if (reach != null)
				row.add(reach.getName());
			writeLine(writer, line, row, options);

			row.add("Bank");
			row.add(_structure.getBankString());
			writeLine(writer, line, row, options);

			row.add("Impact Area Name");
			ImpactArea ia = _structure.getImpactArea();
			if (ia != null)
				row.add(ia.getName());
			writeLine(writer, line, row, options);

			row.add("Stream Station");
			row.add(RMAIO.toTable(_structure.getStreamStation()));
			writeLine(writer, line, row, options);

			row.add("Ground Elevation");
			row.add(RMAIO.toTable(_structure.getGroundElevation()));
			writeLine(writer, line, row, options);

			row.add("Foundation Height");
			row.add(RMAIO.toTable(_structure.getFoundationHeight()));
			writeLine(writer, line, row, options);

			row.add("Beginning Damage");
			row.add(RMAIO.toTable(_structure.getDepthZeroDamage()));
			writeLine(writer, line, row, options);

			row.add("Structure Value");
			// Values here come from the dedicated getters, not from getValue with a category
			// constant as in fillPanel.
			row.add(RMAIO.toTable(_structure.getStructureValue()));
			writeLine(writer, line, row, options);

			row.add("Content Value");
			row.add(RMAIO.toTable(_structure.getContentValue()));
			writeLine(writer, line, row, options);

			row.add("Other Value");
			row.add(RMAIO.toTable(_structure.getOtherValue()));
			writeLine(writer, line, row, options);

			row.add("Car Value");
			row.add(RMAIO.toTable(_structure.getCarValue()));
			writeLine(writer, line, row, options);

			row.add("Northing Coordinate");
			row.add(RMAIO.toTable(_structure.getNorthing()));
			writeLine(writer, line, row, options);

			row.add("Easting Coordinate");
			row.add(RMAIO.toTable(_structure.getEasting()));
			writeLine(writer, line, row, options);

			row.add("Damage Category");
			DamageCategory dc = _structure.getDamageCategory();
			if (dc != null)
			{
				row.add(dc.getName());
			}
 			writeLine(writer, line, row, options);

			row.add("Structure Occupancy Type");
			OccupancyType ot = _structure.getOccupancyType();
			if (ot != null)
			{
				row.add(ot.getName());
			}
 			writeLine(writer, line, row, options);

			row.add("Structure Group");
			StructureGroup group = _structure.getStructureGroup();
			if (group != null)
			{
				row.add(group.getName());
			}
			writeLine(writer, line, row, options);

			row.add("Year in Service");
			row.add(RMAIO.toTable(_structure.getYearInService()));
			writeLine(writer, line, row, options);

			row.add("Description");
			row.add(_structure.getDescription());
			writeLine(writer, line, row, options);

			row.add("Image Filename");
			if ( _structure.getImageFileName() != null)
				row.add(_structure.getImageFileName());
			writeLine(writer, line, row, options);

		}
		catch (IOException ioe)
		{
			// An IOException stops the export at the failing row and is only printed to standard
			// output; rows already handed to the writer are not undone.
			System.out.println("exportData: IOExpception writing title " + ioe);
		}
		finally
		{
			if (parent != null)
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}


}
