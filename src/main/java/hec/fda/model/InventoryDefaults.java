/*
 * Maps "Structure" and "Damage Category" to their classes' getDefaults results. loadDefaults
 * builds a new table each time, so a table fetched earlier keeps the old entries.
 */
package hec.fda.model;

import java.util.Hashtable;

public class InventoryDefaults {

    Hashtable m_defaults;

    public InventoryDefaults(){
        loadDefaults();
    }

    public void loadDefaults(){
        m_defaults = new Hashtable();
        m_defaults.put( "Structure", hec.fda.model.Structure.getDefaults() );
        m_defaults.put( "Damage Category", DamageCategory.getDefaults() );
    }

    public Hashtable getDefaults(){

        return m_defaults;
    }
}
