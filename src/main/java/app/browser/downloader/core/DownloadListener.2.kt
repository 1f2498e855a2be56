package app.browser.downloader.core

import app.browser.data.navscreen.TaskModel

/**
 * Receives one callback per lifecycle event of a TaskModel; onError carries an optional message.
 */
interface DownloadListener {
    fun onAdded(task: TaskModel)

    fun onError(task: TaskModel, msg: String?)

    fun onResume(task: TaskModel)

    fun onPause(task: TaskModel)

    fun onCancel(task: TaskModel)

    fun onComplete(task: TaskModel)
}
