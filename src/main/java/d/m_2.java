package d;

public final class m_2
{
    public static int n0;
}
