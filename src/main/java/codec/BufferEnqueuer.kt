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

    fun queueSecureInput(p0: Int, p1: CryptoData, p2: Long, p3: Int)

    fun setParameters2(p0: Bundle)
}
