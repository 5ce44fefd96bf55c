package d;

/**
 * A request and the host that it is for.
 */
public final class g_2
{
    public final y_2 a;
    public final g2.y_2 b;

    public g_2(y_2 request, g2.y_2 host)
    {
        a = request;
        b = host;
    }
}
