/*
 * Abstract base with one final Object instance and one abstract method b.
 */
package b3;

public abstract class h_2
{
    public final Object a = new Object();

    public abstract void b();
}
