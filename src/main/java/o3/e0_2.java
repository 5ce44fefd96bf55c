package o3;

public class e0_2
{
    public s2.w_2 b;
}
