package hec.fda.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import hec.client.ClientApp;
import hec.client.MoverDialog;
import hec.fda.model.BaseStructure;
import hec.fda.model.DamageCategory;
import hec.fda.model.OccupancyType;
import hec.fda.model.Structure;
import hec.fda.model.structDamComp.StructDamage;
import hec.model.DataList;
import hec.model.DataObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EventAnalysisTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static DataList list(Class<?> cls)
	{
		return ClientApp.Workspace().getDataListContainer().getDataList(cls.getName(), "fda");
	}

	/**
	 * Opens a copy of the sample, brings FDA up to date with it (Inventory mode) and adds a damage
	 * category, an occupancy type (structure damage 10% a foot, up to 100% at 10 feet) and two
	 * structures: one at first floor 101.8 where the 100-year water surface is 103.8 (2 feet
	 * deep), one outside the flooded band. Returns the frame in Inventory mode.
	 */
	private FdaFrame openSampleWithStructures() throws Exception
	{
		FdaFrame frame = SwingDriver.start();
		File wksp = SwingDriver.copySample(tmp.getRoot());
		SwingDriver.onEdt(() -> {
			frame.setCurrentMode(frame.getModes().get(0));
			frame.openWorkspace(wksp.getPath());
		});
		Thread answers = SwingDriver.press("Yes", "Close");
		SwingDriver.onEdt(() -> frame.setCurrentMode(frame.getModes().get(1)));
		answers.join();

		DamageCategory dc = (DamageCategory)list(DamageCategory.class).newDataObject("Residential", "");
		assertTrue(list(DamageCategory.class).addNewObject(dc));
		OccupancyType ot = (OccupancyType)list(OccupancyType.class).newDataObject("One Story", "");
		ot.getStructureDamageFunction().setFunction(0, new double[][]{{0, 0}, {2, 20}, {10, 100}});
		assertTrue(list(OccupancyType.class).addNewObject(ot));
		addStructure("Flooded", 425, 525, 101.8, dc, ot);
		addStructure("Dry", 425, 925, 101.8, dc, ot);
		return frame;
	}

	private static void addStructure(String name, double e, double n, double firstFloor, DamageCategory dc, OccupancyType ot)
	{
		Structure s = (Structure)list(Structure.class).newDataObject(name, "");
		s.setEasting(e);
		s.setNorthing(n);
		s.setElevationType(BaseStructure.FIRST_FLOOR_ELEVATION);
		s.setFirstFloorElevation(firstFloor);
		s.setValue(BaseStructure.STRUCTURE, 100000);
		s.setOccupancyTypeID(ot.getId());
		s.setDamageCategoryID(dc.getId());
		assertTrue(list(Structure.class).addNewObject(s));
	}

	/** waits for the showing window of the class */
	private static <T extends Window> T window(Class<T> cls) throws InterruptedException
	{
		for (int i = 0; i < 300; i++)
		{
			for (Window w : Window.getWindows())
				if (cls.isInstance(w) && w.isShowing())
					return cls.cast(w);
			Thread.sleep(100);
		}
		throw new IllegalStateException("no " + cls.getSimpleName());
	}

	private static <T extends Component> T find(Container c, Class<T> cls, int nth)
	{
		int[] count = {nth};
		return find(c, cls, count);
	}

	private static <T extends Component> T find(Container c, Class<T> cls, int[] count)
	{
		for (Component child : c.getComponents())
		{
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

	/** presses Compute in Event Analysis, moves the 100-year grid to the selected list and presses OK */
	private static void compute(FdaFrame frame) throws Exception
	{
		FdaSimulationMode mode = (FdaSimulationMode)frame.getModes().get(4);
		SwingDriver.onEdt(() -> frame.setCurrentMode(mode));
		SwingUtilities.invokeLater(() -> mode.computeRun(null, -1, false));
		MoverDialog mover = window(MoverDialog.class);
		SwingDriver.onEdt(() -> {
			JList available = find(mover, JList.class, 0);
			for (int i = 0; i < available.getModel().getSize(); i++)
				if (available.getModel().getElementAt(i).toString().contains("wse_100yr"))
					available.setSelectedIndex(i);
		});
		SwingDriver.press(">", "OK").join();
		hec.client.RMIProgressDialog pd = window(hec.client.RMIProgressDialog.class);
		Thread.sleep(2000);
		System.out.println("PROGRESS: " + find(pd, javax.swing.JTextPane.class, 0).getText());
		SwingDriver.press("Close").join();
	}

	@Test(timeout = 120000)
	public void computeDamagesTheFloodedStructureByItsOccupancyTypeFunction() throws Exception
	{
		FdaFrame frame = openSampleWithStructures();
		compute(frame);
		System.out.println("STUDY " + ((hec.fda.model.FdaStudy)list(hec.fda.model.FdaStudy.class).getObjects()[0]).getUrbanPriceIndexFactor());
		DataObject[] results = list(StructDamage.class).getObjects();
		assertEquals(1, results.length);
		StructDamage sd = (StructDamage)results[0];
		assertEquals("Flooded", sd.getName());
		assertEquals(2.0, sd.getDepth(), 0.01);
		assertEquals(20000, sd.getStructDamage(), 1);
	}
}
