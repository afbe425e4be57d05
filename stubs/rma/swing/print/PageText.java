// Stand-in for the framework class rma.swing.print.PageText: a (multi-line) title printed at the top of a page.
package rma.swing.print;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

public class PageText
{
    private static final Font FONT = new Font("Dialog", Font.PLAIN, 12);

    private final String m_text;
    private final int m_alignment;

    /**
     * @param alignment SwingConstants.CENTER (0), LEFT or RIGHT
     */
    public PageText(String text, int alignment)
    {
        m_text = text == null ? "" : text;
        m_alignment = alignment;
    }

    public String getText()
    {
        return m_text;
    }

    private List<String> getLines()
    {
        List<String> lines = new ArrayList<>();
        try
        {
            BufferedReader reader = new BufferedReader(new StringReader(m_text));
            String line;
            while ((line = reader.readLine()) != null)
            {
                lines.add(line);
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        return lines;
    }

    public int getHeight(Graphics g)
    {
        return getLines().size() * g.getFontMetrics(FONT).getHeight();
    }

    /**
     * Draws the lines from (x, y) down inside the given width and returns the height used.
     */
    public int draw(Graphics g, int x, int y, int width)
    {
        Font oldFont = g.getFont();
        g.setFont(FONT);
        FontMetrics fm = g.getFontMetrics();
        int lineY = y;
        for (String line : getLines())
        {
            int w = fm.stringWidth(line);
            int lineX = x;
            if (m_alignment == SwingConstants.CENTER)
                lineX = x + (width - w) / 2;
            else if (m_alignment == SwingConstants.RIGHT || m_alignment == SwingConstants.TRAILING)
                lineX = x + width - w;
            g.drawString(line, lineX, lineY + fm.getAscent());
            lineY += fm.getHeight();
        }
        g.setFont(oldFont);
        return lineY - y;
    }
}
