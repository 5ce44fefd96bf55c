/*
 * Declares one task method that returns an arbitrary, possibly null result.
 */
package guard

interface GuardedTask {
    fun runDatabaseTask(): Any?
}
