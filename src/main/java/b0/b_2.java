/*
 * Holds one final AtomicReference that can be read and set atomically across threads.
 */
package b0;

import java.util.concurrent.atomic.AtomicReference;

public class b_2
{
    public final AtomicReference<Object> e = new AtomicReference<>();
}
