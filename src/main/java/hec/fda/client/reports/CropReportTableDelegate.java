/*
 * Gives the report table one crop's values by column: 0 the name, 1 the description, which is
 * empty until a Crop has been copied in.
 */
package hec.fda.client.reports;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.Crop;
import hec.model.DataObject;

public class CropReportTableDelegate extends AbstractTableDataDelegate {

	String m_description = "";

	public CropReportTableDelegate() {

	}

	public Object getValueAt(int index) {
		switch(index){
		case 0:
			return m_name;
		case 1:
			return m_description;
		default:
			return null;
		}
	}

	public void copyInto(DataObject struct) {
		// Non-Crop objects leave the values already held unchanged.
		if(!(struct instanceof Crop))
			return;

		super.copyInto(struct);

		m_description = ((Crop)struct).getDescription();


	}

}
