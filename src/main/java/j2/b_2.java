package j2;

public class b_2
{
    public Object Y;
}
