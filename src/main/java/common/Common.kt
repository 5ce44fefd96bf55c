/*
 * Small shared helpers: a main-thread test by thread identity, a state check, a bridge from a
 * callback resolver to an AsyncResult, an uploader contract and an EditText holder.
 */
package common

import android.os.Looper
import android.widget.EditText
import pending.AsyncResult
import resolve.CallbackResolver
import transport.TransportInfo

object Threads {
    fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()
}

object Checks {
    /**
     * check throws IllegalStateException carrying message when ok is false; note that the message
     * comes first in the argument list.
     */
    fun checkState(message: String, ok: Boolean) = check(ok) { message }
}

object FutureAdapter {
    /**
     * Attaches the new result to the resolver before returning it, so the resolver holds it from
     * the start.
     */
    fun getFuture(resolver: CallbackResolver) = AsyncResult().also { resolver.attach(it) }
}

/** The caller's uploader of a transport context's events. */
interface ContextUploader {
    fun upload(context: TransportInfo, attempt: Int, force: Boolean)
}

class EditTextHelper(val text: EditText)
