// Stand-in for the framework class rma.swing.RmaJTextField: a JTextField that tracks whether its text changed and colours user edits.
package rma.swing;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

import rma.lang.Modifiable;

/**
 * Any change of the text marks the field modified and fires a "modified" property change. Only
 * changes typed by the user (not setText or setValue) turn the text to the change colour, until
 * setModified(false).
 */
public class RmaJTextField extends JTextField implements Modifiable
{
    private ChangeMarker _marker;
    private int _maxLength;
    private int _programmatic;
    private DocumentListener _docListener;

    public RmaJTextField()
    {
        super();
        init();
    }

    public RmaJTextField(String text)
    {
        super(text);
        init();
    }

    private void init()
    {
        _marker = new ChangeMarker(this);
        setDocument(getDocument());
    }

    @Override
    public void setDocument(Document doc)
    {
        Document old = getDocument();
        if (old != null && _docListener != null)
            old.removeDocumentListener(_docListener);
        super.setDocument(doc);
        if (doc == null || _marker == null)
            return; // still inside the JTextField constructor; init() comes back here
        if (_docListener == null)
        {
            _docListener = new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e)
                {
                    _marker.changed(_programmatic == 0);
                }

                public void removeUpdate(DocumentEvent e)
                {
                    _marker.changed(_programmatic == 0);
                }

                public void changedUpdate(DocumentEvent e)
                {
                }
            };
        }
        doc.addDocumentListener(_docListener);
        // Only plain documents get the length/character check; special documents (e.g. DateDocument)
        // keep their own rules.
        if (doc instanceof AbstractDocument && doc.getClass() == PlainDocument.class
                && ((AbstractDocument) doc).getDocumentFilter() == null)
            ((AbstractDocument) doc).setDocumentFilter(new Filter());
    }

    @Override
    public void setText(String t)
    {
        _programmatic++;
        try
        {
            super.setText(t);
        }
        finally
        {
            _programmatic--;
        }
    }

    public boolean isModified()
    {
        return _marker.isModified();
    }

    public void setModified(boolean modified)
    {
        _marker.setModified(modified);
    }

    /** The colour the text takes while a user edit is pending. */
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

    /** At most len characters can be entered; 0 or less means no limit. */
    public void setMaxLength(int len)
    {
        _maxLength = len;
    }

    /**
     * Whether text may become the whole content of the field. Subclasses restrict it (numbers);
     * this one accepts anything.
     */
    protected boolean acceptText(String text)
    {
        return true;
    }

    private class Filter extends DocumentFilter
    {
        @Override
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                throws BadLocationException
        {
            replace(fb, offset, 0, string, attr);
        }

        @Override
        public void remove(FilterBypass fb, int offset, int length) throws BadLocationException
        {
            replace(fb, offset, length, "", null);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException
        {
            Document doc = fb.getDocument();
            String cur = doc.getText(0, doc.getLength());
            String next = cur.substring(0, offset) + (text == null ? "" : text)
                    + cur.substring(offset + length);
            if ((_maxLength > 0 && next.length() > _maxLength) || !acceptText(next))
            {
                if (_programmatic == 0)
                {
                    getToolkit().beep();
                    return;
                }
            }
            fb.replace(offset, length, text, attrs);
        }
    }
}
