package o0;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A surface: a its lock, b its use count, c its closed flag, e its termination. TOTAL_COUNT
 * counts all surfaces, USED_COUNT those in use.
 */
public class w0
{
    public static final AtomicInteger TOTAL_COUNT = new AtomicInteger();
    public static final AtomicInteger USED_COUNT = new AtomicInteger();

    public final Object a = new Object();
    public int b;
    public boolean c;
    public Future e;

    /**
     * Logs the surface counts.
     */
    public void logCounts(int used, int total, String message)
    {
        Log.d("DeferrableSurface", String.format(Locale.US, "%s %s: %d of %d surfaces in use", message, this, used, total));
    }
}
