// Stand-in for the framework class rma.swing.text.DateDocument: a text document that only takes a date in a fixed pattern such as DDMMM (01JAN).
package rma.swing.text;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * In the pattern D is a day digit, M a month letter and Y a year digit; other characters stand
 * for themselves. Letters are upper-cased. An edit is refused (beep) unless the whole text is
 * still a beginning of a valid date: the day 01-31 and the month one of JAN..DEC. A bad text
 * that would replace everything empties the field.
 */
public class DateDocument extends PlainDocument
{
    private static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL",
            "AUG", "SEP", "OCT", "NOV", "DEC"};

    private final String _pattern;

    public DateDocument(String pattern)
    {
        _pattern = pattern.toUpperCase();
        setDocumentFilter(new Filter());
    }

    /** Whether text is a beginning of a date in the pattern. */
    private boolean isValidPrefix(String text)
    {
        if (text.length() > _pattern.length())
            return false;
        StringBuilder day = new StringBuilder();
        StringBuilder month = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char p = _pattern.charAt(i);
            char c = text.charAt(i);
            if (p == 'D' || p == 'Y')
            {
                if (!Character.isDigit(c))
                    return false;
                if (p == 'D')
                    day.append(c);
            }
            else if (p == 'M')
            {
                if (!Character.isLetter(c))
                    return false;
                month.append(c);
            }
            else if (c != p)
            {
                return false;
            }
        }
        int dayDigits = count('D');
        if (day.length() > 0)
        {
            int first = day.charAt(0) - '0';
            if (dayDigits == 2 && first > 3)
                return false;
            if (day.length() == dayDigits)
            {
                int d = Integer.parseInt(day.toString());
                if (d < 1 || d > 31)
                    return false;
            }
        }
        if (month.length() > 0)
        {
            boolean any = false;
            for (String m : MONTHS)
                any |= m.startsWith(month.toString());
            if (!any)
                return false;
        }
        return true;
    }

    private int count(char c)
    {
        int n = 0;
        for (int i = 0; i < _pattern.length(); i++)
            if (_pattern.charAt(i) == c)
                n++;
        return n;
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
            String add = text == null ? "" : text.toUpperCase();
            String cur = getText(0, getLength());
            String next = cur.substring(0, offset) + add + cur.substring(offset + length);
            if (!isValidPrefix(next))
            {
                Toolkit.getDefaultToolkit().beep();
                // replacing the whole text (as setText does) with a bad date leaves the field
                // empty rather than showing the old date
                if (offset == 0 && length == cur.length() && length > 0)
                    fb.remove(0, length);
                return;
            }
            fb.replace(offset, length, add, attrs);
        }
    }
}
