// Stand-in for the framework class hec.client.PanelEditor: a dialog around one or more editor panels with OK/Cancel/Apply buttons.
package hec.client;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import hec.gui.AbstractEditorPanel;
import rma.swing.ButtonCmdPanel;
import rma.swing.RmaJDialog;

/**
 * The caller fills the panels; the editor saves them. One panel fills the dialog, several become
 * tabs. OK saves every panel (savePanel()) and closes when all succeed, Apply saves, Cancel and the
 * close box close, offering to save unsaved edits first. Each showing starts unmodified, so only
 * edits made in the dialog count.
 */
public class PanelEditor extends RmaJDialog
{
    protected ButtonCmdPanel cmdPanel;

    private final List<AbstractEditorPanel> _panels = new ArrayList<>();
    private final JPanel _center = new JPanel(new BorderLayout());
    private JTabbedPane _tabbedPane;
    private boolean _snapToDefaultSize;
    private int _defaultWidth = -1;
    private int _defaultHeight = -1;

    public PanelEditor(Frame parent, boolean modal)
    {
        super(parent, modal);
        buildControls();
    }

    public PanelEditor(Dialog parent, boolean modal)
    {
        super(parent, modal);
        buildControls();
    }

    private void buildControls()
    {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(_center, BorderLayout.CENTER);
        cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK + ButtonCmdPanel.APPLY + ButtonCmdPanel.CANCEL,
                new Insets(5, 5, 5, 5));
        getContentPane().add(cmdPanel, BorderLayout.SOUTH);
        cmdPanel.addCmdPanelListener(e ->
        {
            switch (e.getID())
            {
                case ButtonCmdPanel.OK:
                    if (saveForm())
                    {
                        setVisible(false);
                        dispose();
                    }
                    break;
                case ButtonCmdPanel.APPLY:
                    saveForm();
                    break;
                case ButtonCmdPanel.CANCEL:
                    closeDialog();
                    break;
                default:
                    break;
            }
        });
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                closeDialog();
            }
        });
    }

    public void addPanel(AbstractEditorPanel panel)
    {
        _panels.add(panel);
        if (_panels.size() == 1)
        {
            _center.add(panel, BorderLayout.CENTER);
            return;
        }
        if (_tabbedPane == null)
        {
            AbstractEditorPanel first = _panels.get(0);
            _center.remove(first);
            _tabbedPane = new JTabbedPane();
            _tabbedPane.addTab(first.getTabname(), first);
            _center.add(_tabbedPane, BorderLayout.CENTER);
        }
        _tabbedPane.addTab(panel.getTabname(), panel);
    }

    /** Saves every panel into the object it was filled with; false (and stops) when one fails. */
    public boolean saveForm()
    {
        for (AbstractEditorPanel p : _panels)
            if (!p.savePanel())
                return false;
        setModified(false);
        return true;
    }

    /** Closes the editor, first offering to save unsaved edits (Cancel keeps it open). */
    public void closeDialog()
    {
        if (isModified())
        {
            int opt = JOptionPane.showConfirmDialog(this, "Data has changed. Save changes?",
                    "Confirm Changes", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            if (opt != JOptionPane.YES_OPTION && opt != JOptionPane.NO_OPTION)
                return;
            if (opt == JOptionPane.YES_OPTION && !saveForm())
                return;
        }
        setVisible(false);
        dispose();
    }

    @Override
    public boolean isModified()
    {
        if (super.isModified())
            return true;
        for (AbstractEditorPanel p : _panels)
            if (p.isModified())
                return true;
        return false;
    }

    /** false also clears the panels. */
    @Override
    public void setModified(boolean modified)
    {
        super.setModified(modified);
        if (!modified)
            for (AbstractEditorPanel p : _panels)
                p.setModified(false);
    }

    @Override
    public void setDefaultSize(int width, int height)
    {
        _defaultWidth = width;
        _defaultHeight = height;
        super.setDefaultSize(width, height);
    }

    /** When on, the dialog takes its default size every time it is shown, whatever pack() made it. */
    public void setSnapToDefaultSize(boolean snap)
    {
        _snapToDefaultSize = snap;
    }

    @Override
    public void setVisible(boolean visible)
    {
        if (visible && !isVisible())
        {
            setModified(false);
            if (_snapToDefaultSize && _defaultWidth > 0 && _defaultHeight > 0)
                setSize(_defaultWidth, _defaultHeight);
        }
        super.setVisible(visible);
    }
}
