// Stand-in for the framework class hec.watershed.model.ChannelMod: a kind of project of the watershed.
package hec.watershed.model;

public class ChannelMod extends Project
{
}
