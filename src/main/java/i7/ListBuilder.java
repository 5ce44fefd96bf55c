package i7;

import collect.CollectionBuilder;

import java.util.ArrayList;

/**
 * Builds an immutable list: add adds a value, build gives the list.
 */
public final class ListBuilder implements CollectionBuilder
{
    final ArrayList<Object> elements;

    public ListBuilder(int expectedSize)
    {
        elements = new ArrayList<>(expectedSize);
    }

    @Override
    public void add(Object value)
    {
        elements.add(value);
    }

    public ArraySeq build()
    {
        return new ArraySeq(elements.toArray());
    }
}
