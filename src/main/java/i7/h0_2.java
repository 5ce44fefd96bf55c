package i7;

import collect.CollectionBuilder;

import java.util.ArrayList;

/**
 * Builds an immutable list: b (or add) adds a value, f gives the list.
 */
public final class h0_2 implements CollectionBuilder
{
    final ArrayList<Object> W;

    public h0_2(int expectedSize)
    {
        W = new ArrayList<>(expectedSize);
    }

    @Override
    public void add(Object value)
    {
        W.add(value);
    }

    public void b(Object value)
    {
        add(value);
    }

    public a1_2 f()
    {
        return new a1_2(W.toArray());
    }
}
