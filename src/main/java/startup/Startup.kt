package startup

enum class CreationState { PENDING, CREATING, CREATED }

/** The caller's initializer. */
interface Initializer

/** The caller's request; an active one stays registered. */
class PendingRequest(val active: Boolean)
