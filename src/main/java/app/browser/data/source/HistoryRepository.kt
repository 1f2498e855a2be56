/*
 * Clears every history record through HistoryDao when clear is called.
 */
package app.browser.data.source

import app.browser.dao.HistoryDao

class HistoryRepository(val historyDao: HistoryDao) : HistorySource {

    override suspend fun clear() {
        historyDao.clearAll()
    }
}
