/*
 * Sets the task's progress to the cache size measured by CacheSizer, then saves it with the given
 * status and action.
 */
package app.download.core.action

import app.browser.data.navscreen.TaskModel
import app.download.core.util.CacheSizer

class PrepareAction : BaseAction() {
    override suspend fun execute(task: TaskModel, status: Int, action: Int) {
        task.progress = CacheSizer.getCacheSize(task)

        super.execute(task, status, action)
    }
}
