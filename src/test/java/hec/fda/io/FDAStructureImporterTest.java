/*
 * Builds a legacy dBase structure table with two records in a temporary folder, runs
 * FDAStructureImporter.importLegacyStructureDatabase from that file into a new structure.dbf, and
 * reopens the result through DBFDataStorage. It then checks each structure's street, year, bank,
 * elevation type, first floor elevation and value. The helper add fills whatever record
 * appendBlank has just made current. The IGNORE_WORKSPACE system property is set just before the
 * import and stays set for the rest of the run.
 */
package hec.fda.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import codebase.Code4jni;
import codebase.Data4jni;

import hec.fda.model.BaseStructure;
import hec.fda.model.Structure;
import hec.io.DBFDataStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FDAStructureImporterTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each name here becomes a numeric column of width 12 with 2 decimals. Each name in TEXTS
	 * becomes a character column of width 32, NUMBERS first.
	 */
	private static final String[] NUMBERS = {"FD_ID", "ST_DAMCAT", "ST_STRM", "ST_BANK", "ST_STATN", "ST_MODULE",
		"ST_1F_FLAG", "ST_1F_STG", "ST_GRNDSTG", "ST_DELTAG", "ST_DELTAZ", "ST_STRVAL", "ST_CONVAL", "ST_OTHVAL",
		"ST_DMGFUN", "ST_EAST", "ST_NORTH", "ST_ZONE", "ST_NUMSTR", "ST_DRID", "ST_REFFLD"};
	private static final String[] TEXTS = {"FD_NAME", "FD_DESC", "ST_YEAR", "ST_STREET", "ST_CITY", "ST_STATE",
		"ST_ZIP", "ST_NOTES", "ST_IMAGE"};

	/** a legacy structure record: name, street, bank, first floor flag, first floor stage, value */
	private static void add(Data4jni legacy, String name, String street, int bank, int flag, double stage, double value)
	{
		legacy.appendBlank();
		// Every field first gets a value, -901.0 for numeric and an empty string for character
		// columns, so none stays null; the named fields below then overwrite those defaults.
		for (int i = 0; i < legacy.getColumns().size(); i++)
			legacy.setValue(i, legacy.getColumns().get(i).type == 'N' ? (Object)(-901.0) : "");
		legacy.setValue(legacy.columnIndex("FD_NAME"), name);
		legacy.setValue(legacy.columnIndex("ST_STREET"), street);
		legacy.setValue(legacy.columnIndex("ST_YEAR"), "1975");
		legacy.setValue(legacy.columnIndex("ST_BANK"), (double)bank);
		legacy.setValue(legacy.columnIndex("ST_1F_FLAG"), (double)flag);
		legacy.setValue(legacy.columnIndex("ST_1F_STG"), stage);
		legacy.setValue(legacy.columnIndex("ST_STRVAL"), value);
		legacy.setValue(legacy.columnIndex("ST_EAST"), 1000.0);
		legacy.setValue(legacy.columnIndex("ST_NORTH"), 2000.0);
	}

	@Test
	public void legacyStructuresAreImportedWithTheirValuesAndNewCodes() throws Exception
	{
		List<Data4jni.Column> columns = new ArrayList<>();
		for (String n : NUMBERS)
			columns.add(new Data4jni.Column(n, 'N', 12, 2));
		for (String t : TEXTS)
			columns.add(new Data4jni.Column(t, 'C', 32, 0));
		String oldPath = new File(tmp.getRoot(), "old.dbf").getPath();
		Data4jni legacy = Data4jni.create(new Code4jni(), oldPath, columns);
		add(legacy, "Mill", "1 Main St", 0, 1, 101.5, 250000);
		// Barn passes -901 for stage and value, the same number as its unset numeric columns. The
		// asserts expect bank 0 and flag 1 to give LEFT_BANK and FIRST_FLOOR_ELEVATION for Mill,
		// and bank 1 and flag 0 to give RIGHT_BANK and GROUND_ELEVATION for Barn.
		add(legacy, "Barn", "2 Main St", 1, 0, -901, -901);
		// The records reach old.dbf only here, before the importer reads that path.
		legacy.flush();

		String newPath = new File(tmp.getRoot(), "structure.dbf").getPath();
		System.setProperty("IGNORE_WORKSPACE", "true");
		new FDAStructureImporter().importLegacyStructureDatabase(oldPath, newPath);

		DBFDataStorage imported = new DBFDataStorage(newPath, Structure.class.getName(), "");
		assertTrue(imported.init());
		Structure mill = (Structure)imported.loadObject("Mill", Structure.class.getName());
		assertEquals("1 Main St", mill.getStreetName());
		// The year was stored as the text "1975" and is expected back as the int 1975.
		assertEquals(1975, mill.getYearInService());
		assertEquals(BaseStructure.LEFT_BANK, mill.getBank());
		assertEquals(BaseStructure.FIRST_FLOOR_ELEVATION, mill.getElevationType());
		assertEquals(101.5, mill.getFirstFloorElevation(), 1e-9);
		assertEquals(250000, mill.getValue(BaseStructure.STRUCTURE), 1e-9);
		Structure barn = (Structure)imported.loadObject("Barn", Structure.class.getName());
		assertEquals(BaseStructure.RIGHT_BANK, barn.getBank());
		assertEquals(BaseStructure.GROUND_ELEVATION, barn.getElevationType());
		// Two ids for two legacy records: one imported structure per record.
		assertEquals(2, imported.getDataObjectIdList(Structure.class.getName()).length);
	}
}
