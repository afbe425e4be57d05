// Stand-in for the CodeBase dBase engine's error for a failure of the file or the data.
package codebase;

public class Error4unexpected extends Error4
{
    public Error4unexpected(String message)
    {
        super(message);
    }
}
