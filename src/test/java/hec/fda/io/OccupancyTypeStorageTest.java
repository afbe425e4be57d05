/*
 * Stores an occupancy type and a structure linked to it by id in DBF storage inside a temporary
 * folder, then calls workspaceClosing on both storages. It opens fresh storages on the same folder
 * and checks that the fields come back. Fields that were never set are expected to return their
 * undefined markers. An unknown name is expected to give null.
 */
package hec.fda.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.fda.model.DamageFunction;
import hec.fda.model.ErrorDistribution;
import hec.fda.model.OccupancyType;
import hec.fda.model.Structure;
import hec.io.DBFDataStorage;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OccupancyTypeStorageTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void occupancyTypeAndLinkedStructureAreReadBackAfterReopen()
	{
		String ws = tmp.getRoot().getPath();
		DBFDataStorage occTypes = new DBFDataStorage(ws, OccupancyType.class.getName());
		assertTrue(occTypes.init());
		OccupancyType ot = new OccupancyType();
		ot.setName("Residential");
		ot.setDescription("One story, no basement");
		// The first argument comes back from getErrorType as 1. Of the row {2, 20, 4}, the test
		// reads back the entries at indices 1 and 2.
		ot.getStructureDamageFunction().setFunction(1, new double[][]{{0, 0, 0}, {2, 20, 4}, {6, 60, 8}});
		ot.getCarDamageFunction().setFunctionType(DamageFunction.DOLLAR);
		ErrorDistribution value = new ErrorDistribution();
		value.setErrorType(3);
		value.setMostLikelyValue(100);
		value.setMinError(80);
		value.setMaxError(130);
		// The distribution set at index 1 is read back later through
		// getStructureValueDistribution.
		ot.setErrorDistribution(1, value);
		ot.setFoundationHeight(1.5);
		ot.setNAICSCode(531110);
		// The returned id is what links the structure to this occupancy type.
		long otId = occTypes.addNewObject(ot);

		StructureDataStorage structures = new StructureDataStorage(ws, Structure.class.getName());
		assertTrue(structures.init());
		Structure s = new Structure();
		s.setName("House 1");
		s.setOccupancyTypeID(otId);
		s.setEasting(1200.5);
		s.setNorthing(3400.25);
		long sId = structures.addNewObject(s);
		occTypes.workspaceClosing();
		structures.workspaceClosing();
		// Both the table and its .dbt memo file are expected on disk after workspaceClosing.
		assertTrue(new File(ws, "occupancytype.dbf").exists());
		assertTrue(new File(ws, "occupancytype.dbt").exists());

		DBFDataStorage reopened = new DBFDataStorage(ws, OccupancyType.class.getName());
		assertTrue(reopened.init());
		// The type was stored as "Residential" and is looked up as "RESIDENTIAL", so the name
		// lookup is expected to ignore case.
		OccupancyType back = (OccupancyType)reopened.loadObject("RESIDENTIAL", OccupancyType.class.getName());
		assertEquals(otId, back.getId());
		assertEquals("One story, no basement", back.getDescription());
		assertEquals(1, back.getStructureDamageFunction().getErrorType());
		assertArrayEquals(new double[]{20, 4}, new double[]{back.getStructureDamageFunction().getFunction()[1][1],
				back.getStructureDamageFunction().getFunction()[1][2]}, 0);
		assertEquals(DamageFunction.DOLLAR, back.getCarDamageFunction().getFunctionType());
		assertEquals(3, back.getStructureValueDistribution().getErrorType());
		assertEquals(130, back.getStructureValueDistribution().getMaxError(), 0);
		assertEquals(1.5, back.getFoundationHeight(), 0);
		assertEquals(531110, back.getNAICSCode());
		// values never entered stay undefined
		assertEquals(Integer.MIN_VALUE, back.getNumberOfStories());
		// This is -Float.MAX_VALUE widened to double, expected for a car value that was never set.
		assertEquals(-3.4028234663852886E38, back.getCarValue(), 0);

		StructureDataStorage reopenedStructures = new StructureDataStorage(ws, Structure.class.getName());
		assertTrue(reopenedStructures.init());
		// The structure is loaded by the id addNewObject returned, not by name.
		Structure sBack = (Structure)reopenedStructures.loadObject(sId);
		assertEquals("House 1", sBack.getName());
		assertEquals(otId, sBack.getOccupancyTypeID());
		assertEquals(3400.25, sBack.getNorthing(), 0);
		// Only one structure was added, so the coordinate data is expected to count one.
		assertEquals(1, reopenedStructures.getStructureCoordinateData().getNumStructs());
		assertNull(reopened.loadObject("Commercial", OccupancyType.class.getName()));
	}
}
