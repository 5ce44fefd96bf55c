package o2;

public interface e_2
{
    void c();
}
