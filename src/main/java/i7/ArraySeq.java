package i7;

/**
 * The immutable list that builders give.
 */
public final class ArraySeq extends ImmutableSeq
{
    public static final ArraySeq EMPTY = new ArraySeq(new Object[0]);

    ArraySeq(Object[] elements)
    {
        super(elements);
    }
}
