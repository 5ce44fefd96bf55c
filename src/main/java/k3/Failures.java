package k3;

public final class Failures
{
    public static void illegalArgument()
    {
        throw new IllegalArgumentException();
    }
}
