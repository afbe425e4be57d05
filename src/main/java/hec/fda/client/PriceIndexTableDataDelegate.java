/*
 * Table data delegate for price indices, adding nothing to its base class.
 */
package hec.fda.client;

import hec.fda.model.AbstractTableDataDelegate;

public class PriceIndexTableDataDelegate extends AbstractTableDataDelegate {

}
