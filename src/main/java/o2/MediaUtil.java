package o2;

import android.os.Build;

public final class MediaUtil
{
    /**
     * Names the device: its model, maker and SDK level.
     */
    public static final String DESCRIPTION = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", "
            + Build.VERSION.SDK_INT;

    /**
     * Milliseconds in microseconds; the unset value, Long.MIN_VALUE + 1, passes through.
     */
    public static long msToUs(long ms)
    {
        return ms == Long.MIN_VALUE + 1 ? ms : ms * 1000;
    }
}
