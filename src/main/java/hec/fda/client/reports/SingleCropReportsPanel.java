/*
 * Shows one crop's data as a report: the combo box lists every crop in the common crop data list,
 * and each selection goes through fillReport, which formats three HTML labels and loads the crop
 * loss table into the plot arrays. _crop holds the last crop that fillReport received as non-null.
 * exportData reads _crop and writes the same fields and loss tables line by line through
 * writeLine, and exportPanel does nothing while _crop is null. printPanel paints copies of the
 * labels and the two plots onto one page. The constructor must call buildComponents first, because
 * the plot panels it fills are created there.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.client.ClientApp;
import hec.fda.client.CropPlotProperties;
import hec.fda.model.Crop;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.SimpleArray;
import hec.heclib.util.HecTime;
import hec.model.CommonDataList;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import rma.swing.ExportOptions;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

public class SingleCropReportsPanel extends AbstractReportsPanel
{

	/**
	 * Set only when fillReport receives a non-null crop and never cleared, so after the selection
	 * becomes null exports still describe the previous crop.
	 */
	Crop _crop;

	//components
	JComboBox _cropCombo;
	JLabel _watershedLabel;
	JLabel _column1Label;
	JLabel _column2Label;
	G2dPanel _initialPlantLossPlot;
	G2dPanel _floodDurationPlot;
	SimpleArray _initialLoss = CropPlotProperties.genearateNewCropLossArrayPlot();
	SimpleArray _lastLoss = CropPlotProperties.genearateNewCropLossArrayPlot();
	/**
	 * One plot array per flood duration column; fillReport fills the first getNumDurationDays
	 * entries and empties the rest so old curves do not linger.
	 */
	SimpleArray[] _duration = new SimpleArray[MAX_NUM_DURATIONS];
	private static final int MAX_NUM_DURATIONS = 6;

	//display formats
	MessageFormat _htmlFormat = new MessageFormat("<HTML>{0}</HTML>");
	/**
	 * The inner pattern is passed as an argument to _htmlFormat, so its placeholders come through
	 * as literal text and become the placeholders of this new pattern. For example, the title
	 * "Basin", crop "Corn" and description "Field" give <HTML><CENTER><I>Basin</I><p>Crop Report -
	 * <I>Corn</I><p><I>Field</I></CENTER></HTML>.
	 */
	MessageFormat _watershedFormat = new MessageFormat(_htmlFormat.format(
	   new String[]{"<CENTER><I>{0}</I><p>Crop Report - <I>{1}</I><p><I>{2}</I></CENTER>"}));
	MessageFormat _column1Format = new MessageFormat(_htmlFormat.format(
	   new String[]{"<I>Yield per Acre: </I>{0}<p>Unit of Yield: {1}<p>" +
		   "Unit Price Value (dollars/unit): {2}<p>Harvest Cost per Acre (dollars): {3}<p>" +
		   "Additional Business & Infrastructure Losses (%): {4}"}));
	MessageFormat _column2Format = new MessageFormat(_htmlFormat.format(
	   new String[]{"<I>First Plant Date: </I>{0}<p>Full Yield Date: {1}<p>Last Planting Date: {2}<p>" +
		   "End of Harvest Date: {3}<p>Dryout Period (days): {4}"}));
	//<----Constructor---->
	public SingleCropReportsPanel()
	{
		//create the components
		buildComponents();

		//configure the gfx components
		Vector dataObjects = new Vector();
		// Each array gets its axis types, units and empty data before it is attached to a plot, so
		// the plot starts with no curves.
		configureInitLastPlantLossObj(_initialLoss);
		configureInitLastPlantLossObj(_lastLoss);

		dataObjects.addElement(_initialLoss);
		dataObjects.addElement(_lastLoss);
		_initialPlantLossPlot.setPlotObjects(dataObjects);
		// Observer notification is turned off only after the arrays are attached; fillReport calls
		// resetAllDataLimits itself after each round of setData.
		_initialLoss.setNotifyObservers(false);
		_lastLoss.setNotifyObservers(false);

		dataObjects = new Vector();
		// Builds all MAX_NUM_DURATIONS duration arrays up front, whatever the crops in the list
		// need, so fillReport only swaps data and never adds plot objects.
		for(int i = 0; i < _duration.length; i++)
		{
			_duration[i] = CropPlotProperties.genearateNewCropLossArrayPlot();
			_duration[i].setNotifyObservers(false);
			configureDurationLossObj(_duration[i]);
			dataObjects.addElement(_duration[i]);
		}
		_floodDurationPlot.setPlotObjects(dataObjects);

		//initialize the comnponents
		fillReport((Crop)_cropCombo.getSelectedItem());
	}

	/**
	 * removeAll runs first so a repeat call does not stack a second set of components. Row 0 holds
	 * the crop label and combo. Row 1 holds a bordered container that spans both columns and takes
	 * all the extra space.
	 */
	private void buildComponents()
	{
		//configure the container
		removeAll();

		//crop name label
		add(new JLabel("Crop Name:"), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.NONE, RmaInsets.INSETS5555, 0, 0));
		_cropCombo = new RmaJComboBox();
		add(_cropCombo,
		   new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.NONE, RmaInsets.INSETS5555, 0, 0));

		JPanel container = new JPanel(new GridBagLayout());
		container.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		add(container,
		   new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.BOTH, RmaInsets.INSETS0000, 0, 0));

		//watershed title
		_watershedLabel = new JLabel();
		_watershedLabel.setOpaque(false);
		_watershedLabel.setHorizontalAlignment(SwingConstants.CENTER);
		container.add(_watershedLabel,
		   new GridBagConstraints(0, 0, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));

		//individual crop label
		//column 1
		_column1Label = new JLabel();
		_column1Label.setOpaque(false);
		container.add(_column1Label,
		   new GridBagConstraints(0, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));

		//column 2
		_column2Label = new JLabel();
		_column2Label.setOpaque(false);
		container.add(_column2Label,
		   new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));

		// Nested panel that puts the two plots side by side under the label columns; the 85 pixel
		// vertical padding gives each plot a minimum height.
		JPanel container2 = new JPanel(new GridBagLayout());
		container.add(container2,
		   new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.BOTH, RmaInsets.INSETS0000, 0, 0));

		//initial/last panting loss function plot
		//column 1
		_initialPlantLossPlot = new G2dPanel();
		container2.add(_initialPlantLossPlot,
		   new GridBagConstraints(0, 0, 1, 1, 1, 1.0, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.BOTH, RmaInsets.INSETS5550, 0, 85));

		//flood duration loss function plot
		//column 2
		_floodDurationPlot = new G2dPanel();
		container2.add(_floodDurationPlot,
		   new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST,
		   GridBagConstraints.BOTH, RmaInsets.INSETS5555, 0, 85));

		//configure the graphic components
		_initialPlantLossPlot.configurePanel(CropPlotProperties.getInitialCropLossProp());
		_floodDurationPlot.configurePanel(CropPlotProperties.getFloodDurationProp());

		//fill the crop combo
		CommonDataList cropDL = DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.Crop");
		// The combo model is built once from the list as it is now, so crops added later do not
		// appear until the components are rebuilt.
		DataObject[] objs = (DataObject[]) cropDL.getObjectArray();
		RmaListModel model = new RmaListModel(true, objs);
		_cropCombo.setModel(model);
		// The first crop is selected before the listener is attached, so this selection does not
		// call fillReport; the constructor calls it for that crop.
		if(_cropCombo.getItemCount() > 0)
			_cropCombo.setSelectedIndex(0);

		//add in listeners
		_cropCombo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				fillReport((Crop) _cropCombo.getSelectedItem());
			}
		});

		setPreferredSize(new Dimension(750, 500));
	}

	/**
	 * Fills the labels from the crop's getters, then rebuilds the plot arrays from
	 * getCropLossFunction, where each row holds an x value in column 0, the initial loss in column
	 * 1, the last plant loss in column 2 and the duration losses from column 3 on.
	 */
	protected void fillReport(Crop crop)
	{
		// For a null crop only the title label changes; MessageFormat shows missing arguments {1}
		// and {2} as the literal text "{1}" and "{2}". The column labels and plots keep their
		// previous content.
		if(crop == null)
		{
			//still need to poulate the watershed label
			String[] strArray = new String[]{AppDaddy.getWorkspace().getTitleName()};

			String htmlString = _watershedFormat.format(new String[]{strArray[0]});
			_watershedLabel.setText(htmlString);

			return;
		}

		_crop = crop;

		//set the watershed title
		String[] strArray = new String[]{AppDaddy.getWorkspace().getTitleName(),
		   crop.getName(), crop.getDescription()};

		String htmlString = _watershedFormat.format(new String[]{strArray[0], strArray[1], strArray[2]});
		_watershedLabel.setText(htmlString);

		//set the Crop individual title
		//column 1
		strArray = new String[]{Double.toString(crop.getYieldPerAcre()), crop.getCropUnits(),
		   Double.toString(crop.getUnitPrice()), Double.toString(crop.getHarvestCost()),
		   Double.toString(crop.getAddnlLoss())};

		// Numbers are shown through Double.toString, so a value such as 12.0 appears as "12.0"
		// with no table formatting.
		htmlString = _column1Format.format(new String[]{strArray[0], strArray[1], strArray[2], strArray[3],
		   strArray[4]});
		_column1Label.setText(htmlString);

		//column 2
		strArray = new String[]{crop.getFirstPlantDate(), crop.getFullYieldDate(), crop.getLastPlantDate(),
		   crop.getEndHarvestDate(), Integer.toString(crop.getDryoutPeriod())};
		htmlString = _column2Format.format(new String[]{strArray[0], strArray[1], strArray[2], strArray[3],
		   strArray[4]});
		_column2Label.setText(htmlString);

		//now add in the crop loss functions
		int[][] cropLossFunction = crop.getCropLossFunction();

		//clear out any data
		if(cropLossFunction == null || cropLossFunction.length == 0)
		{
			//replot the plot
			_initialLoss.setData(new double[0], new double[0]);
			_lastLoss.setData(new double[0], new double[0]);
			for(int i = 0; i < MAX_NUM_DURATIONS; i++)
				_duration[i].setData(new double[0], new double[0]);

			_initialPlantLossPlot.resetAllDataLimits();
			_floodDurationPlot.resetAllDataLimits();

			//nothing else to do
			return;
		}

		// yarray gets one row per table column. For a table with 4 rows and 5 columns (x, initial,
		// last and two durations), yarray is 5 by 4: rows 0 and 1 hold the initial and last loss,
		// rows 2 and 3 come from columns 3 and 4, and row 4 stays unused.
		double[] xarray = new double[cropLossFunction.length];
		double[][] yarray = new double[cropLossFunction[0].length][cropLossFunction.length];

		for(int i = 0; i < cropLossFunction.length; i++)
		{
			xarray[i] = cropLossFunction[i][0];

			yarray[0][i] = cropLossFunction[i][1]; //initial loss
			yarray[1][i] = cropLossFunction[i][2]; //last plant loss

			//now duration
			for(int j = 0; j < crop.getNumDurationDays(); j++)
			{
				// The duration index is offset by 2 in yarray and by 3 in the table, because the
				// first three table columns are the x value and the two plant loss columns.
				yarray[j + 2][i] = cropLossFunction[i][j + 3];

			}

		}

		new Vector();

		_initialLoss.setData(xarray, yarray[0]);
		_lastLoss.setData(xarray, yarray[1]);

		for(int i = 0; i < crop.getNumDurationDays(); i++)
			_duration[i].setData(xarray, yarray[i+2]);

		//clear out any plots that dont have data anymore
		for(int i = crop.getNumDurationDays(); i < MAX_NUM_DURATIONS; i++)
			_duration[i].setData(new double[0], new double[0]);

		// Limits are reset after all the data is swapped so the axes fit the new crop rather than
		// the one shown before.
		_initialPlantLossPlot.resetAllDataLimits();
		_floodDurationPlot.resetAllDataLimits();

	}

	private void configureInitLastPlantLossObj(SimpleArray data)
	{
		// Both plot array styles use the same axis types and differ only in their y units label.
		data.setXAxisType(1);
		data.setYAxisType(0);
		data.yunits = "Percentage Loss";
		data.xunits = "";
		data.setData(new double[0], new double[0]);
	}

	private void configureDurationLossObj(SimpleArray data)
	{
		data.setXAxisType(1);
		data.setYAxisType(0);
		data.yunits = "Percentage Loss By Flood Duration";
		data.xunits = "";
		data.setData(new double[0], new double[0]);
	}

	/**
	 * ASCII save is not offered for this report; the warning is posted and true is still returned,
	 * so callers see no failure.
	 */
	public boolean savePanel()
	{
		RMAIO.postWarning(this, "Unable to save this report as an ASCII File");
		return true;
	}

	public void exportPanel()
	{
		if(_crop == null)
			return;
		exportSingle();
	}

	/**
	 * Each field is written as a label and value pair. The same list is refilled before every
	 * writeLine call, and options decides how the cells are written.
	 */
	protected void exportData(BufferedWriter writer, ExportOptions options)
	{
		if(writer == null)
			return;

		StringBuffer line = new StringBuffer();
		Frame parent = JOptionPane.getFrameForComponent(this);

		try
		{
			// The wait cursor set here is restored in the finally block, even when a write throws.
			if(parent != null)
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if(options.title != null)
			{
				writer.write(options.title);
				writer.newLine();
			}

			List list = new ArrayList();

			//watershed
			list.add("Watershed Name");
			list.add(ClientApp.Workspace().getTitleName());
			writeLine(writer, line, list, options);

			//crop name
			list.add("Crop Name");
			list.add(_crop.getName());
			writeLine(writer, line, list, options);

			//description
			list.add("Description");
			list.add(_crop.getDescription());
			writeLine(writer, line, list, options);

			//yield per acre
			list.add("Yield per Acre");
			list.add(RMAIO.toTable(_crop.getYieldPerAcre()));
			writeLine(writer, line, list, options);

			//unit of yield
			list.add("Unit of Yield");
			list.add(_crop.getCropUnits());
			writeLine(writer, line, list, options);

			//unit price value (dollars)
			list.add("Unit Price Value");
			list.add(RMAIO.toTable(_crop.getUnitPrice()));
			writeLine(writer, line, list, options);

			//harvest cost
			list.add("Harvest Cost per Acre");
			list.add(RMAIO.toTable(_crop.getHarvestCost()));
			writeLine(writer, line, list, options);

			//additional loss
			list.add("Additional Business/Infrasturucture Losses");
			list.add(RMAIO.toTable(_crop.getAddnlLoss()));
			writeLine(writer, line, list, options);

			//first plant date
			list.add("First Plant Date");
			list.add(_crop.getFirstPlantDate());
			writeLine(writer, line, list, options);

			//full yield date
			list.add("Full Yield Date");
			list.add(_crop.getFullYieldDate());
			writeLine(writer, line, list, options);

			//last plant date
			list.add("Last Planting Date");
			list.add(_crop.getLastPlantDate());
			writeLine(writer, line, list, options);

			//end of harvest date
			list.add("End of Harvest Date");
			list.add(_crop.getEndHarvestDate());
			writeLine(writer, line, list, options);

			//dryout period
			list.add("Dryout Period");
			list.add(RMAIO.toTable(_crop.getDryoutPeriod()));
			writeLine(writer, line, list, options);

			int[][] cropLossFunction = _crop.getCropLossFunction();
			int[] duration = _crop.getDurationDays();
			// Each x value of the loss table is turned into a date through HecTime, and only the
			// first five characters of its style 4 date string are written.
			HecTime time = new HecTime();
			time.showTimeAsBeginningOfDay(true);

			//Initial & Last Plant Loss Function
			list.add("Initial & Last Plant Loss Function");
			for(int i = 0; i < cropLossFunction.length; i++)
			{
				// In the loss loops, a blank first cell is added when the list is empty so that
				// the data rows line up under the column holding the values rather than the label
				// column.
				if(list.size() == 0)
					list.add("");

				time.set(cropLossFunction[i][0]);
				list.add(String.valueOf(time.date(4).substring(0, 5)));

				list.add(RMAIO.toTable(cropLossFunction[i][1]));

				list.add(RMAIO.toTable(cropLossFunction[i][2]));
				writeLine(writer, line, list, options);
			}

			//Headers for Duraton Loss
			list.add("Loss by Flood Duration Function");
			for(int i = 0; i < duration.length; i++)
			{
				// Integer.MIN_VALUE marks an unused duration slot; skipping it keeps the header to
				// the durations that have data.
				if(duration[i] != Integer.MIN_VALUE)
				list.add(RMAIO.toTable(duration[i]));
			}

			writeLine(writer, line, list, options);

			for(int i = 0; i < cropLossFunction.length; i++)
			{
				if(list.size() == 0)
					list.add("");

				time.set(cropLossFunction[i][0]);
				list.add(String.valueOf(time.date(4).substring(0, 5)));

				// Columns from index 3 onward are the duration losses, matching the header written
				// just above.
				for(int j = 3; j < cropLossFunction[i].length; j++)
				{
					list.add(RMAIO.toTable(cropLossFunction[i][j]));
				}
				writeLine(writer, line, list, options);
			}

		}
		catch(IOException ioe)
		{
			System.out.println("exportData: IOExpception writing title " + ioe);
		}
		finally
		{
			if(parent != null)
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

	}

	/**
	 * Shows the printer dialog and prints only if the user accepts; printer errors are written to
	 * standard error.
	 */
	public void printPanel()
	{
		PrinterJob prnJob = null;
		try
		{
			prnJob = PrinterJob.getPrinterJob();
			prnJob.setPrintable(new PrintReport(this));
			boolean ok = prnJob.printDialog();
			if(ok)
			{
				prnJob.print();
			}
		}
		catch(PrinterException e)
		{
			e.printStackTrace();
			System.err.println("Printing error: " + e.toString());
		}
	}

	private class PrintReport implements Printable
	{
		SingleCropReportsPanel _panel;
		/**
		 * Never set to true here, so print returns NO_SUCH_PAGE for every page after the first.
		 */
		boolean NEED_MORE_PAGES = false;

		public PrintReport(SingleCropReportsPanel panel)
		{
			super();
			_panel = panel;
		}

		/**
		 * Everything is drawn on page 0. The first translate moves the origin to the imageable
		 * area, and later translates step down and across past each part already painted.
		 */
		public int print(Graphics g, PageFormat pf, int pageNum)
		{

			//now translate the graphics
			g.translate((int)pf.getImageableX(), (int)pf.getImageableY());

			double scalex = 1.0;
			double scaley = 1.0;

			int BUFFER            = 5;

			// Tracks the vertical position used for the label bounds; it starts at the imageable Y
			// offset even though the graphics origin has already been moved there.
			int CURRENT_Y = (int)pf.getImageableY();

			//create newe labels since we cant paint the actual jlabels on the ground
			JLabel watershedLabel = new JLabel(_watershedLabel.getText(), SwingConstants.CENTER);
			// New labels carry the live labels' HTML text, because they can be painted directly
			// without taking the on-screen components out of their container.
			watershedLabel.setOpaque(false);

			JLabel column1Label = new JLabel(_column1Label.getText());
			column1Label.setOpaque(false);

			JLabel column2Label = new JLabel(_column2Label.getText());
			column2Label.setOpaque(false);

			//---Watershed Title---
			if(pageNum == 0)
			{

				//first put up the title
				Dimension headerSize = watershedLabel.getPreferredSize();

				//check to make sure the title will fit on the page
				if(headerSize.width > pf.getWidth())
				{
					// Scales x only when the title is wider than the page. For example, a 900
					// pixel title on a 450 point imageable width gives scalex = 0.5.
					scalex = pf.getImageableWidth() / headerSize.width;
					((Graphics2D) g).scale(scalex, scaley);
				}

				//instead of adding it to the container just paint it
				Rectangle rect = new Rectangle(0, 0, (int) pf.getImageableWidth(), headerSize.height);
				watershedLabel.setBounds(rect);
				watershedLabel.paint(g);

				///--------------TIME TO TRANSLATE BELOW THE TITLE
				g.translate(0, headerSize.height + BUFFER);
				//what is the next y value
				CURRENT_Y += headerSize.height + BUFFER;

				//--Left Column to start off with---
				Dimension column1Size = column1Label.getPreferredSize();

				// The left column gets half the imageable width; the right column is placed after
				// a translate by that same half.
				rect = new Rectangle(0, CURRENT_Y, (int) pf.getImageableWidth() / 2, column1Size.height);
				column1Label.setBounds(rect);
				column1Label.paint(g);

				//now tranlsate right of the column names
				g.translate((int) (pf.getImageableWidth() / 2), 0);

				//--Right Column and title---
				Dimension column2Size = column2Label.getPreferredSize();
				rect = new Rectangle((int) pf.getImageableWidth() / 2, CURRENT_Y, (int) pf.getImageableWidth() / 2,
				   column2Size.height);
				column2Label.setBounds(rect);
				column2Label.paint(g);

				//since this shares the same height of the prev column we dont need
				//to translate back

				//put ourselves back left
				((Graphics2D) g).scale(1 / scalex, 1 / scaley);
				// Undoes the header scaling, moves back to the left edge and moves down past the
				// columns plus twice the buffer, so the plots start below the text.
				g.translate(-(int) pf.getImageableWidth() / 2, column2Size.height + (2 * BUFFER));

				//what is the next y value
				CURRENT_Y += column2Size.height + (2 * BUFFER);

				//scale the plot to print
				scalex = (pf.getImageableWidth() * 0.5) / (_initialPlantLossPlot.getWidth() + BUFFER);

				((Graphics2D) g).scale(scalex, scaley);
				// Each plot is scaled so that its current on-screen width fits about half the
				// imageable width before it is painted. The scale is then undone before the next
				// translate.
				_initialPlantLossPlot.paintGfx(g);

				((Graphics2D) g).scale(1 / scalex, 1 / scaley);
				g.translate((int) (pf.getImageableWidth() / 2) + BUFFER, 0);

				//scale the plot to print
				scalex = ((pf.getImageableWidth() * 0.5) + BUFFER) / _floodDurationPlot.getWidth();
				((Graphics2D) g).scale(scalex, scaley);
				_floodDurationPlot.paintGfx(g);

				((Graphics2D) g).scale(1 / scalex, 1 / scaley);

				// Page 0 is reported as existing once both plots are painted; every other page
				// index gives NO_SUCH_PAGE.
				return PAGE_EXISTS;
			}
			else if(NEED_MORE_PAGES)
			{
				return NO_SUCH_PAGE;
			}

			return NO_SUCH_PAGE;
		}
	}
}
