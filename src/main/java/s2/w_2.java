package s2;

public class w_2
{
    public x_2 a;
}
