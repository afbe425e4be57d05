/*
 * Offers a single choice of error distribution type through four radio buttons in one button
 * group, and reports that choice as an int constant. Radio-button changes reach the panel's
 * itemStateChanged and are sent on to the panel's own listeners as new events whose source is the
 * panel. Calls to setSelectedDistribution take the listeners off the buttons while the selection
 * changes, so setting a value in code sends no events.
 */
package hec.fda.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import rma.swing.RmaInsets;

public class ErrorDistributionPanel extends JPanel implements ItemListener, ItemSelectable {
    /**
     * The constant values do not follow the button order: Triangular is 3 and Log Normal is 2.
     */
    public static final int NONE=0;
    public static final int NORMAL=1;
    public static final int TRIANGULAR=3;
    public static final int LOGNORMAL=2;

    private JRadioButton jNoneRadio = new JRadioButton("None");
    private JRadioButton jNormalRadio = new JRadioButton("Normal");
    private JRadioButton jTriangularRadio = new JRadioButton("Triangular");
    private JRadioButton jLogNormalRadio = new JRadioButton("Log Normal");


    public ErrorDistributionPanel() {
        super();
        setLayout(new GridBagLayout());
        add(jNoneRadio, new GridBagConstraints(0, 0, 1, 1,
                                                0, 1, GridBagConstraints.NORTHWEST,
                                                GridBagConstraints.NONE,
                                                RmaInsets.insets(0, 5, 0, 0), 0, 0));
        add(jNormalRadio, new GridBagConstraints(1, 0, 1, 1,
                                                0, 1, GridBagConstraints.NORTHWEST,
                                                GridBagConstraints.NONE,
                                                RmaInsets.insets(0, 5, 0, 0), 0, 0));
        add(jTriangularRadio, new GridBagConstraints(2, 0, 1, 1,
                                                0, 1, GridBagConstraints.NORTHWEST,
                                                GridBagConstraints.NONE,
                                                RmaInsets.insets(0, 5, 0, 0), 0, 0));
        // Only this last button has a horizontal weight, so it takes any extra width and the four
        // buttons stay packed to the left.
        add(jLogNormalRadio, new GridBagConstraints(3, 0, 1, 1,
                                                1, 1, GridBagConstraints.NORTHWEST,
                                                GridBagConstraints.NONE,
                                                RmaInsets.insets(0, 5, 0, 0), 0, 0));

        // The button group keeps at most one button selected; None is chosen before the listeners
        // are added, so building the panel sends no event.
        ButtonGroup group = new ButtonGroup();
        group.add(jNoneRadio);
        group.add(jNormalRadio);
        group.add(jTriangularRadio);
        group.add(jLogNormalRadio);
        jNoneRadio.setSelected(true);
        jNoneRadio.addItemListener(this);
        jNormalRadio.addItemListener(this);
        jTriangularRadio.addItemListener(this);
        jLogNormalRadio.addItemListener(this);

        this.setBorder(new TitledBorder("Error Distribution Type"));
    }


    public void setSelectedDistribution(int type) {
        boolean badValue = false;

        // Listeners are taken off the buttons so that the selection made below does not send
        // events to the panel's listeners.
        jNoneRadio.removeItemListener(this);
        jNormalRadio.removeItemListener(this);
        jTriangularRadio.removeItemListener(this);
        jLogNormalRadio.removeItemListener(this);

        switch (type) {
            case NONE: jNoneRadio.setSelected(true); break;
            case NORMAL: jNormalRadio.setSelected(true); break;
            case LOGNORMAL: jLogNormalRadio.setSelected(true); break;
            case TRIANGULAR: jTriangularRadio.setSelected(true); break;
            default: {
                badValue = true;
                break;
            }
        }

        // The listeners are put back before an unknown type throws, so an exception still leaves
        // the panel sending events; an unknown type leaves the selection as it was.
        jNoneRadio.addItemListener(this);
        jNormalRadio.addItemListener(this);
        jTriangularRadio.addItemListener(this);
        jLogNormalRadio.addItemListener(this);

        if (badValue) throw new IllegalArgumentException("Unrecognized Type used in method setSelectedDistribution()");
    }


    /**
     * If no other button is selected, LOGNORMAL is returned.
     */
    public  int getSelectedDistribution() {
        if (jNoneRadio.isSelected()) return NONE;
        else if (jNormalRadio.isSelected()) return NORMAL;
        else if (jTriangularRadio.isSelected()) return TRIANGULAR;
        else return LOGNORMAL;
    }


    /**
     * Selecting a button in the group also deselects the one chosen before, and both changes
     * arrive here, so listeners get two events for one switch.
     */
    public  void itemStateChanged(ItemEvent event) {
        Object obj = event.getSource();
        if (obj == jNoneRadio) fireItemStateChanged(event, jNoneRadio, NONE);
        else if (obj == jNormalRadio) fireItemStateChanged(event, jNormalRadio, NORMAL);
        else if (obj == jTriangularRadio) fireItemStateChanged(event, jTriangularRadio, TRIANGULAR);
        else if (obj == jLogNormalRadio) fireItemStateChanged(event, jLogNormalRadio, LOGNORMAL);
    }


    public  Object[] getSelectedObjects() {
        // Returns null only when no button is selected; otherwise the one selected button is
        // returned in an array.
        if (!jNoneRadio.isSelected() && !jNormalRadio.isSelected() && !jTriangularRadio.isSelected() && !jLogNormalRadio.isSelected()) return null;

        Vector selectedVec = new Vector();

        if (jNoneRadio.isSelected()) selectedVec.addElement(jNoneRadio);
        if (jNormalRadio.isSelected()) selectedVec.addElement(jNormalRadio);
        if (jTriangularRadio.isSelected()) selectedVec.addElement(jTriangularRadio);
        if (jLogNormalRadio.isSelected()) selectedVec.addElement(jLogNormalRadio);

        Object[] selectedObjs = new Object[selectedVec.size()];
        selectedVec.copyInto(selectedObjs);
        return selectedObjs;
    }


    /**
     * Listeners are kept in the panel's own listener list, apart from the buttons' listeners.
     */
    public  synchronized void addItemListener(ItemListener l) {
        listenerList.add(ItemListener.class, l);
    }


    public  synchronized void removeItemListener(ItemListener l) {
        listenerList.remove(ItemListener.class, l);
    }


    protected  void fireItemStateChanged(ItemEvent event, JRadioButton button, int buttonType) {
        Object[] listeners = listenerList.getListenerList();
        ItemEvent e=null;
        // The listener list holds class and listener pairs, so it is walked backwards two entries
        // at a time, and only ItemListener entries are called.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ItemListener.class) {
                if (e == null) {
                	// One event is built on first need and shared by all listeners. Its id is the
                	// distribution constant, its source and item are the panel, and its state
                	// follows whether the button is now selected.
                	e = new ItemEvent(this, buttonType, this,
                                      button.isSelected()  ?
                                      ItemEvent.SELECTED :
                                      ItemEvent.DESELECTED);
                }
                ((ItemListener)listeners[i+1]).itemStateChanged(e);
            }
        }
    }

    /**
     * Opens the panel alone in a frame with the system look and feel; a failure to set the look
     * and feel is ignored.
     */
    static public void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {

        }

        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(new GridBagLayout());
        frame.getContentPane().add(new ErrorDistributionPanel(),
                                   new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                                                          GridBagConstraints.HORIZONTAL,
                                                          RmaInsets.insets(5, 5, 5, 5), 0, 0));
        frame.setLocation(50,50);
        frame.setVisible(true);
        frame.pack();
    }
}
