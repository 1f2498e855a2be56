/*
 * Registers a progress observer for a task and then starts the task. The task id is stored on the
 * fragment. An Observer2 wrapping the callback adapter is then put into the repository's observers
 * under that id before startTask is called. onAdded reports full progress and success, onError
 * reports full progress and failure, and onResume reports a percentage.
 */
package com.obdator.play.browser.ui.home

import app.toast.LogUtils

import app.browser.downloader.core.DownloadCallbackAdapter
import app.browser.downloader.core.DownloadManager
import app.download.observer.Observer2
import app.browser.data.navscreen.TaskEntity
import app.browser.data.navscreen.TaskModel

suspend fun observeDownloadCoroutine(buttonList: HomeFragment, bean: TaskEntity) {
    val taskId = bean.taskId
    buttonList.observerTaskId = taskId
    val callbackAdapter: DownloadCallbackAdapter = object : DownloadCallbackAdapter() {
        // onAdded is handled as the finished state: the bar is set to 100 and success(true) is
        // reported.
        override fun onAdded(taskBean: TaskModel) {
            super.onAdded(taskBean)
            LogUtils.logDebug("HomeFragment", "launch onComplete: ")
            buttonList.progress(100)
            buttonList.success(true)
        }

        override fun onError(taskBean: TaskModel, cause: String) {
            super.onError(taskBean, cause)
            buttonList.progress(100)
            buttonList.success(false)
        }

        override fun onResume(taskBean: TaskModel) {
            super.onResume(taskBean)
            val total = taskBean.total
            if (total > 0) {
                // Computes a whole percentage, e.g. progress 250 of total 1000 gives 25. The total
                // > 0 guard avoids dividing by zero, and 0% is never pushed.
                val progress = (taskBean.progress * 100 / total).toInt()
                if (progress > 0) buttonList.progress(progress)
            }
        }
    }
    val observer = Observer2(taskId, callbackAdapter)
    val taskRepository = DownloadManager.getInstance().taskRepository
    if (taskRepository != null) {
        // The observers map is changed while holding the repository's lock. If the repository is
        // null, no observer is added, but the task is still started.
        synchronized(taskRepository) {
            taskRepository.observers.put(taskId, observer)
        }
    }
    DownloadManager.startTask(taskId)

}
