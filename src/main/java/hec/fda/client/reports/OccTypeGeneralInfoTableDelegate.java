package hec.fda.client.reports;

import hec.data.ParamDouble;
import hec.data.Parameter;
import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.NaicsDatabase;
import hec.fda.model.OccupancyType;
import hec.model.DataObject;

import java.io.IOException;

import rma.util.RMAIO;

/**
 * Occupancy type general information for the report
 */
public class OccTypeGeneralInfoTableDelegate extends AbstractTableDataDelegate
{
    /**
     * Set by copyInto; while null every cell is null.
     */
    OccupancyType m_occType = null;


    /**
     * Return the value at the requested index.
     */
     public Object getValueAt(int index)
     {
 	    if (m_occType == null)
 		    return null;

	    try
	    {
		    switch (index)
		    {
			    case 0: //Name
				    return m_occType.getName();
			    case 1: //Foundation Height
				// Columns with units return a ParamDouble that carries the parameter id and the
				// occupancy type's unit system instead of text.
				return new ParamDouble(m_occType.getFoundationHeight(), Parameter.PARAMID_ELEV, m_occType.getUnitSystem());
			    case 2: //Number of People in Structure
				    return RMAIO.toTable(m_occType.getNumPeopleInStruct());
			    case 3: //NAICS Code
				    return RMAIO.toTable(m_occType.getNAICSCode());
			    case 4: //NAICS Title
				    // The title is looked up in the NAICS database by the type's code.
				    return NaicsDatabase.getDatabase().getTitle(m_occType.getNAICSCode());
			    case 5: //Vacancy Factor
				    return RMAIO.toTable(m_occType.getVacancyFactor());
			    case 6: //Number of structures per Acre
				    return RMAIO.toTable(m_occType.getNumStructsPerAcre());
			    case 7: //Structure Value
				return new ParamDouble(m_occType.getStructureValue(), Parameter.PARAMID_CURENCY, m_occType.getUnitSystem());
			    case 8: //Depreciated Structure Value
				    return RMAIO.toTable(m_occType.getDepreciatedStructValue());
			    case 9: //Car Height Difference
				return new ParamDouble(m_occType.getCarHeightDiff(), Parameter.PARAMID_ELEV, m_occType.getUnitSystem());
			    case 10: //Car Value
				return new ParamDouble(m_occType.getCarValue(), Parameter.PARAMID_CURENCY, m_occType.getUnitSystem());
			    case 11: //Number of Cars
				    return RMAIO.toTable(m_occType.getNumCars());
			    case 12: //Car Carrying Capacity
				    return RMAIO.toTable(m_occType.getCarCarryCap());
			    case 13: //Description
				    return m_occType.getDescription();
			    default:
				    return null;
	         }
		}
		catch (IOException ioe)
		{
			// no value shown for this cell
		}

		// Reached only when an IOException was thrown, so that cell shows nothing.
		return null;
      }
      /**
    	 * Parameter id of the given column, or -1 if it has none.
    	 */
    	public int getColumnParameter(int col)
    	{
   		// -1 means the column carries no parameter.
   		int paramid = -1;
   		switch(col)
   		{
				// Columns 1 and 9 are elevations and 7 and 10 are currency, matching the
				// ParamDouble cases in getValueAt.
				case 1:
				case 9:
			    paramid = Parameter.PARAMID_ELEV;
			    break;
			    case 7:
			    case 10:
			    paramid = Parameter.PARAMID_CURENCY;
			    break;
		    }
   		return paramid;
    	}


     /**
      * Returns true if the cell at the requested column is editable.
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
   	    // Anything but an OccupancyType, null included, keeps the current type.
   	    if (!(struct instanceof OccupancyType))
   		    return;

   	    m_occType = (OccupancyType)struct;
     }


}
