/*
 * Declares a single no-argument callback, u, for implementers to provide.
 */
package b3;

public interface e_2
{
    void u();
}
