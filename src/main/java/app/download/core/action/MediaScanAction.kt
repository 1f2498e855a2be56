/*
 * Refreshes the system media index for a task's file, then saves the new status and action. If the
 * file is missing, its row is removed from the external images table by absolute path. In both
 * cases a scan broadcast and a direct scanner request are sent before the task is saved.
 */
package app.download.core.action

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.browser.data.navscreen.TaskModel
import app.core.AppGlobals
import java.io.File

class MediaScanAction : BaseAction() {

    override suspend fun execute(task: TaskModel, status: Int, action: Int) {
        val file = File(task.path, task.fileName)
        val context = AppGlobals.appContext
        if (!file.exists()) {
            val res = context.contentResolver
            res?.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?",
                arrayOf<String>(file.absolutePath)
            )
        }

        // Ask the media scanner to index the file
        context.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                .setData(Uri.fromFile(file))
        )
        // Returns null for an extension with no known MIME type, and that null is passed on as-is
        // in the types array.
        val type = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension)

        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            arrayOf(type),
            null
        )
        // scanFile runs asynchronously with no callback, so the scan may still be running when the
        // task is saved.
        super.execute(task, status, action)
    }

}
