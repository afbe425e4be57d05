// Stand-in for the framework class hec.client.SelectorEditorPanel: a client editor panel that shows and stands for another editor panel.
package hec.client;

import java.awt.BorderLayout;
import java.util.Vector;

import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;

/**
 * Fills and saves through the wrapped panel, and takes its tab name and menus. Edits in
 * the wrapped panel mark this one modified.
 */
public class SelectorEditorPanel extends hec.client.AbstractEditorPanel
{
    protected AbstractEditorPanel _editPanel;

    public SelectorEditorPanel(AbstractEditorPanel editPanel)
    {
        super();
        setLayout(new BorderLayout());
        _editPanel = editPanel;
        add(editPanel, BorderLayout.CENTER);
    }

    public String getTabname()
    {
        return _editPanel.getTabname();
    }

    public Vector getPanelMenus()
    {
        return _editPanel.getPanelMenus();
    }

    public void fillPanel(NamedType dobj)
    {
        _editPanel.fillPanel(dobj);
    }

    public boolean savePanel(NamedType dobj)
    {
        return _editPanel.savePanel(dobj);
    }
}
