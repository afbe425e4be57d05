// Stand-in for the framework class hec.map.streamAlignment.StreamAlignmentGlyphDialog: edits how the map's stream alignment glyph is drawn (line color, reach names).
package hec.map.streamAlignment;

import hec.map.appInterface.MapApplicationFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.RmaJDialog;

public class StreamAlignmentGlyphDialog extends RmaJDialog
{
    private final JCheckBox _showNames = new JCheckBox("Show reach names");
    private final JButton _colorButton = new JButton("  ");
    private StreamAlignmentGlyph _glyph;
    private boolean _ok;

    public StreamAlignmentGlyphDialog(Frame owner, boolean modal)
    {
        super(owner, "Stream Alignment Properties", modal);
        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fields.add(new JLabel("Line color"));
        _colorButton.setOpaque(true);
        _colorButton.addActionListener(e ->
        {
            Color c = JColorChooser.showDialog(this, "Line Color", _colorButton.getBackground());
            if (c != null)
            {
                _colorButton.setBackground(c);
            }
        });
        fields.add(_colorButton);
        fields.add(_showNames);

        JButton ok = new JButton("OK");
        ok.addActionListener(e -> ok());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> closeDialog());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** true when the dialog was last closed with OK */
    public boolean isOK()
    {
        return _ok;
    }

    @Override
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            _ok = false;
            _glyph = null;
            if (getOwner() instanceof MapApplicationFrame && ((MapApplicationFrame)getOwner()).getMapPanel() != null)
            {
                _glyph = (StreamAlignmentGlyph)((MapApplicationFrame)getOwner()).getMapPanel()
                    .findGlyphOfClass(StreamAlignmentGlyph.class.getName());
            }
            if (_glyph != null)
            {
                _colorButton.setBackground(_glyph.getLineColor());
                _showNames.setSelected(_glyph.isShowNames());
            }
        }
        super.setVisible(visible);
    }

    /** closes the dialog without applying its edits; always true */
    public boolean closeDialog()
    {
        setVisible(false);
        return true;
    }

    private void ok()
    {
        _ok = true;
        if (_glyph != null)
        {
            _glyph.setLineColor(_colorButton.getBackground());
            _glyph.setShowNames(_showNames.isSelected());
            _glyph.getMapPanel().paintMap();
        }
        setVisible(false);
    }
}
