/*
 * Declares the configuration, configuration-source and observer-entry types that the camera
 * runtime uses.
 */
package camerabase

/** A camera configuration. */
interface ConfigBundle

interface ConfigSource {
    fun getDelegate(): ConfigBundle
}

/** An observer of a camera runtime. */
class ObserverEntry(val observer: Any)
