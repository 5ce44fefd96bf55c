package s2;

public interface r
{
    Object apply_2(Object value);
}
