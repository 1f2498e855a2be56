/*
 * Single shared access point to nav screen rows, created lazily by getInstance with double-checked
 * locking so that concurrent first calls build one instance over the Room nav screen DAO. Unlike
 * the other repositories, it implements no source interface and only offers a lookup by id and a
 * reset.
 */
package app.browser.repository

import android.content.Context
import com.obdator.play.browser.data.db.BrowserDatabase

class NavScreenRepository private constructor(source: app.browser.data.source.NavScreenRepository) {

    val source: app.browser.data.source.NavScreenRepository

    init {
        this.source = source
    }

    companion object {
        @Volatile
        private var instance: NavScreenRepository? = null
        private val lock = Any()

        fun getInstance(context: Context): NavScreenRepository {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        val db = BrowserDatabase.getInstance(context.applicationContext)
                        val dao = db.getNavScreenDao()
                        val source = app.browser.data.source.NavScreenRepository(dao)
                        instance = NavScreenRepository(source)
                    }
                }
            }
            return instance!!
        }
    }

    suspend fun getById(id: Long) = source.navScreenDao.getById(id)

    suspend fun clearAll() {
        // Clearing goes through the source's resetState rather than calling the DAO's clearAll
        // directly.
        source.resetState()
    }
}
