package i7;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * An immutable list.
 */
public class k0_2 extends AbstractList<Object>
{
    public static final Iterator<Object> EMPTY_ITERATOR = Collections.emptyIterator();

    final Object[] W;

    k0_2(Object[] elements)
    {
        W = elements;
    }

    /**
     * The elements as an immutable list; one that is already immutable is returned as it is.
     */
    public static k0_2 p(Collection<?> elements)
    {
        return elements instanceof k0_2 ? (k0_2) elements : new a1_2(elements.toArray());
    }

    @Override
    public Object get(int index)
    {
        return W[index];
    }

    @Override
    public int size()
    {
        return W.length;
    }

    public Iterator<Object> m_4()
    {
        return iterator();
    }
}
