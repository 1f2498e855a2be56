/*
 * Declares suspend update and unchecked save operations for IconEntity records.
 */
package app.browser.data.source

import app.stats.model.IconEntity

interface IconSource : SuspendSource<IconEntity> {
    suspend fun updateEntity(entity: Any?): Int

    suspend fun saveEntityUnchecked(entity: Any?): Long
}
