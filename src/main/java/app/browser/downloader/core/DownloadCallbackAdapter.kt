/*
 * Implements all six DownloadListener callbacks by passing the task to handleTask first and then
 * writing a debug log. A subclass can therefore react to every event by overriding handleTask
 * alone.
 */
package app.browser.downloader.core

import app.browser.data.navscreen.TaskModel
import app.toast.LogUtils

abstract class DownloadCallbackAdapter : DownloadListener {

    /**
     * Empty by default, so subclasses need not override it; it runs before each callback's log
     * line.
     */
    open fun handleTask(taskBean: TaskModel) {

    }

    override fun onAdded(taskBean: TaskModel) {
        handleTask(taskBean)
        LogUtils.logDebug(
            "AbsDownloadService",
            "onComplete: ${taskBean.taskId}:${taskBean.fileName} Started !"
        )
    }

    /**
     * The error log records only the cause, not the task id or file name.
     */
    override fun onError(taskBean: TaskModel, cause: String) {
        handleTask(taskBean)

        LogUtils.logDebug("AbsDownloadService", "onError: " + cause)
    }

    override fun onPause(taskBean: TaskModel) {
        handleTask(taskBean)

        LogUtils.logDebug(
            "AbsDownloadService",
            "onPause: ${taskBean.taskId}:${taskBean.fileName} Started !"
        )
    }

    override fun onResume(taskBean: TaskModel) {
        handleTask(taskBean)

        LogUtils.logDebug(
            "AbsDownloadService",
            "onProgress: ${taskBean.taskId}:${taskBean.fileName} Started !"
        )
    }

    override fun onCancel(taskBean: TaskModel) {
        handleTask(taskBean)

        LogUtils.logDebug(
            "AbsDownloadService",
            "onStart: ${taskBean.taskId}:${taskBean.fileName} Started !"
        )
    }

    override fun onComplete(taskBean: TaskModel) {
        handleTask(taskBean)

        LogUtils.logDebug(
            "AbsDownloadService",
            "onCreate: ${taskBean.taskId}:${taskBean.fileName} Started !"
        )
    }

}
