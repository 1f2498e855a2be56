/*
 * Reports how many bytes of a download task are on disk. For m3u8 tasks it sums every entry in the
 * task's folder, and otherwise it returns the length of the task's own file. Both paths create the
 * folder first and return 0 when it cannot be listed.
 */
package app.download.core.util

import app.browser.data.navscreen.HasStatus
import app.browser.data.navscreen.TaskModel
import app.util.file.CoroutineUtils
import java.io.File

object CacheSizer {
    fun getCacheSize(bean: HasStatus): Long {
        // The cast throws ClassCastException for any HasStatus that is not a TaskModel.
        bean as TaskModel
        // 判断是否是m3u8视频
        if (bean.url.contains("m3u8") || CoroutineUtils.isM3u8Mime(bean.mimeType)) {
            val dir = File(bean.getFilePath())
            dir.mkdirs()

            var size: Long = 0
            val files = dir.listFiles()
            if (files == null) return size

            for (f in files) {
                // Only direct entries are summed; a subfolder adds the length of its directory
                // entry, not of its contents.
                size += f.length()
            }

            return size
        }

        // Non-m3u8 tasks use bean.path as the folder and bean.fileName inside it, not getFilePath.
        val dir = File(bean.path)
        dir.mkdirs()

        var size: Long = 0
        val files = dir.list()
        if (files == null) return size

        for (f in files) {
            if (f == bean.fileName) {
                val file = File(bean.path, bean.fileName)
                size = file.length()
                break
            }
        }

        return size
    }
}
