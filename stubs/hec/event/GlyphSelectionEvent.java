// Stand-in for the framework class hec.event.GlyphSelectionEvent: tells that a map glyph's selected object changed.
package hec.event;

import java.util.EventObject;

public class GlyphSelectionEvent extends EventObject
{
    private final Object _selected;

    /** source is the glyph; selected is the newly selected object, null when none */
    public GlyphSelectionEvent(Object source, Object selected)
    {
        super(source);
        _selected = selected;
    }

    public Object getSelectedObject()
    {
        return _selected;
    }
}
