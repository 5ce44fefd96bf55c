/*
 * Declares a failure callback and a shared AsyncResult that is already completed with null.
 */
package futures

import pending.AsyncResult

/** The result of a job: onError takes its failure. */
interface ResultCallback {
    fun onError(error: Throwable)
}

object ImmediateResult {
    val NULL = AsyncResult().apply { complete(null) }
}
