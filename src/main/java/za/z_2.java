package za;

public final class z_2
{
    /**
     * Cancels the scope's job.
     */
    public static void d(v_2 scope)
    {
        scope.a.b(null);
    }
}
