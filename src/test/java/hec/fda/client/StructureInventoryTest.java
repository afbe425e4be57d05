/*
 * Tests of the Inventory-mode structure jobs, sharing one frame and one sample copy opened in
 * Inventory mode, with the Structure Tool selected. Helpers turn world coordinates into mouse
 * events on the map viewport, search component trees with a predicate, and answer modal dialogs
 * from a thread of their own through Step objects, so a test can start an action on the EDT while
 * its dialogs are handled. Because every test adds to the same structure list, tests check counts
 * relative to before, or find their own structures by name or id. After each test, closeEditors()
 * hides the editors, clears the locks and selects the Structure Tool again.
 */
package hec.fda.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.client.ClientApp;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.fda.client.reports.IndividualStructureReport;
import hec.fda.client.reports.ReportsAction;
import hec.fda.model.BaseStructure;
import hec.fda.model.DamageFunction;
import hec.fda.model.OccupancyType;
import hec.fda.model.Structure;
import hec.fda.model.StructureDataList;
import hec.map.MapPanel;
import hec.model.DataListLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rma.swing.RmaJTable;
import rma.swing.list.RmaListModel;

/**
 * The structure jobs of Inventory mode, worked on one copy of the sample workspace: the
 * map tools through mouse events on the map, the editors through their menu handlers and buttons.
 * Every test makes the structures it needs at its own spot of the map.
 */
public class StructureInventoryTest
{
	/**
	 * Static and class-wide: it holds the sample copy that every test edits and that terrain()
	 * reads, plus the files the export tests write.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set once in openSampleInInventory and shared by every test.
	 */
	static FdaFrame frame;
	static InventoryMode mode;

	@BeforeClass
	public static void openSampleInInventory() throws Exception
	{
		frame = SwingDriver.openSampleInInventory(tmp.getRoot());
		mode = (InventoryMode)frame.getCurrentMode();
		// Selected on the EDT; make() needs this tool for its Ctrl+click.
		SwingDriver.onEdt(() -> tool("Structure Tool").doClick());
	}

	/** a failed test leaves no editor open or lock checked for the next one */
	@After
	public void closeEditors() throws Exception
	{
		// The form editor field stays null until an editor is first opened, so it is checked
		// before use.
		if (formEditor() != null && formEditor().isVisible())
			closeFormEditor();
		SwingDriver.onEdt(() -> {
			// The table editor is only hidden; later tests reuse it through the same static field.
			if (StructureEditorManager.structureTableEditor != null)
				StructureEditorManager.structureTableEditor.setVisible(false);
			mode.structureEditLockMenuItem.setSelected(false);
			mode.structureMoveLockMenuItem.setSelected(false);
			// The lasso test switches tools, so the Structure Tool is clicked again for the next
			// test's make().
			tool("Structure Tool").doClick();
		});
	}

	// ---------------------------------------------------------------- helpers

	static StructureDataList structures()
	{
		// Fetched on each call from the current workspace, so it always reflects deletes made by
		// earlier steps.
		return (StructureDataList)ClientApp.Workspace().getDataListContainer().getDataList("hec.fda.model.Structure", "fda");
	}

	static Structure structure(String name)
	{
		// Lookup by name; a deleted or renamed structure gives null, which several tests assert.
		return (Structure)structures().getObject(name);
	}

	static InventoryGlyph glyph()
	{
		return (InventoryGlyph)frame.getMapPanel().findGlyphOfClass("hec.fda.client.InventoryGlyph");
	}

	static MapPanel map()
	{
		return frame.getMapPanel();
	}

	static AbstractButton tool(String tip)
	{
		// The first toggle button under the frame whose tooltip matches exactly; if none matches,
		// the cast result is null and the caller's doClick throws.
		return (AbstractButton)find(frame, c -> c instanceof JToggleButton && tip.equals(((JToggleButton)c).getToolTipText()));
	}

	/** a mouse event of the map canvas at world point (e, n) */
	static void mouse(int id, double e, double n, int modifiers, int clicks, int button) throws Exception
	{
		// Runs on the EDT and sends the event straight to the viewport; the world point is turned
		// into pixels with the map scale, and the popup-trigger flag is true only for the right
		// button.
		SwingDriver.onEdt(() -> {
			Component c = map().viewport();
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, map().scale().e2x(e),
					map().scale().n2y(n), clicks, button == MouseEvent.BUTTON3, button));
		});
	}

	static void click(double e, double n, int modifiers) throws Exception
	{
		// Only the press carries the button-down mask, as a real press, release and click would;
		// extra modifiers such as Shift go on all three.
		mouse(MouseEvent.MOUSE_PRESSED, e, n, modifiers | InputEvent.BUTTON1_DOWN_MASK, 1, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, e, n, modifiers, 1, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_CLICKED, e, n, modifiers, 1, MouseEvent.BUTTON1);
	}

	/** Ctrl+click with the Structure Tool: the new structure, selected on the map */
	static Structure make(double e, double n) throws Exception
	{
		// A single CLICKED event with Ctrl is enough for the tool to make a structure.
		mouse(MouseEvent.MOUSE_CLICKED, e, n, InputEvent.CTRL_DOWN_MASK, 1, MouseEvent.BUTTON1);
		// The new structure is taken as the last of the selected ids, so the click must leave it
		// selected last.
		long[] ids = glyph().getSelectedStructureIds();
		return (Structure)structures().getObject(ids[ids.length - 1]);
	}

	/** Delete Structure from the map popup of the structure, answered Yes */
	static void delete(Structure s) throws Exception
	{
		// A plain click first selects the structure so the popup's item acts on it.
		click(s.getEasting(), s.getNorthing(), 0);
		// Started before the popup so it is already watching when the modal confirmation shows.
		Thread yes = answers(button("Yes"));
		popup(s.getEasting(), s.getNorthing(), "Delete Structure");
		yes.join();
	}

	/** the structure popup of the map (right button on the structure at e, n), then its item */
	static void popup(double e, double n, String... path) throws Exception
	{
		mouse(MouseEvent.MOUSE_PRESSED, e, n, InputEvent.BUTTON3_DOWN_MASK, 1, MouseEvent.BUTTON3);
		SwingDriver.onEdt(() -> {
			// The first showing window that holds a showing popup menu; the right-button press of
			// the line above is what showed it.
			Container menu = null;
			for (Window w : Window.getWindows())
				if (w.isShowing() && menu == null)
					menu = (Container)find(w, c -> c instanceof javax.swing.JPopupMenu && c.isShowing());
			Container level = menu;
			// A JMenu in the path moves the search into its popup menu; any other item is clicked,
			// so only the last text should name a plain item.
			for (String text : path)
			{
				JMenuItem item = (JMenuItem)find(level, c -> c instanceof JMenuItem && text.equals(((JMenuItem)c).getText()));
				if (item instanceof javax.swing.JMenu)
					level = ((javax.swing.JMenu)item).getPopupMenu();
				else
					item.doClick();
			}
			((javax.swing.JPopupMenu)menu).setVisible(false);
		});
	}

	static Component find(Container root, java.util.function.Predicate<Component> p)
	{
		// Depth-first, in component order, returning the first match.
		for (Component c : root.getComponents())
		{
			if (p.test(c))
				return c;
			// A JMenu's items live in its popup menu rather than among its children, so the search
			// goes into that popup.
			Container inner = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu)c).getPopupMenu()
					: c instanceof Container ? (Container)c : null;
			if (inner != null)
			{
				Component found = find(inner, p);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** a step of answers() acting on the modal dialog it waits for */
	interface Step
	{
		/**
		 * Decides whether a shown modal window is the one this step answers.
		 */
		boolean fits(Window w);

		void act(Window w);
	}

	/** presses the buttons with these texts, in order */
	static Step button(String... texts)
	{
		return new Step()
		{
			public boolean fits(Window w)
			{
				// Only the first text is checked; the others are expected in the same dialog.
				return SwingDriver.button(w, texts[0]) != null;
			}

			public void act(Window w)
			{
				for (String text : texts)
					SwingDriver.button(w, text).doClick();
			}
		};
	}

	/** types the name into the first editable field, then OK */
	static Step name(String text)
	{
		return new Step()
		{
			public boolean fits(Window w)
			{
				// Needs both an editable, showing text field and an OK button, so a message box
				// with only OK does not fit.
				return field(w) != null && SwingDriver.button(w, "OK") != null;
			}

			public void act(Window w)
			{
				field(w).setText(text);
				SwingDriver.button(w, "OK").doClick();
			}
		};
	}

	/** approves this file in the file chooser */
	static Step file(File f)
	{
		return file(f, true);
	}

	/** picks f in the file chooser, then approves or cancels */
	static Step file(File f, boolean approve)
	{
		return new Step()
		{
			public boolean fits(Window w)
			{
				return find(w, c -> c instanceof JFileChooser) != null;
			}

			public void act(Window w)
			{
				JFileChooser fc = (JFileChooser)find(w, c -> c instanceof JFileChooser);
				// Cancel leaves the picked file untouched, which the report export test relies on.
				fc.setSelectedFile(f);
				if (approve)
					fc.approveSelection();
				else
					fc.cancelSelection();
			}
		};
	}

	static JTextField field(Container w)
	{
		// The first showing, editable text field in component order.
		return (JTextField)find(w, c -> c instanceof JTextField && ((JTextField)c).isEditable() && c.isShowing());
	}

	/**
	 * On a thread of its own, answers the modal dialogs the program shows, in order: each step
	 * waits for the newest shown modal dialog it fits, acts on it on the EDT and waits for it to
	 * close or for a newer one to come up over it. Join the thread to wait for the last answer.
	 */
	static Thread answers(Step... steps)
	{
		Thread t = new Thread(() -> {
			for (Step step : steps)
			{
				// Thirty seconds per step, shared by the wait for the dialog and the wait for it
				// to close.
				long end = System.currentTimeMillis() + 30000;
				Window found = null;
				while (found == null && System.currentTimeMillis() < end)
				{
					// Later windows in the array overwrite found, so the last fitting modal wins.
					for (Window w : Window.getWindows())
						if (isModal(w) && step.fits(w))
							found = w;
					if (found == null)
						sleep(100);
				}
				if (found == null)
					throw new IllegalStateException("no dialog for the next answer");
				Window w = found;
				// later, not and-wait: the act may bring up a modal dialog of its own
				SwingUtilities.invokeLater(() -> step.act(w));
				// The step is done once its dialog is gone, or a newer modal is up, which is where
				// the next step looks.
				while (w.isShowing() && !newerModal(w) && System.currentTimeMillis() < end)
					sleep(50);
			}
		});
		t.start();
		return t;
	}

	static boolean isModal(Window w)
	{
		return w.isShowing() && w instanceof java.awt.Dialog && ((java.awt.Dialog)w).isModal();
	}

	static boolean newerModal(Window w)
	{
		// Windows after w in the array count as newer; if w is no longer in the array, indexOf
		// gives -1 and every showing modal counts.
		List<Window> all = Arrays.asList(Window.getWindows());
		for (Window x : all.subList(all.indexOf(w) + 1, all.size()))
			if (isModal(x))
				return true;
		return false;
	}

	static ReportsDialog shownReport(Window owner)
	{
		for (Window w : owner.getOwnedWindows())
			if (w.isShowing() && w instanceof ReportsDialog)
				return (ReportsDialog)w;
		return null;
	}

	static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			// The interrupt flag is set again so the caller can still see it; the waiting loops
			// just go on polling.
			Thread.currentThread().interrupt();
		}
	}

	/** the sample's terrain grid (ESRI ASCII, 50 ft cells from the south-west corner 0,0) at (e, n) */
	static double terrain(double e, double n) throws Exception
	{
		List<String> rows = Files.readAllLines(new File(tmp.getRoot(), "maps/terrain.asc").toPath());
		String row = rows.get(6 + (int)Math.floor((1000 - n) / 50));
		return Double.parseDouble(row.trim().split("\\s+")[(int)Math.floor(e / 50)]);
	}

	static StructureFormEditor formEditor()
	{
		return StructureEditorManager.structureFormEditor;
	}

	/** Structure > Close; a New or Save As leaves the form changed, so the save question is answered No */
	static void closeFormEditor() throws Exception
	{
		boolean[] modified = new boolean[1];
		// The flag is read on the EDT into an array, because a lambda cannot assign a local
		// variable.
		SwingDriver.onEdt(() -> modified[0] = formEditor().isModified());
		// The save question is shown only for a modified form, so an answering thread is started
		// only then; otherwise nothing would come and the step would time out.
		Thread no = modified[0] ? answers(button("No")) : null;
		SwingDriver.onEdt(() -> formEditor().closeStructureEditor());
		if (no != null)
			no.join();
	}

	static List<String> cells(JTable table, int col)
	{
		List<String> v = new ArrayList<>();
		// String.valueOf turns a null cell into "null" instead of throwing.
		for (int r = 0; r < table.getRowCount(); r++)
			v.add(String.valueOf(table.getValueAt(r, col)));
		return v;
	}

	// ----------------------------------------------------------------

	@Test(timeout = 120000)
	public void doubleClickOpensTheFormEditorOnTheStructureWhileEditingIsLocked() throws Exception
	{
		Structure s = make(120, 760);
		SwingDriver.onEdt(() -> {
			// The lock goes on and the selection is cleared before the double click; the lock is
			// cleared right after so later tests see the normal state.
			mode.structureEditLockMenuItem.setSelected(true);
			glyph().clearSelection();
		});
		mouse(MouseEvent.MOUSE_CLICKED, 120, 760, 0, 2, MouseEvent.BUTTON1);
		SwingDriver.onEdt(() -> mode.structureEditLockMenuItem.setSelected(false));

		assertTrue(formEditor().isVisible());
		assertEquals(s.getName(), formEditor().getSelectorPanel().getSelectedItem());
		assertEquals(s.getId(), formEditor().getSelectedStructure().getId());
		closeFormEditor();
	}

	@Test(timeout = 120000)
	public void theTabsOfTheFormEditorSaveWhatIsTyped() throws Exception
	{
		Structure s = make(140, 740);
		SwingDriver.onEdt(() -> {
			// Opens the form editor on the EDT; choosing the name in the selector loads that
			// structure before the fields are typed into.
			mode.structureMenuItem_Action();
			StructureFormEditor ed = formEditor();
			ed.getSelectorPanel().setSelectedItem(s.getName());
			ed._valuesPanel.structureTxt.setText("125000");
			ed._elevationsPanel.foundationHeightTxt.setText("2.5");
			ed._addressPanel._streetTxt.setText("14 River Rd");
			ed._addressPanel._streetNameTxt.setText("River");
			ed._addressPanel._zipTxt.setText("66044");
			ed._attributesPanel._floorAreaTxt.setText("1650");
			ed.getSelectorPanel().getDescriptionField().setText("two-storey house");
			// The typed text must have marked the form modified before saveForm writes it.
			assertTrue(ed.isModified());
			assertTrue(ed.saveForm());
		});
		closeFormEditor();
		// Read back from the list by name, so the checks see what was saved.
		Structure saved = structure(s.getName());
		assertEquals(125000, saved.getStructureValue(), 0);
		assertEquals(2.5, saved.getFoundationHeight(), 0);
		assertEquals("14 River Rd", saved.getStreetName());
		assertEquals("River", saved.getStreetNameText());
		assertEquals("66044", saved.getZipCode());
		assertEquals(1650, saved.getTotalFloorArea());
		assertEquals("two-storey house", saved.getDescription());
	}

	@Test(timeout = 120000)
	public void theUniqueBoxGivesTheStructureItsOwnOccupancyTypeWithTheFunctionEntered() throws Exception
	{
		Structure s = make(160, 720);
		SwingDriver.onEdt(() -> {
			mode.editStructureForm(s.getId());
			StructureClassificationPanel cp = formEditor()._classificationPanel;
			formEditor().getTabbedPane().setSelectedComponent(cp);
			cp._uniqueCheckBox.doClick();
			// The added row, together with the existing one, gives the rows 0 and 1 set below.
			formEditor().insertRow(); // Edit > Insert Row of the Classification tab
			RmaJTable table = (RmaJTable)find(cp, c -> c instanceof RmaJTable && c.isShowing());
			table.setValueAt("0", 0, 0);
			table.setValueAt("0", 0, 1);
			table.setValueAt("4", 1, 0);
			table.setValueAt("35", 1, 1);
			assertTrue(formEditor().saveForm());
			// The second save checks that an edit to the type made by the first save reaches it;
			// the assertion reads 40, not 35.
			table.setValueAt("40", 1, 1); // an edit of the structure's own type after it is made
			assertTrue(formEditor().saveForm());
		});
		closeFormEditor();
		// The unique occupancy type is found in the common list under the structure's own name.
		OccupancyType unique = (OccupancyType)DataListLoader.getDataListLoader()
				.getCommonDataList(OccupancyType.class.getName()).getObject(s.getName());
		assertTrue(unique.isUnique());
		assertEquals(unique.getId(), structure(s.getName()).getOccupancyTypeID());
		DamageFunction f = unique.getDamageFunction(0);
		assertEquals(4, f.getFunction()[1][0], 0);
		assertEquals(40, f.getFunction()[1][1], 0);
	}

	@Test(timeout = 120000)
	public void ctrlClickMakesAStructureLocatedOnTheStreamImpactAreaAndTerrain() throws Exception
	{
		// the reach runs (0,520) (250,480) (500,500) ...: north of it is the left bank
		Structure s = make(100, 534);
		assertTrue(s.getName().startsWith("Structure "));
		assertEquals(100, s.getEasting(), 1);
		assertEquals(1, s.getStreamID());
		assertEquals(BaseStructure.LEFT_BANK, s.getBank());
		// the station along the first segment, from (0,520) toward (250,480)
		double station = (s.getEasting() * 250 - (s.getNorthing() - 520) * 40) / Math.hypot(250, 40);
		assertEquals(station, s.getStreamStation(), 1e-3);
		assertEquals("Upper Reach", s.getImpactArea().getName());
		// The ground elevation must equal the terrain cell under the structure.
		assertEquals(terrain(s.getEasting(), s.getNorthing()), s.getGroundElevation(), 1e-4);
	}

	@Test(timeout = 120000)
	public void newInTheEditorRefusesANameInUseEvenBehindADeletedOne() throws Exception
	{
		Structure first = make(180, 700);
		Structure last = make(200, 700);
		// Deleting the first structure leaves a removed entry ahead of last, so the name check
		// must still look beyond it.
		delete(first);
		int before = structures().getObjectCount();
		SwingDriver.onEdt(() -> mode.structureMenuItem_Action());
		// the name in use (in another case) is refused with a message, and the name dialog comes
		// back: cancel it
		Thread answers = answers(name(last.getName().toUpperCase()), button("OK"), button("Cancel"));
		SwingDriver.onEdt(() -> formEditor().newStructure());
		answers.join();
		// Nothing was added by the refused attempt.
		assertEquals(before, structures().getObjectCount());

		answers = answers(name("Made In The Editor"));
		SwingDriver.onEdt(() -> formEditor().newStructure());
		answers.join();
		assertEquals(before + 1, structures().getObjectCount());
		assertEquals("Made In The Editor", formEditor().getSelectorPanel().getSelectedItem());
		// the first edit is kept and New, Save As and Rename stay on
		SwingDriver.onEdt(() -> {
			StructureFormEditor ed = formEditor();
			// The auto-location box is clicked before the coordinates are typed; the saved
			// northing of 825, asserted below, shows the typed values are the ones kept.
			ed._locationPanel.autoLocationChk.doClick();
			ed._locationPanel.northingTxt.setText("825");
			ed._locationPanel.eastingTxt.setText("225");
			assertTrue(ed.saveForm());
			assertTrue(ed._newStructMenuItem.isEnabled() && ed._saveAsMenuItem.isEnabled() && ed._renameMenuItem.isEnabled());
		});
		assertEquals(825, structure("Made In The Editor").getNorthing(), 0);
		closeFormEditor();
		// the structure saved into the view is drawn, so the editor opened again lists it
		SwingDriver.onEdt(() -> mode.structureMenuItem_Action());
		assertTrue(((RmaListModel)formEditor().getSelectorPanel().getComboBox().getModel()).contains("Made In The Editor"));
		closeFormEditor();
	}

	@Test(timeout = 120000)
	public void saveAsRenameAndDeleteInTheFormEditor() throws Exception
	{
		Structure s = make(220, 680);
		SwingDriver.onEdt(() -> {
			mode.editStructureForm(s.getId());
			// Typed but not saved, so it must go only to the copy made by Save As.
			formEditor()._valuesPanel.contentTxt.setText("4000");
		});
		Thread answers = answers(name("Saved As Copy"));
		SwingDriver.onEdt(() -> formEditor().saveStructureAs());
		answers.join();
		Structure copy = structure("Saved As Copy");
		assertNotEquals(s.getId(), copy.getId());
		assertEquals(s.getEasting(), copy.getEasting(), 0);
		assertEquals(4000, copy.getContentValue(), 0); // the unsaved edit goes to the copy
		assertFalse(structure(s.getName()).getContentValue() == 4000);

		// a name in use is refused, then the free one is taken; the selector shows it
		answers = answers(name(s.getName()), button("Yes"), button("OK"), name("Renamed Copy"), button("Yes"));
		SwingDriver.onEdt(() -> formEditor().renameStructure());
		answers.join();
		assertEquals("Renamed Copy", structure("Renamed Copy").getName());
		// A rename keeps the id; only the name changes.
		assertEquals(copy.getId(), structure("Renamed Copy").getId());
		assertEquals("Renamed Copy", formEditor().getSelectorPanel().getSelectedItem());

		// Deletion is confirmed with Yes; the structure can no longer be found by name.
		answers = answers(button("Yes"));
		SwingDriver.onEdt(() -> formEditor().deleteStructure());
		answers.join();
		assertNull(structure("Renamed Copy"));
		closeFormEditor();
	}

	@Test(timeout = 120000)
	public void theGlobalEditWritesTheChangedFieldsIntoEverySelectedStructure() throws Exception
	{
		Structure a = make(240, 660);
		Structure b = make(260, 660);
		SwingDriver.onEdt(() -> {
			// a's street address is set directly, to check that the global edit does not overwrite
			// it.
			a.setStreetName("1 Elm St");
			a.save();
		});
		// A plain click, then Shift+click, selects both structures for the global edit.
		click(240, 660, 0);
		click(260, 660, InputEvent.SHIFT_DOWN_MASK);
		popup(260, 660, "Edit", "Structures Globally");
		SwingDriver.onEdt(() -> {
			StructureFormEditor ed = formEditor();
			assertEquals("Multiple Structures", ed.getSelectedStructure().getName());
			ed._addressPanel._streetNameTxt.setText("Elm");
			ed._addressPanel._stateTxt.setText("KS");
			assertTrue(ed.saveForm());
			// a global edit has no one structure to save as, rename or start from
			assertFalse(ed._saveAsMenuItem.isEnabled() || ed._renameMenuItem.isEnabled() || ed._newStructMenuItem.isEnabled());
		});
		closeFormEditor();
		for (Structure s : new Structure[] {a, b})
		{
			Structure saved = structure(s.getName());
			assertEquals("Elm", saved.getStreetNameText());
			assertEquals("KS", saved.getStateName());
		}
		// the street address is its own field, kept as it was
		assertEquals("1 Elm St", structure(a.getName()).getStreetName());
		// b's street address was never set, and the global edit leaves it empty.
		assertEquals("", structure(b.getName()).getStreetName());
	}

	@Test(timeout = 120000)
	public void theStructureTableSavesTheEditedCells() throws Exception
	{
		Structure s = make(280, 640);
		SwingDriver.onEdt(() -> {
			mode.editStructureTable();
			StructureTableEditor ed = StructureEditorManager.structureTableEditor;
			JTable table = (JTable)find(ed, c -> c instanceof RmaJTable);
			// The row is found by the structure's name in column 0; column 4 takes the
			// description, as the assertion below reads it.
			int row = cells(table, 0).indexOf(s.getName());
			table.setValueAt("corner store", row, 4);
			assertTrue(ed.saveForm());
			ed.setVisible(false);
		});
		assertEquals("corner store", structure(s.getName()).getDescription());
	}

	@Test(timeout = 120000)
	public void theEditorViewsTheStructuresOffTheMapAfterADelete() throws Exception
	{
		Structure gone = make(300, 620);
		SwingDriver.onEdt(() -> mode.structureMenuItem_Action());
		Thread answers = answers(name("Off The Map"));
		SwingDriver.onEdt(() -> formEditor().newStructure()); // no coordinates: outside the view
		answers.join();
		delete(gone);
		SwingDriver.onEdt(() -> {
			StructureFormEditor ed = formEditor();
			// The off-view list must hold the structure with no coordinates and not the deleted
			// one; the view is then switched back to visible structures.
			ed.setStructureView(StructureEditor.NON_VISIBLE_STRUCTURES);
			ed.editableIdsChange();
			List<Object> names = new ArrayList<>();
			for (int i = 0; i < ed.getSelectorPanel().getComboBox().getItemCount(); i++)
				names.add(ed.getSelectorPanel().getComboBox().getItemAt(i));
			assertTrue(names.contains("Off The Map"));
			assertFalse(names.contains(gone.getName()));
			ed.setStructureView(StructureEditor.VISIBLE_STRUCTURES);
			ed.editableIdsChange();
			// names is never empty here, so the search text is always "Structure", the prefix of
			// made structures' names.
			assertTrue(ed.selectFirstRecord(names.isEmpty() ? "" : "Structure", true, false, false));
		});
		closeFormEditor();
	}

	@Test(timeout = 120000)
	public void findWithWrapGoesOnFromTheTopAfterTheLastRecord() throws Exception
	{
		Structure above = make(680, 500);
		Structure last = make(700, 500);
		SwingDriver.onEdt(() -> {
			// Both are renamed with a shared "Wrap" prefix so the search can only match these two.
			above.setName("Wrap Above");
			above.save();
			last.setName("Wrap Last");
			last.save();
			mode.structureMenuItem_Action();
			// From the last record, a search for "Wrap" has to wrap to the top to reach Wrap
			// Above.
			formEditor().lastRecord();
			assertEquals("Wrap Last", formEditor().getSelectorPanel().getSelectedItem());
			assertTrue(formEditor().selectFirstRecord("Wrap", true, false, false));
			assertEquals("Wrap Above", formEditor().getSelectorPanel().getSelectedItem());
		});
		closeFormEditor();
		SwingDriver.onEdt(() -> {
			mode.editStructureTable();
			StructureTableEditor ed = StructureEditorManager.structureTableEditor;
			ed.lastRecord(); // the new-entry row
			assertTrue(ed.selectFirstRecord("Wrap", true, false, false));
			// The table search also skips the new-entry row and wraps to the top.
			assertEquals("Wrap Above", ed.getSelectedStructure().getName());
			int rows = ed.structureTable.getRowCount();
			ed.sortAscending(); // the new-entry row stays the last row
			assertEquals(rows, ed.structureTable.getRowCount());
			ed.lastRecord();
			assertTrue(ed.selectFirstRecord("Wrap", true, false, false));
			assertEquals("Wrap Above", ed.getSelectedStructure().getName());
			ed.setVisible(false);
		});
	}

	@Test(timeout = 120000)
	public void theLassoSelectsTheStructuresInsideTheRegionDrawn() throws Exception
	{
		Structure in1 = make(320, 600);
		Structure in2 = make(340, 590);
		Structure out = make(400, 560);
		// The ring spans e 310 to 360 and n 580 to 610: in1 (320, 600) and in2 (340, 590) lie
		// inside, out (400, 560) does not.
		SwingDriver.onEdt(() -> tool("Lasso Tool").doClick());
		mouse(MouseEvent.MOUSE_PRESSED, 310, 610, InputEvent.BUTTON1_DOWN_MASK, 1, MouseEvent.BUTTON1);
		double[][] ring = {{360, 610}, {360, 580}, {310, 580}, {310, 608}};
		for (double[] p : ring)
			mouse(MouseEvent.MOUSE_DRAGGED, p[0], p[1], InputEvent.BUTTON1_DOWN_MASK, 1, MouseEvent.BUTTON1);
		// The release ends the drag near its start, closing the region.
		mouse(MouseEvent.MOUSE_RELEASED, 310, 608, 0, 1, MouseEvent.BUTTON1);
		SwingDriver.onEdt(() -> tool("Structure Tool").doClick());
		List<Long> ids = new ArrayList<>();
		for (long id : glyph().getSelectedStructureIds())
			ids.add(id);
		// Both ids must come back in the order the structures were made.
		assertEquals(Arrays.asList(in1.getId(), in2.getId()), ids);
		assertFalse(ids.contains(out.getId()));
	}

	@Test(timeout = 120000)
	public void draggingMovesTheStructureWhileMovingIsLockedAndTakesTheNewGround() throws Exception
	{
		Structure s = make(420, 680);
		// Dragging moves the structure only while the move lock is on; it is cleared right after.
		SwingDriver.onEdt(() -> mode.structureMoveLockMenuItem.setSelected(true));
		mouse(MouseEvent.MOUSE_PRESSED, 420, 680, InputEvent.BUTTON1_DOWN_MASK, 1, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 500, 300, InputEvent.BUTTON1_DOWN_MASK, 1, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 610, 260, InputEvent.BUTTON1_DOWN_MASK, 1, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, 610, 260, 0, 1, MouseEvent.BUTTON1);
		SwingDriver.onEdt(() -> mode.structureMoveLockMenuItem.setSelected(false));
		Structure moved = structure(s.getName());
		// A tolerance of 2 covers rounding between pixels and world units.
		assertEquals(610, moved.getEasting(), 2);
		assertEquals(260, moved.getNorthing(), 2);
		assertEquals(terrain(moved.getEasting(), moved.getNorthing()), moved.getGroundElevation(), 1e-4);
		// The new ground must be the terrain at the new point, not the old ground kept.
		assertNotEquals(terrain(420, 680), moved.getGroundElevation(), 1e-4);
	}

	@Test(timeout = 120000)
	public void copyAndPasteMakesAStructureWithTheCopiedValuesAtTheMouse() throws Exception
	{
		Structure s = make(440, 660);
		SwingDriver.onEdt(() -> {
			s.setValue(BaseStructure.STRUCTURE, 88000); // structure value
			s.save();
		});
		popup(440, 660, "Copy Structure");
		// The moved mouse sets where the paste puts the structure; the paste is then run through
		// the map's action map.
		mouse(MouseEvent.MOUSE_MOVED, 700, 250, 0, 0, MouseEvent.NOBUTTON);
		SwingDriver.onEdt(() -> map().getActionMap().get("paste").actionPerformed(new ActionEvent(map(), 0, "paste")));
		long[] ids = glyph().getSelectedStructureIds();
		// The pasted structure is the first selected id after the paste.
		Structure pasted = (Structure)structures().getObject(ids[0]);
		assertNotEquals(s.getId(), pasted.getId());
		assertEquals(440, structure(s.getName()).getEasting(), 2); // the copied one stays
		// A paste takes a fresh name built from its own id.
		assertEquals("Structure " + pasted.getId(), pasted.getName());
		assertEquals(88000, pasted.getStructureValue(), 0);
		assertEquals(700, pasted.getEasting(), 2);
		assertEquals("Lower Reach", pasted.getImpactArea().getName());
		assertEquals(BaseStructure.RIGHT_BANK, pasted.getBank());
	}

	@Test(timeout = 120000)
	public void thePopupDeletesOneStructureOrTheSelectedSet() throws Exception
	{
		Structure one = make(460, 640);
		Structure a = make(480, 640);
		Structure b = make(500, 640);
		delete(one);
		assertNull(structures().getObject(one.getId()));

		click(480, 640, 0);
		click(500, 640, InputEvent.SHIFT_DOWN_MASK);
		Thread yes = answers(button("Yes"));
		popup(500, 640, "Delete Structures");
		yes.join();
		assertNull(structures().getObject(a.getId()));
		assertNull(structures().getObject(b.getId()));
	}

	@Test(timeout = 120000)
	public void theInformationReportExportsOneLinePerItem() throws Exception
	{
		Structure s = make(520, 620);
		File out = tmp.newFile("info.txt");
		File kept = tmp.newFile("kept.txt");
		// Written beforehand so the test can show that the canceled export leaves it unchanged.
		Files.writeString(kept.toPath(), "kept");
		SwingDriver.onEdt(() -> mode.showIndividualStructureReport(s.getId()));
		// First export: OK, then the chooser is canceled on kept. Second export: OK, then out is
		// approved.
		Thread answers = answers(button("OK"), file(kept, false), button("OK"), file(out));
		SwingDriver.onEdt(() -> {
			ReportsDialog dialog = shownReport(frame);
			IndividualStructureReport report = (IndividualStructureReport)find(dialog, c -> c instanceof IndividualStructureReport);
			// Both exports run in one EDT task; the answering thread handles their modal dialogs
			// while they wait.
			report.exportPanel(); // canceled: the file picked before Cancel is left as it is
			report.exportPanel();
			dialog.dispose();
		});
		answers.join();
		assertEquals("kept", Files.readString(kept.toPath()));
		List<String> lines = Files.readAllLines(out.toPath());
		assertTrue(lines.contains("Structure Name\t" + s.getName()));
		assertTrue(lines.contains("Impact Area Name\tLower Reach"));
		// no damage category, occupancy type or group: each still ends its own line
		assertTrue(lines.contains("Damage Category"));
		assertTrue(lines.contains("Structure Occupancy Type"));
		assertTrue(lines.contains("Year in Service\t1899"));
	}

	@Test(timeout = 120000)
	public void theClassificationReportShowsTheDescriptionsEntered() throws Exception
	{
		Structure s = make(540, 600);
		SwingDriver.onEdt(() -> {
			s.setDescription("bakery");
			s.save();
			mode.editStructureForm(s.getId());
		});
		AtomicInteger row = new AtomicInteger(-1);
		SwingDriver.onEdt(() -> {
			JMenuItem item = (JMenuItem)find(formEditor().getJMenuBar(),
					c -> c instanceof JMenuItem && "Structure - Classification Information Report".equals(((JMenuItem)c).getText()));
			item.doClick();
		});
		SwingDriver.onEdt(() -> {
			Window reports = shownReport(formEditor());
			JTable table = (JTable)find(reports, c -> c instanceof RmaJTable);
			// Kept in an AtomicInteger so the row can be checked after the report and editor are
			// closed.
			row.set(cells(table, 0).indexOf(s.getName()));
			assertEquals("Structure Description", table.getColumnName(table.getColumnCount() - 1).trim());
			assertEquals("bakery", table.getValueAt(row.get(), table.getColumnCount() - 1));
			reports.dispose();
		});
		closeFormEditor();
		assertTrue(row.get() >= 0);
	}

	@Test(timeout = 120000)
	public void updateDependenciesResavesEveryStructureAfterADelete() throws Exception
	{
		Structure gone = make(560, 580);
		make(580, 580);
		delete(gone);
		List<Long> saved = new ArrayList<>();
		// Only notices of type 3 are recorded; the list is locked because notices may come on
		// another thread than the test.
		DataListListener l = (DataListEvent e) -> {
			if (e.getType() == 3)
				synchronized (saved)
				{
					saved.add(e.getObjectId());
				}
		};
		structures().addDataListListener(l);
		SwingDriver.onEdt(() -> new UpdateStructureDependancy().actionPerformed(new ActionEvent(frame, 0, "")));
		long end = System.currentTimeMillis() + 20000;
		// Waits up to 20 seconds for as many notices as structures, then 300 ms more so a late or
		// extra notice is caught before the listener is removed.
		while (System.currentTimeMillis() < end && saved.size() < structures().getObjectCount())
			sleep(100);
		sleep(300);
		structures().removeDataListListener(l);
		List<Long> all = new ArrayList<>();
		for (long id : structures().getIds())
			all.add(id);
		synchronized (saved)
		{
			// Equal lists mean every structure was saved once, in the list's own id order.
			assertEquals(all, saved);
		}
	}

	@Test(timeout = 120000)
	public void theAsciiExportHoldsTheRowsOfTheTickedClassesOnly() throws Exception
	{
		Structure s = make(600, 560);
		Structure last = make(620, 560);
		delete(s);
		File out = new File(tmp.getRoot(), "FDA_ExportASCII.txt");
		// Fits only the export dialog; it presses Structures, Comma and Export... in one go.
		Step tick = new Step()
		{
			public boolean fits(Window w)
			{
				return w instanceof ExportDataDlg;
			}

			public void act(Window w)
			{
				SwingDriver.button(w, "Structures").doClick();
				SwingDriver.button(w, "Comma").doClick();
				SwingDriver.button(w, "Export...").doClick();
			}
		};
		// The chooser is approved with out, then the progress window is closed.
		Thread answers = answers(tick, file(out), button("Close"));
		ExportAsciiAction export = new ExportAsciiAction();
		SwingDriver.onEdt(() -> export.actionPerformed(new ActionEvent(frame, 0, "Export")));
		answers.join();
		// The progress text is read from the action's pm field after the answering thread is done.
		String progress = ((JTextPane)find(export.pm, c -> c instanceof JTextPane)).getText();
		assertTrue(progress.contains("Exporting File - " + out.getPath() + "\n"));
		List<String> lines = Files.readAllLines(out.toPath());
		assertTrue(lines.get(0).startsWith("FD_ID,FD_NAME,FD_DESC,"));
		// A header line, then one line per structure still in the list; the deleted one has none.
		assertEquals(1 + structures().getObjectCount(), lines.size());
		assertTrue(lines.get(lines.size() - 1).startsWith(last.getId() + "," + last.getName() + ","));
		for (String line : lines)
		{
			assertFalse(line.contains("Upper Reach")); // impact areas were not ticked
			// A limit of -1 keeps trailing empty fields, so a row with a null description still
			// has as many fields as the header.
			assertEquals(lines.get(0).split(",", -1).length, line.split(",", -1).length); // a null description too
		}
	}

	@Test(timeout = 120000)
	public void theListOfAllStructuresReport() throws Exception
	{
		Structure s = make(640, 540);
		SwingDriver.onEdt(() -> {
			s.setDescription("garage");
			s.save();
			new ReportsAction(frame, "List of All Structures", "hec.fda.client.reports.StructureListReportPanel", 115)
					.actionPerformed(new ActionEvent(frame, 0, ""));
		});
		SwingDriver.onEdt(() -> {
			Window reports = shownReport(frame);
			JTable table = (JTable)find(reports, c -> c instanceof RmaJTable);
			int row = cells(table, 0).indexOf(s.getName());
			assertEquals("garage", table.getValueAt(row, table.getColumnCount() - 1));
			// One table row per structure in the list.
			assertEquals(structures().getObjectCount(), table.getRowCount());
			reports.dispose();
		});
	}

	@Test(timeout = 120000)
	public void aReportTableExportsItsTitleHeadersAndRows() throws Exception
	{
		make(660, 520);
		File out = tmp.newFile("structures.csv");
		SwingDriver.onEdt(() -> new ReportsAction(frame, "List of All Structures",
				"hec.fda.client.reports.StructureListReportPanel", 115).actionPerformed(new ActionEvent(frame, 0, "")));
		// Comma and OK are pressed in the same dialog, then out is approved in the chooser.
		Thread answers = answers(button("Comma", "OK"), file(out));
		SwingDriver.onEdt(() -> {
			ReportsDialog reports = shownReport(frame);
			JMenuItem export = (JMenuItem)find(reports.getJMenuBar(),
					c -> c instanceof JMenuItem && ((JMenuItem)c).getText().startsWith("Export"));
			export.doClick();
			reports.dispose();
		});
		answers.join();
		List<String> lines = Files.readAllLines(out.toPath());
		assertEquals("Sample Creek List of All Structures", lines.get(0).trim());
		assertTrue(lines.get(1).startsWith("Structure Name,Damage Category Name,"));
		// A title line and a header line, then one row per structure.
		assertEquals(2 + structures().getObjectCount(), lines.size());
	}
}
