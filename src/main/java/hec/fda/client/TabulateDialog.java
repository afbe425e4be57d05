/*
 * A frame with a borderless, non-editable title pane above a scrolling table. The title pane uses
 * centered 12-point Arial paragraphs on the UI "control" background. Callers fill it through
 * getTitleArea and setTableModel. In the GroupLayout the title keeps a fixed 50-pixel height and
 * the table takes any extra height.
 */
package hec.fda.client;

import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.table.TableModel;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import rma.swing.RmaJFrame;
import rma.swing.RmaJTable;

public class TabulateDialog extends RmaJFrame {

    /** Creates new form TabulateDialog */
    public TabulateDialog() {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        mTabulateTable = new RmaJTable();
        jScrollPane1 = new JScrollPane();
        mTitleArea = new JTextPane();

        // Two-decimal precision and the double cell editor are set here for the empty table and
        // set again in setTableModel after each new model.
        mTabulateTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        mTabulateTable.setDoubleCellEditor(true);
        mTabulateTable.setPrecision(2);
        jScrollPane2.setViewportView(mTabulateTable);

        jScrollPane1.setBorder(null);

        // Taking the background from the UIManager "control" color lets the title read as a label
        // rather than an input box.
        mTitleArea.setBackground(UIManager.getDefaults().getColor("control"));
        mTitleArea.setBorder(null);
        mTitleArea.setEditable(false);
        mTitleArea.setFont(new Font("Arial", Font.PLAIN, 11));
        SimpleAttributeSet simpleAttributeSet1 = new SimpleAttributeSet();
        mTitleArea.getStyledDocument();
        StyleConstants.setAlignment(simpleAttributeSet1, StyleConstants.ALIGN_CENTER);
        StyleConstants.setFontFamily(simpleAttributeSet1, "Arial");
        StyleConstants.setFontSize(simpleAttributeSet1, 12);
        // Passing true replaces the existing paragraph attributes, so the title is centered in
        // 12-point Arial.
        mTitleArea.setParagraphAttributes(simpleAttributeSet1, true);
        jScrollPane1.setViewportView(mTitleArea);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both scroll panes share one column, with a default width of 381 that can grow to fill
        // the frame.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The title pane is fixed at 50 pixels; the table starts at 237 and absorbs all extra
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Sizes the frame from the preferred sizes given above.
        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens an empty instance on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() { public void run() { new TabulateDialog().setVisible(true); } });
    }

    protected RmaJTable getTabulateTable() {
        return mTabulateTable;
    }

    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private RmaJTable mTabulateTable;
    private JTextPane mTitleArea;

    /**
     * Get the value of mTitleArea
     *
     * @return the value of mTitleArea
     */
    public JTextPane getTitleArea() {
        return mTitleArea;
    }

    
    /**
     * Sets the multi-line header renderer, double editor and precision after installing the model.
     * It then passes the table's parent, the scroll pane viewport, to the inherited
     * updateUnitSystem.
     */
    public void setTableModel(TableModel allDamages) {
        this.getTabulateTable().setModel(allDamages);
        this.getTabulateTable().setMlHeaderRenderer();
        getTabulateTable().setDoubleCellEditor(true);
        this.getTabulateTable().setPrecision(2);
        this.updateUnitSystem(this.getTabulateTable().getParent());
        
    }

}
