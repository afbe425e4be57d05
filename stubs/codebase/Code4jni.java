// Stand-in for the CodeBase dBase engine's session: the last error code and the sort orders
// (tags) declared for each open table.
package codebase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Code4jni
{
    public static final int r4success = 0;
    public static final int r4bof = 2;
    public static final int r4eof = 3;
    public static final int e4open = -60;
    public static final int e4fieldName = -210;
    public static final int e4write = -320;

    private byte _accessMode;
    int _lastError;
    /** tag name to key expression, per table path */
    private final Map<String, Map<String, String>> _tags = new HashMap<>();

    public void accessMode(byte mode)
    {
        _accessMode = mode;
    }

    public int getLastError()
    {
        return _lastError;
    }

    /** declares a sort order on a table; the key is a column name or UPPER(column) */
    public void addTag(String path, String tag, String keyExpression)
    {
        _tags.computeIfAbsent(key(path), k -> new HashMap<>()).put(tag.toUpperCase(), keyExpression);
    }

    String tagExpression(String path, String tag)
    {
        Map<String, String> tags = _tags.get(key(path));
        return tags == null ? null : tags.get(tag.toUpperCase());
    }

    private static String key(String path)
    {
        return new File(path).getAbsoluteFile().toString().toUpperCase();
    }
}
