package l2;

/**
 * A parse failure.
 */
public final class h0_2 extends Exception
{
    h0_2(String message, Throwable cause)
    {
        super(message, cause);
    }

    public static h0_2 b(String message, Throwable cause)
    {
        return new h0_2(message, cause);
    }
}
