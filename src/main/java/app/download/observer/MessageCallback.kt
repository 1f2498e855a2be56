/*
 * Delivers download events from Observer2's handler to its DownloadListener. message.what picks
 * the callback and message.obj is cast to the task, which throws if obj is not a TaskModel; code 4
 * and unknown codes are ignored but still reported as handled.
 */
package app.download.observer

import android.os.Handler
import android.os.Message
import app.browser.data.navscreen.TaskModel
import app.browser.downloader.core.DownloadManager

class MessageCallback(val observer: Observer2) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {

        val taskEntity = message.obj as TaskModel
        // message.what carries the event type sent by the observer
        when (message.what) {
            0 -> observer.listener.onComplete(taskEntity)
            1 -> observer.listener.onResume(taskEntity)
            2 -> observer.listener.onCancel(taskEntity)
            3 -> observer.listener.onPause(taskEntity)
            5 -> {
                observer.listener.onAdded(taskEntity)
                val repository = DownloadManager.getInstance().taskRepository
                if (repository != null) {
                    val callId = observer.callId
                    // After the added event, the observer is removed from the repository's
                    // observers by its callId, under a lock on the repository.
                    synchronized(repository) { repository.observers.remove(callId) }
                }
            }
        }
        return true
    }
}
