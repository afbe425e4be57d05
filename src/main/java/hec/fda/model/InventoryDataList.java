/*
 * Caches the open inventory and the stream alignment, each loaded lazily on first use.
 */
package hec.fda.model;

import hec.client.ClientApp;
import hec.csinterface.RmiDataList;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataListContainer;
import hec.model.DefaultDataList;
import hec.model.StreamAlignment;

public class InventoryDataList extends DefaultDataList {

    private Inventory m_currentInventory=null;
    private StreamAlignmentIfc m_alignment=null;

    public InventoryDataList(RmiDataList rd, DataListContainer parent, String objClass) {
        super(rd, parent, objClass);
    }

    private void init(Inventory i){
        i.setStreamAlignment(getAlignment());
        m_currentInventory = i;
    }

    /**
     * On the first call, takes the first object in the list, attaches the stream alignment to it
     * and caches it. Later calls return that same cached inventory even if the list has changed.
     */
    public Inventory getOpenInventory(){
        if (m_currentInventory==null){
            // Throws ArrayIndexOutOfBoundsException when the list holds no objects.
            Inventory inv = (Inventory) getObjects()[0];
            init(inv);
            return inv;
        }
        else{
            return m_currentInventory;
        }
    }

    /**
     * Opens the "stream.align" manager through the client workspace only once; later calls reuse
     * the cached alignment.
     */
    private StreamAlignmentIfc getAlignment(){
        if (m_alignment==null){
            ClientApp.app();
            m_alignment = (StreamAlignment) ClientApp.Workspace().openManager("stream.align");
        }
        return m_alignment;
    }
}
