// Stand-in for the framework class hec.model.TSDataSet: a set of time-series records (none are
// read here).
package hec.model;

import java.io.Serializable;

public class TSDataSet implements Serializable
{
}
