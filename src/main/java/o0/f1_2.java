package o0;

public interface f1_2
{
    void f(Object callback);
}
