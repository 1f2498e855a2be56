package app.browser.data.navscreen

import app.browser.downloader.core.DownloadManager
import app.download.observer.Publisher
import app.util.file.CoroutineUtils
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import okhttp3.Call

data class DownloadTask( val task: app.browser.data.navscreen.TaskModel) {
    private class Awaiter(val d: CancellableContinuation<Any?>) {

        class ResumeOnError(private val call: Call, private val awaiter: Awaiter) : (Throwable) -> Unit {
            override fun invoke(e: Throwable) {
                // Resumes only while call.isCanceled() is false and the continuation is still pending;
                // resuming a completed continuation throws IllegalStateException.
                if (!call.isCanceled() && !awaiter.d.isCompleted) {
                    awaiter.d.resumeWithException(e)
                }
            }
        }
    }

    suspend fun downloadM3u8Coroutine(file: File, publisher: Publisher?) {
        delay(200)
        CoroutineUtils.scanFile(File(task.filePath))
        task.mimeType = "video/mp4"
        task.fileType = (12)
        task.total = (file.length())
        // Action 5 maps to MediaScanAction in Publisher; task.status is set to 8 only after this
        // event.
        publisher?.sendEvent(task, 8, 5)
        task.status =  (8)
    }

    suspend fun downloadM3u8Finish(pair: Pair<kotlin.Boolean, String?>) {
        // With no engine nothing is reported, but the status still becomes 6.
        DownloadManager.instance.engine?.notifyError(task.taskId, pair.second, 6)
        task.status = (6)
    }
}
