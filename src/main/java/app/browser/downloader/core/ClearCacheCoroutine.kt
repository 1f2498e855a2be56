/*
 * Deletes download folders that are no longer needed, in two passes over the same active-task
 * list. The first pass removes the directory of each active task whose status is 8. The second
 * pass removes any folder with a numeric name under the "AnyPlay" directory when no active task
 * has that id. The "AnyPlay" directory goes in public Downloads when external storage is mounted,
 * and otherwise in app-specific external or internal files.
 */
package app.browser.downloader.core

import android.os.Environment
import app.browser.data.navscreen.TaskRepository
import app.toast.LogUtils
import com.obdator.play.AnyPlayApplication
import java.io.File

internal object ClearCacheCoroutine {

    suspend fun clearCache() {
        // If this is null, the first pass does nothing and the second pass treats every numbered
        // folder as orphaned, so all of them are deleted.
        val tasks = TaskRepository.getActiveTasks()

        // Delete the directories of tasks in status 8
        tasks?.forEach { task ->
            if (task.status == 8) {
                val file = File(task.getFilePath())
                if (file.exists() && file.isDirectory) {
                    LogUtils.logDebug("clearCache", file.absolutePath)
                    file.deleteRecursively()
                }
            }
        }


        val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            AnyPlayApplication.appContext.getExternalFilesDir(null)
                ?: AnyPlayApplication.appContext.filesDir
        }

        val anyplayDir = File(baseDir, "AnyPlay")


        if (!anyplayDir.exists()) {
            // A directory created here is empty, so the sweep below finds nothing in it.
            anyplayDir.mkdirs()
        }


        // Delete numbered task folders that no longer belong to any task
        val files = anyplayDir.listFiles()
        files?.forEach {
            file ->
            if (file.isDirectory) {
                // Folders with names that are not numbers, such as "temp", are always kept. A
                // folder named "42" is deleted unless task 42 is in the list.
                val taskId = file.name.toLongOrNull()
                if (taskId != null) {
                    val isExist = tasks?.any { it.taskId == taskId } ?: false
                    if (!isExist) {
                        LogUtils.logDebug("clearCache", file.absolutePath)
                        file.deleteRecursively()
                    }
                }
            }
        }
    }
}
