// Stand-in for the framework class hec.watershed.model.Reservoir: a kind of project of the watershed.
package hec.watershed.model;

public class Reservoir extends Project
{
}
