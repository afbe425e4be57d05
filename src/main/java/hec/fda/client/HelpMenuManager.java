/*
 * Builds a Swing Help menu whose Contents, Search and Using Help items are disabled and whose
 * About item opens a modal about dialog. The about text is a MessageFormat filled from version
 * stamps read once at class load. The dialog is built on first use and then reused, each time
 * positioned over the window that holds the menu. A shared static instance can be replaced through
 * the setter.
 */
package hec.fda.client;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import rma.util.RMAIO;

public class HelpMenuManager {
	/**
	 * Built on the first About request and reused afterward, so its owner stays the window found
	 * at that time.
	 */
	private hec.client.AboutDialog m_aboutDialog = null;
	
	private JMenuItem m_contentsMenu;
	private JMenuItem m_searchMenu;
	private JMenuItem m_usingHelpMenu;
	private JMenuItem m_aboutMenu;
	
	private JMenu m_helpMenu;
	
	private static HelpMenuManager m_helpMenuManager = new HelpMenuManager();
	public static final String ABOUT_TITLE = "About HEC-FDA";
	static final MessageFormat ABOUT_TEXT;
	static final String[] VERSION_STAMPS;
	static {
		// Placeholder {0} takes the first version stamp and {1} the second; MessageFormat ignores
		// any further array elements.
		ABOUT_TEXT = new MessageFormat("HEC Flood Damage Analysis\nBuild Version: {0}\nBuild Date: {1}" +
				"\n\nFor more information contact:" +
				"\n\nExample Software Office" +
				"\n100 Sample Road\nSpringfield, XX. 00000" +
				"\n(555) 010-0100");
		VERSION_STAMPS = RMAIO.getVersionStamp();
	}

	/* build full Help Menu */
	private synchronized JMenu createMenu() {
		m_contentsMenu = new JMenuItem("Contents", KeyEvent.VK_C);
		m_searchMenu = new JMenuItem("Search for Help on...", KeyEvent.VK_S);
		m_usingHelpMenu = new JMenuItem("Using Help", KeyEvent.VK_U);
		
		m_aboutMenu = new JMenuItem(ABOUT_TITLE,KeyEvent.VK_A );

		// only the About item is active
		m_contentsMenu.setEnabled(false);
		m_searchMenu.setEnabled(false);
		m_usingHelpMenu.setEnabled(false);		

		
		m_aboutMenu.addActionListener( new ActionListener() { 
			public void actionPerformed (ActionEvent e) {
				showAboutDialog();
			}
		});

		m_helpMenu = new JMenu("Help");
		m_helpMenu.setMnemonic(KeyEvent.VK_H);
		m_helpMenu.add(m_contentsMenu);
		m_helpMenu.add(m_searchMenu);
		m_helpMenu.add(m_usingHelpMenu);
		m_helpMenu.addSeparator();
		m_helpMenu.add(m_aboutMenu);
		return m_helpMenu;

	}

	public static hec.client.AboutDialog buildHelpAboutDialog (Window w) {
		hec.client.AboutDialog aboutDialog;
		// Any window that is not a Frame, including null, is handled as a Dialog.
		if (w instanceof Frame) {
			aboutDialog = new hec.client.AboutDialog(
					(Frame) w
					, true
					, ABOUT_TITLE
					, ABOUT_TEXT.format(VERSION_STAMPS));

		} else {
			aboutDialog = new hec.client.AboutDialog(
					(Dialog) w
					, true
					, ABOUT_TITLE
					, ABOUT_TEXT.format(VERSION_STAMPS));
			}
		return aboutDialog;
	}

	private void showAboutDialog(){
		// The window is looked up again on every call, so a reused dialog is still centred on the
		// window that currently holds the menu.
		Window w = SwingUtilities.windowForComponent(m_helpMenu);
		if(m_aboutDialog == null){
			
			m_aboutDialog = buildHelpAboutDialog(w);
		}
		m_aboutDialog.setLocationRelativeTo(w);
		m_aboutDialog.setVisible(true);
	}

	/**
	 * Set the shared HelpMenuManager.
	 * @param mgr The HelpMenuManager to use.
	 *
	 */
	public static void setHelpMenuManager( HelpMenuManager mgr ){
		m_helpMenuManager = mgr;
	}

	
	private static HelpMenuManager getHelpMenuManager(){
		return m_helpMenuManager;
	}

	public static synchronized JMenu createHelpMenu() {
		return null;
	
	}



	
}
