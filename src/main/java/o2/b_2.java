package o2;

/**
 * A notification of a state update: a the holder, b its new value, c the kind.
 */
public final class b_2
{
    public final Object a;
    public final Object b;
    public final int c;

    public b_2(Object holder, Object value, int kind)
    {
        a = holder;
        b = value;
        c = kind;
    }
}
