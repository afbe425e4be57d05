/*
 * Tests of FdaFrame start-up, workspace opening and mode switching. Each test starts the frame
 * through SwingDriver, opens a copy of the sample or a new workspace, and switches modes by index
 * on the event thread. It then checks the mode list, the frame title and the names in the FDA data
 * lists. Dialogs that mode switches raise are answered ahead of time by SwingDriver.press threads,
 * which the test joins.
 */
package hec.fda.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import hec.client.ClientApp;
import hec.client.ClientMode;
import hec.map.streamAlignment.StreamAlignmentGlyphDialog;
import hec.model.DataList;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.AbstractButton;

public class FdaFrameTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static DataList list(String cls)
	{
		return ClientApp.Workspace().getDataListContainer().getDataList(cls, "fda");
	}

	/**
	 * Names in the list's own order, so the assertions check both contents and order.
	 */
	private static List<String> names(String cls)
	{
		List<String> names = new ArrayList<>();
		for (Object o : list(cls).getObjects())
			names.add(((hec.model.DataObject)o).getName());
		return names;
	}

	@Test(timeout = 120000)
	public void theFrameOpensTheSampleWithSixModesAndTwoConditions() throws Exception
	{
		FdaFrame frame = SwingDriver.start();
		File wksp = SwingDriver.copySample(tmp.getRoot());
		SwingDriver.onEdt(() -> {
			// Switches to Watershed Configuration before opening, so the workspace opens in that
			// mode.
			frame.setCurrentMode(frame.getModes().get(0));
			frame.openWorkspace(wksp.getPath());
		});
		List<String> modes = new ArrayList<>();
		for (ClientMode m : frame.getModes())
			modes.add(m.getMenuName());
		// This order fixes the mode indexes the tests use: 1 Inventory, 2 Model Configuration, 4
		// Event Analysis, 5 Interactive Analysis.
		assertEquals(List.of("Watershed Configuration", "Inventory", "Model Configuration", "Risk-Based Analysis",
				"Event Analysis", "Interactive Analysis"), modes);
		assertEquals("HEC-FDA - Sample Creek", frame.getTitle());
		FdaMode inventory = (FdaMode)frame.getModes().get(1);
		assertEquals(2, inventory._conditioncombo.getItemCount());
		assertEquals("Existing", inventory.getSelectedCondition().getName());
	}

	@Test(timeout = 120000)
	public void enteringInventoryBringsTheFdaListsUpToDateWithTheWatershed() throws Exception
	{
		FdaFrame frame = SwingDriver.start();
		File wksp = SwingDriver.copySample(tmp.getRoot());
		SwingDriver.onEdt(() -> {
			frame.openWorkspace(wksp.getPath());
			frame.setCurrentMode(frame.getModes().get(0));
		});
		// The answering thread starts before the switch because entering Inventory raises dialogs:
		// "Yes" accepts the update and "Close" dismisses the summary.
		Thread answers = SwingDriver.press("Yes", "Close");
		SwingDriver.onEdt(() -> frame.setCurrentMode(frame.getModes().get(1)));
		answers.join();

		assertEquals(List.of("Sample Creek"), names("hec.fda.model.FdaStream"));
		assertEquals(List.of("Existing", "Future"), names("hec.fda.model.FdaConfig"));
		assertEquals(List.of("Upper Reach", "Lower Reach"), names("hec.fda.model.FdaImpactArea"));
		assertEquals(List.of("Index Gage"), names("hec.fda.model.FdaComputationPoint"));
		// Project types are named by number, 94 through 99, six in all.
		assertEquals(List.of("94", "95", "96", "97", "98", "99"), names("hec.fda.model.FdaProjectType"));
		assertNotNull(list("hec.fda.model.FdaStudy").getObject("Sample Creek"));

		// saved, closed and opened again: nothing left to update, the lists are as they were
		SwingDriver.onEdt(() -> {
			// Saving, closing and reopening must find nothing left to update, so no answering
			// thread is started this time.
			assertTrue(ClientApp.app().saveWorkspace());
			frame.closeWorkspace();
			// with no workspace open every FDA mode opens as at the start
			for (int i = 2; i < 6; i++)
				frame.setCurrentMode(frame.getModes().get(i));
			frame.setCurrentMode(frame.getModes().get(0));
			frame.openWorkspace(wksp.getPath());
			frame.setCurrentMode(frame.getModes().get(1));
		});
		assertEquals(List.of("Upper Reach", "Lower Reach"), names("hec.fda.model.FdaImpactArea"));
		assertEquals(6, list("hec.fda.model.FdaProjectType").getObjectCount());
	}

	@Test(timeout = 120000)
	public void aNewWorkspaceOpensWithAStudyNamedAfterItsTitle() throws Exception
	{
		FdaFrame frame = SwingDriver.start();
		SwingDriver.onEdt(() -> frame.setCurrentMode(frame.getModes().get(0)));
		// Called off the event thread. The workspace file name has its spaces replaced by
		// underscores.
		ClientApp.app().newWorkspace(tmp.getRoot(), "My New Study");
		// without a watershed study the modes stop opening it with "Study is NULL"
		SwingDriver.onEdt(() -> frame.openWorkspace(new File(tmp.getRoot(), "My_New_Study.wksp").getPath()));
		assertEquals("My New Study", ((FdaMode)frame.getModes().get(1)).getFdaStudy().getName());
		// asked once (the project types); then, with no stream reaches, nothing is left to update
		Thread answers = SwingDriver.press("Yes", "Close");
		SwingDriver.onEdt(() -> frame.setCurrentMode(frame.getModes().get(1)));
		answers.join();
		SwingDriver.onEdt(() -> frame.setCurrentMode(frame.getModes().get(2)));
	}

	@Test(timeout = 120000)
	public void theInteractiveModeShowsItsControlsAndOpensTheAlignmentProperties() throws Exception
	{
		FdaFrame frame = SwingDriver.openSampleInInventory(tmp.getRoot());
		SwingDriver.onEdt(() -> frame.setCurrentMode(frame.getModes().get(5)));
		SwingDriver.onEdt(() -> {
			AbstractButton drawing = SwingDriver.button(frame, "Drawing Properties...");
			// The button's bottom edge must lie within its parent, so the whole button is visible.
			assertTrue(drawing.getY() + drawing.getHeight() <= drawing.getParent().getHeight());
			SwingDriver.button(frame, "Alignment Properties...").doClick();
		});
		SwingDriver.onEdt(() -> {
			List<Window> shown = new ArrayList<>();
			for (Window w : Window.getWindows())
				if (w instanceof StreamAlignmentGlyphDialog && w.isShowing())
					shown.add(w);
			assertEquals(1, shown.size());
			// Disposes the windows so they do not carry over into other tests.
			SwingDriver.disposeWindows();
		});
	}
}
