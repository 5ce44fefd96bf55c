/*
 * Creates asynchronous Handlers, whose messages are not held back by synchronization barriers.
 */
package handler

import android.os.Handler
import android.os.Looper

object Handlers {
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
