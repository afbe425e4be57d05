/*
 * GUI tests that drive FdaFrame through SwingDriver on a copy of the sample workspace in a
 * temporary folder. Each test adds its data through the workspace data lists, switches to a mode
 * by index and triggers menus, buttons or a map click. It then waits for the resulting window and
 * checks the cells of its table models. window and message poll every open window for up to 30
 * seconds, and find walks a component tree depth first. compute performs the full sequence of the
 * compute dialogs.
 */
package hec.fda.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.client.AbstractAlternativeEditor.SaveAsDialog;
import hec.client.ClientApp;
import hec.client.MoverDialog;
import hec.client.RMIProgressDialog;
import hec.fda.client.reports.altResults.AltResultsReportDialog;
import hec.fda.client.structDamComp.StructDamageResultsDialog;
import hec.fda.model.BaseStructure;
import hec.fda.model.DamageCategory;
import hec.fda.model.OccupancyType;
import hec.fda.model.Structure;
import hec.fda.model.structDamComp.StructDamage;
import hec.map.LocalPt;
import hec.map.MapCanvas;
import hec.map.WorldPt;
import hec.model.DataList;
import hec.model.DataObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Model Configuration's Run Compute and Event Analysis: the structure-damage compute, the damage
 * tool, the reports and the alternative editor, on a copy of the sample workspace.
 */
public class EventAnalysisTest
{
	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so the tests never
	 * share files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Data lists are keyed by class name and the "fda" group.
	 */
	private static DataList list(Class<?> cls)
	{
		return ClientApp.Workspace().getDataListContainer().getDataList(cls.getName(), "fda");
	}

	/**
	 * The sample with a damage category (no price index), an occupancy type whose structure damage
	 * is 10% a foot up to 10 feet, and two structures worth 100000 with first floors at 101.8: one
	 * where the 100-year water surface is 103.8 (2 feet deep), one north of the flooded band.
	 */
	private FdaFrame openSampleWithStructures() throws Exception
	{
		FdaFrame frame = SwingDriver.openSampleInInventory(tmp.getRoot());
		DamageCategory dc = (DamageCategory)list(DamageCategory.class).newDataObject("Residential", "");
		assertTrue(list(DamageCategory.class).addNewObject(dc));
		OccupancyType ot = (OccupancyType)list(OccupancyType.class).newDataObject("One Story", "");
		// Damage rises linearly between the points (0,0), (2,20) and (10,100). At the 2-foot depth
		// of the flooded structure that gives 20%, and 20% of 100000 is the 20000 the tests
		// expect.
		ot.getStructureDamageFunction().setFunction(0, new double[][]{{0, 0}, {2, 20}, {10, 100}});
		assertTrue(list(OccupancyType.class).addNewObject(ot));
		// Both structures share an easting and differ only in northing, so location alone decides
		// which one floods. The tool test clicks at 425,525 to hit "Flooded".
		addStructure("Flooded", 425, 525, dc, ot);
		addStructure("Dry", 425, 925, dc, ot);
		return frame;
	}

	private static void addStructure(String name, double e, double n, DamageCategory dc, OccupancyType ot)
	{
		Structure s = (Structure)list(Structure.class).newDataObject(name, "");
		s.setEasting(e);
		s.setNorthing(n);
		// Runs after the coordinates are set and before the structure is added. The input summary
		// later reports this structure in "Upper Reach".
		s.updateLocationDependentFields();
		s.setElevationType(BaseStructure.FIRST_FLOOR_ELEVATION);
		s.setFirstFloorElevation(101.8);
		s.setValue(BaseStructure.STRUCTURE, 100000);
		s.setOccupancyTypeID(ot.getId());
		s.setDamageCategoryID(dc.getId());
		assertTrue(list(Structure.class).addNewObject(s));
	}

	private static FdaSimulationMode eventAnalysis(FdaFrame frame) throws Exception
	{
		// Index 4 is Event Analysis in the mode order checked by FdaFrameTest.
		FdaSimulationMode mode = (FdaSimulationMode)frame.getModes().get(4);
		SwingDriver.onEdt(() -> frame.setCurrentMode(mode));
		return mode;
	}

	/** waits for a showing window of the class */
	private static <T extends Window> T window(Class<T> cls) throws InterruptedException
	{
		// 300 tries at 100 ms each is about 30 seconds, well inside the 120-second test timeouts.
		for (int i = 0; i < 300; i++)
		{
			for (Window w : Window.getWindows())
				if (cls.isInstance(w) && w.isShowing())
					return cls.cast(w);
			Thread.sleep(100);
		}
		throw new IllegalStateException("no " + cls.getSimpleName());
	}

	/** the nth component of the class under c, depth first */
	private static <T extends Component> T find(Container c, Class<T> cls, int nth)
	{
		// The count is kept in a one-element array so its decrements carry through the recursion.
		// nth 0 is the first match; nth 2 is the third in depth-first order, where a parent comes
		// before its children.
		return find(c, cls, new int[]{nth});
	}

	private static <T extends Component> T find(Container c, Class<T> cls, int[] count)
	{
		for (Component child : c.getComponents())
		{
			// The count drops only on a match. A matching container that is not the wanted one is
			// still searched below.
			if (cls.isInstance(child) && count[0]-- == 0)
				return cls.cast(child);
			if (child instanceof Container)
			{
				T found = find((Container)child, cls, count);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** waits for a showing message box */
	private static JOptionPane message() throws InterruptedException
	{
		for (int i = 0; i < 300; i++)
		{
			// A message box is taken to be a showing JDialog that contains a JOptionPane.
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && find((Container)w, JOptionPane.class, 0) != null)
					return find((Container)w, JOptionPane.class, 0);
			Thread.sleep(100);
		}
		throw new IllegalStateException("no message");
	}

	private static JMenuItem fileMenuItem(JDialog dialog, String text)
	{
		Container menu = dialog.getJMenuBar().getMenu(0).getPopupMenu();
		// Walks the items of the first menu by index. It returns null once the index passes the
		// last item.
		for (int i = 0; ; i++)
		{
			JMenuItem item = find(menu, JMenuItem.class, i);
			if (item == null || text.equals(item.getText()))
				return item;
		}
	}

	private static double number(Object cell)
	{
		// Cells may hold table-formatted strings, so the value is parsed from toString.
		return Double.parseDouble(cell.toString());
	}

	/** presses Compute, moves the 100-year grid to the selected layers, presses OK and waits for the compute */
	private static void compute(FdaSimulationMode mode) throws Exception
	{
		// Queued rather than run with onEdt, so this thread can go on and find the mover dialog
		// that the compute opens.
		SwingUtilities.invokeLater(() -> mode.computeRun(null, -1, false));
		MoverDialog mover = window(MoverDialog.class);
		SwingDriver.onEdt(() -> {
			JList available = find(mover, JList.class, 0);
			for (int i = 0; i < available.getModel().getSize(); i++)
				if (available.getModel().getElementAt(i).toString().equals("wse_100yr.asc"))
					available.setSelectedIndex(i);
		});
		// ">" moves the selected layer across, "OK" starts the compute, and "Close" dismisses the
		// dialog shown at the end. join waits until all three presses are done.
		SwingDriver.press(">", "OK", "Close").join();
	}

	@Test(timeout = 120000)
	public void runComputeOfTheSelectedConditionEndsWithoutAnError() throws Exception
	{
		FdaFrame frame = openSampleWithStructures();
		ModelConfigMode mode = (ModelConfigMode)frame.getModes().get(2);
		// Everything printed to standard error during the compute is captured. The finally block
		// restores it even when the compute throws, and the test passes only if nothing was
		// printed.
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		System.setErr(new PrintStream(err, true));
		try
		{
			SwingDriver.onEdt(() -> {
				frame.setCurrentMode(mode);
				mode.runCompute();
			});
		}
		finally
		{
			System.setErr(stderr);
		}
		assertEquals("", err.toString());
	}

	@Test(timeout = 120000)
	public void computeDamagesTheFloodedStructureByItsOccupancyTypeAndARecomputeReplacesTheResult() throws Exception
	{
		FdaSimulationMode mode = eventAnalysis(openSampleWithStructures());
		// Two runs: the second must replace the first, leaving one result. The dry structure,
		// north of the flooded band, gets none.
		compute(mode);
		compute(mode);
		DataObject[] results = list(StructDamage.class).getObjects();
		assertEquals(1, results.length);
		StructDamage sd = (StructDamage)results[0];
		assertEquals("Flooded", sd.getName());
		// 103.8 - 101.8 gives the expected 2.0-foot depth.
		assertEquals(103.8, sd.getWse(), 0.001);
		assertEquals(2.0, sd.getDepth(), 0.001);
		// 20% of 100000 at 2 feet; the study's urban price index is not set, so no scaling
		assertEquals(20000, sd.getStructDamage(), 1);
	}

	@Test(timeout = 120000)
	public void computeWithNoLayerPickedAsksAgainAndEndsWhenCanceled() throws Exception
	{
		FdaSimulationMode mode = eventAnalysis(openSampleWithStructures());
		SwingUtilities.invokeLater(() -> mode.computeRun(null, -1, false));
		window(MoverDialog.class);
		// OK with no layer selected.
		SwingDriver.press("OK").join();
		JOptionPane info = message();
		assertEquals("Please select at least one Water Surface Elevation layer.", info.getMessage());
		// "OK" closes the message and "Cancel" closes the mover dialog, which opens again after
		// the message.
		SwingDriver.press("OK", "Cancel").join();
		// An empty task on the event thread returns only after the earlier queued events have run,
		// so the windows are closed before the check.
		SwingDriver.onEdt(() -> { });
		for (Window w : Window.getWindows())
			assertTrue(!(w instanceof MoverDialog || w instanceof RMIProgressDialog) || !w.isShowing());
		assertEquals(0, list(StructDamage.class).getObjectCount());
	}

	@Test(timeout = 120000)
	public void theStructureDamageToolShowsTheDamageOfTheStructureClicked() throws Exception
	{
		FdaFrame frame = openSampleWithStructures();
		FdaSimulationMode mode = eventAnalysis(frame);
		compute(mode);
		SwingDriver.onEdt(() -> {
			for (int i = 0; ; i++)
			{
				// The tool button is found by its text among all buttons of the content pane.
				AbstractButton b = find(frame.getContentPane(), AbstractButton.class, i);
				if ("Structure Damage Tool".equals(b.getText()))
				{
					b.doClick();
					break;
				}
			}
			MapCanvas canvas = frame.getMapPanel().getMapCanvas();
			// Converts the flooded structure's world coordinates to canvas pixels, so the click
			// lands on it whatever the zoom.
			LocalPt pt = frame.getMapPanel().scale().wp2lp(new WorldPt(425, 525));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, pt.x, pt.y,
					1, false, MouseEvent.BUTTON1));
		});
		TableModel damages = find(window(StructDamageResultsDialog.class), JTable.class, 0).getModel();
		assertEquals("Flooded", damages.getValueAt(0, 0));
		assertEquals(20000, number(damages.getValueAt(0, 1)), 0.01);
		assertNull(damages.getValueAt(0, 2));
		assertEquals(20000, number(damages.getValueAt(0, 5)), 0.01);
	}

	@Test(timeout = 120000)
	public void theInputSummaryListsTheStructuresWithTheirElevationsAndValues() throws Exception
	{
		FdaSimulationMode mode = eventAnalysis(openSampleWithStructures());
		SwingDriver.onEdt(() -> mode._inputSummaryReportMenu.getItem(0).doClick());
		JTabbedPane tabs = find(window(ReportsDialog.class), JTabbedPane.class, 0);
		// The fifth tab, index 4, lists the structures.
		assertEquals(5, tabs.getTabCount());
		TableModel structures = find((Container)tabs.getComponentAt(4), JTable.class, 0).getModel();
		assertEquals("Flooded", structures.getValueAt(0, 0));
		assertEquals("Upper Reach", structures.getValueAt(0, 1));
		// Column 2 is the first floor elevation and column 4 the structure value set by
		// addStructure.
		assertEquals(101.8, number(structures.getValueAt(0, 2)), 0.001);
		assertEquals(100000, number(structures.getValueAt(0, 4)), 0.001);
	}

	@Test(timeout = 120000)
	public void theAlternativeReportShowsTheDamageByImpactAreaAndByStructure() throws Exception
	{
		FdaSimulationMode mode = eventAnalysis(openSampleWithStructures());
		compute(mode);
		SwingDriver.onEdt(() -> mode._alternativeReportMenu.getItem(0).doClick());
		AltResultsReportDialog report = window(AltResultsReportDialog.class);
		JTabbedPane tabs = find(report, JTabbedPane.class, 0);
		TableModel byImpactArea = find((Container)tabs.getComponentAt(0), JTable.class, 0).getModel();
		assertEquals("Upper Reach", byImpactArea.getValueAt(0, 0));
		// The last column holds the impact area's damage: 20000, all of it from the one flooded
		// structure in "Upper Reach".
		assertEquals(20000, number(byImpactArea.getValueAt(0, byImpactArea.getColumnCount() - 1)), 0.01);

		// Choosing structures changes the table in the same tab, so the table is looked up again.
		SwingDriver.onEdt(() -> find(report, JComboBox.class, 0).setSelectedItem(AltResultsReportDialog.STRUCTURES));
		TableModel byStructure = find((Container)tabs.getComponentAt(0), JTable.class, 0).getModel();
		assertEquals("Flooded", byStructure.getValueAt(0, 0));
		assertEquals(2.0, number(byStructure.getValueAt(0, 2)), 0.001);
		assertEquals(20000, number(byStructure.getValueAt(0, byStructure.getColumnCount() - 1)), 0.01);
	}

	@Test(timeout = 120000)
	public void anAlternativeMadeInTheEditorIsSavedAndListedWhenTheEditorOpensAgain() throws Exception
	{
		// Needs no structures, so it uses the bare sample.
		FdaSimulationMode mode = eventAnalysis(SwingDriver.openSampleInInventory(tmp.getRoot()));
		SwingDriver.onEdt(() -> mode._editAlternativeMenuItem.doClick());
		AlternativeEditor editor = window(AlternativeEditor.class);
		// Queued because "New..." opens the name dialog, which this thread must wait for.
		SwingUtilities.invokeLater(() -> fileMenuItem(editor, "New...").doClick());
		SaveAsDialog name = window(SaveAsDialog.class);
		SwingDriver.onEdt(() -> find(name, JTextField.class, 0).setText("Base Plan"));
		SwingDriver.press("OK").join();
		SwingDriver.onEdt(() -> fileMenuItem(editor, "Save").doClick());
		TableModel alternatives = find(editor, JTable.class, 0).getModel();
		assertEquals(1, alternatives.getRowCount());
		SwingDriver.onEdt(() -> {
			// The third text field holds the run description, as the saved .falt file confirms.
			find(editor, JTextField.class, 2).setText("Raised levee");
			fileMenuItem(editor, "Save").doClick();
		});
		// The .falt file keeps the space in the name, while the .simrun file name and its Name
		// entry use an underscore.
		assertTrue(Files.readString(new File(tmp.getRoot(), "Base Plan.falt").toPath()).contains("Run Description=Raised levee"));
		assertTrue(Files.readString(new File(tmp.getRoot(), "Base_Plan.simrun").toPath()).startsWith("Name=Base_Plan\n"));

		// Closes and reopens the editor. The same editor instance is found again and must still
		// list the saved alternative.
		SwingDriver.onEdt(() -> {
			fileMenuItem(editor, "Close").doClick();
			mode._editAlternativeMenuItem.doClick();
		});
		alternatives = find(editor, JTable.class, 0).getModel();
		assertEquals(1, alternatives.getRowCount());
		assertEquals("Base Plan", alternatives.getValueAt(0, 0));
		assertTrue(new File(tmp.getRoot(), "Base_Plan.simrun").exists());
		SwingDriver.onEdt(() -> fileMenuItem(editor, "Close").doClick());
	}
}
