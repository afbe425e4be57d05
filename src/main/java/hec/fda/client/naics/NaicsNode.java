/*
 * Tree node for one NAICS entry, holding its level, title and six-digit code as text; the tree
 * shows it through toString. searchNaicsCodes builds the node's subtree by reading the database
 * cursor forward, record by record. Records one level deeper become children, deeper ones are
 * passed to the last child, and a record at this level or higher sends control back to the caller.
 */
package hec.fda.client.naics;

import hec.fda.model.NaicsDatabase;

import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

public class NaicsNode extends DefaultMutableTreeNode
{
    int m_naicsLevel = -1;
    String m_naicsTitle;
    String m_naicsCode;


    public NaicsNode( int level, String title,String code)
    {
        m_naicsLevel = level;
        m_naicsTitle = title;
        m_naicsCode = code;

    }

    /**
     * This returns 0 when it stops at a record that belongs to an ancestor, leaving the cursor on
     * it. It returns the first nonzero code from next(), or 0 after a swallowed IOException.
     */
    public int  searchNaicsCodes(NaicsDatabase database)
    {
        int rc = 0;
        try
        {
            while( rc == 0)
            {
                 int level = database.getLevel();

                 if( (level) == m_naicsLevel + 1)
                 {
                    add( new NaicsNode( level, database.getTitle(), Integer.toString(database.get6DigitCode() ) ) );
                     rc = database.next();
                 }
                 else if( level > m_naicsLevel + 1)
                 {
                     int returnVal = ((NaicsNode)children.elementAt(getChildCount() - 1)).searchNaicsCodes(database);
                     if( returnVal != 0)
                         return returnVal;

                     int tempLevel = database.getLevel();
                     if( tempLevel > m_naicsLevel)
                     {
                         add( new NaicsNode( tempLevel, database.getTitle(), Integer.toString(database.get6DigitCode() ) ) );
                         rc = database.next();
                     }
                     else return rc;
                 }
                 else return rc;
            }
        }catch( IOException ioe)
        {
        }
        return rc;
    }


    public String toString()
    {
        return m_naicsCode + "  " + m_naicsTitle;
    }

    public int getNaicsCode()
    {
        return  Integer.parseInt(m_naicsCode);
    }

    public int getUnpaddedNaicsCode()
    {
       // Everything from the first '0' is dropped, so "311000" gives 311, while "541211" has no
       // zero and is returned whole.
       int index = m_naicsCode.indexOf("0");
       if( index < 0) return getNaicsCode();
       String subString = m_naicsCode.substring(0, index);
       return Integer.parseInt( subString );
    }

    public String getNaicsTitle()
    {
        return m_naicsTitle;
    }
}
