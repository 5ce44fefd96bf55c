package za;

public final class Scopes
{
    /**
     * Cancels the scope's job.
     */
    public static void cancel(v_2 scope)
    {
        scope.a.b(null);
    }
}
