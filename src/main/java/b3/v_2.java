/*
 * Abstract base holding an atomic reference and a plain field t0, plus an abstract method y that
 * takes an s1.a_2 item, an object and flags.
 */
package b3;

import java.util.concurrent.atomic.AtomicReference;

public abstract class v_2
{
    public final AtomicReference<Object> z0 = new AtomicReference<>();
    public Object t0;

    public abstract Object y(s1.a_2 item, Object t0, int flags);
}
