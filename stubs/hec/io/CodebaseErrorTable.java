// Stand-in for the framework class hec.io.CodebaseErrorTable: the text of a dBase engine error code.
package hec.io;

public final class CodebaseErrorTable
{
    private CodebaseErrorTable()
    {
    }

    public static String getErrorCodeString(int code)
    {
        switch (code)
        {
            case 0:
                return "No error";
            case -60:
                return "Opening the file";
            case -210:
                return "Unrecognized field name";
            case -320:
                return "Writing to the file";
            default:
                return "Error " + code;
        }
    }

    public static void printErrorString(int code)
    {
        System.err.println("dBase error: " + getErrorCodeString(code));
    }
}
