/*
 * Downloads one task, either as a single HTTP resource or as an m3u8 playlist whose segments are
 * fetched one by one and then merged into an MP4. start picks the path, and both paths report
 * progress through the manager's task repository, report failures through the engine's notifyError
 * and hand the task to the engine's onDownloadFinish from a finally block. Every HTTP request goes
 * through execute, which registers the call with the engine under the task id and suspends on an
 * Awaiter until OkHttp answers. Resuming relies on the bytes already on disk, as measured by
 * CacheSizer, which set both the Range offset and the starting progress.
 */
package app.browser.data.navscreen

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import app.browser.media.MimeCategory
import app.browser.downloader.core.DownloadManager
import app.browser.sniffer.DatabaseProvider
import app.download.core.util.Base64Saver
import app.download.observer.Publisher
import app.download.core.util.CacheSizer
import app.toast.LogUtils
import app.util.file.CoroutineUtils
import com.jeffmony.m3u8library.VideoProcessManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.Request

/**
 * Holds one TaskModel and mutates it in place (status, progress, speed, mime and file type) while
 * a download runs, so observers read the same object the loop writes.
 */
class DownloadTask(val taskBean: TaskModel) {

    /**
     * 开始下载
     */
    suspend fun start() {
        // The playlist path is chosen either by a plain substring match on the URL or by the mime
        // check, so any URL containing "m3u8" anywhere takes it.
        if (taskBean.url.contains("m3u8") || CoroutineUtils.isM3u8Mime(taskBean.mimeType)) {
            downloadM3u8()
        } else {
            download()
        }
    }


    suspend fun download() {
        LogUtils.logDebug(this, "run: start")
        val manager = DownloadManager.getInstance()
        val url=taskBean.url
        val repository = manager.taskRepository
        val cacheSize = CacheSizer.getCacheSize(taskBean)
        // With a known total already covered by the cache, for example total 1000 and 1000 cached
        // bytes, the task is finished without a request. This return is outside the try, so it
        // calls onDownloadFinish itself.
        if (taskBean.total > 0 && taskBean.total <= cacheSize) {
            repository?.sendEvent(taskBean, 8, 5)
            taskBean.status=8
            manager.engine?.onDownloadFinish(taskBean)
            return
        }
        // For file type 12 with no duration yet, the duration in milliseconds is read from the
        // remote URL using the configured user agent. Any failure is only printed and leaves the
        // duration at 0. The retriever is released in every case.
        if (taskBean.fileType == 12 && taskBean.duration == 0L) {
            val metadataRetriever =
                MediaMetadataRetriever()
            try {
                val userAgent=DatabaseProvider.userAgentConfig.userAgent
                metadataRetriever.setDataSource(taskBean.url, mapOf("User-Agent" to userAgent))
                val duration =
                    metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                taskBean.duration = duration?.toLong() ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                metadataRetriever.release()
            }
        }
        // The metadata step runs before this event, so the start event can already carry the
        // duration.
        repository?.sendEvent(taskBean, 1, 2)
        var total = cacheSize
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            taskBean.status=1
            // Data URLs are decoded straight to a PNG named by the current time, with no network
            // request. The return still passes through the finally block, which calls
            // onDownloadFinish.
            if (Base64Saver.isBase64DataUrl(url)) {
                val fileName =
                    System.currentTimeMillis().toString() + ".png"
                taskBean.mimeType = "image/png"
                taskBean.fileType = 11
                taskBean.fileName = fileName
                Base64Saver.saveBase64ToFile(url, fileName)
                repository?.sendEvent(taskBean, 8, 5)
                taskBean.status=8
                return
            }

            // The range starts at the cached byte count. For example, 4096 cached bytes and a
            // total of 10000 give "bytes=4096-10000", and an unknown total gives the open form
            // "bytes=4096-".
            var range: String = "bytes=${total}-"
            if (taskBean.total > 0) {
                range += "${taskBean.total}"
            }
            val request: Request = Request.Builder()
                .addHeader("RANGE", range)
            .url(url).build()
            val response = execute(manager, request)
            // A non-2xx answer is closed and reported as error 6 with the HTTP reason phrase.
            // Returning from here still runs the finally block.
            if (!response.isSuccessful) {
                response.close()
                manager.engine?.notifyError(taskBean.taskId, response.message, 6)
                taskBean.status=6
                return
            }
            val body = response.body
            if (body == null) {
                val message = response.message
                // 异常
                manager.engine?.notifyError(taskBean.taskId, message ?: "unknown error", 6)
                taskBean.status=6
                return
            }

            // 先用已有的mimeType作为默认值
            var mimes = arrayOf("*", "*")
            val lastMimeParts = taskBean.mimeType.split(Regex("/"))
            if (lastMimeParts.size == 2) {
                mimes = arrayOf(lastMimeParts[0], lastMimeParts[1])
            }
            val contentType = body.contentType()
            val type = contentType?.type ?: mimes[0]
            val subtype = contentType?.subtype ?: mimes[1]
            taskBean.mimeType = "$type/$subtype"
            // Without a parsed content type, the raw header is used if present; otherwise the
            // fallback type built above is used.
            if (contentType == null) {
                taskBean.mimeType = response.header("Content-Type") ?: "$type/$subtype"
            }
            // 此时获取到contentType还不准确
            if (taskBean.mimeType == "application/octet-stream") {
                taskBean.mimeType =
                    mimes[0] + "/" + mimes[1]
            }

            LogUtils.logDebug(this, "run: " + taskBean.mimeType)
            // The category is recomputed from the final mime type, replacing any earlier file
            // type.
            val fileType: Int = MimeCategory.categoryOf(taskBean.mimeType)
            taskBean.fileType = fileType
            repository?.sendEvent(taskBean, 2, 2)
            taskBean.status=2
            val file = File(taskBean.path, taskBean.fileName)
            inputStream = body.byteStream()
            // Append mode, used for a 206 answer, makes the new bytes follow the cached ones that
            // the Range offset skipped. Any other answer carries the file from its start.
            if (response.code != 206) total = 0
            fos = FileOutputStream(file, response.code == 206)
            var len: Int
            val buf = ByteArray(2048)
            var lastUpdateTime: Long = System.currentTimeMillis()
            LogUtils.logDebug(this, "running: ")
            // Gzip bodies are unwrapped here. If building the GZIPInputStream throws, the raw
            // stream is kept and written as it is.
            if (response.header("Content-Encoding") == "gzip") {
                try {
                    inputStream = GZIPInputStream(inputStream)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            var downloadSize: Long = 0
            // read returns -1 at end of stream, and a null stream is treated the same way, so the
            // loop ends.
            while (inputStream?.read(buf).also { len = it ?: -1 } != -1) {
                fos.write(buf, 0, len)
                total += len.toLong()
                taskBean.progress=total
                val currentTime = System.currentTimeMillis()
                val timeInterval = currentTime - lastUpdateTime
                // 统计下载速度
                downloadSize += len
                // Speed is refreshed only after more than one second. The division happens before
                // the multiplication, so 5000 bytes over 1200 ms gives 5000 / 1200 = 4, then 4 *
                // 1000 = 4000.
                if (timeInterval > 1000) {
                    taskBean.speed=(downloadSize / timeInterval * 1000)
                    repository?.sendEvent(taskBean, 2, 2)
                    lastUpdateTime = currentTime
                    taskBean.status=2
                    downloadSize = 0
                }
            }
            fos.flush()
            // When the size was unknown at the start, the written file's length becomes the total.
            if (taskBean.total <= 0) {
                taskBean.total=file.length()
            }
            if (taskBean.progress <= taskBean.total) {
                taskBean.progress=(taskBean.total)
                repository?.sendEvent(taskBean, 2, 2)
                taskBean.status=2
            }
            // 类型未知时，检查文件是否为图片
            if (taskBean.mimeType == "*/*") {
                val isPic: Boolean
                if (!file.exists()) {
                    isPic = false
                } else {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.path, options)
                    isPic = options.outWidth != -1 && options.outHeight != -1
                    LogUtils.logDebug("TAG", "isPic: $isPic")
                }
                if (isPic) {
                    taskBean.mimeType = "image/*"
                    taskBean.fileType = 11
                } else {
                    taskBean.mimeType = "*/*"
                }
            }
            repository?.sendEvent(taskBean, 8, 5)
            taskBean.status=8
        } catch (e: Exception) {
            LogUtils.logDebug(this, "execute: $e, ${e.message}")
            // SocketTimeoutException is an IOException, so it must be tested before the
            // IOException branch to map to 5. The other network and IO failures map to 4, and
            // anything else, including runtime errors, maps to 6.
            val errorCode = when {
                e is SocketTimeoutException -> 5
                e is SocketException || e is UnknownHostException -> 4
                e is ConnectionShutdownException -> 4
                e is IOException -> 4
                else -> 6
            }
            DownloadManager.getInstance().engine?.notifyError(taskBean.taskId, e.message ?: "unknown", errorCode)
            taskBean.status=errorCode
        } finally {
            // Runs on success, on failure and on the early returns inside the try. The streams may
            // still be null here if the failure came before they were opened.
            inputStream?.close()
            fos?.close()
            manager.engine?.onDownloadFinish(taskBean)
        }
    }


    suspend fun downloadM3u8() {
        LogUtils.logDebug(this, "run: start m3u8")
        val manager = DownloadManager.getInstance()
        val repository = manager.taskRepository
        // Progress starts from whatever segment bytes are already cached so the first event shows
        // resumed progress.
        var cacheSize = CacheSizer.getCacheSize(taskBean)
        taskBean.progress=cacheSize
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            repository?.sendEvent(taskBean, 1, 2)
            // The playlist is fetched and parsed before any segment is requested, so a failure
            // here skips all segment work and goes straight to the error mapping.
            val m3u8 = CoroutineUtils.parseM3u8(taskBean.url, null, 0) // 解析M3U8播放列表
            LogUtils.logDebug(this, "${m3u8.totalDuration}---${m3u8.timestamp}---${m3u8.index}") // 记录调试信息
            taskBean.duration = m3u8.totalDuration * 1000 // 设置任务的持续时间
            repository?.sendEvent(taskBean, 1, 2)

            // lastIndex ends as the highest segment index whose file exists, or -1 when none
            // exist.
            var lastIndex = -1 // 最后一个已存在分片的索引
            m3u8.segments.forEachIndexed { index, segment -> // 遍历播放列表中的段落
                if (File(taskBean.getFilePath(), segment.initFileName).exists()) { // 如果文件存在
                    lastIndex = index
                }
            }

            // 最后一个分片可能未下载完整，删除后重新下载
            if (lastIndex >= 0) {
                val lastFile = File(taskBean.getFilePath(), m3u8.segments[lastIndex].initFileName)
                lastFile.delete()
            }

            // The cache size is measured again after the deletion, so progress no longer counts
            // the removed partial segment.
            cacheSize = CacheSizer.getCacheSize(taskBean) // 获取缓存大小并设置为当前进度
            taskBean.progress=cacheSize
            var lastUpdateTime = System.currentTimeMillis()
            var downloadSize: Long = 0
            // Segments from lastIndex onward are fetched, and lastIndex -1 means every segment.
            // Segments below lastIndex are taken as already complete.
            m3u8.segments.forEachIndexed { index, segment ->
                if (index >= lastIndex) {
                    val request: Request = Request.Builder().url(segment.url).build() // 创建请求
                    val response = execute(manager, request)
                    // Only 200 and 206 are accepted. The RuntimeException is not an IOException,
                    // so the handler below maps it to 6.
                    if (response.code != 200 && response.code != 206) {
                        throw RuntimeException("INVALID_LINK")
                    }
                    val body = response.body ?: throw RuntimeException("INVALID_LINK")
                    val tsFile = File(taskBean.getFilePath(), segment.initFileName)
                    if (!tsFile.exists()) {
                        CoroutineUtils.createFile(tsFile)
                    }
                    inputStream = body.byteStream()
                    // Append mode starts from an empty file here, because the last existing
                    // segment was deleted above and the later ones did not exist.
                    fos = FileOutputStream(tsFile, true)
                    val buf = ByteArray(2048)
                    var len: Int
                    LogUtils.logDebug(this, "running:" + segment.url)
                    while (inputStream?.read(buf).also { len = it ?: -1 } != -1) {
                        fos?.write(buf, 0, len)
                        cacheSize += len.toLong()
                        taskBean.progress=cacheSize
                        val timeInterval = System.currentTimeMillis() - lastUpdateTime
                        // 统计下载速度
                        downloadSize += len
                        if (timeInterval > 1000) {
                            val speed = downloadSize / timeInterval * 1000
                            downloadSize = 0
                            taskBean.speed=speed
                            repository?.sendEvent(taskBean, 2, 2)
                            taskBean.status=2
                            lastUpdateTime = System.currentTimeMillis()
                        }
                    }
                    // Each segment's streams are closed before the next request. The finally block
                    // closes the last pair again.
                    fos?.flush()
                    inputStream?.close()
                    fos?.close()
                }
            }
            if (taskBean.progress <= taskBean.total) {
                taskBean.progress=taskBean.total
                repository?.sendEvent(taskBean, 2, 2)
                taskBean.status=2
            }
            val file = File(taskBean.path, taskBean.fileName) // 目标文件
            val videoFile = CoroutineUtils.mp4File(taskBean.getFilePath(), m3u8)
            // The pair's first value tells whether the transform succeeded, and its second carries
            // the failure message used below.
            val result = VideoProcessManager.getInstance().transformM3U8ToMp4(videoFile.absolutePath, file.absolutePath) // 将M3U8视频转换为MP4格式
            if (result.first) {
                LogUtils.logDebug(this, "onTransformFinished:" + taskBean.fileName)
                // On success, progress becomes the merged MP4's size before the final event is
                // sent.
                withContext(Dispatchers.Default) {
                    taskBean.progress = file.length()
                    downloadM3u8Coroutine(file, repository)
                }
            } else {
                LogUtils.logDebug(this, "onTransformFailed:" + taskBean.fileName + "--" + result.second)
                withContext(Dispatchers.Default) {
                    downloadM3u8Finish(result)
                }
            }

        } catch (e: Exception) { // 捕获异常
            e.printStackTrace()
            LogUtils.logDebug(this, "execute: $e, ${e.message}")
            val errorCode = when {
                e is SocketTimeoutException -> 5
                // FileNotFoundException is an IOException, so this branch must come before the
                // IOException one to map to 6 instead of 4.
                e is FileNotFoundException -> 6
                e is SocketException || e is UnknownHostException -> 4
                e is ConnectionShutdownException -> 4
                e is IOException -> 4
                else -> 6
            }
            DownloadManager.getInstance().engine?.notifyError(taskBean.taskId, e.message ?: "unknown", errorCode)
            taskBean.status=errorCode
        } finally { // 结束时执行
            inputStream?.close()
            fos?.close()
            manager.engine?.onDownloadFinish(taskBean)
        }

    }

    /**
     * Registers the call with the engine under this task id, so it can be cancelled from outside,
     * and suspends until OkHttp calls back. If the coroutine is cancelled, the same Awaiter
     * cancels the HTTP call.
     */
    private suspend fun execute(manager: DownloadManager, request: Request): Response {
        val call: Call = manager.client?.newCall(request)!!
        // The call is registered before it is enqueued, so the engine can reach it during the
        // whole wait.
        manager.engine?.putCall(taskBean.taskId, call)
        return suspendCancellableCoroutine { continuation ->
            val awaiter = Awaiter(call, continuation)
            call.enqueue(awaiter)
            // Awaiter is also a (Throwable?) -> Unit, so the same object serves as the OkHttp
            // callback and the cancellation handler.
            continuation.invokeOnCancellation(awaiter)
        }
    }

    /**
     * After a 200 ms pause, the segment directory is scanned and the task is relabelled as an MP4
     * video with file type 12. The total is set to the merged file's length before status 8 with
     * action 5 is sent.
     */
    private suspend fun downloadM3u8Coroutine(file: File, publisher: Publisher?) {
        delay(200)
        CoroutineUtils.scanFile(File(taskBean.getFilePath()))
        taskBean.mimeType = "video/mp4"
        taskBean.fileType = (12)
        taskBean.total = (file.length())
        publisher?.sendEvent(taskBean, 8, 5)
        taskBean.status =  (8)
    }

    /**
     * A failed merge is reported as error 6, using the transform's message or "unknown" when it
     * has none.
     */
    private suspend fun downloadM3u8Finish(pair: Pair<kotlin.Boolean, String?>) {
        DownloadManager.getInstance().engine?.notifyError(taskBean.taskId, pair.second ?: "unknown", 6)
        taskBean.status = (6)
    }

    class Awaiter(
        private val call: Call,
        private val continuation: CancellableContinuation<Response>
    ) : Callback, (Throwable?) -> Unit {
        // 协程取消时取消请求
        override fun invoke(cause: Throwable?) {
            // Exceptions from cancel are swallowed so that the cancellation handler itself never
            // throws.
            try {
                call.cancel()
            } catch (ex: Throwable) {
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // A continuation that the cancellation path has already ended is left alone; a call
            // cancelled from outside still resumes the waiting coroutine.
            if (continuation.isActive) {
                // If the coroutine is cancelled before the resumed value is delivered, the
                // onCancellation lambda cancels the call.
                continuation.resume(response, onCancellation = {call.cancel()})
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            // Network failures, including those after an outside cancel, reach the waiting
            // coroutine as exceptions and land in the callers' error mapping.
            if (continuation.isActive) {
                continuation.resumeWithException(e)
            }
        }
    }
}
