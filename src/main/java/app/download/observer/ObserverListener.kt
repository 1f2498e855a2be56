/*
 * Contract through which downloads report errors by task id and state events by task model.
 */
package app.download.observer

import app.browser.data.navscreen.TaskModel

interface ObserverListener {
    suspend fun onError(taskId: Long, message:String, code: Int)
    suspend fun sendEvent(taskEntity: TaskModel, progress: Int, what: Int)
}
