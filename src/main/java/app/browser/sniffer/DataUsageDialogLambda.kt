/*
 * Runs after the user answers a download confirmation, and decides whether to download at once or
 * first show a data-usage warning. If the network type is anything other than 1, or the download
 * manager reports metered downloads blocked, it goes straight to realDownload. Otherwise a
 * ConfirmDialog shows the file size. Declining there writes a task record on a background thread
 * and then calls waitWifi on the presenter.
 */
package app.browser.sniffer

import android.app.Activity
import android.text.format.Formatter
import app.analytics.EventTracker
import app.browser.data.navscreen.TaskEntity
import app.browser.dialog.ConfirmDialog
import app.browser.media.MimeCategory
import app.browser.downloader.core.DownloadManager
import app.util.file.CoroutineUtils
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.os.Environment
import java.io.File

/**
 * Implements (Boolean) -> Unit, so an instance can be passed wherever a confirmation callback of
 * that shape is expected; the constructor values are only read.
 */
class DataUsageDialogLambda(
    val activity1: Activity,
    val fileSize: Long, val presenter1: BrowserDownloadListener,
    val userAgent1: String,
    val fileName1: String,val tp:String?
): (Boolean) -> Unit {
    // 确认下载后：移动网络下弹出流量提醒，否则直接下载
    override fun invoke(p1: Boolean) {
        // A false answer does nothing; only a confirmed download goes on.
        if (p1) {
            // Read once here and passed unchanged to both realDownload calls, so the dialog branch
            // uses the same value as the direct branch.
            val metered = DownloadManager.getInstance().isMeteredBlocked
            //网络状态直接跳过弹窗提示
            if (CoroutineUtils.getNetworkType(activity1) != 1 || metered) {
                presenter1.realDownload(userAgent1, fileName1, tp, fileSize,metered)
            } else {

                // A negative fileSize such as -1 shows as "--B" instead of a formatted size; the
                // elvis fallback also covers a null result from formatFileSize.
                var localizedString = if (fileSize >= 0) {
                    Formatter.formatFileSize(activity1, fileSize) ?: "--B"
                } else {
                    "--B"
                }
                val messageContent = activity1.getString(
                    R.string.data_usage_detail,
                    localizedString
                )
                // The dialog callback's flag decides the outcome: the choice is tracked first,
                // then true starts realDownload immediately and false defers the download.
                ConfirmDialog(activity1, R.string.title_dialog_user_data_should_use_traffic_to_download_mobile_network_tips, messageContent,
                    R.string.action_dialog_user_data_should_use_traffic_to_download_mobile_network_cancel_btn_tips,
                    R.string.action_dialog_user_data_should_use_traffic_to_download_mobile_network_download_btn_tips, {
                        EventTracker.trackEvent(
                            "browser_download_datawarning",
                            mapOf("data" to "${it}")
                        )
                        if (it) {
                            presenter1.realDownload(userAgent1, fileName1, tp, fileSize,metered)
                        } else {
                            // The deferred path touches storage and writes a task record, so it
                            // runs on the IO dispatcher; this scope is not tied to the activity,
                            // so it carries on after the dialog closes.
                            CoroutineScope(Dispatchers.IO).launch {
                                // Prefers the public Downloads folder when external storage is
                                // mounted, else the app's external files dir, and falls back to
                                // internal filesDir when that returns null.
                                val directory = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                } else {
                                    AnyPlayApplication.appContext.getExternalFilesDir(null) ?: AnyPlayApplication.appContext.filesDir
                                }
                                val targetDir = File(directory, "AnyPlay")
                                // Created on demand so the recorded path points at an existing
                                // folder; mkdirs also creates missing parents.
                                if (!targetDir.exists()) {
                                    targetDir.mkdirs()
                                }
                                val filePath = targetDir.absolutePath

                                // A null tp is categorised as an empty MIME string rather than
                                // skipped.
                                val fileType = MimeCategory.categoryOf(tp ?: "")
                                TaskEntity.createTask(
                                    userAgent1,
                                    filePath,
                                    fileName1,
                                    fileType,
                                    7,
                                    0
                                )
                                // waitWifi runs on the main thread only after createTask returns,
                                // so the presenter is notified once the task record exists.
                                withContext(Dispatchers.Main) {
                                    presenter1.waitWifi()
                                }
                            }
                        }

                    }
                ).show()
            }
        }
    }
}
