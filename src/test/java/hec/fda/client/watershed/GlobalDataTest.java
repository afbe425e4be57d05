/*
 * Drives the watershed screens of inventory mode end to end through Swing. Each test opens its own
 * copy of the sample workspace in a temporary folder, works menus, buttons and table cells on the
 * event thread, and checks the stored data, often after closing and reopening the workspace so
 * that only what was written counts. A modal dialog keeps the action that opened it waiting, so
 * its answers come from helper threads started before that action and joined after it. Small
 * helpers find windows, components and menu items by their shown text, and the After method hands
 * window cleanup to SwingDriver so one test's dialogs are not left for the next test.
 */
package hec.fda.client.watershed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static hec.fda.client.SwingDriver.button;

import hec.fda.client.FdaFrame;
import hec.fda.client.InventoryMode;
import hec.fda.client.ReportsDialog;
import hec.fda.client.SwingDriver;
import hec.fda.client.WatershedEditor;
import hec.fda.model.Crop;
import hec.fda.model.DamageCategory;
import hec.gfx2d.G2dDialog;
import hec.gfx2d.SimpleArray;
import hec.heclib.util.HecTime;
import hec.model.CommonDataList;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rma.swing.RmaJTable;

/**
 * Inventory mode, global data and its export: the Analysis Options dialog, the lock items and
 * the Global Data editor with its reports, worked through their menus and buttons on a copy of
 * the sample workspace.
 */
public class GlobalDataTest
{
	/**
	 * Each test gets a fresh root, so the workspace copy and any exported file never carry over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set again by the Before method for every test, so no test sees another's frame or editors.
	 */
	private FdaFrame frame;
	private InventoryMode inventory;
	private File wksp;

	@Before
	public void openInInventoryMode() throws Exception
	{
		frame = SwingDriver.openSampleInInventory(tmp.getRoot());
		wksp = new File(tmp.getRoot(), "sample.wksp");
		// The cast relies on mode 1 being the inventory mode; reopen switches to mode 0 before
		// opening the file again.
		inventory = (InventoryMode)frame.getModes().get(1);
	}

	@After
	public void closeDialogs() throws Exception
	{
		// Window work must run on the event thread, as every other Swing call in this class does.
		SwingDriver.onEdt(SwingDriver::disposeWindows);
	}

	@Test(timeout = 120000)
	public void analysisOptionsSetTheStudyModeUnlessCanceled() throws Exception
	{
		// Started before the action because the options dialog is modal: the helper picks "Event
		// Analysis" and then "OK", and the join makes sure both presses happened before the
		// checks.
		Thread answers = SwingDriver.modalPress("Event Analysis", "OK");
		SwingDriver.onEdt(inventory::analysisOptionsAction);
		answers.join();
		assertEquals("Event", inventory.getFdaStudy().getAnalysisMode());
		assertTrue(inventory.getFdaStudy().isModified());

		// Cancel must leave the mode at "Event", which shows the dialog changes the study only on
		// OK.
		answers = SwingDriver.modalPress("Risk Analysis", "Cancel");
		SwingDriver.onEdt(inventory::analysisOptionsAction);
		answers.join();
		assertEquals("Event", inventory.getFdaStudy().getAnalysisMode());

		// File > Save Workspace writes it
		SwingDriver.onEdt(() -> menuItem(frame.getJMenuBar(), "File", "Save Workspace").doClick());
		// Reopening reads the workspace back from disk, so this check covers what Save Workspace
		// wrote, not the study still in memory.
		reopen();
		assertEquals("Event", inventory.getFdaStudy().getAnalysisMode());
	}

	@Test(timeout = 120000)
	public void theLockItemsSetTheFlagsTheStructureToolReads() throws Exception
	{
		JMenuBar bar = frame.getJMenuBar();
		// A single click sets the moving lock only; the editing lock stays clear.
		SwingDriver.onEdt(() -> menuItem(bar, "Edit", "Lock Structures for Moving").doClick());
		assertTrue(inventory.isStructureMoveLocked());
		assertFalse(inventory.isStructureEditLocked());
		// After both clicks the moving lock is clear and the editing lock is set, so a second
		// click on the moving item clears it without touching the editing lock.
		SwingDriver.onEdt(() -> {
			menuItem(bar, "Edit", "Lock Structures for Editing").doClick();
			menuItem(bar, "Edit", "Lock Structures for Moving").doClick();
		});
		assertFalse(inventory.isStructureMoveLocked());
		assertTrue(inventory.isStructureEditLocked());
	}

	@Test(timeout = 120000)
	public void boundariesOfTwoTypesAreSavedByOkAndKeptAfterReopening() throws Exception
	{
		WatershedEditor editor = openEditor();
		// The tab order is boundaries, damage categories, structure groups, crops, as the casts in
		// the tests rely on.
		BoundariesPanel panel = (BoundariesPanel)tabs(editor).getComponentAt(0);
		SwingDriver.onEdt(() -> {
			panel._boundariesTable.setValueAt("Omaha District", 0, 0);
			panel._boundariesTable.setValueAt("NWO", 0, 1);
			// naming the new row added a row for the next one
			panel._boundariesTable.setValueAt("Kansas City", 1, 0);
			// Index 3 of the selector switches the table to the boundary type read back later as
			// County, so row 0 there is an empty row.
			panel._selectorList.setSelectedIndex(3);
			panel._boundariesTable.setValueAt("Douglas County", 0, 0);
			button(editor, "OK").doClick();
		});
		// OK both stores the rows and hides the editor.
		assertFalse(editor.isVisible());
		reopen();
		assertEquals(List.of("Omaha District", "Kansas City"), names("hec.fda.model.boundary.CorpsDistrict"));
		assertEquals(List.of("Douglas County"), names("hec.fda.model.boundary.County"));
		// The second column is stored as the boundary's description.
		assertEquals("NWO", list("hec.fda.model.boundary.CorpsDistrict").getObject("Omaha District").getDescription());
	}

	@Test(timeout = 120000)
	public void damageCategoriesAreSavedByApplyButAPeriodOver366AndARowWithoutNameAreNot() throws Exception
	{
		WatershedEditor editor = openEditor();
		DamageCategoryPanel panel = (DamageCategoryPanel)tabs(editor).getComponentAt(1);
		RmaJTable table = panel.damageCategoryTable;
		SwingDriver.onEdt(() -> {
			tabs(editor).setSelectedIndex(1);
			table.setValueAt("Residential", 0, 0);
			table.setValueAt("RES", 0, 1);
			// Column 1 is the short name, 3 the price factor, 5 the nonstructural flag and 6 the
			// reconstruction period, as the checks after reopening show.
			table.setValueAt("1.05", 0, 3);
			table.setValueAt(Boolean.FALSE, 0, 5);
			// The cell is edited through the cell editor rather than setValueAt because the range
			// check runs when editing stops: "400" is refused and "30" is accepted.
			assertTrue(table.editCellAt(0, 6));
			((JTextField)table.getEditorComponent()).setText("400");
			assertFalse(table.getCellEditor().stopCellEditing());
			((JTextField)table.getEditorComponent()).setText("30");
			assertTrue(table.getCellEditor().stopCellEditing());
			// Row 1 gets only a description in column 2, and no name, so Apply must pass it over.
			table.setValueAt("no name", 1, 2);
			button(editor, "Apply").doClick();
			// a new row of a name in use is stored beside the stored category, not over it
			assertEquals("RES", table.getValueAt(0, 1));
			// Naming row 1 with a name already stored gives a second category of that name; after
			// reopening there are two entries called "Residential".
			table.setValueAt("Residential", 1, 0);
			button(editor, "Apply").doClick();
			assertEquals("Residential", table.getValueAt(1, 0));
		});
		reopen();
		assertEquals(List.of("Residential", "Residential"), names("hec.fda.model.DamageCategory"));
		// The checks expect the values that were entered in row 0.
		DamageCategory dc = (DamageCategory)list("hec.fda.model.DamageCategory").getObject("Residential");
		assertEquals("RES", dc.getShortName());
		assertEquals(1.05, dc.getPriceFactor(), 1e-9);
		assertEquals(30, dc.getReconstructionPeriod());
		assertFalse(dc.getNonStructuralFlag());
	}

	@Test(timeout = 120000)
	public void structureGroupsKeepBaseAndUndoDropsEditsAndLeavingTheTabOffersToSave() throws Exception
	{
		WatershedEditor editor = openEditor();
		StructureGroupPanel panel = (StructureGroupPanel)tabs(editor).getComponentAt(2);
		RmaJTable table = panel.structureGroupTable;
		SwingDriver.onEdt(() -> {
			tabs(editor).setSelectedIndex(2);
			// Row 0 holds Base, and its name cell cannot be edited.
			assertFalse(table.isCellEditable(0, 0));
			table.setValueAt("Old Town", 1, 0);
			// Undo All Changes drops the row typed but not yet stored, so its name cell reads
			// empty again.
			menuItem(editor.getJMenuBar(), "Edit", "Undo All Changes").doClick();
			assertEquals("", table.getValueAt(1, 0));
			table.setValueAt("Downtown", 1, 0);
			table.setValueAt("Commercial core", 1, 1);
		});
		// Leaving the tab with unsaved rows asks a question; answering Yes stores them, which the
		// in-memory list shows without a reopen.
		Thread answer = SwingDriver.press("Yes");
		SwingDriver.onEdt(() -> tabs(editor).setSelectedIndex(3));
		answer.join();
		assertEquals(List.of("Base", "Downtown"), names("hec.fda.model.StructureGroup"));

		// a new "base" is refused with a message and left out, and OK goes on to close the editor
		StringBuilder refusal = new StringBuilder();
		// The refusal comes as a modal dialog holding a JOptionPane; its labels are kept for the
		// check and OK dismisses it.
		answer = onModal(d -> {
			refusal.append(labels(d));
			button(d, "OK").doClick();
		}, JOptionPane.class);
		SwingDriver.onEdt(() -> {
			tabs(editor).setSelectedIndex(2);
			// The name differs from Base only in case, and the message names it as "Base", so the
			// check ignores case.
			table.setValueAt("base", 2, 0);
			button(editor, "OK").doClick();
		});
		answer.join();
		assertTrue(refusal.toString().contains("Cannont add new Structure Group \"Base\""));
		assertFalse(editor.isVisible());
		// The refused row is dropped, so the panel is no longer modified and the stored groups are
		// unchanged.
		assertFalse(panel.isModified());
		assertEquals(List.of("Base", "Downtown"), names("hec.fda.model.StructureGroup"));
	}

	@Test(timeout = 120000)
	public void cropsAreAddedSavedAndDeletedAndADayPast31IsRefused() throws Exception
	{
		WatershedEditor editor = openEditor();
		CropsPanel panel = (CropsPanel)tabs(editor).getComponentAt(3);
		SwingDriver.onEdt(() -> tabs(editor).setSelectedIndex(3));
		// The crop name is given through a modal prompt that addCrop answers.
		addCrop(panel, "Corn");
		SwingDriver.onEdt(() -> {
			panel._descriptionTxt.setText("Field corn");
			panel._yieldTxt.setValue(150);
			panel._unitPriceTxt.setValue(4.5);
			panel._firstPlantTxt.setText("15APR");
			// A day past 31 is not accepted: the field is left blank, and only then is a valid
			// date entered.
			panel._endHarvestTxt.setText("32OCT");
			assertEquals("", panel._endHarvestTxt.getText());
			panel._endHarvestTxt.setText("30OCT");
			panel._dryoutTxt.setValue(10);
			panel._secondaryCropRadio.setSelected(true);
			button(editor, "Apply").doClick();
		});
		addCrop(panel, "Wheat");
		// Delete asks for confirmation; Yes removes Wheat and the combo falls back to Corn.
		Thread answer = SwingDriver.press("Yes");
		SwingDriver.onEdt(() -> panel._cmdDelete.doClick());
		answer.join();
		assertEquals("Corn", ((Crop)panel._cropCombo.getSelectedItem()).getName());

		reopen();
		assertEquals(List.of("Corn"), names("hec.fda.model.Crop"));
		Crop corn = (Crop)list("hec.fda.model.Crop").getObject("Corn");
		assertEquals("Field corn", corn.getDescription());
		assertEquals(150, corn.getYieldPerAcre(), 1e-9);
		assertEquals(4.5, corn.getUnitPrice(), 1e-9);
		assertEquals("15APR", corn.getFirstPlantDate());
		assertEquals("30OCT", corn.getEndHarvestDate());
		assertEquals(10, corn.getDryoutPeriod());
		assertEquals(Crop.SECONDARY_CROP, corn.getCropType());
		// No unit is set in this test, so "Bushel" is the unit the crop gets when none is entered.
		assertEquals("Bushel", corn.getCropUnits());
	}

	@Test(timeout = 120000)
	public void cancelAfterAClickOnTheFormOffersToSaveIt() throws Exception
	{
		WatershedEditor editor = openEditor();
		CropsPanel panel = (CropsPanel)tabs(editor).getComponentAt(3);
		SwingDriver.onEdt(() -> tabs(editor).setSelectedIndex(3));
		addCrop(panel, "Corn");
		// Adding a crop alone does not mark the editor as modified.
		assertFalse(editor.isModified());
		SwingDriver.onEdt(() -> {
			// Real mouse events are posted, rather than calling setSelected, so the click goes
			// through the same listeners as a user's click; the next onEdt call is queued after
			// them and sees their effect.
			EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
			long now = System.currentTimeMillis();
			queue.postEvent(new MouseEvent(panel._secondaryCropRadio, MouseEvent.MOUSE_PRESSED, now,
					InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			queue.postEvent(new MouseEvent(panel._secondaryCropRadio, MouseEvent.MOUSE_RELEASED, now, 0, 5, 5, 1,
					false, MouseEvent.BUTTON1));
		});
		SwingDriver.onEdt(() -> assertTrue(panel._secondaryCropRadio.isSelected()));
		assertTrue(editor.isModified());
		// Cancel with changes pending asks whether to save; Yes stores the crop type before the
		// editor closes.
		Thread answer = SwingDriver.press("Yes");
		SwingDriver.onEdt(() -> button(editor, "Cancel").doClick());
		answer.join();
		assertFalse(editor.isVisible());
		reopen();
		assertEquals(Crop.SECONDARY_CROP, ((Crop)list("hec.fda.model.Crop").getObject("Corn")).getCropType());
	}

	@Test(timeout = 120000)
	public void cancelAnsweredNoDropsTheEditsOfATableTab() throws Exception
	{
		// Stores a category straight into the shared list before the editor opens, so its table
		// starts with one row.
		add("hec.fda.model.DamageCategory", "Residential", "Homes");
		WatershedEditor editor = openEditor();
		RmaJTable table = ((DamageCategoryPanel)tabs(editor).getComponentAt(1)).damageCategoryTable;
		SwingDriver.onEdt(() -> {
			tabs(editor).setSelectedIndex(1);
			table.setValueAt("Houses", 0, 2);
		});
		// Answering No to the Cancel question discards the edit.
		Thread answer = SwingDriver.modalPress("No");
		SwingDriver.onEdt(() -> button(editor, "Cancel").doClick());
		answer.join();
		// Opening again shows the same editor instance, with its table loaded again from the
		// stored data, so it reads "Homes" once more.
		assertEquals(editor, openEditor());
		SwingDriver.onEdt(() -> {
			assertEquals("Homes", table.getValueAt(0, 2));
			button(editor, "OK").doClick();
		});
		assertEquals("Homes", list("hec.fda.model.DamageCategory").getObject("Residential").getDescription());
	}

	@Test(timeout = 120000)
	public void theCropLossDialogStoresTheTableOnTheCropAndRefusesBadDatesAndPercentages() throws Exception
	{
		WatershedEditor editor = openEditor();
		CropsPanel panel = (CropsPanel)tabs(editor).getComponentAt(3);
		SwingDriver.onEdt(() -> tabs(editor).setSelectedIndex(3));
		addCrop(panel, "Corn");
		SwingDriver.onEdt(() -> panel.cmdCropLoss.doClick());
		CropLossDialog dialog = (CropLossDialog)showing(CropLossDialog.class);
		RmaJTable table = dialog._cropLossTable;
		SwingDriver.onEdt(() -> {
			// The date column refuses "32May" when editing stops and accepts "01May".
			assertTrue(table.editCellAt(1, 0));
			((JTextField)table.getEditorComponent()).setText("32May");
			assertFalse(table.getCellEditor().stopCellEditing());
			((JTextField)table.getEditorComponent()).setText("01May");
			assertTrue(table.getCellEditor().stopCellEditing());
			assertTrue(table.editCellAt(1, 1));
			((JTextField)table.getEditorComponent()).setText("150");
			assertFalse(table.getCellEditor().stopCellEditing());
			((JTextField)table.getEditorComponent()).setText("10");
			assertTrue(table.getCellEditor().stopCellEditing());
			table.setValueAt("20", 1, 2);
			table.setValueAt("01Jul", 2, 0);
			table.setValueAt("60", 2, 1);
			table.setValueAt("80", 2, 2);
			// the duration columns: row 0 holds the days
			dialog.jRadio_Loss.doClick();
			table.setValueAt("1", 0, 1);
			table.setValueAt("3", 0, 2);
			table.setValueAt("5", 1, 1);
			table.setValueAt("15", 1, 2);
			table.setValueAt("50", 2, 1);
			table.setValueAt("90", 2, 2);
			button(dialog, "OK").doClick();
			button(editor, "Apply").doClick();
		});
		reopen();
		Crop corn = (Crop)list("hec.fda.model.Crop").getObject("Corn");
		// The day counts come only from row 0 of the duration view.
		assertArrayEquals(new int[] {1, 3}, corn.getDurationDays());
		int[][] loss = corn.getCropLossFunction();
		assertEquals(2, loss.length);
		// Each stored row starts with the HecTime value of its date at 1200, then the initial and
		// last plant losses, then one loss for each duration.
		assertEquals(new HecTime("01May 1200").value(), loss[0][0]);
		// For May: 10 and 20 from the plant columns, then 5 and 15 for 1 and 3 days.
		assertArrayEquals(new int[] {10, 20, 5, 15}, tail(loss[0]));
		assertArrayEquals(new int[] {60, 80, 50, 90}, tail(loss[1]));
	}

	@Test(timeout = 120000)
	public void theCropsMenuPlotsTheLossCurvesOfTheCrop() throws Exception
	{
		WatershedEditor editor = openEditor();
		CropsPanel panel = (CropsPanel)tabs(editor).getComponentAt(3);
		SwingDriver.onEdt(() -> tabs(editor).setSelectedIndex(3));
		addCrop(panel, "Corn");
		SwingDriver.onEdt(() -> {
			int may = new HecTime("01May 1200").value();
			int jul = new HecTime("01Jul 1200").value();
			// Sets the loss table directly on the current crop, without going through the loss
			// dialog.
			panel._currentCrop.setCropLossFunction(new int[][] {{may, 10, 20, 5, 15}, {jul, 60, 80, 50, 90}},
					new int[] {1, 3});
			menuItem(editor.getJMenuBar(), "Crops", "Initial & Last Plan Loss Plot...").doClick();
			menuItem(editor.getJMenuBar(), "Crops", "Loss by Flood Duration Plot...").doClick();
		});
		// The titles must match exactly the text the plot dialogs show.
		List<SimpleArray> initial = plotted("Inital & Last Plant Loss - Corn");
		assertEquals(2, initial.size());
		// Series 0 is the initial plant loss at the two dates (10, 60); series 1 is the last plant
		// loss (20, 80).
		assertArrayEquals(new double[] {10, 60}, initial.get(0).getYValues(0), 0);
		assertArrayEquals(new double[] {20, 80}, initial.get(1).getYValues(0), 0);
		List<SimpleArray> duration = plotted("Loss By Flood Duration - Corn");
		// The second duration series is named after the 3-day duration and plots 15 and 90.
		assertEquals("Duration Days 3", duration.get(1).getName());
		assertArrayEquals(new double[] {15, 90}, duration.get(1).getYValues(0), 0);
	}

	@Test(timeout = 120000)
	public void theReportsMenuShowsTheGlobalData() throws Exception
	{
		add("hec.fda.model.DamageCategory", "Residential", "Homes");
		add("hec.fda.model.StructureGroup", "Downtown", "");
		add("hec.fda.model.boundary.CorpsDistrict", "Omaha District", "");
		add("hec.fda.model.boundary.County", "Douglas County", "");
		add("hec.fda.model.Crop", "Corn", "Field corn");
		WatershedEditor editor = openEditor();
		JMenuBar bar = editor.getJMenuBar();
		SwingDriver.onEdt(() -> {
			menuItem(bar, "Reports", "Boundaries", "All").doClick();
			menuItem(bar, "Reports", "Boundaries", "Boundary Type").doClick();
			menuItem(bar, "Reports", "List of All Damage Categories").doClick();
			menuItem(bar, "Reports", "List of All Structure Groups").doClick();
			menuItem(bar, "Reports", "Crops", "All").doClick();
			menuItem(bar, "Reports", "Crops", "Indvidual Crop").doClick();
		});
		// Each boundary row shows its name and the name of its type.
		assertEquals(List.of(List.of("Omaha District", "Corps District"), List.of("Douglas County", "County")),
				rows(report("List of All Boundaries")));
		ReportsDialog byType = report("Report By Boundary Type");
		// Picking "County" in the combo limits the report to that type's boundaries.
		SwingDriver.onEdt(() -> find(byType, JComboBox.class).setSelectedItem("County"));
		assertEquals(List.of(List.of("Douglas County")), rows(byType));
		// Only the name and description were set; the two middle columns come out blank.
		assertEquals(List.of("Residential", "", "", "Homes"), rows(report("List of All Damage Categories")).get(0));
		// Base is listed even though the test added only Downtown.
		assertEquals(List.of(List.of("Base", "Base Structure Group"), List.of("Downtown", "")),
				rows(report("List of All Structure Groups")));
		assertEquals(List.of(List.of("Corn", "Field corn")), rows(report("List of All Crops")));
		assertTrue(labels(report("Individual Crop Report")).contains("Crop Report - <I>Corn</I><p><I>Field corn"));
	}

	@Test(timeout = 120000)
	public void exportWritesTheReportAsText() throws Exception
	{
		CommonDataList categories = list("hec.fda.model.DamageCategory");
		// The object is created first, given its values, and only then added to the list.
		DamageCategory dc = (DamageCategory)categories.newDataObject("Residential", "Homes");
		dc.setPriceFactor(1.05);
		dc.setReconstructionPeriod(30);
		categories.addNewObject(dc);
		WatershedEditor editor = openEditor();
		SwingDriver.onEdt(() -> menuItem(editor.getJMenuBar(), "Reports", "List of All Damage Categories").doClick());
		ReportsDialog report = report("List of All Damage Categories");
		File file = new File(tmp.getRoot(), "categories.csv");
		// The delimiter dialog and the file chooser each get their own helper thread, and both
		// start before Export so they are waiting when the dialogs open.
		Thread answers = SwingDriver.modalPress("Comma", "OK");
		Thread chooser = onModal(d -> {
			JFileChooser fc = find(d, JFileChooser.class);
			fc.setSelectedFile(file);
			fc.approveSelection();
		}, JFileChooser.class);
		SwingDriver.onEdt(() -> menuItem(report.getJMenuBar(), "File", "Export ...").doClick());
		answers.join();
		chooser.join();
		// The file has a title line made from the study name and the report title, then the
		// header, then one row for each category.
		assertEquals(List.of("Sample Creek List of All Damage Categories",
				"Damage Category Name,Price Index Factor,Reconstruction Period,Description",
				"Residential,1.05,30,Homes"), Files.readAllLines(file.toPath()));
	}

	// ------------------------------------------------------------------------------------------

	private WatershedEditor openEditor() throws Exception
	{
		// Opening the watershed data shows the editor, and showing then finds it among the
		// windows.
		SwingDriver.onEdt(inventory::editWatershedData);
		return (WatershedEditor)showing(WatershedEditor.class);
	}

	/** closes the workspace and opens it again, as a user checks what was saved */
	private void reopen() throws Exception
	{
		// After this the shared lists read through DataListLoader hold what was loaded from the
		// file.
		SwingDriver.onEdt(() -> {
			frame.closeWorkspace();
			frame.setCurrentMode(frame.getModes().get(0));
			frame.openWorkspace(wksp.getPath());
		});
	}

	/** Add... on the Crops tab, answering the name question */
	private void addCrop(CropsPanel panel, String name) throws Exception
	{
		// The name prompt is the modal dialog that holds a text field.
		Thread answer = onModal(d -> {
			find(d, JTextField.class).setText(name);
			button(d, "OK").doClick();
		}, JTextField.class);
		SwingDriver.onEdt(() -> panel._cmdAdd.doClick());
		answer.join();
	}

	private static CommonDataList list(String cls)
	{
		// The lists are shared through the loader, so writes made by add are seen by the editor
		// and by later checks.
		return DataListLoader.getDataListLoader().getCommonDataList(cls);
	}

	private static List<String> names(String cls)
	{
		List<String> names = new ArrayList<>();
		// The names are returned in the order of the list's object array, which is the order the
		// equality checks expect.
		for (Object o : list(cls).getObjectArray())
			names.add(((DataObject)o).getName());
		return names;
	}

	private static void add(String cls, String name, String description)
	{
		CommonDataList dl = list(cls);
		// addNewObject reports success; a refused object fails the test right here.
		assertTrue(dl.addNewObject(dl.newDataObject(name, description)));
	}

	private static int[] tail(int[] row)
	{
		// A stored row of five values gives four: the date at index 0 is dropped.
		int[] t = new int[row.length - 1];
		System.arraycopy(row, 1, t, 0, t.length);
		return t;
	}

	private static JTabbedPane tabs(WatershedEditor editor)
	{
		// The first tabbed pane found in a depth-first search of the editor.
		return find(editor, JTabbedPane.class);
	}

	private static ReportsDialog report(String title) throws Exception
	{
		// Only showing dialogs whose title matches exactly count; the first match is returned.
		for (Window w : Window.getWindows())
			if (w instanceof ReportsDialog && w.isShowing() && title.equals(((ReportsDialog)w).getTitle()))
				return (ReportsDialog)w;
		throw new AssertionError("no report " + title);
	}

	/** the report table as the user reads it: each row's shown texts */
	private static List<List<String>> rows(ReportsDialog report) throws Exception
	{
		RmaJTable table = find(report, RmaJTable.class);
		List<List<String>> rows = new ArrayList<>();
		SwingDriver.onEdt(() -> {
			for (int r = 0; r < table.getRowCount(); r++)
			{
				List<String> row = new ArrayList<>();
				for (int c = 0; c < table.getColumnCount(); c++)
					row.add(((JLabel)table.prepareRenderer(table.getCellRenderer(r, c), r, c)).getText());
				rows.add(row);
			}
		});
		return rows;
	}

	private static List<SimpleArray> plotted(String title)
	{
		List<SimpleArray> plots = new ArrayList<>();
		// Collects the plot objects of every showing dialog with this title, in the order each
		// plot holds them.
		for (Window w : Window.getWindows())
			if (w instanceof G2dDialog && w.isShowing() && title.equals(((G2dDialog)w).getTitle()))
				for (Object o : (Vector)((G2dDialog)w).getPlotpanel().getPlotObjects())
					plots.add((SimpleArray)o);
		return plots;
	}

	private static Window showing(Class<?> cls)
	{
		// The first showing window of the class found is returned.
		for (Window w : Window.getWindows())
			if (cls.isInstance(w) && w.isShowing())
				return w;
		throw new AssertionError("no " + cls.getSimpleName() + " showing");
	}

	private static String labels(Container c)
	{
		StringBuilder text = new StringBuilder();
		// Collects label texts depth-first, one per line, including labels in nested containers.
		for (Component child : c.getComponents())
		{
			if (child instanceof JLabel)
				text.append(((JLabel)child).getText()).append('\n');
			if (child instanceof Container)
				text.append(labels((Container)child));
		}
		return text.toString();
	}

	private static <T> T find(Container c, Class<T> cls)
	{
		for (Component child : c.getComponents())
		{
			// A pre-order search: a child that matches is returned before its own children are
			// searched, and null means nothing matched.
			if (cls.isInstance(child))
				return cls.cast(child);
			if (child instanceof Container)
			{
				T t = find((Container)child, cls);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** the menu item at the path of menu texts, e.g. "Reports", "Crops", "All" */
	private static JMenuItem menuItem(MenuElement menu, String... path)
	{
		MenuElement e = menu;
		for (String text : path)
		{
			MenuElement next = null;
			for (MenuElement sub : e.getSubElements())
			{
				// From a menu bar the sub-elements are the menus themselves and are matched by
				// their text; from a menu the one sub-element is its popup, whose items are
				// matched instead; if two items share a text, the last one wins.
				for (MenuElement item : sub instanceof JMenuItem ? new MenuElement[] {sub} : sub.getSubElements())
					if (item instanceof JMenuItem && text.equals(((JMenuItem)item).getText()))
						next = item;
			}
			if (next == null)
				throw new AssertionError("no menu item " + text);
			e = next;
		}
		return (JMenuItem)e;
	}

	/**
	 * On a thread of its own, waits for a modal dialog holding a component of the class and runs
	 * the action on it on the event thread.
	 */
	private static Thread onModal(Consumer<Dialog> action, Class<?> holding)
	{
		Thread t = new Thread(() -> {
			// Polls every 150 ms for at most 30 seconds.
			long end = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < end)
			{
				for (Window w : Window.getWindows())
				{
					// Only a showing modal dialog that holds the wanted component is acted on; the
					// action runs on the event thread, and the helper ends after the first match.
					if (w instanceof Dialog && ((Dialog)w).isModal() && w.isShowing() && find(w, holding) != null)
					{
						try
						{
							SwingUtilities.invokeAndWait(() -> action.accept((Dialog)w));
						}
						catch (Exception e)
						{
							// The exception ends only the helper thread; the test notices it only
							// through its own later checks or its timeout.
							throw new IllegalStateException(e);
						}
						return;
					}
				}
				pause();
			}
			// When no dialog turns up in time, the helper thread ends with this exception and join
			// returns normally.
			throw new IllegalStateException("no dialog with a " + holding.getSimpleName());
		});
		t.start();
		return t;
	}

	private static void pause()
	{
		try
		{
			Thread.sleep(150);
		}
		catch (InterruptedException e)
		{
			// Sets the interrupt flag again; the polling loop still runs until its deadline.
			Thread.currentThread().interrupt();
		}
	}
}
