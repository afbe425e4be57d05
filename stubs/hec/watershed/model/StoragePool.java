// Stand-in for the framework class hec.watershed.model.StoragePool: a kind of project of the watershed.
package hec.watershed.model;

public class StoragePool extends Project
{
}
