// Stand-in for the framework class rma.util.RMASort: sorts by name or text, and sorts a list of
// keys carrying a second list along in the same order.
package rma.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public final class RMASort
{
    private static final Comparator<Object> BY_TEXT =
            (a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b));

    private RMASort()
    {
    }

    /** sorts objects by their text (a data object's text is its name) */
    public static void quickSort(Object[] objects)
    {
        Arrays.sort(objects, BY_TEXT);
    }

    @SuppressWarnings("unchecked")
    public static void quickSort(Vector items, boolean ascending)
    {
        items.sort(ascending ? BY_TEXT : BY_TEXT.reversed());
    }

    /** sorts keys ascending and reorders values to match */
    public static void quickSort(List keys, List values)
    {
        mergeSort(keys, values);
    }

    /** stable sort of keys ascending; values are reordered to match */
    @SuppressWarnings("unchecked")
    public static void mergeSort(List keys, List values)
    {
        Integer[] order = new Integer[keys.size()];
        for (int i = 0; i < order.length; i++)
        {
            order[i] = i;
        }
        List<Object> k = new ArrayList<>(keys);
        Arrays.sort(order, (a, b) -> compare(k.get(a), k.get(b)));
        List<Object> v = values == null ? null : new ArrayList<>(values);
        for (int i = 0; i < order.length; i++)
        {
            keys.set(i, k.get(order[i]));
            if (v != null)
            {
                values.set(i, v.get(order[i]));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b)
    {
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass() && !(a instanceof String))
        {
            return ((Comparable<Object>)a).compareTo(b);
        }
        return BY_TEXT.compare(a, b);
    }
}
