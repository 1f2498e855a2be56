/*
 * Singleton that opens the task DAO from the app context on first access. Its two lookups pass
 * through to that DAO, and active tasks are queried with status 8.
 */
package app.browser.data.navscreen

import android.content.Context
import com.obdator.play.AnyPlayApplication
import com.obdator.play.browser.data.db.BrowserDatabase

object TaskRepository {
    val appContext: Context = AnyPlayApplication.appContext
    val dao: TaskDao

    init {
        dao = BrowserDatabase.getInstance(appContext).getTaskDao()
    }

    suspend fun getActiveTasks(): List<TaskEntity> {
        return dao.findSortedByStatus(8)
    }

    suspend fun getTaskById(id: Long): TaskEntity? {
        return dao.findById(id)
    }
}
