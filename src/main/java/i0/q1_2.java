/*
 * Declares a single no-argument method, a.
 */
package i0;

public interface q1_2
{
    void a();
}
