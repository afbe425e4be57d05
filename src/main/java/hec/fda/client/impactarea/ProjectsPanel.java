/*
 * Builds the Projects editor tab by handing a reservoir editor and two SelectorEditorPanel
 * wrappers, for levees and other projects, to one PanelSelector that fills the whole panel. The
 * constructor builds the controls, and the m_controlsBuilt flag makes any later buildControls
 * call, such as from jbInit, return at once. The menus offered by the three child panels are
 * gathered under one Projects menu, and getPanelMenus hands out only that menu. fillPanel does
 * nothing, and savePanel always reports success.
 */
package hec.fda.client.impactarea;

import hec.client.SelectorEditorPanel;
import hec.gui.AbstractEditorPanel;
import hec.gui.PanelSelector;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;

import rma.swing.RmaInsets;

public class ProjectsPanel extends AbstractEditorPanel {

    private final static String TAB_NAME = "Projects";
    private boolean m_controlsBuilt = false;
    PanelSelector selectorPanel = null;

    ReservoirPanel resPanel = null;
    SelectorEditorPanel leveePanel = null;
    SelectorEditorPanel otherProjPanel = null;
    JMenu m_editMenu = null;

    public ProjectsPanel() {
        buildControls();
    }

    private void buildControls() {
        // Without this guard a second call would add a second selector to the layout and build a
        // second menu.
        if(m_controlsBuilt)return;
        this.setLayout(new GridBagLayout());

        resPanel = new ReservoirPanel();
        // These anonymous subclasses forward the tab name and menus to the inherited _editPanel
        // field, so the selector sees the names and menus of the LeveePanel and OtherProjectsPanel
        // built here.
        leveePanel = new SelectorEditorPanel(new LeveePanel())  {
            public String getTabname() {
                return _editPanel.getTabname();
            }
            public Vector getPanelMenus(){return _editPanel.getPanelMenus();};
        };
        otherProjPanel = new SelectorEditorPanel(new OtherProjectsPanel()){
            public String getTabname() {
                return _editPanel.getTabname();
            }
            public Vector getPanelMenus(){return _editPanel.getPanelMenus();};
        };

        selectorPanel = new PanelSelector(new AbstractEditorPanel[] {resPanel,leveePanel,otherProjPanel});

        this.add(selectorPanel,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.insets(0,0,0,0), 0, 0));

        //Add the editMenu and any existing panel menus
        m_editMenu = new JMenu("Projects");
        // A child may return null instead of an empty Vector, so each result is checked before its
        // items are added.
        if(resPanel.getPanelMenus() != null)
            addMenus(m_editMenu,resPanel.getPanelMenus());
        if(leveePanel.getPanelMenus() != null)
            addMenus(m_editMenu,leveePanel.getPanelMenus());
        if(otherProjPanel.getPanelMenus() != null)
            addMenus(m_editMenu,otherProjPanel.getPanelMenus());

        m_controlsBuilt = true;
    }

    /**
     * addMenus() add the menus in the Vector to the JComponent.
     *
     * @param comp JComponent
     * @param menus Vector
     */
    private void addMenus(JComponent comp, Vector menus) {
        // Every element must be a JMenu, or the cast throws ClassCastException partway through,
        // leaving the earlier menus already added.
        for (int i = 0; i < menus.size(); i++) {
            comp.add((JMenu) menus.elementAt(i));
        }
    }

    public void fillPanel(NamedType dobj){
    }
    public boolean savePanel(NamedType dobj){
        return true;

    }
    public String getTabname(){
        return TAB_NAME;
    }

    public static void main(String[] args){
        ProjectsPanel p = new ProjectsPanel();
    }

    private void jbInit() {
        buildControls();
    }

    /**
     * A new Vector is built on each call, so callers may change it without touching this panel.
     */
    public Vector getPanelMenus() {
        Vector menus = new Vector<>();
        menus.addElement(m_editMenu);
        return menus;
    }


}
