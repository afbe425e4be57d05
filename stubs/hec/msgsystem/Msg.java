// Stand-in for the framework class hec.msgsystem.Msg: a message with its severity (0 information,
// 1 error, 2 warning).
package hec.msgsystem;

public class Msg
{
    private final String _text;
    private final int _severity;

    public Msg(String text, int severity)
    {
        _text = text;
        _severity = severity;
    }

    public String getText()
    {
        return _text;
    }

    public int getSeverity()
    {
        return _severity;
    }
}
