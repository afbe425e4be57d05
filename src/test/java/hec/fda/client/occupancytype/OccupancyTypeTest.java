/*
 * Exercises the occupancy type editors end to end through the running program. Each test works on
 * a fresh copy of the sample workspace in Inventory mode, adds types straight into list(), and
 * opens an editor by its menu action. It changes fields or tables on the event thread, then checks
 * the objects the list holds, often after reopen() has saved and reloaded the workspace. Dialogs
 * an editor opens during a call are answered by when() threads started before the onEdt call,
 * since that call cannot return while a modal dialog is up; join waits for the answer.
 */
package hec.fda.client.occupancytype;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.client.ClientApp;
import hec.fda.client.ErrorDistributionPlotData;
import hec.fda.client.FdaFrame;
import hec.fda.client.InventoryMode;
import hec.fda.client.ReportsDialog;
import hec.fda.client.SwingDriver;
import hec.fda.client.TabulateDialog;
import hec.fda.client.gis.GisOccupancyTypeEditor;
import hec.fda.client.naics.NaicsEditorDlg;
import hec.fda.model.CensusMapping;
import hec.fda.model.DamageFunction;
import hec.fda.model.ErrorDistribution;
import hec.fda.model.FdaStudy;
import hec.fda.model.FdaStudyDataList;
import hec.fda.model.LandUseMapping;
import hec.fda.model.OccupancyType;
import hec.gfx2d.G2dDialog;
import hec.gfx2d.G2dPanel;
import hec.model.CommonDataList;
import hec.model.DataListLoader;
import hec.model.DataObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rma.swing.RmaJTable;

/**
 * Inventory mode, occupancy types: the form and table editors with their menus, tabs
 * and sub-editors, the reports, the comparison plot and the GIS editor, worked on a copy of the
 * sample workspace.
 */
public class OccupancyTypeTest
{
	/**
	 * Each test gets a new folder, so edits never reach stubs/sample.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FdaFrame frame;
	private InventoryMode inventory;
	private File wksp;

	@Before
	public void openInInventoryMode() throws Exception
	{
		frame = SwingDriver.openSampleInInventory(tmp.getRoot());
		wksp = new File(tmp.getRoot(), "sample.wksp");
		// Mode 1 is the mode openSampleInInventory leaves current. Its menu actions open the
		// editors used below.
		inventory = (InventoryMode)frame.getModes().get(1);
	}

	@After
	public void closeWindows() throws Exception
	{
		// This runs even after a failed test, so the next test's window lookups cannot find
		// leftover dialogs. The frame is kept, since start builds it only once.
		SwingDriver.onEdt(SwingDriver::disposeWindows);
	}

	@Test(timeout = 120000)
	public void theFormEditorSavesTheSelectedTypeAndItIsBackAfterReopening() throws Exception
	{
		OccupancyTypeFormEditor editor = openForm();
		newType(editor, "RES1", "One story");
		SwingDriver.onEdt(() -> {
			editor._miscPanel.dfFoundationHtTxt.setText("1.5");
			editor._miscPanel.numStoriesTxt.setText("2");
			editor._miscPanel.dfStructureValueTxt.setText("150000");
			button(editor, "Apply").doClick();
		});
		// reopen saves, closes and opens the workspace again, so the asserts read the type as
		// loaded again rather than the edited object.
		reopen();

		OccupancyType ot = (OccupancyType)list().getObject("RES1");
		assertEquals("One story", ot.getDescription());
		assertEquals(1.5, ot.getFoundationHeight(), 0);
		assertEquals(2, ot.getNumberOfStories());
		assertEquals(150000, ot.getStructureValue(), 0);
		OccupancyTypeFormEditor again = openForm();
		// With only Direct and RES1 in the list, the last record is RES1, and its field shows the
		// reloaded 1.5.
		SwingDriver.onEdt(() -> again.lastRecord());
		assertEquals("1.5", again._miscPanel.dfFoundationHtTxt.getText());
	}

	@Test(timeout = 120000)
	public void theTableEditorKeepsAnEditThroughASortAndItsValueButtonEditsTheDistribution() throws Exception
	{
		add("COM1");
		add("RES1");
		SwingDriver.onEdt(inventory::structureOccpuancyTableMenuItem_Action);
		OccupancyTypeTableEditor editor = showing(OccupancyTypeTableEditor.class);
		RmaJTable table = editor.occTypeTable;
		SwingDriver.onEdt(() -> {
			// rows sorted ascending: COM1, Direct, RES1
			table.setValueAt("55", 0, 6);
			editor.sortDescending();
		});
		// After the descending sort COM1 is in row 2, and the 55 typed into column 6 moved with
		// it, shown as 55.0.
		assertEquals("COM1", table.getValueAt(2, 0));
		assertEquals("55.0", table.getValueAt(2, 6));

		// This is started before the click below, which opens the dialog from column 5's cell
		// editor button.
		Thread answer = when("Structure Value Editor", d -> {
			OccupancyTypeErrorDistPanel panel = find(d, OccupancyTypeErrorDistPanel.class);
			panel._errorTypeComboBox.setSelectedItem("Normal");
			find(panel, JTextField.class, 1).setText("12");
			button(d, "OK").doClick();
		});
		SwingDriver.onEdt(() -> {
			// Row 2 is selected and the editor component is asked for row 2, so the dialog edits
			// COM1's structure value.
			table.setRowSelectionInterval(2, 2);
			((AbstractButton)table.getColumnModel().getColumn(5).getCellEditor()
					.getTableCellEditorComponent(table, null, true, 2, 5)).doClick();
		});
		answer.join();
		SwingDriver.onEdt(() -> button(editor, "Apply").doClick());

		OccupancyType com1 = (OccupancyType)list().getObject("COM1");
		// Column 6 is the content value. "Normal" is stored as error type 1, and the count of 3
		// (Direct, COM1, RES1) shows that sorting added no row.
		assertEquals(55, com1.getContentValueDistribution().getMostLikelyValue(), 0);
		assertEquals(1, com1.getStructureValueDistribution().getErrorType());
		assertEquals(12, com1.getStructureValueDistribution().getStandardDev(), 0);
		assertEquals(3, list().getObjectCount());
	}

	@Test(timeout = 120000)
	public void saveAsCopiesRenameRenamesInPlaceAndDeleteRemoves() throws Exception
	{
		OccupancyType res1 = add("RES1");
		// The function is saved before the editor opens, so Save As has rows to copy. Row 1,
		// column 1 holds 40.
		res1.getStructureDamageFunction().setFunction(1, new double[][]{{0, 0, 0}, {2, 40, 4}});
		list().saveObject(res1);
		OccupancyTypeFormEditor editor = openForm();
		SwingDriver.onEdt(editor::lastRecord);

		Thread answer = when("Save As", d -> {
			find(d, JTextField.class, 0).setText("RES2");
			button(d, "OK").doClick();
		});
		SwingDriver.onEdt(editor::saveOccupancyTypeAs);
		answer.join();
		OccupancyType res2 = (OccupancyType)list().getObject("RES2");
		// Save As makes a new object with its own id, leaves RES1 under its name, and copies the
		// depth damage rows.
		assertNotEquals(res1.getId(), res2.getId());
		assertEquals("RES1", list().getObject(res1.getId()).getName());
		assertEquals(40, res2.getStructureDamageFunction().getFunction()[1][1], 0);

		answer = when("Rename", d -> {
			find(d, JTextField.class, 0).setText("RES2-2S");
			button(d, "OK").doClick();
		});
		SwingDriver.onEdt(editor::renameOccupancyType);
		answer.join();
		// Rename keeps the id, so the same object is found under the new name.
		assertEquals("RES2-2S", list().getObject(res2.getId()).getName());

		SwingDriver.onEdt(editor::firstRecord);
		// closing the question without an answer deletes nothing
		answer = when("Confirm Delete", d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		// nextRecord moves from Direct to RES1, the target of the unanswered delete. firstRecord
		// returns to Direct so the next try can step to RES1 again.
		SwingDriver.onEdt(() -> {
			editor.nextRecord();
			editor.deleteOccupancyType();
			editor.firstRecord();
		});
		answer.join();
		assertEquals("RES1", list().getObject(res1.getId()).getName());
		answer = when("Confirm Delete", d -> button(d, "Yes").doClick());
		SwingDriver.onEdt(() -> {
			editor.nextRecord(); // Direct, RES1, RES2-2S
			editor.deleteOccupancyType();
		});
		answer.join();
		// After the delete, the editor moves on to RES2-2S, and the list keeps only Direct and
		// RES2-2S.
		assertNull(list().getObject(res1.getId()));
		assertEquals("RES2-2S", editor.getSelectorPanel().getSelectedItem().toString());
		assertEquals(2, list().getObjectCount());
	}

	// the names the code refuses
	@Test(timeout = 120000)
	public void aNameInUseIsRefusedAndDirectKeepsItsName() throws Exception
	{
		add("RES1");
		OccupancyTypeFormEditor editor = openForm();
		// res1 clashes with RES1 even though the case differs, so a Name Conflict dialog follows.
		Thread answers = when("Create a New Occupancy Type", d -> {
			find(d, JTextField.class, 0).setText("res1");
			button(d, "OK").doClick();
		});
		Thread conflict = when("Name Conflict", d -> button(d, "OK").doClick());
		SwingDriver.onEdt(() -> {
			// The third watcher starts only after the first two finish. That way it catches the
			// name dialog shown again after the conflict rather than the first one, while
			// newOccupancyType holds the event thread.
			new Thread(() -> {
				try
				{
					conflict.join();
					answers.join();
					when("Create a New Occupancy Type", d -> button(d, "Cancel").doClick()).join();
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}).start();
			editor.newOccupancyType();
		});
		// Direct and RES1 only: the refused name added nothing, and Cancel ended the prompt.
		assertEquals(2, list().getObjectCount());

		SwingDriver.onEdt(editor::lastRecord);
		Thread rename = when("Rename", d -> {
			find(d, JTextField.class, 0).setText("Direct");
			button(d, "OK").doClick();
		});
		Thread refused = when("Warning", d -> {
			assertEquals("Occupancy Type Direct already exists. Please choose a new name.", message(d));
			button(d, "OK").doClick();
		});
		SwingDriver.onEdt(() -> {
			new Thread(() -> {
				try
				{
					rename.join();
					refused.join();
					when("Rename", d -> button(d, "Cancel").doClick()).join();
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}).start();
			editor.renameOccupancyType();
		});
		assertNotNull(list().getObject("RES1"));

		// firstRecord selects Direct, whose rename is refused with a warning alone. No Rename
		// dialog is answered here.
		SwingDriver.onEdt(editor::firstRecord);
		Thread direct = when("Warning", d -> {
			assertEquals("Direct Occupancy Type cannot be renamed.", message(d));
			button(d, "OK").doClick();
		});
		SwingDriver.onEdt(editor::renameOccupancyType);
		direct.join();
	}

	@Test(timeout = 120000)
	public void theDepthDamageTabStoresTheFunctionAndItsPlotAndTabulationShowIt() throws Exception
	{
		add("RES1");
		OccupancyTypeFormEditor editor = openForm();
		DamageFunctionPanel structure = editor._damageFunctionPanel.structureDamagePanel;
		SwingDriver.onEdt(() -> {
			editor.lastRecord();
			structure.errorDistributionCombo.setSelectedItem("Normal");
			RmaJTable t = structure.distributionTable;
			t.setValueAt("0", 0, 0);
			t.setValueAt("0", 0, 1);
			t.setValueAt("0", 0, 2);
			t.setValueAt("4", 1, 0);
			t.setValueAt("60", 1, 1);
			t.setValueAt("5", 1, 2);
			// Insert Row puts a blank row before the selected row 1, which is then filled, so the
			// stored depths read 0, 2, 4.
			t.setRowSelectionInterval(1, 1);
			menuItem(editor, "Depth Damage", "Insert Row").doClick();
			t.setValueAt("2", 1, 0);
			t.setValueAt("40", 1, 1);
			t.setValueAt("4", 1, 2);
			menuItem(editor, "Depth Damage", "Insert Row").doClick(); // left blank
			button(editor, "Apply").doClick();
		});
		DamageFunction f = ((OccupancyType)list().getObject("RES1")).getStructureDamageFunction();
		assertEquals(1, f.getErrorType());
		// There are three rows, so the blank row from the second insert is not stored.
		assertEquals(3, f.getFunction().length);
		assertArrayEquals(new double[]{2, 40, 4}, f.getFunction()[1], 0);
		assertArrayEquals(new double[]{4, 60, 5}, f.getFunction()[2], 0);
		assertTrue(editor._damageFunctionPanel.structureRadio.isSelected());

		SwingDriver.onEdt(() -> structure.jPlotButton.doClick());
		G2dDialog plot = showing(G2dDialog.class);
		// The plot's first object carries the stored depths as its x data.
		ErrorDistributionPlotData data = (ErrorDistributionPlotData)plot.getPlotpanel().getPlotObjects().get(0);
		assertArrayEquals(new double[]{0, 2, 4}, data.xdata, 0);
		assertEquals(5, data.getCurveCount());

		SwingDriver.onEdt(() -> structure.jTabulateButton.doClick());
		TabulateDialog tab = showing(TabulateDialog.class);
		RmaJTable rows = find(tab, RmaJTable.class);
		// Row 1 of the tabulation is the 2, 40, 4 row, with its damage shown to two decimals.
		assertEquals("40.00", rows.getValueAt(1, 1).toString());
	}

	@Test(timeout = 120000)
	public void theValuesTabStoresNormalLogNormalAndTriangularUncertainty() throws Exception
	{
		add("RES1");
		OccupancyTypeFormEditor editor = openForm();
		// Rows 0, 1 and 2 are the first floor stage, structure value and content value, as the
		// asserts below read them. Column 2 holds the error type.
		RmaJTable t = editor._valuesPanel._valuesTable;
		SwingDriver.onEdt(() -> {
			editor.lastRecord();
			assertFalse(t.isCellEditable(0, 1));
			chooseErrorType(t, 0, "Normal");
			t.setValueAt("0.5", 0, 3);
			chooseErrorType(t, 1, "Triangular");
			// Triangular takes min and max in columns 5 and 6, and Normal a standard deviation in
			// column 3. Log Normal takes a log standard deviation in column 4 and then locks
			// column 3.
			t.setValueAt("90", 1, 5);
			t.setValueAt("120", 1, 6);
			t.setValueAt("45", 2, 1);
			chooseErrorType(t, 2, "Log Normal");
			t.setValueAt("0.2", 2, 4);
			assertFalse(t.isCellEditable(2, 3));
			button(editor, "Apply").doClick();
		});
		OccupancyType ot = (OccupancyType)list().getObject("RES1");
		ErrorDistribution ff = ot.getFirstFloorStageDistirbution();
		// The asserts read the error types as Normal 1, Log Normal 2 and Triangular 3.
		assertEquals(1, ff.getErrorType());
		assertEquals(0.5, ff.getStandardDev(), 0);
		ErrorDistribution sv = ot.getStructureValueDistribution();
		assertEquals(3, sv.getErrorType());
		assertEquals(90, sv.getMinError(), 0);
		assertEquals(120, sv.getMaxError(), 0);
		ErrorDistribution cv = ot.getContentValueDistribution();
		assertEquals(2, cv.getErrorType());
		assertEquals(45, cv.getMostLikelyValue(), 0);
		assertEquals(0.2, cv.getLogStandardDev(), 0);
	}

	@Test(timeout = 120000)
	public void theNaicsPickerSetsTheCodeAndTitleOfTheType() throws Exception
	{
		add("RES1");
		OccupancyTypeFormEditor editor = openForm();
		SwingDriver.onEdt(editor::lastRecord);
		Thread pick = when("Select NAICS Code", d -> {
			((NaicsEditorDlg)d).setSelectedNaicsCode(531110);
			button(d, "OK").doClick();
		});
		SwingDriver.onEdt(() -> {
			// The NAICS panel sits on the misc tab, which must be selected so that its Select Code
			// button is showing, since button() takes only showing buttons.
			editor.getTabbedPane().setSelectedComponent(editor._miscPanel);
			button(editor._miscPanel.naicsEditPanel, "Select Code").doClick();
		});
		pick.join();
		assertEquals(531110, editor._miscPanel.naicsEditPanel.getNaicsCode());
		assertEquals("Lessors of Residential Buildings and Dwellings",
				editor._miscPanel.naicsEditPanel.getNaicsTitle());
		SwingDriver.onEdt(() -> {
			editor._miscPanel.ifNumCarsTxt.setText("2");
			button(editor, "Apply").doClick();
		});
		OccupancyType ot = (OccupancyType)list().getObject("RES1");
		assertEquals(531110, ot.getNAICSCode());
		assertEquals(2, ot.getNumCars(), 0);
	}

	@Test(timeout = 120000)
	public void theOptionsAreSavedWithTheStudy() throws Exception
	{
		OccupancyType res1 = add("RES1");
		OccupancyTypeFormEditor editor = openForm();
		Thread options = when("Options", d -> {
			// The dialog's controls are driven directly: Use Existing with RES1, and the
			// uncertainty box toggled.
			OccupancyTypeEditorOptions o = (OccupancyTypeEditorOptions)d;
			o._useExistingRadio.doClick();
			o._existingCombo.setSelectedItem(res1);
			o._withUncertaintyChk.doClick();
			button(d, "OK").doClick();
		});
		SwingDriver.onEdt(editor::showOptions);
		options.join();
		reopen();

		// After reopen the options are read back from the open FdaStudy, showing that they were
		// saved with it.
		FdaStudy study = ((FdaStudyDataList)DataListLoader.getDataListLoader()
				.getCommonDataList("hec.fda.model.FdaStudy", "fda")).getOpenStudy();
		assertEquals("Use Existing", study.getDepthDamageInstantiationOption());
		assertEquals(res1.getId(), study.getDepthDamageExistingId());
		assertTrue(study.getDepthDamageUncertaintyFlag());
		assertFalse(study.getDepthDamageSameDepthFlag());
	}

	@Test(timeout = 120000)
	public void theComparisonPlotsTheCheckedTypesOfTheChosenFunction() throws Exception
	{
		OccupancyType res1 = add("RES1");
		// RES1 and COM1 get structure curves ending at depths 3 and 5. Only RES1 gets a content
		// function, which ends at depth 6.
		res1.getStructureDamageFunction().setFunction(0, new double[][]{{0, 0}, {3, 30}});
		res1.getContentDamageFunction().setFunction(3, new double[][]{{0, 0, 0, 0}, {6, 70, 60, 80}});
		list().saveObject(res1);
		OccupancyType com1 = add("COM1");
		com1.getStructureDamageFunction().setFunction(0, new double[][]{{0, 0}, {5, 50}});
		list().saveObject(com1);
		OccupancyTypeFormEditor editor = openForm();
		SwingDriver.onEdt(editor::showFunctionComparison);
		FunctionComparisonDialog dialog = showing(FunctionComparisonDialog.class);
		SwingDriver.onEdt(() -> {
			DefaultTreeModel model = (DefaultTreeModel)dialog._occTypeTree.getModel();
			for (int i = 0; i < dialog._occTypeRootNode.getChildCount(); i++)
			{
				hec.watershed.client.DefaultEditorNode node =
						(hec.watershed.client.DefaultEditorNode)dialog._occTypeRootNode.getChildAt(i);
				// Every type but Direct is checked. nodeChanged notifies the tree's model of each
				// new check state.
				if (!"Direct".equals(node.getUserObject()))
				{
					node.setSelected(true);
					model.nodeChanged(node);
				}
			}
		});
		List<String> names = new ArrayList<>();
		for (Object o : dialog._g2dPanel.getPlotObjects())
			names.add(((ErrorDistributionPlotData)o).getName());
		// There is one curve per checked type, COM1 then RES1. The first is COM1's structure
		// curve, ending at depth 5.
		assertEquals(List.of("COM1", "RES1"), names);
		assertArrayEquals(new double[]{0, 5}, ((ErrorDistributionPlotData)dialog._g2dPanel.getPlotObjects().get(0)).xdata, 0);

		SwingDriver.onEdt(() -> dialog._contentRadioButton.doClick());
		ErrorDistributionPlotData content = (ErrorDistributionPlotData)dialog._g2dPanel.getPlotObjects().get(1);
		assertEquals("RES1", content.getName());
		assertArrayEquals(new double[]{0, 6}, content.xdata, 0);
	}

	@Test(timeout = 120000)
	public void recordsAreSortedStepThroughAndFoundInBothEditors() throws Exception
	{
		add("COM1");
		add("RES1");
		OccupancyTypeFormEditor form = openForm();
		List<String> seen = new ArrayList<>();
		SwingDriver.onEdt(() -> {
			// Descending order is RES1, Direct, COM1. The first four entries of seen trace first,
			// next, last and previous through it.
			form.sortDescending();
			form.firstRecord();
			seen.add(form.getSelectorPanel().getSelectedItem().toString());
			form.nextRecord();
			seen.add(form.getSelectorPanel().getSelectedItem().toString());
			form.lastRecord();
			seen.add(form.getSelectorPanel().getSelectedItem().toString());
			form.previousRecord();
			seen.add(form.getSelectorPanel().getSelectedItem().toString());
			// Both finds search for "res". The second, with its third flag set, finds nothing.
			assertTrue(form.selectFirstRecord("res", true, false, false));
			seen.add(form.getSelectorPanel().getSelectedItem().toString());
			assertFalse(form.selectFirstRecord("res", true, true, false));
			form.lastRecord(); // Find Up from the last record goes on to an earlier match
			assertTrue(form.selectLastRecord("1", false, false));
			seen.add(form.getSelectorPanel().getSelectedItem().toString());
		});
		assertEquals(List.of("RES1", "Direct", "COM1", "Direct", "RES1", "RES1"), seen);

		// The table editor lists the types ascending as COM1, Direct, RES1, which the row numbers
		// below show.
		SwingDriver.onEdt(form::editTable);
		OccupancyTypeTableEditor table = showing(OccupancyTypeTableEditor.class);
		SwingDriver.onEdt(() -> {
			assertTrue(table.selectFirstRecord("res1", false, false, false));
			assertEquals(2, table.occTypeTable.getSelectedRow());
			table.previousRecord();
			assertEquals(1, table.occTypeTable.getSelectedRow());
			table.lastRecord();
			// From the last row, RES1, a find up for "1" goes on to COM1 in row 0.
			assertTrue(table.selectLastRecord("1", false, false));
			assertEquals(0, table.occTypeTable.getSelectedRow());
		});
	}

	@Test(timeout = 120000)
	public void theReportsShowTheValuesOfTheTypes() throws Exception
	{
		OccupancyType res1 = add("RES1");
		// Distribution index 1 is the structure value, since the Structure Values report shows it
		// as Triangular with a minimum of 90.
		ErrorDistribution sv = new ErrorDistribution();
		sv.setErrorType(3);
		sv.setMinError(90);
		sv.setMaxError(120);
		res1.setErrorDistribution(1, sv);
		res1.setCarCarryCap(5);
		res1.getStructureDamageFunction().setFunction(0, new double[][]{{0, 0}, {3, 30}});
		list().saveObject(res1);
		OccupancyTypeFormEditor editor = openForm();
		SwingDriver.onEdt(() -> {
			editor.lastRecord();
			menuItem(editor, "Reports", "Structure Values").doClick();
		});
		RmaJTable values = find(showing(ReportsDialog.class, "Structure Values Report"), RmaJTable.class);
		assertEquals("RES1", values.getValueAt(1, 0));
		assertEquals("Triangular", values.getValueAt(1, 2));
		assertEquals("90.00", values.getValueAt(1, 5).toString());

		SwingDriver.onEdt(() -> menuItem(editor, "Reports", "General Information").doClick());
		RmaJTable general = find(showing(ReportsDialog.class, "General Information"), RmaJTable.class);
		assertEquals(14, general.getColumnCount());
		// Column 12 shows the car carry capacity of 5, and column 13 the description that add()
		// gave.
		assertEquals("5.0", general.getValueAt(1, 12));
		assertEquals("RES1 description", general.getValueAt(1, 13));

		SwingDriver.onEdt(() -> menuItem(editor, "Reports", "Individual Structure Occupancy Type Report").doClick());
		ReportsDialog single = showing(ReportsDialog.class, "Structure Occupancy Type Report - RES1");
		ErrorDistributionPlotData curve = (ErrorDistributionPlotData)find(single, G2dPanel.class).getPlotObjects().get(0);
		assertArrayEquals(new double[]{0, 3}, curve.xdata, 0);
	}

	@Test(timeout = 120000)
	public void theGisEditorMapsALandUseAndACensusCategoryToTypes() throws Exception
	{
		OccupancyType res1 = add("RES1");
		OccupancyType com1 = add("COM1");
		GisOccupancyTypeEditor editor = openGis();
		JTabbedPane tabs = find(editor, JTabbedPane.class);
		RmaJTable landUse = find((Container)tabs.getComponentAt(0), RmaJTable.class);
		RmaJTable census = find((Container)tabs.getComponentAt(1), RmaJTable.class);
		// both conditions name the same land use layer; each category shows once
		assertEquals(List.of("Commercial", "Open Space", "Residential"), column(landUse));
		assertEquals(7, census.getRowCount());
		SwingDriver.onEdt(() -> {
			// Row 2 of each table is Residential and Units 2. Closing the editor stores one
			// mapping for each assigned row.
			landUse.setValueAt("RES1", 2, 1);
			census.setValueAt("COM1", 2, 1);
			editor.closeGisOccupancyTypeEditor();
		});
		LandUseMapping lu = (LandUseMapping)mappings("hec.fda.model.LandUseMapping").get(0);
		assertEquals("Residential", lu.getName());
		assertEquals(res1.getId(), lu.getOccupancyTypeId());
		CensusMapping cm = (CensusMapping)mappings("hec.fda.model.CensusMapping").get(0);
		assertEquals("Units 2", cm.getName());
		assertEquals(com1.getId(), cm.getOccupancyTypeId());

		// after reopening, the editor is made again for the workspace and shows the mappings
		reopen();
		GisOccupancyTypeEditor again = openGis();
		RmaJTable landUseAgain = find((Container)find(again, JTabbedPane.class).getComponentAt(0), RmaJTable.class);
		assertEquals("RES1", landUseAgain.getValueAt(2, 1));
		SwingDriver.onEdt(() -> {
			landUseAgain.setValueAt("COM1", 0, 1);
			again.closeGisOccupancyTypeEditor();
		});
		// Assigning COM1 to Commercial adds a second land use mapping beside the Residential one
		// that was kept.
		assertEquals(2, mappings("hec.fda.model.LandUseMapping").size());
	}

	// ---------------------------------------------------------------------------------------

	private static CommonDataList list()
	{
		// The list is fetched by class name on every call, so it always reflects the workspace
		// that is open now.
		return DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.OccupancyType", "fda");
	}

	private static List<DataObject> mappings(String cls)
	{
		// Mappings are read from the workspace's own data list container rather than through
		// DataListLoader.
		return List.of(ClientApp.Workspace().getDataListContainer().getDataList(cls, "fda").getObjects());
	}

	/** a new occupancy type in the list, as the editors make them */
	private static OccupancyType add(String name) throws Exception
	{
		// The one-element array carries the object out of the lambda, which cannot assign a local.
		OccupancyType[] ot = new OccupancyType[1];
		SwingDriver.onEdt(() -> {
			ot[0] = (OccupancyType)list().newDataObject(name, name + " description");
			assertTrue(list().addNewObject(ot[0]));
		});
		return ot[0];
	}

	private OccupancyTypeFormEditor openForm() throws Exception
	{
		SwingDriver.onEdt(() -> {
			// Earlier windows are disposed first, so showing() finds the editor this call opens.
			SwingDriver.disposeWindows();
			inventory.structureOccpuancyMenuItem_Action();
		});
		return showing(OccupancyTypeFormEditor.class);
	}

	private GisOccupancyTypeEditor openGis() throws Exception
	{
		SwingDriver.onEdt(() -> {
			assertTrue(menuItem(frame.getJMenuBar(), "Inventory", "GIS Occupancy Type Editor").isEnabled());
			inventory.gisOccupancyTypeMenuItem_Action();
		});
		return showing(GisOccupancyTypeEditor.class);
	}

	/** OccType > New... in the editor, answering the name dialog */
	private static void newType(OccupancyTypeEditor editor, String name, String description) throws Exception
	{
		Thread answer = when("Create a New Occupancy Type", d -> {
			find(d, JTextField.class, 0).setText(name);
			find(d, JTextField.class, 1).setText(description);
			button(d, "OK").doClick();
		});
		// The answer thread is started first because newOccupancyType shows the name dialog before
		// it returns.
		SwingDriver.onEdt(editor::newOccupancyType);
		answer.join();
	}

	/** picks the error type in the row's combo cell editor, as a click in the cell does */
	private static void chooseErrorType(RmaJTable t, int row, String type)
	{
		// editCellAt installs the error type combo as the table's editor component.
		t.editCellAt(row, 2);
		// choosing an item also ends the edit
		((JComboBox)t.getEditorComponent()).setSelectedItem(type);
		assertFalse(t.isEditing());
	}

	private void reopen() throws Exception
	{
		SwingDriver.onEdt(() -> {
			SwingDriver.disposeWindows();
			// Saving must succeed before the close, or the reopened workspace would lack the
			// changes under test.
			assertTrue(ClientApp.app().saveWorkspace());
			frame.closeWorkspace();
			// This switches modes as openSampleInInventory does: the workspace is opened from mode
			// 0, then mode 1 is made current again.
			frame.setCurrentMode(frame.getModes().get(0));
			frame.openWorkspace(wksp.getPath());
			frame.setCurrentMode(frame.getModes().get(1));
		});
	}

	private static List<Object> column(RmaJTable t)
	{
		List<Object> values = new ArrayList<>();
		for (int i = 0; i < t.getRowCount(); i++)
			values.add(t.getValueAt(i, 0));
		return values;
	}

	private static String message(Dialog d)
	{
		// Returns the text of the dialog's option pane, which the warning asserts compare.
		return ((javax.swing.JOptionPane)find(d, javax.swing.JOptionPane.class)).getMessage().toString();
	}

	/** the showing window of the class (whose title holds the text, if given) */
	private static <T extends Window> T showing(Class<T> cls, String... title) throws Exception
	{
		// Polls every 100 ms for up to 30 seconds, scanning windows on the event thread. If
		// several match, the last one in Window.getWindows() order is returned.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end)
		{
			Object[] found = new Object[1];
			SwingDriver.onEdt(() -> {
				for (Window w : Window.getWindows())
					if (cls.isInstance(w) && w.isShowing() && (title.length == 0 || title(w).contains(title[0])))
						found[0] = w;
			});
			if (found[0] != null)
				return cls.cast(found[0]);
			Thread.sleep(100);
		}
		throw new AssertionError("no " + cls.getSimpleName() + " showing");
	}

	private static String title(Window w)
	{
		// Windows that are neither dialogs nor frames are treated as having an empty title.
		return w instanceof Dialog ? ((Dialog)w).getTitle() : w instanceof java.awt.Frame ? ((java.awt.Frame)w).getTitle() : "";
	}

	/**
	 * On a thread of its own, waits for a showing dialog whose title holds the text and runs the
	 * action on it on the event thread; join it to wait for the action.
	 */
	private static Thread when(String title, Consumer<Dialog> action)
	{
		Thread t = new Thread(() -> {
			long end = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < end)
			{
				for (Window w : Window.getWindows())
				{
					if (w instanceof Dialog && w.isShowing() && ((Dialog)w).getTitle() != null
							&& ((Dialog)w).getTitle().contains(title))
					{
						try
						{
							// The action runs on the event thread while this thread waits. Any
							// throwable from it, failed asserts included, ends only this thread,
							// wrapped in an IllegalStateException.
							SwingUtilities.invokeAndWait(() -> action.accept((Dialog)w));
						}
						catch (Exception e)
						{
							throw new IllegalStateException(e);
						}
						return;
					}
				}
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					// An interrupt ends the wait quietly, without running the action.
					return;
				}
			}
			throw new IllegalStateException("no dialog " + title);
		});
		t.start();
		return t;
	}

	private static <T> T find(Container c, Class<T> cls)
	{
		return find(c, cls, 0);
	}

	/** the n-th (from 0) component of the class in the container, depth first */
	private static <T> T find(Container c, Class<T> cls, int n)
	{
		List<T> all = new ArrayList<>();
		collect(c, cls, all);
		// Returns null when the container holds n or fewer matches.
		return all.size() > n ? all.get(n) : null;
	}

	private static <T> void collect(Container c, Class<T> cls, List<T> all)
	{
		for (Component child : c.getComponents())
		{
			// Matches are collected depth first, each before its children, and a matching
			// container is searched as well.
			if (cls.isInstance(child))
				all.add(cls.cast(child));
			if (child instanceof Container)
				collect((Container)child, cls, all);
		}
	}

	private static AbstractButton button(Container c, String text)
	{
		// Unlike SwingDriver.button, this also takes disabled buttons, and it fails the test
		// instead of returning null.
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()) && b.isShowing())
				return b;
		throw new AssertionError("no button " + text);
	}

	private static <T> List<T> all(Container c, Class<T> cls)
	{
		List<T> list = new ArrayList<>();
		collect(c, cls, list);
		return list;
	}

	private static JMenuItem menuItem(Window w, String... path)
	{
		// The window must be a RootPaneContainer, and the search runs through its menu bar.
		return menuItem(((javax.swing.RootPaneContainer)w).getRootPane().getJMenuBar(), path);
	}

	/** the menu item at the path of menu texts, e.g. "Reports", "General Information" */
	private static JMenuItem menuItem(MenuElement menu, String... path)
	{
		MenuElement e = menu;
		for (String text : path)
		{
			MenuElement next = null;
			for (MenuElement sub : e.getSubElements())
				for (MenuElement item : sub instanceof JMenuItem ? new MenuElement[]{sub} : sub.getSubElements())
					if (item instanceof JMenuItem && text.equals(((JMenuItem)item).getText()))
						next = item;
			if (next == null)
				throw new AssertionError("no menu item " + text);
			e = next;
		}
		return (JMenuItem)e;
	}
}
