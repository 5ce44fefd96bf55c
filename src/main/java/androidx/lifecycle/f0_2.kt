package androidx.lifecycle

import host.CameraHost

/** Runs a camera host's reset. */
class f0_2(kind: Int, private val host: CameraHost) : Runnable {
    override fun run() = host.reset()
}
