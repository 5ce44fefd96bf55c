/*
 * Fails fast when the calling thread's looper is not the application's main looper.
 */
package a7;

import android.os.Looper;

public final class MainThread
{
    /**
     * Checks that it runs on the main thread.
     */
    public static void check()
    {
        // myLooper() returns null on a thread without a looper, so such threads fail the check
        // too.
        if (Looper.getMainLooper() != Looper.myLooper())
        {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
