package a7;

import android.os.Looper;

public final class l9_2
{
    /**
     * Checks that it runs on the main thread.
     */
    public static void a()
    {
        if (Looper.getMainLooper() != Looper.myLooper())
        {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
