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
    private boolean _modified;
    private Color _changeColor;
    private Color _normalColor;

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
        _changeColor = Color.red;
        _normalColor = getForeground();
        addItemListener(e ->
        {
            if (_modifiable && e.getStateChange() == ItemEvent.SELECTED)
                changed();
        });
    }

    /** Whether selection changes count as modifications; off until set. */
    public void setModifiable(boolean modifiable)
    {
        _modifiable = modifiable;
    }

    private void changed()
    {
        _modified = true;
        applyColor();
        firePropertyChange("modified", false, true);
    }

    public boolean isModified()
    {
        return _modified;
    }

    public void setModified(boolean modified)
    {
        boolean was = _modified;
        _modified = modified;
        applyColor();
        firePropertyChange("modified", was, modified);
    }

    public void setChangeColor(Color c)
    {
        _changeColor = c;
        applyColor();
    }

    @Override
    public void setForeground(Color c)
    {
        if (_normalColor == null)
        {
            super.setForeground(c);
            return;
        }
        _normalColor = c;
        applyColor();
    }

    private void applyColor()
    {
        Color c = (_modified && _changeColor != null) ? _changeColor : _normalColor;
        if (c != null && !c.equals(super.getForeground()))
            super.setForeground(c);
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
