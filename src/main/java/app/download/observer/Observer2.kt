/*
 * Bridges download events to a DownloadListener. sendEvent packs the event code, the progress and
 * the task into a Message for a handler on the main looper, so MessageCallback calls the listener
 * on the main thread.
 */
package app.download.observer

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.browser.data.navscreen.TaskModel
import app.browser.data.navscreen.TaskRepository
import app.browser.downloader.core.DownloadListener

class Observer2(
    var callId: Long,
    var listener: DownloadListener
) : ObserverListener {

    private val handler = Handler(Looper.getMainLooper(), MessageCallback(this))
    override suspend fun onError(taskId: Long, message:String, code: Int) {
        // Errors skip the handler and reach the listener on the caller's coroutine; an unknown id
        // is silently ignored.
        val taskEntity = TaskRepository.getTaskById(taskId) ?: return
        taskEntity.let { listener.onError(it.toModel(null), message) }
    }

    override suspend fun sendEvent(taskEntity: TaskModel, progress: Int, what: Int) {
        handler.sendMessage(Message().apply {
            this.what = what
            this.arg1 = progress
            this.obj = taskEntity
        })
    }

}
