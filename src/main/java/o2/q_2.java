package o2;

public interface q_2
{
    void c(int networkType);
}
