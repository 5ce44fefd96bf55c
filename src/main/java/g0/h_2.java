/*
 * Declares a single no-argument callback method, b.
 */
package g0;

public interface h_2
{
    void b();
}
