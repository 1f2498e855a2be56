/*
 * Holds LinkDao as a SuspendSource of LinkEntity whose clear does nothing.
 */
package app.browser.data.source

import app.browser.dao.LinkDao
import app.stats.model.LinkEntity

class LinkRepository(val linkDao: LinkDao) : SuspendSource<LinkEntity> {
    override suspend fun clear() = Unit
}
