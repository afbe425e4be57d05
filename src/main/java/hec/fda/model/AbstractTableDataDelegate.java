/*
 * Gives TableDataDelegate implementations default behaviour: a modified flag, plus an id and a
 * name exchanged with a DataObject. The table hooks hold no cell values, allow no edits and report
 * the data as valid. Subclasses override the hooks they need and use the toTable helpers to turn
 * numbers into cell text.
 */
package hec.fda.model;

import hec.lang.Const;
import hec.model.DataObject;

import rma.util.RMAIO;

public abstract class AbstractTableDataDelegate implements TableDataDelegate {

    protected boolean       m_modified;
    /**
     * Stays Long.MIN_VALUE until copyInto reads an id from a DataObject.
     */
    protected long          m_id   = Long.MIN_VALUE;
    protected String        m_name;

    public AbstractTableDataDelegate() {
        m_modified = false;
    }

    @Override
    public void setModified(boolean modified) {
        m_modified = modified;
    }

    @Override
    public boolean isModified() {
        return m_modified;
    }

    @Override
    public void setValueAt(int index, Object value) {}

    @Override
    public Object getValueAt(int index) {
        return null;
    }

    @Override
    public int getColumnParameter(int col) {
        return -1;
    }

    @Override
    public void copyIntoStructure( DataObject object ) {
        // The direction is the opposite of copyInto: this writes the delegate's id and name out to
        // the object, while copyInto reads them in.
        object.setId(m_id);
        object.setName(m_name);
    }
    
    @Override
    public void copyInto(DataObject struct) {
        // A null source leaves the id and name unchanged.
        if (struct == null) {return;}
        m_id = struct.getId();
        m_name = struct.getName();
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public long getId() {
        return m_id;
    }
    
    public Class getColumnClass(int colIndex){return String.class;}
    
    public String getColumnName( int col ) {
        return null;
    }

    @Override
    public boolean isCellEditable( int column ) {
        return false;
    }
    
    @Override
    public boolean isValid() {
        return true;
    }
    
    /**
     * An undefined float becomes an empty cell; otherwise the text is padded to at least two
     * digits after the point, e.g. "3" becomes "3.", then "3.0", then "3.00", where length minus
     * point index is 3 and the loop stops.
     */
    protected Object toTable(float f) {
        if (Const.isUndefined(f)) {return "";}
        StringBuffer sb = new StringBuffer(RMAIO.setPrecision2(f, 2));
        if (sb.indexOf(".") == -1) { sb.append("."); }
        while ((sb.length() - sb.indexOf(".")) <= 2) sb.append("0");
        return sb.toString();
    }
    
    
    protected Object toTable(int i) {
        // An undefined int also shows as an empty cell rather than its raw value.
        if (Const.isUndefined(i) ) {return "";}
        return Integer.toString(i);
    }

}
