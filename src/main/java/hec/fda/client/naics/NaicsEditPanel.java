/*
 * Shows a read-only NAICS code and title with a Select Code button that opens a tree picker. The
 * button handler creates one modal NaicsEditorDlg per panel on first use, preselects the current
 * code, and waits for the user. It then copies the chosen code and title back and marks both
 * fields modified. setNaicsInformation instead fills the fields from a code, looking up the title
 * in a NaicsDatabase that all instances share through a static field. Callers read the result
 * through getNaicsCode, getNaicsTitle and isModified.
 */
package hec.fda.client.naics;

import hec.fda.model.NaicsDatabase;
import hec.lang.Const;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import rma.swing.RmaJTextField;
import rma.util.RMAIO;

public class NaicsEditPanel extends JPanel
{
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	RmaJTextField m_naicsCodeTxt = new RmaJTextField();
	RmaJTextField m_naicsTitleTxt = new RmaJTextField();
	JButton m_naicsEditButton = new JButton();

    NaicsEditorDlg m_naicsDialog;

    /**
     * This is set once when the class loads and shared by every panel; only setNaicsInformation
     * reads it.
     */
    private static NaicsDatabase NAICS_DATABASE = NaicsDatabase.getDatabase();

	/**
	 * An exception from jbInit is printed and swallowed, so the constructor still returns a panel,
	 * possibly only partly laid out.
	 */
	public NaicsEditPanel()
	{
		try
		{
			jbInit();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		jLabel1.setText("NAICS Code:");
		setLayout(new GridBagLayout());
		jLabel2.setText("NAICS Title:");
		m_naicsEditButton.setActionMap(null);
		m_naicsEditButton.setText("Select Code");
		m_naicsEditButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				NaicsButton_ActionPerformed(e);
			}
		});

        add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        		GridBagConstraints.WEST, GridBagConstraints.NONE,
        			new Insets(5, 5, 0, 0), 0, 0));
		add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 5, 0, 0), 0, 0));

		add(m_naicsCodeTxt, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 0, 5), 0, 0));
		// The button spans both columns of row 2 and has the only nonzero weighty, so extra height
		// goes to its cell, with the button anchored to the top.
		add(m_naicsEditButton, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0,
        		GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0));
		add(m_naicsTitleTxt, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

		// Both fields are read-only, so only the dialog result or setNaicsInformation can change
		// them.
		m_naicsCodeTxt.setEditable(false);
		m_naicsTitleTxt.setEditable(false);
	}

	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(new NaicsEditPanel(), BorderLayout.CENTER);
		frame.setLocation(150,150);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * The wait cursor stays on from dialog creation until the modal dialog closes, and the finally
	 * block restores it even if creating or showing the dialog throws.
	 */
	void NaicsButton_ActionPerformed(ActionEvent e) {

        Window w = SwingUtilities.windowForComponent(this);
        w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // The dialog is built once and reused, with the enclosing window as owner, cast to
            // Frame when it is one and otherwise to Dialog.
            if (m_naicsDialog == null) {
                            if (w instanceof Frame)
                                m_naicsDialog = new NaicsEditorDlg((Frame)w, "Select NAICS Code", true);
                            else
                                m_naicsDialog = new NaicsEditorDlg((Dialog)w, "Select NAICS Code", true);
                        }

            // Text that fails to parse falls back to Integer.MIN_VALUE. As "-2147483648" starts
            // with no positive code prefix, setSelectedNaicsCode then finds no match and leaves
            // the tree selection as it was.
            if (!m_naicsCodeTxt.getText().equals(""))
            {
                int val = RMAIO.parseInt(m_naicsCodeTxt.getText(),Integer.MIN_VALUE);
                m_naicsDialog.setSelectedNaicsCode(val);
            }

            m_naicsDialog.setLocationRelativeTo(w);
            // The dialog was built modal, so this call blocks until OK or Cancel hides it.
            m_naicsDialog.setVisible(true);

        } finally{
        w.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        // Cancel leaves both fields and their modified flags exactly as they were.
        if (m_naicsDialog.isCanceled())
        	return;

        int   code = m_naicsDialog.getSelectedNaicsCode();
        String title = m_naicsDialog.getSelectedNaicsTitle();
        // getSelectedNaicsCode returns Integer.MIN_VALUE when no node is selected, and
        // Const.isNotValid chooses between clearing both fields and filling them. The clearing
        // branch does not set the modified flags.
        if ( Const.isNotValid( code ) )
        {
            m_naicsCodeTxt.setText( "" );
            m_naicsTitleTxt.setText("");
        }
        else
        {
            m_naicsCodeTxt.setText( RMAIO.toTable( code ) );
    		m_naicsTitleTxt.setText(title);
    		m_naicsTitleTxt.select(0, 0);
            // Setting both flags makes isModified return true after any accepted selection.
            m_naicsTitleTxt.setModified(true);
            m_naicsCodeTxt.setModified(true);
        }
	}

	/**
	 * The title is looked up even when the code is not valid. An IOException leaves the title
	 * empty and is printed only when the system property DEBUG is "true". This method never
	 * touches the modified flags.
	 */
	public void setNaicsInformation(int code)
	{
		if (Const.isValid( code ))
			m_naicsCodeTxt.setText(RMAIO.toTable( code ));
		else
			m_naicsCodeTxt.setText("");
		String temp = null;
		try {
			temp = NAICS_DATABASE.getTitle(code);
		} catch (IOException e) {
            if (Boolean.getBoolean("DEBUG"))
            {
                System.out.println("ERROR Occurred when getting NAICS title for code " +
                                   code);
                System.out.println(e.getMessage());
                e.printStackTrace();
            }
		}
		temp = temp != null ? temp : "";
		m_naicsTitleTxt.setText(temp);
		m_naicsTitleTxt.select(0, 0);
	}

	public int getNaicsCode()
	{
		// Empty or unparsable text yields the Integer.MIN_VALUE fallback.
		return RMAIO.parseInt(m_naicsCodeTxt.getText(), Integer.MIN_VALUE);
	}
	public String getNaicsTitle()
	{
		return m_naicsTitleTxt.getText();
	}
    public boolean isModified()
    {
        return m_naicsTitleTxt.isModified() || m_naicsCodeTxt.isModified();
    }
}
