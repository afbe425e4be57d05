/*
 * Holds one table row's structure values and serves them by column index. copyInto fills the
 * fields from an IStructure, and getValueAt returns them: column 0 is the name, 1 to 4 are
 * currency values wrapped as ParamDouble with the row's unit system, 5 and 6 are integers, and 7
 * is the description. getColumnParameter marks the same columns 1 to 4 as currency.
 */
package hec.fda.model;

import hec.data.ParamDouble;
import hec.data.Parameter;
import hec.model.DataObject;

/**
 * Table delegate for structure values: name, structure, content, other and
 * car values, year in service, number of structures and description.
 */

public class StructureValuesTableDelegate extends AbstractTableDataDelegate

{
	String m_description;
	int m_yearInService;
	int m_numStructures;

	double m_structureValue = 0.0;
	double m_contentValue = 0.0;
	double m_otherValue = 0.0;
	double m_carValue = 0.0;
	/**
	 * Stays 1 until copyInto replaces it with the structure's own unit system; every currency cell
	 * is tagged with it.
	 */
	int m_unitSystem = 1;


	/**
	 * Constructor.
	 */
	public StructureValuesTableDelegate()
	{
		super();
	}


	/**
	 * The column numbers must correspond to the order of the getColumnName() routine.
	 */
	@Override
	public Object getValueAt(int index)
	{
		switch(index)
		{
			case 0:
				return m_name;
			case 1:
				return new ParamDouble(m_structureValue, Parameter.PARAMID_CURENCY, m_unitSystem);
			case 2:
				return new ParamDouble(m_contentValue, Parameter.PARAMID_CURENCY, m_unitSystem);
			case 3:
				return new ParamDouble(m_otherValue, Parameter.PARAMID_CURENCY, m_unitSystem);
			case 4:
				return new ParamDouble(m_carValue, Parameter.PARAMID_CURENCY, m_unitSystem);
			case 5:
				return new Integer(m_yearInService);
			case 6:	
				return new Integer(m_numStructures);
			case 7:	
				return m_description;
		}
		// Any index outside 0 to 7, such as 8, falls through to null.
		return null;
	}


	@Override
	public void copyInto(DataObject object)
	{
		// A non-IStructure object is ignored, so the row keeps all of its earlier values.
		if(!(object instanceof IStructure))
			return;

		IStructure struct = (IStructure)object;
		super.copyInto((DataObject)struct);

		m_unitSystem = struct.getUnitSystem();

		m_name = struct.getName();
		m_description = struct.getDescription();
		// value slots: 0 structure, 1 content, 2 other, 3 car
		m_structureValue = struct.getValue(BaseStructure.STRUCTURE);
			
		m_contentValue = struct.getValue(BaseStructure.CONTENT);
			
		m_otherValue = struct.getValue(BaseStructure.OTHER);
			
		m_carValue = struct.getValue(BaseStructure.CAR);

	m_yearInService = struct.getYearInService();
		m_numStructures = struct.getNumberStructures();
		
	}
	



	@Override
	public int getColumnParameter(int col)
	{
		switch(col)
		{
			case 1:
			case 2:
			case 3:
			case 4:
				return Parameter.PARAMID_CURENCY;
			default:
				// Columns 0, 5, 6 and 7 return -1 because they carry no numeric parameter.
				return -1;
		}
	}
}
