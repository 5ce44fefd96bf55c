package i7;

/**
 * A multimap: each key's values as an immutable list, keys in the order first added.
 */
public final class l0_2
{
    public final f1_2 Z;

    public l0_2(f1_2 valuesByKey)
    {
        Z = valuesByKey;
    }

    /**
     * The values of key, empty when it has none.
     */
    public k0_2 g(Object key)
    {
        Object values = Z.get(key);
        return values == null ? a1_2.a0 : (k0_2) values;
    }
}
