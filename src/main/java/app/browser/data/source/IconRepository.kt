package app.browser.data.source

import app.browser.dao.IconDao

class IconRepository(private val iconDao: IconDao) : IconSource {

    /**
     * clear is a no-op; icons survive a clear request.
     */
    override suspend fun clear() = Unit

}
