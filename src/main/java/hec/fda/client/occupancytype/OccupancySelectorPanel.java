/*
 * Offers the occupancy types from the shared data list as the choices of a selector panel;
 * fillPanel loads them and selects the first.
 */
package hec.fda.client.occupancytype;

import hec.gui.SelectorPanel;
import hec.model.CommonDataList;
import hec.model.DataListLoader;

import java.util.Vector;

/**
 * A specialized SelectorPanel for occupancy types.
 *
 */
public class OccupancySelectorPanel extends SelectorPanel{
    CommonDataList _occupancyTypeList;

    public OccupancySelectorPanel() {
        _occupancyTypeList = null;
        // When the editor's DEBUG flag is set the list is not loaded and the field stays null.
        if (!OccupancyTypeEditor.DEBUG) {
            _occupancyTypeList  = DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.OccupancyType");
        }
    }

    protected void buildControls(){
        super.buildControls();
    }

    public void damageCategoryChanged(){

    }

    /**
     * Copies the non-null entries in list order and selects the first one. A null or empty array
     * returns early and leaves the current selection list as it was.
     */
    public void fillPanel(){
         Object[] occTypeList;
          occTypeList = _occupancyTypeList.getObjectArray();
          if (occTypeList == null || occTypeList.length == 0)
            return;

        Vector list = new Vector();

        for(int i = 0; i < occTypeList.length; i++){
            if(occTypeList[i] != null)
                list.addElement(occTypeList[i]);
        }

        setSelectionList(list);
        if (list.size()>0) setSelectedIndex(0);
    }
}
