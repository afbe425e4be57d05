/*
 * Picker dialog that shows the NAICS hierarchy as a JTree whose hidden root is a NaicsRootNode,
 * with OK and Cancel on a ButtonCmdPanel at the bottom. Both buttons hide the dialog and record in
 * m_canceled which one was used. A caller that shows the dialog modally can then read isCanceled
 * and the selected code and title. setSelectedNaicsCode collapses the tree and selects the node
 * path matched by searchTree for a given code.
 */
package hec.fda.client.naics;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaJDialog;

public class NaicsEditorDlg extends RmaJDialog
{
    /**
     * The whole NAICS tree is read from the database when jbInit builds the root node.
     */
    JTree NAICS_TREE;
    boolean m_canceled = false;

    public NaicsEditorDlg(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
         buildDialog();
    }

    public NaicsEditorDlg(Dialog dlg, String title, boolean modal)
	{
		super(dlg, title, modal);
		 buildDialog();
	}

	public NaicsEditorDlg()
    {
        this((Frame)null, "", false);
     }

    /**
     * jbInit failures are printed and swallowed. Otherwise the packed size becomes the dialog's
     * default size.
     */
    private void   buildDialog()
    {
        try {
            jbInit();
            pack();
            Dimension d = getSize();
            setDefaultSize( d.width,d.height);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    void jbInit() throws Exception
    {

        getContentPane().setLayout(new BorderLayout());

        NAICS_TREE = new JTree(new DefaultTreeModel(new NaicsRootNode() ));
        // With the root hidden, the top rows are the level-1 nodes, so the root itself cannot be
        // picked.
        NAICS_TREE.setRootVisible(false);

        JScrollPane sp = new JScrollPane( NAICS_TREE);
        getContentPane().add( sp,BorderLayout.CENTER);

        ButtonCmdPanel cmdPanel =  new ButtonCmdPanel(12);

        getContentPane().add( cmdPanel ,BorderLayout.SOUTH);

        cmdPanel.addCmdPanelListener( new ButtonCmdPanelListener()
        {
            public void buttonCmdActionPerformed(ActionEvent e)
            {
                // 8 is the OK command, 4 the Cancel command
                switch (e.getID()) {
                case 8:
                    m_canceled=false;
                    setVisible( false );
                    break;
                case 4:
                    m_canceled=true;
                    setVisible( false );
                    break;
                default:
                    break;
                }

            }
        });
    }

    /**
     * This is false until Cancel is pressed and then holds the choice from the most recent OK or
     * Cancel.
     */
    public boolean isCanceled()
    {
        return m_canceled;

    }

    public int getSelectedNaicsCode()
    {
        TreePath path =  NAICS_TREE.getSelectionPath();
        // With no selection this returns Integer.MIN_VALUE rather than a code.
        if( path == null) return Integer.MIN_VALUE;
        NaicsNode treeNode = (NaicsNode)path.getLastPathComponent();

        return treeNode.getNaicsCode();
    }

    public String getSelectedNaicsTitle()
    {
        TreePath path =  NAICS_TREE.getSelectionPath();
        // With no selection this returns null, which callers must handle.
        if( path == null) return null;

        NaicsNode treeNode = (NaicsNode)path.getLastPathComponent();

        return treeNode.getNaicsTitle();
    }

    /**
     * Selects the node of the naics tree whose path contains the code passed in.
     * @param code the code to find
     */

    public void setSelectedNaicsCode( int code)
    {
         // The search compares text prefixes, so the code is turned into its decimal string, and
         // the path Vector starts with the root.
         String scode = Integer.toString(code);

         Vector treeNodes = new Vector();
         TreeNode root = (TreeNode)NAICS_TREE.getModel().getRoot();
         treeNodes.add(root);

         // collapse all rows
         for( int i = NAICS_TREE.getRowCount(); i >= 0; --i)
         {
             NAICS_TREE.collapseRow(i);
         }
         searchTree( treeNodes,root,scode);

         // A path holding only the root means no top-level node matched, so the current selection
         // is kept.
         if( treeNodes.size() <= 1) return;

         Object[] obj = new Object[treeNodes.size()];
         treeNodes.copyInto(obj);

         TreePath path = new TreePath( obj);
         // Under JTree's default settings, selecting the path also expands its parents so the
         // matched node can be seen.
         NAICS_TREE.setSelectionPath( path);

    }
    /**
     * @param path the vector that will contain the nodes in the selected path to the naics code
     *
     * @param parent the current parent node
     *
     * @param scode the code to search for
     */
    private void searchTree(Vector path,TreeNode parent, String scode)
    {
        // At each level the first child whose unpadded code is a prefix of scode is taken, and the
        // search descends into it. For scode "311111", a child "310000" gives "31" and matches,
        // then a grandchild "311000" gives "311". The search stops when no child matches.
        for( int i = 0; i < parent.getChildCount(); ++i)
        {
            NaicsNode node = (NaicsNode)parent.getChildAt(i);
            String unbufCode = Integer.toString(node.getUnpaddedNaicsCode());
            if( scode.startsWith(unbufCode))
            {
                path.add(node);
                searchTree( path,node, scode);
                break;
            }
        }
    }

    public static void main(String[] args)
    {
        new NaicsEditorDlg().setVisible(true);
    }
}
