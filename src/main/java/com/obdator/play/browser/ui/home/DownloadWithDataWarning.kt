/*
 * Asks for confirmation before a download when the network type is 1 and the download manager's
 * metered-block flag is false; otherwise it downloads at once. The dialog runs on the main thread,
 * and a confirmed choice starts download on the IO dispatcher with the same flag.
 */
package com.obdator.play.browser.ui.home

import app.util.file.CoroutineUtils

import android.content.Context
import android.text.format.Formatter
import app.toast.LogUtils
import app.browser.downloader.core.DownloadManager
import app.browser.data.navscreen.TaskEntity
import app.browser.dialog.ConfirmDialog
import com.obdator.play.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows a warning dialog that the user is about to download something on mobile data.
 * 显示一个警告对话框，提示用户即将使用移动数据下载内容。
 */
suspend fun HomeFragment.downloadWithDataWarning(context: Context, contentLength: Long, task: TaskEntity) {
    val mobileNetworkAvailable: Boolean = DownloadManager.getInstance().isMeteredBlocked
    LogUtils.logDebug("HomeFragment", "download: mobileNetworkAvailable:$mobileNetworkAvailable")
    if (CoroutineUtils.getNetworkType(context) == 1 && !mobileNetworkAvailable) {
        var size = "--B"
        // A negative length, such as -1 for an unknown size, keeps the placeholder "--B" in the
        // message.
        if (contentLength >= 0) {
            size = Formatter.formatFileSize(context, contentLength)
            if (size == null) size = "--B"
        }
        val text: String = getString(R.string.data_usage_detail, size)
        // The dialog is built and shown on the main thread; declining it does nothing.
        withContext(Dispatchers.Main){
            ConfirmDialog(context, R.string.download_title, text, R.string.button_cancel, R.string.download_confirm_mobile_data) {
                launch(Dispatchers.IO) {
                    if (it) {
                        download(task, mobileNetworkAvailable)
                    }
                }

            }.show()
        }
    } else {
        download(task, mobileNetworkAvailable)
    }
}
