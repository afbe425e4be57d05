/*
 * Gives a structure's name, damage category, occupancy type, stream and description to an editor
 * table as columns 0 to 4. copyInto loads these from a structure, and setValueAt changes them and
 * marks the row modified. copyIntoStructure writes them back, but only to the structure with the
 * same id.
 */
package hec.fda.model;

import hec.model.DataObject;
import hec.model.StreamElement;

public class StructureEditorTableDelegate extends AbstractTableDataDelegate
{

    String m_description;

    DamageCategory m_dmgCat;
    OccupancyType m_occupancyType;
    StreamElement m_stream;


    @Override
    public boolean isValid() {

        // A row is invalid only when it has no id and an empty name; an existing structure with an
        // empty name still passes.
        if(getId() == Long.MIN_VALUE && m_name.equals(""))
            return false;
        
        return true;
    }


    public long getDamageCategoryId()
    {
        if(m_dmgCat == null)
            return Long.MIN_VALUE;
        return m_dmgCat.getId();
    }

    public long getOccupancyTypeId()
    {
        if(m_occupancyType == null)
            return Long.MIN_VALUE;
        return m_occupancyType.getId();
    }

    public String getDescription()
    {
        return m_description;
    }

    @Override
    public void setValueAt(int index, Object value)
    {
        switch (index)
        {
        case 0:
            m_name = (String) value;
            break;
        case 1:
            // A value that is not a DamageCategory is ignored, yet the row is still marked
            // modified below; the other columns cast directly, so a value of the wrong type throws
            // ClassCastException.
            if (value instanceof DamageCategory)
                m_dmgCat = (DamageCategory) value;
            break;
        case 2:
            m_occupancyType = (OccupancyType) value;
            break;
        case 3:
            m_stream = (StreamElement) value;
            break;
        case 4:
            m_description = (String) value;
            break;
        }
        // Runs for every index, including ones outside 0 to 4 that change nothing.
        setModified(true);
    }

    @Override
    public Object getValueAt(int index)
    {

        switch (index){
        case 0:
            return m_name;
        case 1:
            return m_dmgCat;
        case 2:
            return m_occupancyType;
        case 3:
            return m_stream;
        case 4:
            return m_description;
        default:
            return null;
        }
    }

    /**
     * Copies structure into this AbstractTableDelegate
     */
    @Override
	public void copyInto(DataObject object){

        if (!(object instanceof IStructure))
            return;

        IStructure struct = (IStructure) object;

        if (struct == null)
            return;

        super.copyInto((DataObject) struct);

        m_name = struct.getName(); 
        m_description = struct.getDescription();

        m_dmgCat = struct.getDamageCategory();

        m_occupancyType = struct.getOccupancyType();

        m_stream = struct.getStreamElement();

    }

    @Override
	public void copyIntoStructure(DataObject object){
        if (!(object instanceof IStructure))
            return;

        IStructure struct = (IStructure) object;
        // The id check keeps edits from one row from being written into a different structure.
        if (struct.getId() != getId())
            return;

        super.copyIntoStructure((DataObject) struct);

        struct.setName(m_name);
        struct.setDescription(m_description);
        struct.setDamageCategory(m_dmgCat);
        struct.setOccupancyType(m_occupancyType);

        // The stream is stored by its index; no stream is saved as Long.MIN_VALUE.
        if(m_stream != null)
            struct.setStreamID(m_stream.getIndex());
        else
            struct.setStreamID(Long.MIN_VALUE);

    }

    @Override
    public boolean isCellEditable(int column) {
       return true;
    }
}
