package k3;

public final class c_2
{
    public static void l()
    {
        throw new IllegalArgumentException();
    }
}
