package o0;

/**
 * A lifecycle: f adds an observer, j removes one.
 */
public interface l_2
{
    void f(g0_2 observer);

    void j(androidx.lifecycle.d0_2 observer);
}
