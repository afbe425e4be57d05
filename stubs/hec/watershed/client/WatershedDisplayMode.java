// Stand-in for the framework interface hec.watershed.client.WatershedDisplayMode: a mode that shows
// the watershed (its stream alignment and study) on the map.
package hec.watershed.client;

public interface WatershedDisplayMode
{
}
