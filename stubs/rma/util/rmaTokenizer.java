// Stand-in for the framework class rma.util.rmaTokenizer: splits text at the given delimiters.
package rma.util;

import java.util.StringTokenizer;

public class rmaTokenizer extends StringTokenizer
{
    public rmaTokenizer(String text, String delimiters)
    {
        super(text, delimiters);
    }
}
