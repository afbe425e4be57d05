/*
 * Gives the report table one damage category's values, in the same column order as
 * DamageCategoryReportPanel: name, price factor, reconstruction period and description.
 */
package hec.fda.client.reports;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.DamageCategory;
import hec.model.DataObject;

public class DamageCategoryReportTableDelegate extends AbstractTableDataDelegate {

	public DamageCategoryReportTableDelegate() {

	}

	protected String m_description = null;
	protected Double m_priceIndex = null;
	protected Integer m_reconstruction = null;

	public Object getValueAt(int index) {
		switch(index){
		case 0:
			return m_name;
		case 1:
			return m_priceIndex;
		case 2:
			return m_reconstruction;
		case 3:
			return m_description;
		default:
			return null;
		}
	}

	public void copyInto(DataObject struct) {
		if(!(struct instanceof DamageCategory))
			return;

		super.copyInto(struct);

		m_description = struct.getDescription();
		// The numbers are boxed so that getValueAt can return them as objects.
		m_priceIndex = new Double(((DamageCategory)struct).getPriceFactor());
		m_reconstruction = new Integer(((DamageCategory)struct).getReconstructionPeriod());

	}
}
