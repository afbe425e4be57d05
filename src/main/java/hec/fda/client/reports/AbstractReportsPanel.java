/*
 * Shows a report as a centred multi-line title above a scrollable table. The table's popup menu
 * sends print, print preview and export commands to the table itself. Subclasses fill the table
 * from their own constructors, which run after this one has laid out the title and table.
 * setReportTitle splits the title into one list row per line and also sets it as the table's print
 * title. exportSingle asks for export options and a file, then hands a writer to the exportData
 * hook, which can use writeLine to write delimited rows.
 */
package hec.fda.client.reports;

import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import rma.swing.ExportDialog;
import rma.swing.ExportOptions;
import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.swing.list.RmaListModel;
import rma.swing.print.PageText;

public class AbstractReportsPanel extends AbstractEditorPanel implements ReportsPanel {
	/**
	 * Field initializers run before this body even though the fields are declared below, so
	 * buildControls finds titleList and table already built.
	 */
	public AbstractReportsPanel() {
		buildControls();
	}

	protected JList titleList = new JList(new RmaListModel(false));


	protected RmaJTable table = new RmaJTable(this);

	private void buildControls() {
		setLayout(new GridBagLayout());
		
		titleList.setBackground(null);
		titleList.setForeground(Color.black);
		titleList.setCellRenderer(createTitleListRenderer());
		// The title goes in grid row 1 and the table in row 2, which leaves row 0 free for a
		// subclass control (BoundryTypeListReportsPanel puts its type selector there); only the
		// table takes extra height.
		add(titleList, new GridBagConstraints(0,1,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL,RmaInsets.insets(5,5,0,5),
					0,0));
		add(table.getScrollPane(),new GridBagConstraints(0,2,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH,RmaInsets.insets(5,5,5,5),0,0));
		table.setPreferredScrollableViewportSize(new Dimension(750,200));
		table.setAutoResizeMode(RmaJTable.AUTO_RESIZE_ALL_COLUMNS);

		addPopupMenu(table);
	}
	//all this is to adjust the ScrollableViewport
	protected void setColumnWidths(int[] widths){
		table.setColumnWidths(widths);
		int sumOfWidths = 0;
		for(int ii=0; ii<widths.length; ii++){
			sumOfWidths+=widths[ii];
		}
		table.setPreferredScrollableViewportSize(new Dimension(
			sumOfWidths, 200));
	}

	protected ListCellRenderer createTitleListRenderer(){
		DefaultListCellRenderer renderer = new DefaultListCellRenderer(){
			public Component getListCellRendererComponent(JList list, Object value,
									  int index, boolean isSelected,
									  boolean cellHasFocus){
				// Passing false for selection and focus keeps rows from ever looking selected; row
				// 0, the first title line, is italic and the other rows are plain.
				Component c = super.getListCellRendererComponent(list,value,index,false,false);

				if(index==0){
					Font f = c.getFont();
					c.setFont(f.deriveFont(Font.ITALIC));
				}
				else{
					Font f = c.getFont();
					c.setFont(f.deriveFont(Font.PLAIN));
				}
				return c;
			}
		};
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		return renderer;
	}

	protected RmaJTable getTable() {
		return table;
	}

	/**
	 * Each item's action command goes to the table as its ActionListener, so the table carries out
	 * print, preview and export.
	 */
	private void addPopupMenu(RmaJTable table){
		JPopupMenu popupMenu = new JPopupMenu();
		JMenuItem mi = null;
		mi = new JMenuItem("Print...");
		mi.setActionCommand("print");
		mi.addActionListener(table);
		popupMenu.add(mi);

		mi = new JMenuItem("Print Preview...");
		mi.setActionCommand("printPreview");
		mi.addActionListener(table);
		popupMenu.add(mi);

		mi = new JMenuItem("Export...");
		mi.setActionCommand("export");
		mi.addActionListener(table);
		popupMenu.add(mi);

		table.setPopupMenu(popupMenu);

	}

	/**
	 * A null title becomes an empty list; otherwise each line is one row, so "Ws\nList of All
	 * Crops" gives two rows with "Ws" in italics. The print title gets the title as it was passed.
	 */
	public void setReportTitle(String title){
		String str = title==null?"":title;
	BufferedReader br = new BufferedReader(new StringReader(str));
	Vector v = new Vector();
	try{
	    String line;
	    while((line=br.readLine())!=null){
		v.addElement(line);
	    }
	}
	catch(IOException ex){
	    ex.printStackTrace();
	}
	((RmaListModel)titleList.getModel()).setAll(v);
	titleList.repaint();
		PageText pt = new PageText(title, 0);
		table.setPrintTitle(pt);
		
	}

	public String getTabname(){
		return "";
	}
	public boolean savePanel(NamedType dobj){return true;}
	public void fillPanel(NamedType dobj){}
	public void printPanel(){
		getTable().printData();
	}
	public void exportPanel(){
		exportTable();
	}




	protected void exportTable(){
		getTable().exportData();
	}


	protected void exportSingle(){
        // The export dialog needs a Frame or Dialog owner, so it is built with whichever window
        // holds this panel.
        Window parent = SwingUtilities.windowForComponent(this);
        ExportDialog dialog = null;
		
		if(parent instanceof Frame)
			dialog = new ExportDialog((Frame)parent);
		else
			dialog = new ExportDialog((Dialog)parent);


        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);

		if(dialog.isCanceled())
			return;


        // bring up a standard file dialog to get the file name
        JFileChooser fileDialog = new JFileChooser();

		// The file chooser starts in the working directory of the process.
		fileDialog.setCurrentDirectory(new File(System.getProperty("user.dir")));
        if(fileDialog.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
        File file = fileDialog.getSelectedFile();
		
        if(file == null)
			return;

        BufferedWriter writer;
        try {
            writer = new BufferedWriter(new FileWriter(file));
        }
        catch(IOException ioe) {
            System.out.println("Export: failed to open file " + file.getPath() + " error " + ioe);
            JOptionPane.showMessageDialog(this, "Failed to open export file " + file.getPath());
            return;
        }

        ExportOptions eo = dialog.getExportOptions();

		// exportData does nothing here, so a subclass that doesn't override it gets an empty file.
		exportData(writer, eo);



        // Errors while closing are ignored once the data is written.
        try {
            writer.close();
        }
        catch(IOException ioe) {
        }
    }
	
	protected void exportData(BufferedWriter write, ExportOptions options){

	}


    /**
     * Writes the list's items joined by the delimiter, with null items left empty, for example
     * ["A", null, 3] with "," gives "A,,3". An empty list writes a blank line. The buffer and the
     * list are both cleared, so the caller can reuse them for the next row.
     */
    protected void writeLine(BufferedWriter writer, StringBuffer line, List list, ExportOptions options) throws IOException {
        line.setLength(0);

        if(list.size() < 1) {
            // blank line
            writer.newLine();
            return;
        }

        for(int ii = 0; ii < list.size(); ++ii) {
            Object o = list.get(ii);
            if(o != null) {
                line.append(o);
            }
            line.append(options.delimiter);
        }

        // Removes only one character, so this drops the whole trailing delimiter only when the
        // delimiter is a single character.
        line.setLength(line.length() - 1); // get rid of the last options.delimiter

        writer.write(line.toString());
        writer.newLine();

        // get ready for the next one
        list.clear();
    }
	
}
