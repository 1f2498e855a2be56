/*
 * Starts a download. It first saves the given status and action, then fetches the content length,
 * checks free storage and hands the task to the download engine. Any failure is reported to the
 * engine with a code chosen by exception type, followed by a finish call for the task.
 */
package app.download.core.action

import app.browser.data.navscreen.TaskModel
import app.browser.downloader.core.DownloadManager
import app.download.core.util.ContentLengthUtil
import app.toast.LogUtils
import app.browser.utils.icon.StorageHelper
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException

class StartAction : BaseAction() {

    override suspend fun execute(task: TaskModel, status: Int, action: Int) {
        // Saving happens before any network work, so the new status is stored even when the length
        // request fails.
        super.execute(task, status, action)
        try {
            val contentLength = ContentLengthUtil.getContentLength(task.url)
            val storageHelper: StorageHelper = StorageHelper
            if (!storageHelper.hasEnoughSpace(contentLength, false)) {
                // Thrown on purpose so it reaches the catch below, where lack of space is reported
                // with code 6 like other general errors.
                throw IOException("not enough space, download len: $contentLength, available: ${storageHelper.getAvailableSpace()}")
            }
            task.total = contentLength
            DownloadManager.getInstance().engine?.startTask(task)
        } catch (e: Exception) {
            LogUtils.logDebug(this, "execute: $e, ${e.message}")
            // SocketTimeoutException is not a subclass of SocketException, so the timeout branch
            // can be reached. For example, a refused connection gives 4, a timeout gives 5 and
            // anything else gives 6.
            when (e) {
                is SocketException -> {
                    DownloadManager.getInstance().engine?.notifyError(
                        task.taskId,
                        e.message ?: "unknown",
                        4
                    )
                }

                is SocketTimeoutException -> {
                    DownloadManager.getInstance().engine?.notifyError(
                        task.taskId,
                        e.message ?: "unknown",
                        5
                    )
                }

                else -> {
                    DownloadManager.getInstance().engine?.notifyError(
                        task.taskId,
                        e.message ?: "unknown",
                        6
                    )
                }
            }
            // Finish is called only on failure; on success, completion is left to the engine. If
            // the engine is null, both the start and the error report are skipped.
            DownloadManager.getInstance().engine?.onDownloadFinish(task)
        }
    }
}
