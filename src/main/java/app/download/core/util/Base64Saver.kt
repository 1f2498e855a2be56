/*
 * Decodes the payload of a data-URL image and writes its bytes into an AnyPlay folder. The folder
 * sits in public Downloads when external storage is mounted, and in app-specific storage
 * otherwise. isBase64DataUrl only checks for the "data:image" prefix, and saveBase64ToFile does
 * not repeat that check.
 */
package app.download.core.util

import android.os.Environment
import android.util.Base64
import app.toast.LogUtils
import com.obdator.play.AnyPlayApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object Base64Saver {
    /**
     * 检查 URL 是否为 base64 数据
     */
    fun isBase64DataUrl(url: String): Boolean {
        val isBase64 = url.startsWith("data:image")
        LogUtils.logDebug("TAG", "$url,isBase64: $isBase64")
        return isBase64
    }

    /**
     * 保存 base64 到文件
     */
    fun saveBase64ToFile(base64Data: String, fileName: String) {
        // Everything after the first comma is the payload; with no comma, indexOf gives -1 and the
        // whole string is decoded.
        val base64Content = base64Data.substring(base64Data.indexOf(",") + 1)
        // Malformed base64 makes decode throw IllegalArgumentException, which the IOException
        // handler below does not catch.
        val imageBytes: ByteArray = Base64.decode(base64Content, Base64.DEFAULT)
        // 实际保存逻辑
        val storagePath: File?
        // 保存到公共目录
        val isExternalStorageAvailable = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        storagePath = if (isExternalStorageAvailable) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            var externalFilesDir = AnyPlayApplication.appContext.getExternalFilesDir(null)
            // getExternalFilesDir returns null when shared storage is unavailable, so internal
            // filesDir is the last fallback.
            if (externalFilesDir == null) externalFilesDir = AnyPlayApplication.appContext.filesDir

            externalFilesDir
        }
        val fileDir = File(storagePath, "AnyPlay")
        if (!fileDir.exists()) fileDir.mkdirs()

        val file = File(fileDir, fileName)
        var outputStream: FileOutputStream? = null
        try {
            if (!file.exists()) file.createNewFile()
            // FileOutputStream truncates an existing file, so a file with the same name is
            // overwritten.
            outputStream = FileOutputStream(file)
            outputStream.write(imageBytes)
            outputStream.flush()
        } catch (e: IOException) {
            // Write failures are printed and passed on to the caller.
            e.printStackTrace()
            throw e
        } finally {
            // Close errors are only printed, so they do not replace the outcome of the write.
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
