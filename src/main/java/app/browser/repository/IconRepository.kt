/*
 * Shared icon store over the Room icon DAO, built once through the same double-checked getInstance
 * pattern as the history, link and nav screen repositories. saveEntity looks up the domain first,
 * so a stored icon is never overwritten by an entity whose icon is null or empty. Otherwise the
 * DAO's replacing insert stores the entity. The untyped interface methods cast to IconEntity and
 * reuse these same paths.
 */
package app.browser.repository

import android.content.Context
import app.browser.data.source.IconSource
import app.stats.model.IconEntity
import com.obdator.play.browser.data.db.BrowserDatabase

class IconRepository private constructor(source: app.browser.data.source.IconRepository) :
    IconSource {

    private val source: app.browser.data.source.IconRepository

    init {
        this.source = source
    }

    companion object {
        @Volatile
        private var instance: IconRepository? = null
        private val lock = Any()

        fun getInstance(context: Context): IconRepository {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = IconRepository(
                            app.browser.data.source.IconRepository(
                                BrowserDatabase.getInstance(
                                    context.applicationContext
                                ).getIconDao()
                            )
                        )
                    }
                }
            }
            return instance!!
        }
    }


    override suspend fun clear() = source.clear()

    suspend fun getByDomain(domain: String) = source.iconDao.getByDomain(domain)

    suspend fun saveEntity(iconEntity: IconEntity): Long {
        val byDomain = getByDomain(iconEntity.domain)
        // An existing entry is only replaced by one that carries an icon
        if (byDomain != null) {
            if (iconEntity.icon == null || iconEntity.icon!!.isEmpty()) {
                // -1 tells callers that nothing was written, so they can tell a skipped save apart
                // from an insert.
                return -1L
            }
        }
        // Reached for a domain with no stored row, whatever its icon holds, or for an entity with
        // a non-empty icon, which replaces the stored row.
        return source.iconDao.insert(iconEntity)
    }

    override suspend fun updateEntity(entity: Any?): Int {
        return source.iconDao.update(entity as IconEntity)
    }

    override suspend fun saveEntityUnchecked(entity: Any?): Long {
        return saveEntity(entity as IconEntity)
    }
}
