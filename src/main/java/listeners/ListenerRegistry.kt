package listeners

/** The caller's registry of listeners. */
class ListenerRegistry {
    val listeners = ArrayList<Any?>()
}
