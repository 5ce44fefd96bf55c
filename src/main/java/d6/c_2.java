package d6;

/**
 * A Session header: X the session id, W the timeout in ms.
 */
public final class c_2
{
    public final Object X;
    public final long W;

    public c_2(String id, long timeoutMs)
    {
        X = id;
        W = timeoutMs;
    }
}
