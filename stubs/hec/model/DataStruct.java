// Stand-in for the framework interface hec.model.DataStruct: something with an id that a data
// list can hold or serve.
package hec.model;

public interface DataStruct
{
    long getId();
}
