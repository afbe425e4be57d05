// Stand-in for the framework interface hec.event.GlyphSelectionListener: hears selection changes of a map glyph.
package hec.event;

import java.util.EventListener;

public interface GlyphSelectionListener extends EventListener
{
    void glyphSelectionChanged(GlyphSelectionEvent e);
}
