package i7;

import java.util.LinkedHashMap;

/**
 * An immutable map that keeps its keys in the order given.
 */
public final class OrderedMap
{
    final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();

    /**
     * The map of the first size pairs of keysAndValues, which alternates keys and values. The third
     * argument is not used.
     */
    public static OrderedMap of(int size, Object[] keysAndValues, Object unused)
    {
        OrderedMap map = new OrderedMap();
        for (int i = 0; i < size; ++i)
        {
            map.entries.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return map;
    }

    public ImmutableSeq keySet()
    {
        return new ArraySeq(entries.keySet().toArray());
    }

    public Object get(Object key)
    {
        return entries.get(key);
    }
}
