package i7;

import java.util.AbstractList;
import java.util.Collection;

/**
 * An immutable list.
 */
public class ImmutableSeq extends AbstractList<Object>
{
    final Object[] elements;

    ImmutableSeq(Object[] elements)
    {
        this.elements = elements;
    }

    /**
     * The elements as an immutable list; one that is already immutable is returned as it is.
     */
    public static ImmutableSeq copyOf(Collection<?> elements)
    {
        return elements instanceof ImmutableSeq ? (ImmutableSeq) elements : new ArraySeq(elements.toArray());
    }

    @Override
    public Object get(int index)
    {
        return elements[index];
    }

    @Override
    public int size()
    {
        return elements.length;
    }
}
