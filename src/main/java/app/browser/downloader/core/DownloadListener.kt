package app.browser.downloader.core

import app.browser.data.navscreen.TaskModel

/**
 * The public interface to listen to download events
 */
interface DownloadListener {

    /**
     * Each event passes the affected task; implementations choose which events to act on.
     */
    fun onAdded(taskBean: TaskModel)

    fun onError(taskBean: TaskModel, cause: String)

    fun onPause(taskBean: TaskModel)

    fun onResume(taskBean: TaskModel)

    fun onCancel(taskBean: TaskModel)

    fun onComplete(taskBean: TaskModel)


}
