// Stand-in for the framework class hec.watershed.client.DefaultEditorNode: a check-box tree node built with its children from a map.
package hec.watershed.client;

import java.util.Map;

import rma.swing.tree.CheckBoxNode;

/**
 * Each map entry becomes a child whose user object is the key: a Boolean value makes a leaf
 * checked or not, a Map value a branch built the same way. Nodes start unchecked unless a Boolean
 * says otherwise.
 */
public class DefaultEditorNode extends CheckBoxNode
{
    public DefaultEditorNode(Object userObject, Map children, boolean allowsChildren)
    {
        super(userObject);
        setAllowsChildren(allowsChildren);
        if (children == null)
            return;
        for (Object o : children.entrySet())
        {
            Map.Entry entry = (Map.Entry) o;
            Object value = entry.getValue();
            if (value instanceof Map)
            {
                add(new DefaultEditorNode(entry.getKey(), (Map) value, true));
            }
            else
            {
                DefaultEditorNode leaf = new DefaultEditorNode(entry.getKey(), null, false);
                leaf.setSelected(Boolean.TRUE.equals(value));
                add(leaf);
            }
        }
    }
}
