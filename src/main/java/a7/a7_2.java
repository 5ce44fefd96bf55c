package a7;

/**
 * Argument (e) and state (p) checks.
 */
public final class a7_2
{
    public static void e(boolean ok)
    {
        if (!ok)
        {
            throw new IllegalArgumentException();
        }
    }

    public static void p(boolean ok)
    {
        if (!ok)
        {
            throw new IllegalStateException();
        }
    }
}
