package i7;

/**
 * The immutable list that builders give; a0 is the empty one.
 */
public final class a1_2 extends k0_2
{
    public static final a1_2 a0 = new a1_2(new Object[0]);

    a1_2(Object[] elements)
    {
        super(elements);
    }
}
