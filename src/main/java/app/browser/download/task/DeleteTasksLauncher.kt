package app.browser.download.task

import app.analytics.EventTracker
import app.browser.data.navscreen.TaskModel
import app.browser.data.navscreen.TaskRepository
import app.browser.downloader.core.DownloadManager
import app.toast.LogUtils
import com.obdator.play.browser.ui.download.DownloadMgrFragment
import com.obdator.play.databinding.BrowserFragmentDownloadMgrBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class DeleteTasksLauncher(
    private val tasks: List<TaskModel>,
    private val delete: Boolean,
    private val fragment: DownloadMgrFragment,
    private val binding: BrowserFragmentDownloadMgrBinding
) {

    /**
     * Removes the tasks, and their files too when delete is true. File work runs on IO, and the
     * selection is reset on Main.
     */
    suspend fun launch() {
        // 删除下载任务
        withContext(Dispatchers.IO) {
            for (task in tasks) {
                LogUtils.logDebug("deleteTask", task.toString())
                // Tasks in status 1 or 2 are paused before being removed
                if (task.status == 1 ||
                        task.status == 2
                ) {
                    DownloadManager.pauseTask(task.taskId, 0)
                    // Short wait after pausing, before the task's row and files are removed.
                    delay(200)
                }
                TaskRepository.dao.delete(task.toTaskEntity())
                // With delete, both locations are cleared: filePath recursively, then
                // path/fileName only if it exists.
                if (delete) {
                    File(task.getFilePath()).deleteRecursively()
                    val file = File(task.path, task.fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }

            val eventDelete = if (delete) "delete" else "undelete"
            val eventData: Map<String, String> = LinkedHashMap<String, String>().apply {
                this["file"] = eventDelete
            }
            EventTracker.trackEvent("downloadermanager_task_delete", eventData)

            // The selection is cleared on the main thread only after every task in the list
            // has been removed.
            withContext(Dispatchers.Main) {
                fragment.clearSelected(binding)
            }
        }
    }
}
