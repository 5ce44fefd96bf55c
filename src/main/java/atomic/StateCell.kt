/*
 * Holds one volatile reference that the shared STATE updater can compare-and-set without locks.
 */
package atomic

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Holds a state that STATE updates atomically. */
class StateCell(@Volatile @JvmField var state: Any?) {
    companion object {
        val STATE: AtomicReferenceFieldUpdater<StateCell, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateCell::class.java, Any::class.java, "state")
    }
}
