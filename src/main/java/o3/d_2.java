package o3;

public interface d_2
{
    void a(l2.c1_2 event);
}
