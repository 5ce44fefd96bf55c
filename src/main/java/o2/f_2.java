package o2;

public interface f_2
{
    void accept(Object value);
}
