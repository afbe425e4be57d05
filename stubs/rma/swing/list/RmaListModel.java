// Stand-in for the framework class rma.swing.list.RmaListModel: a list and combo-box model that can keep its items sorted and search them by text.
package rma.swing.list;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

/**
 * Items are ordered and searched by their toString(). A sorted model keeps every added item in
 * place in the current sort direction (ascending unless setAscendingSort(false)); an unsorted one
 * keeps the order it is given until sort() is called.
 */
public class RmaListModel extends AbstractListModel<Object> implements MutableComboBoxModel<Object>
{
    private final Vector<Object> _items = new Vector<>();
    private final boolean _sorted;
    private boolean _ascending = true;
    private Object _selected;

    public RmaListModel(boolean sorted)
    {
        _sorted = sorted;
    }

    public RmaListModel(boolean sorted, Object[] items)
    {
        this(sorted);
        if (items != null)
            _items.addAll(Arrays.asList(items));
        if (_sorted)
            _items.sort(comparator());
    }

    public RmaListModel(boolean sorted, Collection<?> items)
    {
        this(sorted, items == null ? null : items.toArray());
    }

    @Override
    public int getSize()
    {
        return _items.size();
    }

    @Override
    public Object getElementAt(int index)
    {
        return index >= 0 && index < _items.size() ? _items.get(index) : null;
    }

    public int size()
    {
        return _items.size();
    }

    public Object get(int index)
    {
        return _items.get(index);
    }

    public boolean contains(Object o)
    {
        return _items.contains(o);
    }

    /** A copy of the items, in list order. */
    public Vector<Object> getVector()
    {
        return new Vector<>(_items);
    }

    /** Like DefaultComboBoxModel, the first item added to an empty list becomes the selection. */
    @Override
    public void addElement(Object item)
    {
        int index = _items.size();
        if (_sorted)
        {
            Comparator<Object> c = comparator();
            index = 0;
            while (index < _items.size() && c.compare(_items.get(index), item) <= 0)
                index++;
        }
        _items.add(index, item);
        fireIntervalAdded(this, index, index);
        if (_items.size() == 1 && _selected == null && item != null)
            setSelectedItem(item);
    }

    @Override
    public void insertElementAt(Object item, int index)
    {
        if (_sorted)
        {
            addElement(item);
            return;
        }
        _items.add(index, item);
        fireIntervalAdded(this, index, index);
    }

    @Override
    public void removeElement(Object item)
    {
        int index = _items.indexOf(item);
        if (index >= 0)
            removeElementAt(index);
    }

    /** Removing the selected item selects the one after it (or before it, if it was last). */
    @Override
    public void removeElementAt(int index)
    {
        Object item = _items.get(index);
        if (item == _selected)
        {
            Object next = null;
            if (index + 1 < _items.size())
                next = _items.get(index + 1);
            else if (index > 0)
                next = _items.get(index - 1);
            setSelectedItem(next);
        }
        _items.remove(index);
        fireIntervalRemoved(this, index, index);
    }

    public void removeAllElements()
    {
        int n = _items.size();
        _items.clear();
        _selected = null;
        if (n > 0)
            fireIntervalRemoved(this, 0, n - 1);
    }

    /** Replaces every item; the selection stays only if the new items still hold it. */
    public void setAll(Object[] items)
    {
        _items.clear();
        if (items != null)
            _items.addAll(Arrays.asList(items));
        if (_sorted)
            _items.sort(comparator());
        if (_selected != null && !_items.contains(_selected))
            _selected = null;
        fireContentsChanged(this, -1, -1);
        if (_items.size() > 0)
            fireContentsChanged(this, 0, _items.size() - 1);
    }

    public void setAll(Collection<?> items)
    {
        setAll(items == null ? null : items.toArray());
    }

    public void setAscendingSort(boolean ascending)
    {
        _ascending = ascending;
    }

    /** Orders the items in the current direction, whether or not the model is a sorted one. */
    public void sort()
    {
        _items.sort(comparator());
        if (_items.size() > 0)
            fireContentsChanged(this, 0, _items.size() - 1);
    }

    @Override
    public Object getSelectedItem()
    {
        return _selected;
    }

    @Override
    public void setSelectedItem(Object item)
    {
        if (item == null ? _selected == null : item.equals(_selected))
            return;
        _selected = item;
        fireContentsChanged(this, -1, -1);
    }

    /** The index of the selected item, or -1. */
    public int getSelectedIndex()
    {
        return _selected == null ? -1 : _items.indexOf(_selected);
    }

    /**
     * The index of the first item at or after start whose text holds match, going on from the top
     * when wrap is set; -1 when none does.
     */
    public int firstIndexOf(String match, int start, boolean wrap, boolean wholeWord,
            boolean caseSensitive)
    {
        int n = _items.size();
        if (n == 0)
            return -1;
        Pattern p = pattern(match, wholeWord, caseSensitive);
        int from = Math.max(0, Math.min(start, n - 1));
        for (int i = from; i < n; i++)
            if (matches(p, _items.get(i)))
                return i;
        if (wrap)
            for (int i = 0; i < from; i++)
                if (matches(p, _items.get(i)))
                    return i;
        return -1;
    }

    /** The index of the last item at or before start whose text holds match; -1 when none does. */
    public int lastIndexOf(String match, int start, boolean wholeWord, boolean caseSensitive)
    {
        int n = _items.size();
        if (n == 0)
            return -1;
        Pattern p = pattern(match, wholeWord, caseSensitive);
        for (int i = Math.max(0, Math.min(start, n - 1)); i >= 0; i--)
            if (matches(p, _items.get(i)))
                return i;
        return -1;
    }

    private static Pattern pattern(String match, boolean wholeWord, boolean caseSensitive)
    {
        String re = Pattern.quote(match == null ? "" : match);
        if (wholeWord)
            re = "(?<!\\w)" + re + "(?!\\w)";
        return Pattern.compile(re, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    private static boolean matches(Pattern p, Object item)
    {
        return item != null && p.matcher(item.toString()).find();
    }

    private Comparator<Object> comparator()
    {
        Comparator<Object> c = (a, b) ->
        {
            if (a == null || b == null)
                return a == null ? (b == null ? 0 : 1) : -1;
            String sa = a.toString(), sb = b.toString();
            int r = String.CASE_INSENSITIVE_ORDER.compare(sa, sb);
            return r != 0 ? r : sa.compareTo(sb);
        };
        return _ascending ? c : c.reversed();
    }
}
