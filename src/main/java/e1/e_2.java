/*
 * Plain holder of a final HashMap and a separate final Object instance.
 */
package e1;

import java.util.HashMap;

/**
 * A request registry: h maps keys to requests, under the lock b.
 */
public class e_2
{
    public final Object b = new Object();
    public final Object h = new HashMap();
}
