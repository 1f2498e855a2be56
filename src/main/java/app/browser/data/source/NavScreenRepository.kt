/*
 * Resets each stored nav screen's state to 0, writing rows back one at a time.
 */
package app.browser.data.source

import app.browser.dao.NavScreenDao

class NavScreenRepository(val navScreenDao: NavScreenDao) {

    suspend fun resetState() {
        // A null list from getAll skips the loop, so nothing is written.
        navScreenDao.getAll()?.forEach {
            it.state = 0
            navScreenDao.update(screen = it)
        }
    }

}
