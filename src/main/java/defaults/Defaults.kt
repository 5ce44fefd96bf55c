/*
 * Exposes one shared instance through a static field; the private constructor stops other code
 * from creating more.
 */
package defaults

class Defaults private constructor() {
    companion object {
        @JvmField
        val INSTANCE = Defaults()
    }
}
