/*
 * Contract for a step run on a T, with the new status and action codes.
 */
package app.download.core.action

interface Action<T> {
    suspend fun execute(
        t: T,
        status: Int,
        action: Int
    )
}
