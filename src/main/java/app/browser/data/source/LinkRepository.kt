package app.browser.data.source

import app.browser.dao.LinkDao

class LinkRepository(private val linkDao: LinkDao) : LinkSource {
    /**
     * clear is a no-op; links survive a clear request.
     */
    override suspend fun clear() = Unit
}
