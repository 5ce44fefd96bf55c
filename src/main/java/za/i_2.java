package za;

public interface i_2
{
    void C(f_2 value);
}
