/*
 * Declares a single callback method a that takes one Object value.
 */
package g2;

public interface f0_2
{
    void a(Object value);
}
