package o0;

public interface e0_2
{
    c0_2 o();
}
