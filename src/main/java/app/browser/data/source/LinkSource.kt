/*
 * Declares suspend link operations: insert returns a Long, update, delete and URL update return
 * Int, and lookup by URL may return null.
 */
package app.browser.data.source

import app.stats.model.LinkEntity

interface LinkSource : SuspendSource<LinkEntity> {
    suspend fun insert(link: Any?): Long

    suspend fun update(link: Any?): Int

    suspend fun delete(link: Any?): Int

    suspend fun getByUrl(url: String): LinkEntity?

    suspend fun updateUrl(url: String, link: Any?): Int
}
