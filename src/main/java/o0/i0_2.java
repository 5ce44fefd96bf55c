package o0;

public class i0_2
{
    public e1.e_2 a;
}
