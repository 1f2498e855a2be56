/*
 * Builds a download task for a URL and hands it to the fragment's data-usage check. The file name
 * is guessed from the URL. If none can be guessed, the resource is probed and the name becomes the
 * current time in milliseconds plus an extension taken from its content type. The file goes in an
 * "AnyPlay" folder, and the content length is fetched on a best-effort basis before the task goes
 * to downloadWithDataWarning.
 */
package com.obdator.play.browser.ui.home

import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap
import app.browser.downloader.ResourceProbe
import app.browser.data.navscreen.TaskEntity
import app.download.core.util.ContentLengthUtil
import app.browser.utils.icon.UrlUtils
import com.obdator.play.AnyPlayApplication
import java.io.File

suspend fun downloadCoroutine2(url: String, buttonList: HomeFragment, context: Context) {
    val originalFileName = UrlUtils.guessFileName(url)
    val fileName = if (originalFileName == null) {
        val resp = ResourceProbe.fetch(url)
        // The extension falls back to "png" when the probe returns null, the content type is
        // blank, or MimeTypeMap knows no extension for it. For example, "video/mp4" gives a name
        // like "<millis>.mp4".
        val extension = if (resp?.contentType.isNullOrBlank() || MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(resp?.contentType) == null
        ) "png" else MimeTypeMap.getSingleton().getExtensionFromMimeType(resp?.contentType)
        (System.currentTimeMillis().toString() + "." + extension)
    } else originalFileName
    // Public Downloads folder when external storage is mounted, app storage otherwise
    val mediaPath =
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ) else AnyPlayApplication.appContext.getExternalFilesDir(null) ?: AnyPlayApplication.appContext.filesDir
    val appFolder = File(mediaPath, "AnyPlay")
    // Creates the folder and any missing parents before its path is used for the task.
    if (!appFolder.exists()) appFolder.mkdirs()
    val dataPath = appFolder.absolutePath
    val task = TaskEntity.createTask(url, dataPath, fileName, 11, 7, 0)
    // The total stays -1 when getContentLength throws, so the task is still created, just with an
    // unknown size.
    var total = -1L
    try {
        total = ContentLengthUtil.getContentLength(url)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    task.total = total
    // The warning step is started through buttonList.launch with the same context and the total
    // fetched above.
    buttonList.launch{
        buttonList.downloadWithDataWarning(context, total, task)
    }
}
