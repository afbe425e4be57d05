// Stand-in for the framework class hec.util.SortedTable: a table of values kept in key order.
package hec.util;

import java.util.TreeMap;

public class SortedTable extends TreeMap
{
}
