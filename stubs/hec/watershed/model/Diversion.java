// Stand-in for the framework class hec.watershed.model.Diversion: a kind of project of the watershed.
package hec.watershed.model;

public class Diversion extends Project
{
}
