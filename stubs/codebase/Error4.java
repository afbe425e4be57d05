// Stand-in for the CodeBase dBase engine's base error class (unchecked here).
package codebase;

public class Error4 extends RuntimeException
{
    public Error4(String message)
    {
        super(message);
    }
}
