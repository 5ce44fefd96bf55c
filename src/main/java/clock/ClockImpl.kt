/*
 * Supplies millisecond time from either the wall clock or the since-boot clock, chosen once
 * through kind at construction.
 */
package clock

import android.os.SystemClock

/** A clock: kind 26 reads the wall time, any other the time since boot, in ms. */
open class ClockImpl(private val kind: Int) {
    open fun getTime(): Long = if (kind == 26) System.currentTimeMillis() else SystemClock.elapsedRealtime()
}
