// Stand-in for the framework class hec.io.HecFile: a file with buffered text reading and writing.
package hec.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class HecFile extends File
{
    public HecFile(String path)
    {
        super(path);
    }

    public BufferedReader getBufferedReader() throws IOException
    {
        return new BufferedReader(new FileReader(this));
    }

    /** the file's contents are on disk once written; true when it exists */
    public boolean save()
    {
        return exists();
    }

    /** a writer that replaces the file; its folder is made if missing */
    public BufferedWriter getBufferedWriter() throws IOException
    {
        File dir = getAbsoluteFile().getParentFile();
        if (dir != null)
        {
            dir.mkdirs();
        }
        return new BufferedWriter(new FileWriter(this));
    }
}
