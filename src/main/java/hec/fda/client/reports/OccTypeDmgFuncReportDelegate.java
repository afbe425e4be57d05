package hec.fda.client.reports;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.DamageFunction;
import hec.fda.model.ErrorDistributionType;
import hec.fda.model.OccupancyType;
import hec.model.DataObject;

/**
 * Occupancy type data for the report
 *
 */
public class OccTypeDmgFuncReportDelegate extends AbstractTableDataDelegate
{
	/**
	 * Set by copyInto; while null every cell is empty.
	 */
	OccupancyType m_ot = null;


    /**
     * Return the value at the requested index.
     */
	public Object getValueAt(int index)
	{
		if (m_ot == null)
			return null;

		// Column 0 is the name, columns 1-4 are damage function types, and column 5 is the
		// description.
		switch (index)
		{
			case 0:
				return m_ot.getName();
			case 1:
				return getDamageFunctionType(m_ot.getDamageFunction(0));
			case 2:
				return getDamageFunctionType(m_ot.getDamageFunction(1));
			case 3:
				return getDamageFunctionType(m_ot.getDamageFunction(2));
			case 4:
				return getDamageFunctionType(m_ot.getDamageFunction(4));
			case 5:
				return m_ot.getDescription();

			default:
				return null;
		}
    }


    private String getDamageFunctionType(DamageFunction df)
    {
    	int errorType = df.getErrorType();
    	String type = ErrorDistributionType.getErrorDistributionString(errorType);
		// Error type 0 gets its distribution name with no % or $ suffix.
		if (errorType == 0)
			return type;

    	// function type 0 is a percent loss, otherwise a dollar loss
    	if (df.getFunctionType() == DamageFunction.PERCENT)
    		type += "%";
    	else
    		type += "$";

    	return type;
    }


   /**
    * Check if the the cell at the requested column is editable.
    */
   public boolean isCellEditable(int column)
   {
      // The report is read-only.
      return false;
   }


    /**
    * Copy over the data based on the required index.
    */
   public void copyInto(DataObject struct)
   {
   	  if (!(struct instanceof OccupancyType))
   	  	return;

	  m_ot = (OccupancyType)struct;
   }


}
