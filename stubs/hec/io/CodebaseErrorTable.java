// Stand-in for the framework class hec.io.CodebaseErrorTable: the text of a dBase engine error code.
package hec.io;

import codebase.Code4jni;

public final class CodebaseErrorTable
{
    private CodebaseErrorTable()
    {
    }

    public static String getErrorCodeString(int code)
    {
        switch (code)
        {
            case Code4jni.r4success:
                return "No error";
            case Code4jni.e4open:
                return "Opening the file";
            case Code4jni.e4fieldName:
                return "Unrecognized field name";
            case Code4jni.e4write:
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
