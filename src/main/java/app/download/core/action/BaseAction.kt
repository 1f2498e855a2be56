/*
 * Default task action: logs the concrete class when it is built, and when run writes the given
 * status and action into the task model and saves it.
 */
package app.download.core.action

import app.browser.data.navscreen.TaskModel
import app.browser.data.navscreen.TaskRepository
import app.toast.LogUtils

abstract class BaseAction : Action<TaskModel> {
    init {
        LogUtils.logDebug("TAG", "${this::class.java.name} init ")
    }

    /**
     * Subclasses call this to save their own changes to the task along with the status and action.
     */
    override suspend fun execute(task: TaskModel, status: Int, action: Int) {
        task.status = status
        task.action = action
        TaskRepository.dao.update(task.toTaskEntity())
    }
}
