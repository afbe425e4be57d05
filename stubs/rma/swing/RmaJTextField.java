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
    private boolean _modified;
    private boolean _colored;
    private Color _changeColor;
    private Color _normalColor;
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
        _changeColor = Color.red;
        _normalColor = getForeground();
        setDocument(getDocument());
    }

    @Override
    public void setDocument(Document doc)
    {
        Document old = getDocument();
        if (old != null && _docListener != null)
            old.removeDocumentListener(_docListener);
        super.setDocument(doc);
        if (doc == null || _normalColor == null)
            return; // still inside the JTextField constructor; init() comes back here
        if (_docListener == null)
        {
            _docListener = new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e)
                {
                    textChanged();
                }

                public void removeUpdate(DocumentEvent e)
                {
                    textChanged();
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

    private void textChanged()
    {
        _modified = true;
        if (_programmatic == 0)
            _colored = true;
        applyColor();
        // fired on every change, so a listener hears each edit, not only the first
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
        _colored = modified;
        applyColor();
        firePropertyChange("modified", was, modified);
    }

    /** The colour the text takes while a user edit is pending. */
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
        Color c = (_colored && _changeColor != null) ? _changeColor : _normalColor;
        if (c != null && !c.equals(super.getForeground()))
            super.setForeground(c);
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
