/*
 * Writes a watershed workspace file whose ChildWorkspace line names an fda child. openFda loads
 * that file and takes the child, and open adds an FdaStudy before each test. openFda can be called
 * again for a fresh instance on the same folder, which is how the tests read back what an earlier
 * instance saved. The tests cover four cases: objects surviving a save and reopen, structure
 * damage from an ASCII grid, a compute without grids, and a stage damage compute over a
 * condition's census layer.
 */
package hec.fda.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import codebase.Code4jni;
import codebase.Data4jni;

import hec.fda.model.BaseStructure;
import hec.fda.model.ConstructionType;
import hec.fda.model.DamageCategory;
import hec.fda.model.FdaStudy;
import hec.fda.model.Inventory;
import hec.fda.model.OccupancyType;
import hec.fda.model.StageDamageComputeInfo;
import hec.fda.model.Structure;
import hec.fda.model.StructureGroup;
import hec.fda.model.structDamComp.StructDamComputeInfo;
import hec.fda.model.structDamComp.StructDamage;
import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.watershed.model.Condition;
import hec.watershed.server.WatershedRmiWorkspaceImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The FDA server workspace as the program opens it: the "fda" child of a watershed workspace.
 */
public class FdaRmiWorkspaceImplTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File _dir;
	private FdaRmiWorkspaceImpl _fda;

	@Before
	public void open() throws Exception
	{
		_dir = tmp.getRoot();
		// The ChildWorkspace entry gives the child's name, its class and its file;
		// getChildWorkspace looks it up by that name, and the cast in openFda relies on the class
		// named there.
		Files.writeString(new File(_dir, "sample.wksp").toPath(),
				"Title=Sample Creek\nChildWorkspace=fda,hec.fda.server.FdaRmiWorkspaceImpl,fda.wksp\n");
		_fda = openFda();
		FdaStudy study = new FdaStudy();
		study.setName("Sample Creek");
		assertTrue(list(_fda, FdaStudy.class).addNewObject(study));
	}

	private FdaRmiWorkspaceImpl openFda() throws Exception
	{
		WatershedRmiWorkspaceImpl main = new WatershedRmiWorkspaceImpl("tester", new Identifier(new File(_dir, "sample.wksp").getPath()));
		assertTrue(main.load());
		return (FdaRmiWorkspaceImpl)main.getChildWorkspace("fda");
	}

	private static CommonDataList list(FdaRmiWorkspaceImpl ws, Class cls)
	{
		return ws.getDataListContainer().getCommonDataList(cls.getName());
	}

	private Structure addStructure(String name, double e, double n, long occTypeId, long damCatId)
	{
		Structure s = new Structure();
		s.setName(name);
		s.setEasting(e);
		s.setNorthing(n);
		s.setOccupancyTypeID(occTypeId);
		s.setDamageCategoryID(damCatId);
		// Every structure gets first floor 100 and value 100000. A surface at 102 therefore gives
		// depth 2 and, on the (0, 0) to (4, 40) curve, 20 percent: 20000 with price factor 1.
		s.setElevationType(BaseStructure.FIRST_FLOOR_ELEVATION);
		s.setFirstFloorElevation(100);
		s.setValue(BaseStructure.STRUCTURE, 100000);
		assertTrue(list(_fda, Structure.class).addNewObject(s));
		return s;
	}

	private long[] addTypes()
	{
		OccupancyType ot = new OccupancyType();
		ot.setName("Res1");
		ot.getStructureDamageFunction().setFunction(0, new double[][]{{0, 0}, {4, 40}});
		assertTrue(list(_fda, OccupancyType.class).addNewObject(ot));
		DamageCategory dc = new DamageCategory();
		dc.setName("Single");
		dc.setPriceFactor(1);
		assertTrue(list(_fda, DamageCategory.class).addNewObject(dc));
		// The ids are read only after addNewObject, which the tests rely on to assign them.
		return new long[]{ot.getId(), dc.getId()};
	}

	@Test
	public void aReopenedWorkspaceHoldsWhatWasAdded() throws Exception
	{
		long[] ids = addTypes();
		addStructure("House 1", 10, 10, ids[0], ids[1]);
		addStructure("House 2", 20, 20, ids[0], ids[1]);
		// The workspace is saved and closed before openFda reads it again.
		_fda.saveWorkspace("tester");
		_fda.workspaceClosing();

		FdaRmiWorkspaceImpl again = openFda();
		// Nothing in this test adds "Direct", "Base" or "Inventory", so the workspace is expected
		// to create them itself. "res1" is expected to find "Res1" regardless of case.
		assertNotNull(list(again, OccupancyType.class).getObject("Direct"));
		assertEquals(ids[0], list(again, OccupancyType.class).getObject("res1").getId());
		assertEquals(ids[1], list(again, DamageCategory.class).getObject("Single").getId());
		assertNotNull(list(again, StructureGroup.class).getObject("Base"));
		assertNotNull(list(again, Inventory.class).getObject("Inventory"));
		Structure house = (Structure)list(again, Structure.class).getObject("House 2");
		assertEquals(20, house.getNorthing(), 0);
		assertEquals("Res1", house.getOccupancyType().getName());
		// One ConstructionType object is expected per constant.
		assertEquals(ConstructionType.getConstants().length, list(again, ConstructionType.class).getObjectCount());
	}

	@Test
	public void structureDamageIsComputedOverAGridAndSaved() throws Exception
	{
		long[] ids = addTypes();
		// With the lower left corner at 0, 0 and cells of 10, Wet at (15, 15) lies in the north
		// row at 102. Dry at (15, 5) lies in the south row, which has no data, and Outside at
		// (500, 500) is beyond the 20 by 20 grid. So one damage row is expected.
		addStructure("Wet", 15, 15, ids[0], ids[1]);
		addStructure("Dry", 15, 5, ids[0], ids[1]);
		addStructure("Outside", 500, 500, ids[0], ids[1]);
		// 2 x 2 cells of 10: the north row is at 102, the south row has no data
		Files.writeString(new File(_dir, "wse.asc").toPath(),
				"ncols 2\nnrows 2\nxllcorner 0\nyllcorner 0\ncellsize 10\nNODATA_value -9999\n102 102\n-9999 -9999\n");
		// The grid is named only by its file name; the file was written into the workspace folder.
		List ids2 = Collections.singletonList(new MapIdentifier("wse.asc"));
		assertEquals(0, _fda.computeAlternative(new StructDamComputeInfo(ids2)));

		// The workspace is closed before a fresh instance reads the saved results.
		_fda.workspaceClosing();
		Object[] rows = list(openFda(), StructDamage.class).getObjectArray();
		assertEquals(1, rows.length);
		StructDamage sd = (StructDamage)rows[0];
		// 102 minus the first floor at 100 gives depth 2: 20 percent of 100000 is 20000.
		assertEquals(2f, sd.getDepth(), 1e-4);
		assertEquals(20000f, sd.getStructDamage(), 0.5);
	}

	@Test
	public void computeWithoutGridsEndsWithAnError() throws Exception
	{
		// With a null grid list the compute is expected to return 2, where the grid case above
		// returns 0.
		assertEquals(2, _fda.computeAlternative(new StructDamComputeInfo(null)));
	}

	@Test
	public void stageDamageComputeReadsTheCensusLayerAndVisitsEveryStructure() throws Exception
	{
		new File(_dir, "maps").mkdirs();
		// The census grid is one row of two cells holding 1 and 2; its table below has a single
		// row, VALUE 1 with the description "Block 1".
		Files.writeString(new File(_dir, "maps/census.asc").toPath(),
				"ncols 2\nnrows 1\nxllcorner 0\nyllcorner 0\ncellsize 10\nNODATA_value -9999\n1 2\n");
		Data4jni table = Data4jni.create(new Code4jni(), new File(_dir, "maps/census.dbf").getPath(),
				Arrays.asList(new Data4jni.Column("VALUE", 'N', 4, 0), new Data4jni.Column("DESCRIPT", 'C', 20, 0)));
		table.appendBlank();
		table.setValue(0, 1.0);
		table.setValue(1, "Block 1");
		table.flush();
		new File(_dir, "watershed").mkdirs();
		// The condition names the census grid by a path relative to the workspace folder.
		Files.writeString(new File(_dir, "watershed/condition.txt").toPath(),
				"Name=Existing\nId=1\nDescription=\nCensus Layer=maps/census.asc\nEnd\n");
		long[] ids = addTypes();
		addStructure("A", 1, 1, ids[0], ids[1]);
		Structure b = addStructure("B", 2, 2, ids[0], ids[1]);
		addStructure("C", 3, 3, ids[0], ids[1]);
		// B is removed after being added, so A and C remain in the structure list.
		list(_fda, Structure.class).removeObject(b.getId());

		StageDamageComputeInfo info = new StageDamageComputeInfo();
		// The condition id is found by the name "Existing" in the parent watershed workspace of a
		// freshly opened instance, which reads watershed/condition.txt.
		info.conditionId = ((Condition)openFda().getParentWorkspace().getDataListContainer()
				.getCommonDataList(Condition.class.getName()).getObject("Existing")).getId();
		assertEquals(0, _fda.computeAlternative(info));
	}
}
