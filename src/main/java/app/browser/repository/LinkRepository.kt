/*
 * Shared link store, built once by getInstance over the Room link DAO using double-checked locking
 * on a volatile field. Each method takes an untyped link, casts it to LinkEntity inside a let
 * chain and passes it to the DAO. A wrong type or null therefore throws before any database call
 * is made.
 */
package app.browser.repository

import android.content.Context
import app.browser.data.source.LinkSource
import app.stats.model.LinkEntity
import com.obdator.play.browser.data.db.BrowserDatabase

/**
 *
 * link repo
 */
class LinkRepository private constructor(source: app.browser.data.source.LinkRepository) :
    LinkSource {

    val source: app.browser.data.source.LinkRepository = source

    companion object {
        @Volatile
        private var instance: LinkRepository? = null
        private val lock = Any()

        fun getInstance(context: Context): LinkRepository {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        val db = BrowserDatabase.getInstance(context.applicationContext)
                        val dao = db.getLinkDao()
                        val source = app.browser.data.source.LinkRepository(dao)
                        instance = LinkRepository(source)
                    }
                }
            }
            return instance!!
        }
    }

    override suspend fun clear() = source.clear()

    override suspend fun insert(link: Any?): Long {

        return link.let { it as LinkEntity }.let {
            source.linkDao.insert(it)
        }
    }

    override suspend fun update(link: Any?): Int {

        return link.let { it as LinkEntity }.let {
            source.linkDao.update(it)
        }
    }

    override suspend fun delete(link: Any?): Int {

        return link.let { it as LinkEntity }.let {
            source.linkDao.delete(it)
        }
    }

    override suspend fun getByUrl(url: String): LinkEntity? {
        return source.linkDao.getByUrl(url)
    }


    /**
     * Any row still stored under url receives the entity's url, title and timeStamp. For example,
     * updateUrl("a", a link whose url is "b") moves row a to b, and the result is the number of
     * rows that had url a, so 0 if none did.
     */
    override suspend fun updateUrl(url: String, link: Any?): Int {

        return link.let { it as LinkEntity }.let {
            source.linkDao.updateUrl(url, it.url, it.title, it.timeStamp)
        }
    }
}
