package s2;

public class x_2
{
    public o2.f_2 H;
}
