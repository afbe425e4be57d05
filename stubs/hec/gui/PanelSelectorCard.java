// Stand-in for the framework interface hec.gui.PanelSelectorCard: a panel that a PanelSelector can list by name and show.
package hec.gui;

public interface PanelSelectorCard
{
    /** The name the selector lists the card under. */
    String getTabname();
}
