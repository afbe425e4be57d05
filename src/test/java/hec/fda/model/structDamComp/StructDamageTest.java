/*
 * Builds a workspace in a temporary folder with one occupancy type and one damage category with
 * price factor 1.5. The occupancy type has structure, content and car damage curves, a structure
 * value, a car value and a foundation height. Each test then computes StructDamage for a single
 * structure at a given water surface elevation. The helper structure links the new structure to
 * both types and returns the copy held by the structure list. Every StructDamage gets
 * Long.MIN_VALUE for its first two arguments and null for the third, and compute is called with
 * null.
 */
package hec.fda.model.structDamComp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hec.fda.model.BaseStructure;
import hec.fda.model.DamageCategory;
import hec.fda.model.DamageFunction;
import hec.fda.model.OccupancyType;
import hec.fda.model.Structure;
import hec.fda.server.FdaRmiWorkspaceImpl;
import hec.io.Identifier;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StructDamageTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private CommonDataList _structures;
	private long _otId;
	private long _dcId;

	@Before
	public void makeWorkspace() throws Exception
	{
		FdaRmiWorkspaceImpl ws = new FdaRmiWorkspaceImpl("tester", new Identifier(new File(tmp.getRoot(), "fda.wksp").getPath()));
		// load runs before getDataListContainer is read.
		ws.load();
		CommonDataListContainer lists = ws.getDataListContainer();

		OccupancyType ot = new OccupancyType();
		ot.setName("Residential");
		// At depth 3 the structure curve interpolates between (2, 20) and (6, 60) to 30 and the
		// content curve between (0, 0) and (4, 40) to 30. The car curve, set to DOLLAR, reads 5000
		// at its last point (3, 5000).
		ot.getStructureDamageFunction().setFunction(0, new double[][]{{0, 0}, {2, 20}, {6, 60}});
		ot.getContentDamageFunction().setFunction(0, new double[][]{{0, 0}, {4, 40}});
		ot.getCarDamageFunction().setFunction(0, new double[][]{{0, 0}, {3, 5000}});
		ot.getCarDamageFunction().setFunctionType(DamageFunction.DOLLAR);
		ot.setCarValue(20000);
		// The 90000 value and the foundation height of 1 are what the ground elevation test
		// expects when the structure has no value of its own.
		ot.setStructureValue(90000);
		ot.setFoundationHeight(1);
		assertTrue(lists.getCommonDataList(OccupancyType.class.getName()).addNewObject(ot));
		_otId = ot.getId();

		DamageCategory dc = new DamageCategory();
		dc.setName("Residential");
		dc.setPriceFactor(1.5);
		assertTrue(lists.getCommonDataList(DamageCategory.class.getName()).addNewObject(dc));
		_dcId = dc.getId();

		_structures = lists.getCommonDataList(Structure.class.getName());
	}

	private Structure structure(String name, int elevationType, double elevation, double value)
	{
		Structure s = new Structure();
		s.setName(name);
		s.setOccupancyTypeID(_otId);
		s.setDamageCategoryID(_dcId);
		s.setElevationType(elevationType);
		if (elevationType == BaseStructure.FIRST_FLOOR_ELEVATION)
			s.setFirstFloorElevation(elevation);
		else
			s.setGroundElevation(elevation);
		s.setValue(BaseStructure.STRUCTURE, value);
		s.setValue(BaseStructure.CONTENT, 50000);
		assertTrue(_structures.addNewObject(s));
		// The object is read back from the list by id, so the tests compute on what the list
		// holds.
		return (Structure)_structures.getObject(s.getId());
	}

	@Test
	public void damagesFollowTheOccupancyTypeFunctionsAtTheFirstFloorDepth()
	{
		// A surface at 103 over a first floor at 100 gives depth 3.
		StructDamage sd = new StructDamage(Long.MIN_VALUE, Long.MIN_VALUE, null, structure("A", BaseStructure.FIRST_FLOOR_ELEVATION, 100, 100000), 103f);
		assertTrue(sd.compute(null));
		assertEquals(3f, sd.getDepth(), 1e-4);
		// 30% of 100000, 30% of 50000 and 5000 dollars, each times the price factor 1.5
		assertEquals(45000f, sd.getStructDamage(), 0.5);
		assertEquals(22500f, sd.getContentDamage(), 0.5);
		assertEquals(7500f, sd.getCarDamage(), 0.5);
		// The total is the sum of the three parts: 45000 + 22500 + 7500.
		assertEquals(75000f, sd.getTotalDamage(), 0.5);
	}

	@Test
	public void groundElevationUsesTheOccupancyTypeFoundationAndValueWhenTheStructureHasNone()
	{
		// -3.4028234663852886E38 is -Float.MAX_VALUE widened to double, which is expected to make
		// the occupancy type's value apply.
		StructDamage sd = new StructDamage(Long.MIN_VALUE, Long.MIN_VALUE, null,
				structure("B", BaseStructure.GROUND_ELEVATION, 99, -3.4028234663852886E38), 102f);
		assertTrue(sd.compute(null));
		// depth = 102 - (99 + 1): 20% of the occupancy type's 90000, times 1.5
		assertEquals(2f, sd.getDepth(), 1e-4);
		assertEquals(27000f, sd.getStructDamage(), 0.5);
	}

	@Test
	public void aStructureWithoutOccupancyTypeIsRefused()
	{
		Structure s = structure("C", BaseStructure.FIRST_FLOOR_ELEVATION, 100, 1000);
		// The link is cleared on the list's copy after it was stored, and compute is expected to
		// return false.
		s.setOccupancyTypeID(Long.MIN_VALUE);
		assertFalse(new StructDamage(Long.MIN_VALUE, Long.MIN_VALUE, null, s, 101f).compute(null));
	}
}
