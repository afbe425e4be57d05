// Stand-in for the framework class hec.client.AbstractEditorPanel: the client package's editor panel, the same tab panel as hec.gui.AbstractEditorPanel.
package hec.client;

/**
 * A hec.gui.AbstractEditorPanel, so these panels go into any editor; hec.client.SelectorPanelEditor
 * shows only panels of this kind as tabs (it wraps the others).
 */
public abstract class AbstractEditorPanel extends hec.gui.AbstractEditorPanel
{
    public AbstractEditorPanel()
    {
        super();
    }
}
