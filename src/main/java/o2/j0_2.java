package o2;

public class j0_2
{
    public j2.b_2 a;
}
