package hec.fda.client.reports;

import java.awt.Window;

/**
 * Action that opens the occupancy type values report.
 *
 */
public class OccTypeValuesReportAction extends ReportsAction
{
	/**
	 * Passed unchanged to each new OccTypeValuesReportPanel.
	 */
	int m_valueType = 0;

 	/**
 	 * Constructs an Action object with the given text string and a default mnemonic
  	 * @param parent
 	 * @param title
	 * @param valueType
 	 */
	public OccTypeValuesReportAction(Window parent, String title, int valueType)
	{
		// Uses mnemonic 32 when none is given.
		this(parent, title, 32, valueType);
	}


 	/**
 	 * Constructs an Action object with the given text string and mnemonic
  	 * @param parent
	 * @param title
 	 * @param mnemonic
	 * @param valueType
 	 */
 	public OccTypeValuesReportAction(Window parent, String title, int mnemonic, int valueType)
 	{
		// The cast picks the superclass constructor that takes a String as its third argument.
		super(parent, title, (String)null, mnemonic);
		m_valueType = valueType;
 	}


  	/**
 	 * @return the reports panel
  	 */
	protected AbstractReportsPanel[] createReportPanels()
	{
 		// A new panel is built each time, using the value type given at construction.
 		return new AbstractReportsPanel[]{new OccTypeValuesReportPanel(m_valueType)};
	}
}
