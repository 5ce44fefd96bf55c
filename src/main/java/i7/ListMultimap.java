package i7;

/**
 * A multimap: each key's values as an immutable list, keys in the order first added.
 */
public final class ListMultimap
{
    public final OrderedMap map;

    public ListMultimap(OrderedMap valuesByKey)
    {
        map = valuesByKey;
    }

    /**
     * The values of key, empty when it has none.
     */
    public ImmutableSeq get(Object key)
    {
        Object values = map.get(key);
        return values == null ? ArraySeq.EMPTY : (ImmutableSeq) values;
    }
}
