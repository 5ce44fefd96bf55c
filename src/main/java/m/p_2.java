package m;

public class p_2
{
    public Object f;
    public Object c;
}
