/*
 * Shows a list of boundary types beside an editable table of boundaries of the selected type, plus
 * a Boundaries menu. Picking a list entry commits any open cell edit, then points the table model
 * at the class name found at the same index in a second array, so the two arrays must stay in the
 * same order. Saving and undoing also commit the open cell edit first, then either save the
 * model's data or drop its edits.
 */
package hec.fda.client.watershed;

import hec.fda.model.Boundary;
import hec.fda.model.BoundaryTableModel;
import hec.model.AbstractDataListTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rma.swing.DefaultJPanel;
import rma.swing.RmaInsets;
import rma.swing.event.ReflectMultiListener;
import rma.swing.list.RmaListModel;
import rma.swing.table.AccessTable;
import rma.util.RMAIO;

public class BoundariesPanel extends DefaultJPanel
{
	JList _selectorList = new JList(new RmaListModel(false, Boundary.BOUNDARY_TYPE_NAMES));;
	AccessTable _boundariesTable = new AccessTable(this) {
		public Dimension getPreferredScrollableViewportSize()
		{
			return new Dimension(100,100);
		}
	};
	ReflectMultiListener _rml = new ReflectMultiListener();
	JMenu _boundariesMenu;

	public BoundariesPanel()
	{
		buildComponents();
		buildMenuItems();
	}

	// since we only have one menu, return a vector with just that menu.
	public Vector getPanelMenus() {
		Vector vector = new Vector();
		vector.addElement(_boundariesMenu);
		return vector;
	}

	private void buildComponents()
	{
		setLayout(new GridBagLayout());

		JPanel selectorPanel = new JPanel(new GridBagLayout());
		selectorPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		selectorPanel.add(_selectorList,
			new GridBagConstraints(
				0, 0,
				1, 1,
				1.0, 1.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				RmaInsets.insets(0, 0, 0, 0),
				0, 0));
        // Selecting before the listener is added means this first selection does not reach
        // setBoundaryType.
        _selectorList.setSelectedIndex(0);

		_selectorList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				// Skips events fired while the selection is still changing, and cleared selections
				// that report index -1.
				if (e.getValueIsAdjusting()) return;
				int index = ((JList) e.getSource()).getSelectedIndex();
				if (index < 0) return;
				// Committing before the switch applies the pending cell value to the rows of the
				// type being left.
				_boundariesTable.commitEdit(true);
				((BoundaryTableModel) _boundariesTable.getModel()).setBoundaryType(Boundary.BOUNDARY_TYPE_CLASS_NAMES[index]);
			}
		});

		add(selectorPanel,
			new GridBagConstraints(
				0, 0,
		      1, 1,
		      0.0, 1.0,
		      GridBagConstraints.NORTHWEST,
		      GridBagConstraints.VERTICAL,
		      RmaInsets.insets(5, 5, 5, 0),
		      0, 0));

		add(_boundariesTable.getScrollPane(),
			new GridBagConstraints(
				1, 0,
		      1, 1,
		      1.0, 1.0,
		      GridBagConstraints.NORTHWEST,
		      GridBagConstraints.BOTH,
		      RmaInsets.insets(5, 5, 5, 5),
		      0, 0));
		_boundariesTable.setPreferredScrollableViewportSize(_boundariesTable.getPreferredSize());
        // The selection listener casts the model to BoundaryTableModel, so this model must be in
        // place before any user selection.
        _boundariesTable.setModel(new BoundaryTableModel("hec.fda.model.boundary.CorpsDistrict"));

	}

	private void buildMenuItems()
	{
		_boundariesMenu = new JMenu("Boundaries");
		_boundariesMenu.setMnemonic('b');
		JMenuItem menuItem = new JMenuItem("Import Layer Data", 'I');
		// The handler is found by the method name string, so renaming notImplemented must be
		// matched here.
		menuItem.addActionListener(_rml.add(this, menuItem, "notImplemented"));
		_boundariesMenu.add(menuItem);
		menuItem = new JMenuItem("Remove Layer", 'R');
		menuItem.addActionListener(_rml.add(this, menuItem, "notImplemented"));
		_boundariesMenu.add(menuItem);
	}

	public void undoEdits()
	{
		// Committing first turns an open cell edit into a model edit, so clearEdits drops it as
		// well.
		_boundariesTable.commitEdit(true);
		((AbstractDataListTableModel) _boundariesTable.getModel()).clearEdits();
	}

	public void fillPanel() {}

	public boolean savePanel()
	{
		_boundariesTable.commitEdit(true);
		boolean tf = ((BoundaryTableModel) _boundariesTable.getModel()).commitTable();
		// The modified flag stays set when the commit fails.
		if (tf) setModified(false);
		return tf;
	}

	public void notImplemented()
	{
		RMAIO.postWarning(this, "This Menu Item is not implemented Yet!");
	}

}
