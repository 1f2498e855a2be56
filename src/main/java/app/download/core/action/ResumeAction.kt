/*
 * Only delegates to BaseAction, so resuming just saves the given status and action.
 */
package app.download.core.action

import app.browser.data.navscreen.TaskModel

class ResumeAction : BaseAction() {

    override suspend fun execute(task: TaskModel, status: Int, action: Int) {
        super.execute(task, status, action)
    }

}
