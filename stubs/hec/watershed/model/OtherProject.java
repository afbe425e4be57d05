// Stand-in for the framework class hec.watershed.model.OtherProject: a kind of project of the watershed.
package hec.watershed.model;

public class OtherProject extends Project
{
}
