/*
 * Base editor panel that gives subclasses one color scheme for text fields, combo boxes, radio
 * buttons and check boxes: black text when the flag is true, blue when it is false, and red as the
 * change color.
 */
package hec.fda.client;

import hec.gui.AbstractEditorPanel;

import java.awt.Color;

import rma.swing.RmaJCheckBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJTextField;

public abstract class AbstractStructurePanel extends AbstractEditorPanel {
    
    
    protected void setTextColor(RmaJTextField text, boolean b) {
       // The change color is set on every call whatever the flag is; the flag only picks the
       // foreground.
       text.setChangeColor(Color.red);
        if(b)
            text.setForeground(Color.black);
        else 
            text.setForeground(Color.blue);
    }
    
    protected void setTextColor(RmaJComboBox text, boolean b) {
       text.setChangeColor(Color.red);
        if(b)
            text.setForeground(Color.black);
        else 
            text.setForeground(Color.blue);
    }
    
    protected void setTextColor(RmaJRadioButton text, boolean b) {
       text.setChangeColor(Color.red);
        if(b)
            text.setForeground(Color.black);
        else 
            text.setForeground(Color.blue);
    }

    
    protected void setTextColor(RmaJCheckBox box, boolean b) {
       box.setChangeColor(Color.red);
        if(b)
            box.setForeground(Color.black);
        else 
            box.setForeground(Color.blue);
    }
}
