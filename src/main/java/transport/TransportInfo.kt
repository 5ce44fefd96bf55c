package transport

/** A transport context: its backend, priority and extras. */
data class TransportInfo(val id: Long, val backendName: String, val priority: Int, val extras: String?)
