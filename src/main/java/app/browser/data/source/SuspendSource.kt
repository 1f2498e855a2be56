/*
 * Common contract for data sources: a single suspend clear operation.
 */
package app.browser.data.source

interface SuspendSource<T> {

    suspend fun clear()
}
