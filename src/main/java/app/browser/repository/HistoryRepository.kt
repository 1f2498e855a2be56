/*
 * Single shared history store built over the Room database's history DAO. getInstance creates it
 * lazily with double-checked locking. The volatile field is read first without the lock, then
 * checked again inside synchronized, so concurrent first callers build only one instance. clear
 * deletes every history row.
 */
package app.browser.repository

import android.content.Context
import app.browser.data.source.HistorySource
import com.obdator.play.browser.data.db.BrowserDatabase

/**
 *
 * history repo
 */
class HistoryRepository private constructor(source: app.browser.data.source.HistoryRepository) :
    HistorySource {

    val source: app.browser.data.source.HistoryRepository

    init {
        this.source = source
    }

    companion object {
        @Volatile
        private var instance: HistoryRepository? = null
        private val lock = Any()

        fun getInstance(context: Context): HistoryRepository {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        // Using applicationContext keeps the long-lived singleton from holding on
                        // to a shorter-lived context such as an Activity.
                        val db = BrowserDatabase.getInstance(context.applicationContext)
                        val dao = db.getHistoryDao()
                        val source = app.browser.data.source.HistoryRepository(dao)
                        instance = HistoryRepository(source)
                    }
                }
            }
            return instance!!
        }
    }

    override suspend fun clear() {
        source.historyDao.clearAll()
    }
}
