/*
 * An interactive-analysis mode for the client frame: the constructor builds a menu, a side control
 * panel of buttons with an Active Plans list, and a vertical column of map tool buttons. Menu
 * items and most buttons call their handlers through anonymous listeners. The Alignment Properties
 * button and named menu items go through actionPerformed, which dispatches on the component's name
 * or label. Stream elements in the alignment are renamed or deleted by name, and the map is then
 * repainted. findWSE asks each shown elevation glyph for a value at a map point, while the two
 * dialogs are created on first use and kept for reuse.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.HecClientFrame;
import hec.map.ElevationGlyph;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapToolPanel;
import hec.map.MousePanAdapter;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentGlyphDialog;
import hec.map.streamAlignment.StreamNodeDialog;
import hec.model.DataListContainer;
import hec.model.StreamElement;
import hec.server.NameDialog;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import rma.swing.RmaGridBagConstraints;
import rma.swing.RmaJComboBox;
import rma.util.RMAIO;

/**
 * The mode is its own ActionListener and ItemListener, so components can register it directly; in
 * this class only the Alignment Properties button does so.
 */
public class InteractiveMode extends FdaMode
                             implements ActionListener, ItemListener
{
  Vector _systemIDList = new Vector();
  /**
   * Shared 5-pixel top inset used by the Active Plans label and list rows; the other rows build
   * equal Insets of their own.
   */
  Insets _anInset = new Insets(5, 0, 0, 0);
  RmaJComboBox _systemChoice = new RmaJComboBox();

  /**
   * Created on first use by buttonAlignmentProperties_Action and reused after that; switchModeOk
   * consults it while it is visible.
   */
  StreamAlignmentGlyphDialog _streamAlignDlg = null;  
  /**
   * Created on first use by editStreamNode and reused for every later call.
   */
  StreamNodeDialog _streamNodeDlg = null;

  public InteractiveMode(HecClientFrame frame)
  {
    // The menu, control panel and toolbar are built in this order after the base constructor;
    // createModeToolbar reads the map panel from _frame.
    super(frame);

    createModeMenu();
    createModePanel();
    createModeToolbar();
    createToolBar();
  }

  protected void createModeMenu()
  {
    setMenuName("Interactive Analysis");
    JMenu menu = new JMenu("Interactive Analysis");
    menu.setMnemonic('I');
    JMenuItem menuItem = new JMenuItem("Select All", KeyEvent.VK_S);
    // Each item gets a setName identifier, but these items call their handlers through anonymous
    // listeners, so actionPerformed's name dispatch never sees them.
    menuItem.setName("selectAll");
    menuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        selectAll();
      }
    });

    menu.add(menuItem);

    menuItem = new JMenuItem("Non-Structural Modifications...", KeyEvent.VK_N);
    menuItem.setName("NonStructuralModifications");
    menuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        editNonStructuralData();
      }
    });

    menu.add(menuItem);

    menuItem = new JMenuItem("Calculate Damage...", KeyEvent.VK_C);
    menuItem.setName("CalculateDamage");
    menuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        calcDamage();
      }
    });

    menu.add(menuItem);

    menuItem = new JMenuItem("Calculate Stream Stations...", KeyEvent.VK_S);
    menuItem.setName("CalculateStreamStations");
    menuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        calcStreamStations();
      }
    });
    menu.add(menuItem);

    // The separator splits the analysis commands above from the drawing settings below.
    menu.addSeparator();
    menuItem = new JMenuItem("Drawing Properties...", KeyEvent.VK_D);
    menuItem.setName("structureDrawingProperties");
    menuItem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        createStructDrawingPropDialog(true);
      }
    });
    menu.add(menuItem);

    setMenu(menu);
  }

  protected void createModePanel()
  {
    JLabel txt = new JLabel("Interactive Analysis");
    txt.setOpaque(true);
    txt.setBackground(new Color(0, 0x80, 0x80));
    txt.setForeground(Color.white);
    txt.setHorizontalAlignment(SwingConstants.CENTER);

    // Every row uses gridx 0 and a RELATIVE gridy, so components stack down one column in the
    // order they are added, each 5 pixels below the last.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(5, 0, 0, 0);
    gbc.weightx = 1.0;
    gbc.gridheight = 1;
    addControlPanelComponent(txt, gbc);

    JSeparator separator = new JSeparator();
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.insets = new Insets(5, 0, 0, 0);
    // ipadx adds 100 pixels to the separator's minimum and preferred width, which can widen the
    // whole column.
    gbc.ipadx = 100;
    addControlPanelComponent(separator, gbc);

    JButton button = new JButton("Non-Structural Modifications...");
    button.setName("NonStructuralModifications");
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        editNonStructuralData();
      }
    });
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.gridheight = 1;
    gbc.insets = new Insets(5, 0, 0, 0);
    gbc.ipadx = 0;
    addControlPanelComponent(button, gbc);

    button = new JButton("Calculate Damage...");
    button.setName("CalculateDamage");
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        calcDamage();
      }
    });
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.weightx = 1.0;
    // This button, the Alignment Properties button and the Active Plans label all have weighty
    // 1.0, so they share the panel's spare height.
    gbc.weighty = 1.0;
    gbc.gridheight = 1;
    gbc.insets = new Insets(5, 0, 0, 0);
    gbc.ipadx = 0;
    addControlPanelComponent(button, gbc);

    button = new JButton("Alignment Properties...");
    button.setName("AlignmentProperties");
    // The button registers the mode itself rather than an anonymous listener, so its click reaches
    // actionPerformed, which matches the name AlignmentProperties.
    button.addActionListener(this);
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridheight = 1;
    gbc.insets = new Insets(5, 0, 0, 0);
    gbc.ipadx = 0;
    addControlPanelComponent(button, gbc);

    separator = new JSeparator();
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(5, 0, 0, 0);
    gbc.weighty = 0.0;
    gbc.gridheight = 1;
    gbc.gridwidth = 2;
    gbc.ipadx = 100;
    addControlPanelComponent(separator, gbc);

    button = new JButton("Drawing Properties...");
    button.setName("DrawingProperties");
    button.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
          createStructDrawingPropDialog(true);
      }
    });
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.gridheight = 1;
    gbc.insets = new Insets(5, 0, 0, 0);
    gbc.ipadx = 0;
    addControlPanelComponent(button, gbc);

    JLabel jLBL_active = new JLabel("Active Plans");
    jLBL_active.setOpaque(true);
    jLBL_active.setBackground(new Color(0, 0x80, 0x80));
    jLBL_active.setForeground(Color.white);
    jLBL_active.setHorizontalAlignment(SwingConstants.CENTER);
    // The label and the list below it are the last two rows and both use _anInset; the label's
    // weighty of 1.0 lets it take part of the spare height.
    addControlPanelComponent(jLBL_active, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE,
       GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
       GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
       _anInset, 0, 0));
    
    JScrollPane jSP_activePlans = new javax.swing.JScrollPane(new javax.swing.JList());
    addControlPanelComponent(jSP_activePlans, new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE,
       GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
       GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
       _anInset, 0, 0));

    
  }

  protected void createModeToolbar()
  {
    // The tool panel is installed first, because every button below is added through _mapTools.
    setMapTools(new MapToolPanel(_frame.getMapPanel()));

    // Buttons specific to this mode

    GridBagConstraints c = new GridBagConstraints();
    // One constraints object is shared by all tool buttons: column 0, next free row, no fill,
    // anchored north, so buttons keep their natural size and stack from the top.
    c.gridx = 0;
    c.gridy = GridBagConstraints.RELATIVE;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.NORTH;
    c.fill = GridBagConstraints.NONE;

    JToggleButton button = new JToggleButton();
    hec.map.ButtonGifStrings bgstr = new hec.map.ButtonGifStrings();
    bgstr.up = "Images/Point.gif";
    bgstr.down = "Images/Point.gif";
    bgstr.over = "Images/Point.gif";
    bgstr.on = "Images/Point.gif";
    bgstr.borderPainted = true;
    // The adapter is named as a class-name string rather than passed as an instance.
    bgstr.adapter = "hec.map.PointerMouseAdapter";
    _mapTools.addToolButton(button, bgstr, c);

    button = new JToggleButton();
    bgstr = new hec.map.ButtonGifStrings();
    bgstr.up = "Images/ZoomUp.gif";
    bgstr.down = "Images/ZoomDown.gif";
    bgstr.over = "Images/ZoomUp.gif";
    bgstr.on = "Images/ZoomDown.gif";
    bgstr.toolTipText = "Zoom Tool";
    bgstr.borderPainted = true;
    bgstr.adapter = "hec.map.MouseZoomAdapter";
    _mapTools.addToolButton(button, bgstr, c);

    button = new JToggleButton();
    // The pan button takes its images and adapter from MousePanAdapter's defaults instead of
    // setting them here.
    bgstr = MousePanAdapter.buildDefaultButtonGifStrings();
    _mapTools.addToolButton(button, bgstr, c);

    button = new JToggleButton();
    bgstr = new hec.map.ButtonGifStrings();
    bgstr.up = "Images/ElevPoint.gif";
    bgstr.down = "Images/ElevPoint.gif";
    bgstr.over = "Images/ElevPoint.gif";
    bgstr.on = "Images/ElevPoint.gif";
    bgstr.toolTipText = "Elevation Tool";
    bgstr.borderPainted = true;
    bgstr.adapter = "hec.map.ElevationAdapter";
    _mapTools.addToolButton(button, bgstr, c);

    button = new JToggleButton();
    bgstr = new hec.map.ButtonGifStrings();
    bgstr.up = "Images/StreamPoint.gif";
    bgstr.down = "Images/StreamPoint.gif";
    bgstr.over = "Images/StreamPoint.gif";
    bgstr.on = "Images/StreamPoint.gif";
    bgstr.borderPainted = true;
    bgstr.adapter = "hec.sid.client.SidActiveMapAdapter";
    // weighty is raised only for the last button, so it takes the toolbar's spare height, and its
    // NORTH anchor keeps it packed under the earlier buttons.
    c.weighty = 1.0;
    _mapTools.addToolButton(button, bgstr, c);

    _mapTools.selectButton(0);
  }

  /**
   * Buttons are matched by getName, and menu items first by getName and then by getLabel. For
   * rename and delete, the label picks the action while the item's name carries the stream
   * element's name, so popup items that feed this method must be built that way.
   */
  public void actionPerformed(ActionEvent event)
  {
    JButton b;
    JMenuItem m;
    Object object = event.getSource();

    if (object instanceof JButton)
    {
      b = (JButton) object;
      if (b.getName().compareTo("GeographicExtents") == 0)
      {
      }
      else if (b.getName().compareTo("AlignmentProperties") == 0)
        buttonAlignmentProperties_Action();
    }
    else if (object instanceof JMenuItem)
    {
      m = (JMenuItem) object;

      if (m.getName().compareTo("ImportAlignment") == 0)
      {
      }
      else if (m.getName().compareTo("editStreamNode") == 0)
      {
        // editStreamNode does not read its argument, so passing null only shows the shared node
        // dialog.
        editStreamNode(null);
      }
      else if (m.getLabel().equals("Rename Stream Element"))
      {
        String regionName = m.getName();
        renameStreamElement(regionName);
      }
      else if (m.getLabel().equals("Delete Stream Element"))
      {
        String regionName = m.getName();
        deleteStreamElement(regionName);
      }
    }
  }

  /**
   * Returns without a change when there is no alignment, no reach has that name, or the dialog is
   * cancelled. Otherwise it copies the new name and description into the element, marks the
   * alignment modified and repaints the map.
   */
  public void renameStreamElement(String regionName)
  {
    if (_alignment == null)
      return;

    StreamElement res = _alignment.findReach(regionName);
    if (res == null)
      return;

    NameDialog dlg = new NameDialog(ClientApp.app().frame(), true);
    dlg.setName(res.getName());
    dlg.setDescription(res.getDescription());
    dlg.setTitle("Name Stream");
    dlg.setVisible(true);

    // isCanceled is read straight after setVisible, which relies on the dialog blocking until it
    // is closed.
    if (dlg.isCanceled())
      return;

    res.setName(dlg.getName());
    res.setDescription(dlg.getDescription());
    _alignment.setModified(true);
    _frame.getMapPanel().paintMap();
  }

  public void calcDamage()
  {
  }

  public void calcStreamStations()
  {
  }

  public void calcStreamStations2()
  {
  }

  public void editNonStructuralData()
  {
  }

  private void createStructDrawingPropDialog(boolean showDialog)
  {
  }

  /**
   * Returns the first value found in glyph-list order that is not NEGATIVE_INFINITY, which serves
   * as the no-value marker. Example: with glyphs A (hidden), B (shown, returns NEGATIVE_INFINITY)
   * and C (shown, returns 12.5), A and B are passed over and 12.5 is returned. If no glyph
   * answers, NEGATIVE_INFINITY is returned. The map panel comes from ClientApp, not _frame.
   */
  public float findWSE(double e, double n)
  {
    MapPanel mapPanel = ClientApp.app().frame().getMapPanel();

// convert to local coordinates (pixels)
  LocalPt lpt = new LocalPt();
  // The two world coordinates are converted to pixels once, through the map scale, since every
  // glyph is queried at the same point.
  lpt.x = mapPanel.scale().e2x(e);
  lpt.y = mapPanel.scale().n2y(n);



// search the shown elevation glyphs
    MapGlyph glyph;

    for(int i=0; i < mapPanel.glyphList().size(); i++)
    {
      glyph = (MapGlyph) mapPanel.glyphList().get(i);
      
      // Null entries in the glyph list are skipped, not treated as an error.
      if(glyph == null)
        continue;

      // Glyphs of other types and hidden elevation glyphs are skipped, so where shown elevation
      // layers overlap, the earlier one in the list wins.
      if(!(glyph instanceof ElevationGlyph) || !glyph.isShown())
        continue;
      
      float depth;
      depth = ((ElevationGlyph)glyph).getElevationAt(lpt.x, lpt.y);
      if(depth != Float.NEGATIVE_INFINITY)
        return depth;
    }

    return Float.NEGATIVE_INFINITY;
  }


  public void selectAll()
  {
  }

  /**
   * The reach is deleted only on YES; NO or closing the dialog leaves it in place. The name goes
   * straight to deleteReach with no findReach lookup first.
   */
  public void deleteStreamElement(String regionName)
  {
    if (_alignment == null)
      return;

    int i = JOptionPane.showConfirmDialog(_frame, "Delete Stream " + regionName + "?", "Confirm Delete", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

    if (i == JOptionPane.YES_OPTION)
    {
      _alignment.deleteReach(regionName);
      _frame.getMapPanel().paintMap();
    }
  }

  /**
   * Repeated calls show the same dialog instance.
   */
  public void editStreamNode(String nodeName)
  {
    if (_streamNodeDlg == null)
      _streamNodeDlg = new StreamNodeDialog(_frame, false);
    _streamNodeDlg.setVisible(true);
  }

  /**
   * The dialog is created before the glyph lookup, so it exists even when no StreamAlignmentGlyph
   * is on the map and the method returns without showing it. The map is repainted only when isOK
   * reports true after setVisible returns.
   */
  public void buttonAlignmentProperties_Action()
  {
    if (_streamAlignDlg == null)
      _streamAlignDlg = new StreamAlignmentGlyphDialog(_frame, false);

    StreamAlignmentGlyph glyph = (StreamAlignmentGlyph) _frame.getMapPanel().findGlyphOfClass(StreamAlignmentGlyph.class.getName());

    if (glyph == null)
      return;

    _streamAlignDlg.setVisible(true);
    if (_streamAlignDlg.isOK())
      _frame.getMapPanel().paintMap();
  }

  public void itemStateChanged(ItemEvent e)
  {
    // Item events for deselection are dropped, so the handler acts only on the newly selected
    // entry.
    if (e.getStateChange() == ItemEvent.DESELECTED)
    {
      return;
    }

    // Any exception while reading the combo box selection is swallowed.
    try
    {
      if (e.getSource() instanceof RmaJComboBox)
      {
        RmaJComboBox obj = (RmaJComboBox) e.getSource();
        obj.getSelectedIndex();
      }
    }
    catch (Exception ex)
    {}
  }

  public void updateWorkspace()
  {
    // The base class updates first; the manager maps are refreshed only when a workspace is
    // loaded.
    super.updateWorkspace();

    if (ClientApp.app().Workspace() == null)
      return;

    updateManagerMaps();
  }

  public void resetWorkspace()
  {
    super.resetWorkspace();

if (ClientApp.app().Workspace() == null)
  return;

  }

  public boolean objectPopupMenu(long id, int type, LocalPt pt)
  {
    // Returns false for every id, type and point.
    return false;
  }

  /**
   * Builds a popup for a structure id: a disabled blank first entry, then Attributes and Events, a
   * separator, then Edit Non Structural Data and Calculate Damage. Each item carries the id as its
   * name so handlers can recover it. Returns false without showing anything when the workspace has
   * no data list container.
   */
  private boolean objectStructurePopupMenu(final long id, final LocalPt pt)
  {
    JPopupMenu menu = new JPopupMenu("popUp");
    JMenuItem mitem;
    
    DataListContainer dlc = ClientApp.app().Workspace().getDataListContainer();
    if(dlc == null)
      return false;
 
    mitem = new JMenuItem("");
    mitem.setEnabled(false);
    menu.add(mitem);
    menu.addSeparator();

    mitem = new JMenuItem("Attributes");
    mitem.setEnabled(true);
    mitem.setName(String.valueOf(id));
    mitem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        menuViewSSDAttributes(evt);
      }
    });
    menu.add(mitem);
    
    mitem = new JMenuItem("Events");
    mitem.setEnabled(true);
    mitem.setName(String.valueOf(id));
    mitem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        menuNotAvailable(evt);
      }
    });
    menu.add(mitem);
    
  menu.addSeparator();

    mitem = new JMenuItem("Edit Non Structural Data");
    mitem.setName(String.valueOf(id));
    mitem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        menuNotAvailable(evt);
      }
    });
    menu.add(mitem);

    mitem = new JMenuItem("Calculate Damage");
    mitem.setEnabled(true);
    mitem.setName(String.valueOf(id));
    mitem.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
      menuNotAvailable(evt);
      }
    });
    menu.add(mitem);
    
    // The menu is added to the map viewport and then shown at pt, in the viewport's pixel
    // coordinates.
    _frame.getMapPanel().viewport().add(menu);
    menu.show(_frame.getMapPanel().viewport(), pt.x, pt.y);
    return true;
  }

  /**
   * Every popup item wired to this method shows the same warning, whatever the event.
   */
  private void menuNotAvailable(ActionEvent evt)
  {
        Object[] options = {"Ok"};

        RMAIO.postWarning(ClientApp.app().frame(), "This menu item is NOT available yet.");
  }

  // view structure attributes.
  private void menuViewSSDAttributes(ActionEvent evt)
  {
        // The id comes back from the item's name, which objectStructurePopupMenu set with
        // String.valueOf, so parseLong reverses that conversion.
        Object object = evt.getSource();
        JMenuItem menu = (JMenuItem)object;
        String name = menu.getName();
        RMAIO.parseLong(name);
        
        DataListContainer dlc = ClientApp.app().Workspace().getDataListContainer();
        if(dlc == null)
          return;
    
  }

  private void createSaDialog(String ssdName, boolean showDialog)
  {
   ClientApp.app().Workspace().getDataListContainer();

  }

  public void createToolBar()
  {
  }

  public void updateManagerMaps()
  {
    super.updateManagerMaps();
  }

  /**
   * The mode switch is allowed unless the alignment dialog is visible and its closeDialog call
   * returns false; a dialog never created or already hidden never blocks it.
   */
  public boolean switchModeOk()
  {
    if (_streamAlignDlg != null)
    {
      if (_streamAlignDlg.isVisible())
      {
        if (!_streamAlignDlg.closeDialog())
        {
          return false;
        }
      }
    }
    return true;
  }



}
