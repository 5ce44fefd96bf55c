package provider

/** The caller's provider of a value. */
interface ValueProvider {
    fun get(): Any?
}
