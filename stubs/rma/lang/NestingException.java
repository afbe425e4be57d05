// Stand-in for the framework class rma.lang.NestingException: an exception that carries its cause.
package rma.lang;

public class NestingException extends Exception
{
    public NestingException(String message)
    {
        super(message);
    }

    public NestingException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
