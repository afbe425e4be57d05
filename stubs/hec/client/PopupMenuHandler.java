// Stand-in for the framework interface hec.client.PopupMenuHandler: what a simulation mode hands out to build the popup menus of its tree; FDA's mode has none (returns null), so it declares nothing.
package hec.client;

public interface PopupMenuHandler
{
}
