// Stand-in for the framework class rma.swing.RmaJComboBox: a JComboBox on an RmaListModel that can track selection changes.
package rma.swing;

import java.awt.Color;
import java.awt.event.ItemEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import rma.lang.Modifiable;
import rma.swing.list.RmaListModel;

/**
 * Once setModifiable(true), every change of the selection (by the user or the program) marks it
 * modified, fires a "modified" property change and shows the change colour until
 * setModified(false).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RmaJComboBox extends JComboBox implements Modifiable
{
    private boolean _modifiable;
    private ChangeMarker _marker;

    public RmaJComboBox()
    {
        this(new RmaListModel(false));
    }

    public RmaJComboBox(Object[] items)
    {
        this(new RmaListModel(false, items));
    }

    public RmaJComboBox(ComboBoxModel model)
    {
        super(model);
        _marker = new ChangeMarker(this);
        addItemListener(e ->
        {
            if (_modifiable && e.getStateChange() == ItemEvent.SELECTED)
                _marker.changed(true);
        });
    }

    /** Whether selection changes count as modifications; off until set. */
    public void setModifiable(boolean modifiable)
    {
        _modifiable = modifiable;
    }

    public boolean isModified()
    {
        return _marker.isModified();
    }

    public void setModified(boolean modified)
    {
        _marker.setModified(modified);
    }

    public void setChangeColor(Color c)
    {
        _marker.setChangeColor(c);
    }

    @Override
    public void setForeground(Color c)
    {
        // _marker is null while the superclass constructor sets the first colour
        super.setForeground(_marker == null ? c : _marker.shown(c));
    }

    /** Adds the item unless the list already holds an equal one. */
    public void addItemExclusive(Object item)
    {
        ComboBoxModel model = getModel();
        for (int i = 0; i < model.getSize(); i++)
        {
            Object o = model.getElementAt(i);
            if (o == null ? item == null : o.equals(item))
                return;
        }
        addItem(item);
    }
}
