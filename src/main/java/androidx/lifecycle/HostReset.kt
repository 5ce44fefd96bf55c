/*
 * Wraps a CameraHost's reset() as a Runnable so it can be posted to a thread or executor.
 */
package androidx.lifecycle

import host.CameraHost

/** Runs a camera host's reset. */
class HostReset(kind: Int, private val host: CameraHost) : Runnable {
    override fun run() = host.reset()
}
