package o2;

public final class MediaUtil
{
    /**
     * Milliseconds in microseconds; the unset value, Long.MIN_VALUE + 1, passes through.
     */
    public static long msToUs(long ms)
    {
        return ms == Long.MIN_VALUE + 1 ? ms : ms * 1000;
    }
}
