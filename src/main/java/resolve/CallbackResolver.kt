package resolve

import camera.CameraRuntime
import pending.AsyncResult
import kotlin.concurrent.thread

/** Completes a result once the runtime's scheduler thread has quit. */
class CallbackResolver(kind: Int, private val runtime: CameraRuntime) {
    fun attach(result: AsyncResult) {
        runtime.schedulerThread.quitSafely()
        thread {
            runtime.schedulerThread.join()
            result.complete(null)
        }
    }
}
