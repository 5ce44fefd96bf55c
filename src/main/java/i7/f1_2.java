package i7;

import java.util.LinkedHashMap;

/**
 * An immutable map that keeps its keys in the order given.
 */
public final class f1_2
{
    final LinkedHashMap<Object, Object> W = new LinkedHashMap<>();

    /**
     * The map of the first size pairs of keysAndValues, which alternates keys and values. The third
     * argument is not used.
     */
    public static f1_2 b(int size, Object[] keysAndValues, Object unused)
    {
        f1_2 map = new f1_2();
        for (int i = 0; i < size; ++i)
        {
            map.W.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return map;
    }

    public k0_2 keySet()
    {
        return new a1_2(W.keySet().toArray());
    }

    public Object get(Object key)
    {
        return W.get(key);
    }
}
