package o0;

public interface c0_2
{
    l_2 J();
}
