/*
 * Receives task events and errors, runs the action chosen by the action code, then forwards the
 * event to the one observer registered under that task id. onError first runs ResumeAction on the
 * stored task with the given status and action 4, then tells the observer. updateById loads a task
 * by id and passes it to sendEvent, or reports a missing task through onError.
 */
package app.download.observer

import app.browser.data.navscreen.TaskRepository
import app.download.core.action.BaseAction
import app.download.core.action.IdleAction
import app.download.core.action.MediaScanAction
import app.download.core.action.PrepareAction
import app.download.core.action.ResumeAction
import app.download.core.action.StartAction
import app.toast.LogUtils

class Publisher : ObserverListener {
    /**
     * Holds at most one listener per task id, because putting a second listener under the same key
     * replaces the first.
     */
    val observers = HashMap<kotlin.Long, ObserverListener>()

    override suspend fun onError(callId: kotlin.Long, message: kotlin.String, status: kotlin.Int) {
        // A task missing from the repository skips the action, but its observer is still told
        // about the error.
        TaskRepository.getTaskById(callId)?.let {
            ResumeAction().execute(it.toModel(null), status, 4)
        }
        observers[callId]?.onError(callId, message, status)
    }

    override suspend fun sendEvent(task: app.browser.data.navscreen.TaskModel, status: kotlin.Int, action: kotlin.Int) {
        val taskAction: BaseAction = when (action) {
            // Unlike the other codes, action 1 writes the status and action onto the task and
            // notifies the observer before StartAction runs, and returns that action's result.
            1 -> {
                // For action 1 the task is updated and the observer notified before the action runs
                task.status = status
                task.action = action
                observers[task.taskId]?.sendEvent(task, status, action)
                return StartAction().execute(task, status, action)
            }
            3 -> PrepareAction()
            4 -> ResumeAction()
            5 -> MediaScanAction()
            else -> IdleAction()
        }
        // For every other code the action runs first and the observer hears about the event
        // afterwards.
        taskAction.execute(task, status, action)
        observers[task.taskId]?.sendEvent(task, status, action)
    }

    suspend fun updateById(id: kotlin.Long, status: kotlin.Int, action: kotlin.Int) {
        val model = TaskRepository.getTaskById(id)?.toModel(null).also {
            LogUtils.logDebug("TAG", "update: $it")
            // also is inline, so this return leaves updateById itself, which is why the model!!
            // below never sees null.
            if (it == null) {
                return onError(id, "task with id $id not exist", status)
            }
        }
        return sendEvent(model!!, status, action)
    }


}
