package g2;

public interface x_2
{
    void a(d.g_2 request);
}
