// Stand-in for the framework class rma.util.Contains: tests whether text holds a match, either
// anywhere or as a whole word.
package rma.util;

public class Contains
{
    private final boolean _wholeWord;

    public Contains(boolean wholeWord)
    {
        _wholeWord = wholeWord;
    }

    public boolean contains(String text, String match)
    {
        if (!_wholeWord)
        {
            return text.contains(match);
        }
        for (int i = text.indexOf(match); i >= 0; i = text.indexOf(match, i + 1))
        {
            int end = i + match.length();
            boolean startOk = i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1));
            boolean endOk = end == text.length() || !Character.isLetterOrDigit(text.charAt(end));
            if (startOk && endOk)
            {
                return true;
            }
        }
        return false;
    }
}
