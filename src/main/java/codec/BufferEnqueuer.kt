/*
 * Declares the lifecycle and input-queueing operations for feeding buffers to a codec, in plain
 * and encrypted form, plus parameter updates while it runs.
 */
package codec

import android.os.Bundle
import crypto.CryptoData

/** Queues input to a codec. */
interface BufferEnqueuer {
    fun start()

    fun flush()

    fun shutdown()

    fun maybeThrowException()

    fun queueInput(bufferId: Int, size: Int, presentationTimeUs: Long, flags: Int)

    fun queueSecureInput(bufferId: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int)

    fun setParameters(parameters: Bundle)
}
