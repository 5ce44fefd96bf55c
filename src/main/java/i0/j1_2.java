/*
 * Declares one method b that receives a z1_2 value.
 */
package i0;

public interface j1_2
{
    void b(z1_2 value);
}
