// Stand-in for the framework class hec.client.SelectorPanelEditor: the client package's selector editor, whose tabs are all client editor panels.
package hec.client;

import java.awt.Dialog;
import java.awt.Frame;

import hec.gui.AbstractEditorPanel;

/**
 * A hec.gui.SelectorPanelEditor; a panel that is not a hec.client.AbstractEditorPanel is added
 * inside a SelectorEditorPanel, so every tab can be treated as a client panel.
 */
public class SelectorPanelEditor extends hec.gui.SelectorPanelEditor
{
    public SelectorPanelEditor(Dialog parent, boolean modal)
    {
        super(parent, modal);
    }

    public SelectorPanelEditor(Frame parent, boolean modal)
    {
        super(parent, modal);
    }

    @Override
    public void addPanel(AbstractEditorPanel panel)
    {
        if (panel instanceof hec.client.AbstractEditorPanel)
            super.addPanel(panel);
        else
            super.addPanel(new SelectorEditorPanel(panel));
    }
}
