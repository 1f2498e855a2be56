/*
 * Decides whether a download must first be confirmed because it would use the mobile network. When
 * getNetworkType returns 1 and the manager's metered-block flag is false, a ConfirmDialog showing
 * the download size opens on the main thread. The user's choice then goes to
 * DownloadVideoWarningCoroutine on an IO coroutine. In every other case the task goes straight to
 * buttonList.download.
 */
package com.obdator.play.browser.ui.home

import app.browser.home.bookmark.DownloadVideoWarningCoroutine
import app.toast.LogUtils

import android.content.Context
import android.text.format.Formatter
import app.browser.downloader.core.DownloadManager
import app.browser.data.navscreen.TaskEntity
import app.browser.dialog.ConfirmDialog
import com.obdator.play.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.file.CoroutineUtils

suspend fun downloadVideoCoroutine(
    context: Context,
    buttonList: HomeFragment,
    total: Long,
    bean: TaskEntity,
) {
    // The flag is read once here, then logged and passed unchanged to both download paths below.
    val mobileAutoDownloadBlocked = DownloadManager.getInstance().isMeteredBlocked
    LogUtils.logDebug(
        "HomeFragment",
        "download: mobileNetworkAvailable:$mobileAutoDownloadBlocked"
    )
    if (CoroutineUtils.getNetworkType(context) == 1 && !mobileAutoDownloadBlocked) {
        // Only a total of 0 or more is formatted as a size. Negative totals, such as the -1 used
        // for an unknown length, show "--B".
        val detail = buttonList.getString(
            R.string.data_usage_detail,
            if (total >= 0) Formatter.formatFileSize(context, total) ?: "--B" else "--B"
        )
        // The dialog is built and shown on Dispatchers.Main because this suspend function may be
        // running on another dispatcher.
        withContext(Dispatchers.Main) {
            ConfirmDialog(
                context,
                R.string.StrDownloadMobileNetworkH
                ,
                detail,
                R.string.StrBtnCancel,
                R.string.StrOK
            ) { result: Boolean ->
                buttonList.launch(
                    context = Dispatchers.IO,
                    block = {
                        DownloadVideoWarningCoroutine(
                            result,
                            buttonList,
                            bean,
                            mobileAutoDownloadBlocked
                        ).execute()
                    }
                )
            }.show()
        }
    } else {
        buttonList.download(bean, mobileAutoDownloadBlocked)
    }
}
