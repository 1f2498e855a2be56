/*
 * Holds IconDao as a SuspendSource of IconEntity whose clear does nothing.
 */
package app.browser.data.source

import app.browser.dao.IconDao
import app.stats.model.IconEntity

class IconRepository(val iconDao: IconDao) : SuspendSource<IconEntity> {

    override suspend fun clear() = Unit

}
