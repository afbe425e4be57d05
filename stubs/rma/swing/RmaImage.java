// Stand-in for the framework class rma.swing.RmaImage: loads the program's images by relative path, blank when absent.
package rma.swing;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

public final class RmaImage
{
    private static final int BLANK_SIZE = 16;

    private RmaImage()
    {
    }

    /** A path like "Images/fda.gif" is looked up on the class path, then on disk. */
    public static ImageIcon getImageIcon(String path)
    {
        URL url = find(path);
        if (url != null)
        {
            ImageIcon icon = new ImageIcon(url);
            if (icon.getIconWidth() > 0)
                return icon;
        }
        return new ImageIcon(blank());
    }

    /** The component only anchors the lookup; the image is the same for every caller. */
    public static Image loadURLImage(Component c, String path)
    {
        return getImageIcon(path).getImage();
    }

    private static URL find(String path)
    {
        if (path == null)
            return null;
        String p = path.startsWith("/") ? path.substring(1) : path;
        URL url = RmaImage.class.getClassLoader().getResource(p);
        if (url != null)
            return url;
        File f = new File(p);
        if (!f.isFile())
            return null;
        try
        {
            return f.toURI().toURL();
        }
        catch (MalformedURLException e)
        {
            return null;
        }
    }

    private static Image blank()
    {
        return new BufferedImage(BLANK_SIZE, BLANK_SIZE, BufferedImage.TYPE_INT_ARGB);
    }
}
