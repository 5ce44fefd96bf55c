/*
 * Wraps a framework MediaCodec.CryptoInfo that describes one encrypted input sample.
 */
package crypto

import android.media.MediaCodec

/** The encryption of one input sample. */
class CryptoData {
    val frameworkInfo = MediaCodec.CryptoInfo()
}
