/*
 * Plain holder of a b_2 reference, a final Object instance and a boolean flag.
 */
package b0;

public class a0_2
{
    public b_2 a;
    public final Object c = new Object();
    public boolean d;
}
