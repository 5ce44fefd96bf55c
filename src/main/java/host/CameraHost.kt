/*
 * Base class for camera hosts: configure stores the runtime and the context, and subclasses supply
 * reset(), which HostReset runs. The lock, the futures, the camera map and the active keys are
 * shared state available to subclasses.
 */
package host

import android.content.Context
import camera.CameraRuntime
import pending.AsyncResult

/** A camera host: its runtime and what a shutdown resets. reset() is the caller's. */
abstract class CameraHost {
    var runtime: CameraRuntime? = null
    var context: Context? = null
    val lock = Any()
    var initFuture: Any? = null
    var shutdownFuture: AsyncResult? = null
    val cameraMap = HashMap<Any, Any>()
    val activeKeys = HashSet<Any>()

    /**
     * Both arguments may be null, and each call overwrites any earlier values.
     */
    fun configure(runtime: CameraRuntime?, context: Context?) {
        this.runtime = runtime
        this.context = context
    }

    abstract fun reset()
}
