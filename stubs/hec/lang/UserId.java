// Stand-in for the framework class hec.lang.UserId: the name of the user running the program.
package hec.lang;

public final class UserId
{
    private UserId()
    {
    }

    public static String getUserId()
    {
        return System.getProperty("user.name", "user");
    }
}
