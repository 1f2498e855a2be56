/*
 * Handles downloads that a WebView hands off. onDownloadStart probes the URL on an IO coroutine to
 * settle a MIME type and file name, then switches to the main thread to check storage permission
 * and show a confirmation dialog. That dialog's callback, DataUsageDialogLambda, receives this
 * listener, and realDownload is the public entry point that starts the transfer on an IO
 * coroutine. startDownload creates a TaskEntity under an "AnyPlay" folder, records an analytics
 * event, registers an observer for the task id and then asks DownloadManager to start it.
 */
package app.browser.sniffer

import app.permission.isContextValid
import app.toast.LogUtils


import android.app.Activity
import android.content.Context
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import app.analytics.EventTracker
import app.browser.data.navscreen.TaskEntity
import app.browser.dialog.ConfirmDialog
import app.browser.downloader.ResourceProbe
import app.browser.downloader.core.DownloadManager
import app.browser.media.MimeCategory
import app.browser.utils.icon.StorageHelper
import app.browser.utils.icon.UrlUtils
import app.download.observer.Observer2
import app.permission.ui.MimeTypeResolver
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.browser.downloader.core.viewmodel.TaskViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The progress callback is called with 0 before a download is set up and with 100 after it has
 * been handed to DownloadManager; the 100 call comes from an IO worker thread, not the main
 * thread.
 */
class BrowserDownloadListener(val mContext: Context, tasksViewModel: TaskViewModel,
    val progress: (progress: Int) -> Unit,
    val success: (successful: Boolean) -> Unit,
    val waitWifi: () -> Unit) : DownloadListener {

    /**
     * Runs on the IO dispatcher because it touches the file system and DownloadManager. The
     * destination is always <base>/AnyPlay, and mkdirs also creates any missing parent
     * directories.
     */
    private suspend fun startDownload(url: String, fileName: String, mimeType: String?, total: Long, onlyWifi: Boolean) {
        // Prefer the public Downloads directory, else the app's own external or internal files directory
        val downloadBase = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            AnyPlayApplication.appContext.getExternalFilesDir(null) ?: AnyPlayApplication.appContext.filesDir
        }
        val destDir = File(downloadBase, "AnyPlay")
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        val directory = destDir.absolutePath
        val task = TaskEntity.createTask(url, directory, fileName)
        // A null mimeType leaves whatever createTask set, but MimeCategory.categoryOf still
        // receives the null.
        if (mimeType != null) {
            task.mimeType = mimeType
        }
        task.fileType = MimeCategory.categoryOf(mimeType)
        task.total = total

        // Log the click event
        val fileType = when (task.fileType) {
            11 -> "image"
            12 -> "video"
            else -> "other"
        }
        val eventMap = mutableMapOf<String, String>(
            "type" to fileType,
            "size" to total.toString(),
            "onlywifi" to (!onlyWifi).toString()
        )
        EventTracker.trackEvent("browser_download_click", eventMap)

        // Observe taskId
        val taskId = task.taskId
        val observer = Observer2(taskId, DownloadListener2(this))
        val registry = DownloadManager.getInstance().taskRepository
        if (registry != null) {
            // The map is written while holding the repository's own monitor, so other code that
            // locks the same object sees it consistently. Registering before startTask puts the
            // observer in place before the task begins.
            synchronized(registry) {
                registry.observers.put(taskId, observer)
            }
        }

        DownloadManager.startTask(taskId)
    }

    private fun showDownloadDialog(
        activity: Activity,
        url: String,
        contentLength: Long,
        mimeType: String?,
        suggestedFileName: String
    ) {

        val message = activity.resources.getString(R.string.browser_download_title, suggestedFileName)

        // Confirming hands on to DataUsageDialogLambda, which warns about mobile data first.
        val dialog = ConfirmDialog(activity, message, callback = DataUsageDialogLambda(activity, contentLength, this, url, suggestedFileName, mimeType))
        dialog.show()
    }

    /**
     * A null url does nothing, not even the progress(0) call. The new scope is tied to no
     * lifecycle, and progress(100) fires once startDownload returns, meaning after startTask
     * returns. checked is passed on as onlyWifi.
     */
    fun realDownload(url: String?, suggestedFileName: String, mimeType: String?, contentLength: Long, checked: Boolean) {
        if (url != null) {
            progress(0)
            CoroutineScope(Dispatchers.IO).launch {
                startDownload(url, suggestedFileName, mimeType, contentLength, checked)
                progress(100)
            }
        }
    }

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        if (url != null) {
            // Run file type detection on a background thread to avoid blocking the UI thread
            CoroutineScope(Dispatchers.IO).launch {
                // If the probe yields null, contentType is null and the WebView's mimeType is used
                // instead.
                val responseInfo = ResourceProbe.fetch(url)
                val contentType = responseInfo?.contentType

                // Prefer the probed content type, else the one given by the WebView;
                // for a generic "application/octet-stream" use the type of the
                // file name found in the URL, if any.
                var fineTyp: String? = contentType ?: mimeType

                var guessedFileName: String? = null
                // Example: the probe gives null and the WebView reports application/octet-stream,
                // so a name is sought in the URL. If one is found, MimeTypeResolver maps it to
                // fineTyp; if not, fineTyp stays application/octet-stream and URLUtil guesses the
                // name below.
                if (fineTyp == "application/octet-stream") {
                    // Try to take a file name from the URL
                    guessedFileName = UrlUtils.guessFileName(url)
                    if (guessedFileName != null) {
                        fineTyp = MimeTypeResolver.getMimeType(guessedFileName)
                    }
                }

                LogUtils.logDebug(
                    "BrowserDownloadListener",
                    "onDownloadStart: url:$url, type:$mimeType, contentType:$contentType, fineTyp:$fineTyp"
                )

                // Use the improved filename if the URL revealed one, otherwise fallback
                // to the system's guess from contentDisposition + mimeType
                val suggestedFileName =
                    guessedFileName ?: URLUtil.guessFileName(url, contentDisposition, fineTyp)

                withContext(Dispatchers.Main) {
                    // The coroutine is bound to nothing, so the context is rechecked here. A
                    // non-Activity context, or one that is no longer valid, means no dialog is
                    // shown and the download is silently dropped.
                    if (mContext is Activity && mContext.isContextValid()) {
                        val requestHelper = StorageHelper
                        // Without storage permission, the dialog is deferred to the callback
                        // passed to requestStoragePermission.
                        if (!requestHelper.hasStoragePermission()) {
                            requestHelper.requestStoragePermission(mContext, {
                                showDownloadDialog(mContext, url, contentLength, fineTyp, suggestedFileName)
                            })
                        } else {
                            showDownloadDialog(mContext, url, contentLength, fineTyp, suggestedFileName)
                        }
                    }
                }
            }
        }
    }
}
