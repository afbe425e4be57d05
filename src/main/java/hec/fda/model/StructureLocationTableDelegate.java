/*
 * Holds a flat copy of one structure's location data for a single row of a structure table.
 * copyInto fills the fields from an IStructure, and getValueAt maps column indexes 0 to 7 to name,
 * stream station, bank text, northing, easting, stream name, impact area name and description.
 * setValueAt writes columns 0 to 4 and ignores other indexes, and isCellEditable reports no column
 * as editable.
 */
package hec.fda.model;

import hec.model.DataObject;

import rma.util.RMAIO;

public class StructureLocationTableDelegate extends AbstractTableDataDelegate{
	
	double _streamStation;
	int _bank;
	double _northing;
	double _easting;
	
	String _streamName;
	String _impactAreaName;
	String _description;


	/* (non-Javadoc)
	 * @see hec.fda.model.AbstractTableDataDelegate#setValueAt(int, java.lang.Object)
	 */
	public void setValueAt(int index, Object value) {
		switch(index){
		case 0:{
			m_name = (String)value;
			break;
		}
		case 1:{
			_streamStation = RMAIO.parseDouble(value);
			break;
		}
		case 2:{
			// bank: 1 = left, 2 = right
			if(value.toString().equals("Left")){
				_bank = BaseStructure.LEFT_BANK;
			}
			else if(value.toString().equals("Right")){
				_bank = BaseStructure.RIGHT_BANK;
			}
			break;
		}
		case 3:{
			_northing = RMAIO.parseDouble(value);
			break;
		}
		case 4:{
			_easting = RMAIO.parseDouble(value);
			break;
		}

		}
	}	

	/* (non-Javadoc)
	 * @see hec.fda.model.AbstractTableDataDelegate#getValueAt(int)
	 */
	public Object getValueAt(int index) {
		switch(index){
			case 0:{
				return m_name;
			}
			case 1:{
				return new Double(_streamStation);
			}
			case 2:{
				// A bank value matching neither constant falls through to the break and makes
				// getValueAt return null.
				switch(_bank){
				case BaseStructure.LEFT_BANK:{
					return "Left";
				}
				case BaseStructure.RIGHT_BANK:{
					return "Right";
				}
				}
				break;
			}
			case 3:{
				return new Double(_northing);
			}
			case 4:{
				return new Double(_easting);
			}
			
			case 5:{
				return _streamName;
			}
			case 6:{
				return _impactAreaName;
			}
			case 7:{
				return _description;
			}
		}
		return null;
	}
	/**
	 * To allow populating fields from a IStructure.
	 *
	 * @param object - copy data from this object.
	 *
	 */	
	public void copyInto(DataObject object){
		// Objects that are not an IStructure are ignored, and the delegate keeps its earlier
		// values.
		if(!(object instanceof IStructure)) return ;
		IStructure struct = (IStructure)object;
		super.copyInto((DataObject)struct);
		m_name = struct.getName();
		_streamStation = struct.getStreamStation();
		_bank = struct.getBank();
		_northing = struct.getNorthing();
		_easting = struct.getEasting();
		// A missing stream element or impact area is stored as an empty string rather than null,
		// so those columns show blank.
		_streamName = (struct.getStreamElement() != null)? struct.getStreamElement().getName() : "";
		_impactAreaName = (struct.getImpactArea() != null)? struct.getImpactArea().getName() : "";
		_description = struct.getDescription();
	}

    
    /**
     * Checks that the passed Structure belongs to this delegate; no fields are copied.
     *
     * @param object - the Structure to check.
     *
     */
    public void copyIntoStructure(DataObject object){
        if(!(object instanceof Structure)) return;
        Structure struct = (Structure)object;
        if(struct == null) return;
		if( struct.getId() != getId() ) return;
    }
	    
	/* (non-Javadoc)
	 * @see hec.fda.model.TableDataDelegate#isCellEditable(int)
	 */
	public boolean isCellEditable(int column) {
		return false;
	}

}
