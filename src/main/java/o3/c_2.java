package o3;

public class c_2
{
    public d_2 h;
}
