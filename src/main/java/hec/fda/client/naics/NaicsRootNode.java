/*
 * Hidden root of the NAICS tree, which reads the whole database from its first record when
 * constructed. Level-1 records become direct children. Deeper records go to the last child's
 * searchNaicsCodes, and when it returns 0 the current record must be level 1, or an
 * IllegalStateException is thrown. The loop ends on a nonzero code, after which the database is
 * closed.
 */
package hec.fda.client.naics;

import hec.fda.model.NaicsDatabase;

import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

//This is the root node of the tree
 public class NaicsRootNode extends DefaultMutableTreeNode
{
    public NaicsRootNode()
    {
       createChildNodes();
    }

    private void createChildNodes()
    {
        NaicsDatabase database = NaicsDatabase.getDatabase();
        int thisLevel = 0;
        try
        {
            int rc = database.top();
            while( rc == 0)
            {
                int level = database.getLevel();
                if( level == thisLevel + 1)
                {
                    add( new NaicsNode( level, database.getTitle(), Integer.toString(database.get6DigitCode() ) ) );
                    rc = database.next();
                }
                else
                {
                   // A nonzero result means the cursor reached a nonzero next() code inside the
                   // subtree, so the build stops.
                   int returnVal = ((NaicsNode)children.elementAt(getChildCount() - 1)).searchNaicsCodes( database);
                    if( returnVal != 0)
                        break;
                    int tempLevel = database.getLevel();
                    if( tempLevel == 1)
                    {
                        add( new NaicsNode( tempLevel, database.getTitle(), Integer.toString(database.get6DigitCode() ) ) );
                        rc = database.next();
                    }
                    else throw new IllegalStateException("Returned to NAICS Root Node and the next node to add is not of level 1");
                }
            }
            database.close();
         }catch( IOException ioe)
        {
        }
    }
}
