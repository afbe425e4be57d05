// Stand-in for the framework class hec.watershed.model.Levee: a kind of project of the watershed.
package hec.watershed.model;

public class Levee extends Project
{
}
