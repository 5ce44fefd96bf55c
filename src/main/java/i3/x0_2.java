package i3;

public interface x0_2
{
    void E(q3.a0_2 update);
}
