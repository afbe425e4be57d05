/*
 * Gives the report table one boundary's values by column: 0 the name kept by the superclass, 1 the
 * boundary type.
 */
package hec.fda.client.reports;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.Boundary;
import hec.model.DataObject;

public class BoundariesListTableDelegate extends AbstractTableDataDelegate {

	protected String m_boundaryType = null;

	public BoundariesListTableDelegate() {
		super();
	}

	public Object getValueAt(int index) {
		switch(index){
		case 0:
			return m_name;
		case 1:
			return m_boundaryType;
		}

		return null;
	}

	public void copyInto(DataObject struct) {
		// For any object that isn't a Boundary, the values already held are kept.
		if(!(struct instanceof Boundary))
			return;

		super.copyInto(struct);

		m_boundaryType = ((Boundary)struct).getBoundaryType();
	}

}
