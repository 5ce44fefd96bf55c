/*
 * Defines the states and resources of a camera runtime. Building a CameraRuntime immediately
 * starts a dedicated scheduler HandlerThread and wraps its looper in a Handler. The runtime starts
 * in NOT_STARTED with no pending retry and a shutdown future that is already completed with null.
 * lock is a separate monitor object for code that reads or changes this shared state.
 */
package camera

import android.os.Handler
import android.os.HandlerThread
import camerabase.ObserverEntry
import futures.ImmediateResult
import pending.AsyncResult
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future

/** The states of a camera runtime, in order. */
enum class RuntimeState { NOT_STARTED, INITIALIZING, INITIALIZED, FAILED, SHUTDOWN }

/** The observers of a camera runtime. */
class Observers {
    /**
     * Copy-on-write, so iteration works on a snapshot while observers are added or removed
     * concurrently.
     */
    val entries = CopyOnWriteArrayList<ObserverEntry>()
}

/** A camera runtime: its observers, state, pending retry and scheduler thread. */
class CameraRuntime {
    val observers = Observers()
    val lock = Any()
    /**
     * apply starts the thread before the next line reads its looper; on a thread that was never
     * started, getLooper would return null.
     */
    val schedulerThread = HandlerThread("CameraScheduler").apply { start() }
    val schedulerHandler = Handler(schedulerThread.looper)
    var state = RuntimeState.NOT_STARTED
    var pendingRetry: Future<*>? = null
    var shutdownFuture: AsyncResult = ImmediateResult.NULL

    companion object {
        fun cancelPending(retry: Future<*>?) {
            // Cancels without interrupting a retry that is already running; a null future is
            // ignored.
            retry?.cancel(false)
        }
    }
}
