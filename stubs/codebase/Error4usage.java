// Stand-in for the CodeBase dBase engine's error for a call made in the wrong state.
package codebase;

public class Error4usage extends Error4
{
    public Error4usage(String message)
    {
        super(message);
    }
}
