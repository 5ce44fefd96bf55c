/*
 * Callback interface whose start argument is in microseconds, unlike the millisecond RangeTiming.
 */
package e3;

import i7.ImmutableSeq;

/**
 * The caller's playback listener: told the start position and track timings once PLAY is answered.
 */
public interface q_2
{
    void e(long startUs, ImmutableSeq trackTimings);
}
