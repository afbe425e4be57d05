/*
 * Runs the workspace server in this JVM and drives FDA clients against it, then checks that one
 * client's adds, edits, saves and computes reach the server and the other clients. startServer
 * finds a free loopback port once for the class and starts the server there. Each test copies the
 * sample workspace and calls client() once or more. Every call logs in a new FDA client and makes
 * it the current app and workspace in ClientApp's shared state, which remember() saves and
 * restore() puts back around each test. Notices between clients arrive on the EDT, so tests run
 * empty tasks there before they check what another client sees.
 */
package hec.fda.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hec.client.ClientApp;
import hec.client.ClientWorkspace;
import hec.fda.model.BaseStructure;
import hec.fda.model.DamageCategory;
import hec.fda.model.DamageCategoryTableModel;
import hec.fda.model.FdaStudy;
import hec.fda.model.FdaStudyDataList;
import hec.fda.model.Inventory;
import hec.fda.model.InventoryDataList;
import hec.fda.model.OccupancyType;
import hec.fda.model.Structure;
import hec.fda.model.StructureDataList;
import hec.fda.model.structDamComp.StructDamage;
import hec.map.WorldPt;
import hec.model.DataList;
import hec.model.DataObject;
import hec.server.WorkspaceServerImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FDA networked: the workspace server runs in this JVM on a free loopback port; clients log
 * in to it as FDA.main does with the "networked" argument, and their lists and saves go through it.
 */
public class NetworkedTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set once before any test and read by every client() call to build the server address.
	 */
	private static int s_port;
	/**
	 * The ClientApp state that held before the test; client() replaces it, and restore() writes it
	 * back so later test classes get their standalone app again.
	 */
	private boolean _wasNetworked;
	private ClientApp _wasApp;
	private ClientWorkspace _wasOpen;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// Port 0 lets the system pick a free port on the loopback address; the probe socket is
		// closed before the server is started, so the server can bind that port.
		try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress()))
		{
			s_port = free.getLocalPort();
		}
		// The server is started once and is shared by every test in the class; each test keeps its
		// data apart by working on its own copy of the sample.
		WorkspaceServerImpl.main(new String[]{String.valueOf(s_port)});
	}

	@Before
	public void remember() throws Exception
	{
		// the program's frame (made once per run) keeps its standalone app for the other tests
		SwingDriver.start();
		// These must be read after SwingDriver.start(), so the saved app is the program frame's
		// standalone one.
		_wasNetworked = ClientApp.networked;
		_wasApp = ClientApp.app();
		_wasOpen = ClientApp.Workspace();
	}

	@After
	public void restore()
	{
		ClientApp.networked = _wasNetworked;
		ClientApp.setApp(_wasApp);
		ClientApp.setWorkspace(_wasOpen);
	}

	/** a client logged in to the server, with the workspace open through it */
	private static FDA client(File wksp) throws IOException
	{
		// Both properties are set before the login info is built, on every call, so each new
		// client is pointed at this class's server.
		System.setProperty("hec.server", "localhost:" + s_port);
		System.setProperty("hec.server.noprompt", "true");
		FDA client = new FDA(ClientApp.getLoginInfo(" HEC-FDA ", true, "FDA"));
		ClientApp.setApp(client);
		client.openWorkspace(wksp.getPath());
		// The server side of the workspace must be a dynamic proxy class, which shows it is
		// reached through the server and not opened locally.
		assertTrue("opened through the server", Proxy.isProxyClass(ClientApp.Workspace().getServerWorkspace().getClass()));
		return client;
	}

	private static DataList list(String cls)
	{
		// Reads from whichever client ClientApp holds at the moment, so after a second client()
		// call it returns the second client's list.
		return ClientApp.Workspace().getDataListContainer().getDataList(cls, "fda");
	}

	@Test(timeout = 120000)
	public void aDamageCategoryAddedAndSavedByOneClientIsSeenByTheNext() throws Exception
	{
		File wksp = SwingDriver.copySample(tmp.getRoot());
		FDA first = client(wksp);
		// the Damage Categories tab of Global Data: a name typed in the new row, then OK
		DamageCategoryTableModel model = new DamageCategoryTableModel();
		// The table's last row is the new-entry row; it is read before it is set, as the table
		// does when a cell is shown before it is edited.
		int row = model.getRowCount() - 1;
		model.getValueAt(row, 0);
		model.setValueAt("Residential", row, 0);
		assertTrue(model.commitTable());
		// The workspace must be saved before the second client opens it, or the new category would
		// not be in what that client reads.
		assertTrue(first.saveWorkspace());

		// A fresh client on the same file; list() now reads its lists.
		client(wksp);
		assertNotNull(list("hec.fda.model.DamageCategory").getObject("Residential"));
	}

	@Test(timeout = 120000)
	public void aDamageCategoryOneClientAddsOrChangesIsSeenByAnotherWithItsWorkspaceOpen() throws Exception
	{
		File wksp = SwingDriver.copySample(tmp.getRoot());
		// a client with the workspace open, and its Global Data editor's Damage Categories tab (the
		// editor is made once and shown again each time it is opened)
		client(wksp);
		// Both objects are taken while the first client is current and stay tied to it after the
		// second client() call replaces ClientApp's current workspace.
		DataList seen = list("hec.fda.model.DamageCategory");
		DamageCategoryTableModel shown = new DamageCategoryTableModel();
		// another client adds a category
		client(wksp);
		DamageCategoryTableModel model = new DamageCategoryTableModel();
		model.setValueAt("Residential", model.getRowCount() - 1, 0);
		assertTrue(model.commitTable());

		// the notice, then the table's refresh
		SwingDriver.onEdt(() -> {});
		SwingDriver.onEdt(() -> {});
		assertNotNull(seen.getObject("Residential"));
		assertEquals("Residential", shown.getValueAt(0, 0));

		// it changes the description; the first client's unedited row shows it and OK keeps it
		model.getValueAt(0, 2);
		model.setValueAt("Houses", 0, 2);
		assertTrue(model.commitTable());
		SwingDriver.onEdt(() -> {});
		SwingDriver.onEdt(() -> {});
		assertEquals("Houses", shown.getValueAt(0, 2));
		// Committing the first client's unedited row must not write its older, empty description
		// back over "Houses".
		assertTrue(shown.commitTable());
		assertEquals("Houses", list("hec.fda.model.DamageCategory").getObject("Residential").getDescription());
	}

	@Test(timeout = 120000)
	public void aStructureOneClientAddsOrRemovesIsSeenByAnotherWithItsWorkspaceOpen() throws Exception
	{
		File wksp = SwingDriver.copySample(tmp.getRoot());
		client(wksp);
		StructureDataList seen = (StructureDataList)list(Structure.class.getName());
		// what the first client's editors look up when told (the form editor drops a removed name)
		List<String> told = new ArrayList<>();
		// The name is looked up by id when the notice comes, so a remove notice still has to find
		// the name.
		seen.addDataListListener(e -> told.add(e.getType() + " " + seen.getStructureName(e.getObjectId())));
		client(wksp);
		Structure house = (Structure)list(Structure.class.getName()).newDataObject("House A", "");
		assertTrue(list(Structure.class.getName()).addNewObject(house));
		SwingDriver.onEdt(() -> {});
		SwingDriver.onEdt(() -> {});
		assertEquals("House A", seen.getStructureName(house.getId()));
		// the editor saves the values in a second step; the first client reads them back by id
		house.setDamageCategoryID(7);
		house.setDescription("Edited house");
		assertTrue(house.save());
		SwingDriver.onEdt(() -> {});
		SwingDriver.onEdt(() -> {});
		Structure read = (Structure)seen.getObject(house.getId());
		assertEquals(7, read.getDamageCategoryID());
		assertEquals("Edited house", read.getDescription());

		assertTrue(list(Structure.class.getName()).removeObject(house.getId()));
		SwingDriver.onEdt(() -> {});
		SwingDriver.onEdt(() -> {});
		// The sample has no structures of its own, so removing the one added leaves the list
		// empty.
		assertEquals(0, seen.getIds().length);
		// One notice each for the add, the save and the remove, in the order they happened, each
		// still resolving the name.
		assertEquals(List.of("1 House A", "3 House A", "2 House A"), told);
	}

	@Test(timeout = 120000)
	public void theInventoryServedOverRmiStillFindsItsStructureList() throws Exception
	{
		File wksp = SwingDriver.copySample(tmp.getRoot());
		client(wksp);
		// Ctrl+click with the Structure Tool: the open inventory makes a structure at the point
		Inventory inventory = ((InventoryDataList)list("hec.fda.model.Inventory")).getOpenInventory();
		// The structure is made through the inventory object the server hands out, which must
		// still reach its structure list.
		assertNotNull(inventory.createNewStructure(new WorldPt(300, 600)));

		client(wksp);
		// A second client counts exactly one structure, the one just made, read back from the
		// server.
		assertEquals(1, list("hec.fda.model.Structure").getObjectCount());
	}

	@Test(timeout = 120000)
	public void aWorkspaceTheServerCannotReadIsRefused() throws Exception
	{
		try
		{
			// A path that does not exist; the server refuses it and client() throws IOException
			// before its proxy check.
			client(new File(tmp.getRoot(), "missing.wksp"));
			fail("opened a workspace that does not exist");
		}
		catch (IOException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("cannot read workspace"));
		}
	}

	@Test(timeout = 120000)
	public void aStructureDamageComputeRunsOnTheServerAndItsResultsComeBack() throws Exception
	{
		// Taken before client() changes ClientApp's app; the frame is the one SwingDriver.start()
		// made.
		FdaFrame frame = (FdaFrame)ClientApp.frame();
		client(SwingDriver.copySample(tmp.getRoot()));
		// the study FDA keeps for the watershed (made when its list is first read)
		assertNotNull(((FdaStudyDataList)list(FdaStudy.class.getName())).getOpenStudy());
		OccupancyType ot = (OccupancyType)list(OccupancyType.class.getName()).newDataObject("Residential", "");
		// Three points of the first damage function, rising with the first value, so a flooded
		// first floor gets a positive damage.
		ot.getStructureDamageFunction().setFunction(0, new double[][]{{0, 0}, {2, 20}, {6, 60}});
		assertTrue(list(OccupancyType.class.getName()).addNewObject(ot));
		DataObject dc = list(DamageCategory.class.getName()).newDataObject("Residential", "");
		assertTrue(list(DamageCategory.class.getName()).addNewObject(dc));
		// a house whose first floor lies below both grids at its place (terrain 99, water surface 103.5)
		Structure house = (Structure)list(Structure.class.getName()).newDataObject("House", "");
		// The occupancy type and damage category are added first so their ids exist before the
		// house points at them.
		house.setOccupancyTypeID(ot.getId());
		house.setDamageCategoryID(dc.getId());
		house.setElevationType(BaseStructure.FIRST_FLOOR_ELEVATION);
		house.setFirstFloorElevation(98);
		house.setValue(BaseStructure.STRUCTURE, 100000);
		house.setEasting(275);
		house.setNorthing(375);
		assertTrue(list(Structure.class.getName()).addNewObject(house));

		// Event Analysis > Compute: every water-surface layer picked; Close once the server is done
		Thread answers = SwingDriver.press(">>", "OK", "Close");
		// The compute is started on the EDT through mode 4 of the frame, cast to
		// FdaSimulationMode.
		SwingDriver.onEdt(() -> ((FdaSimulationMode)frame.getModes().get(4)).computeRun(null, -1, false));
		answers.join();

		// Sums every damage result that belongs to the house; a total above zero shows results
		// were computed and listed back on this client.
		float total = 0;
		for (Object o : list(StructDamage.class.getName()).getObjects())
			if (((StructDamage)o).getStructureId() == house.getId())
				total += ((StructDamage)o).getTotalDamage();
		assertTrue("damage " + total, total > 0);
	}
}
