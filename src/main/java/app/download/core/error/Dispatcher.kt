/*
 * Runs download tasks on a ten-thread pool and tracks each one by id: its coroutine job, its
 * network call and, when it has to wait, its place in a queue. startTask either launches a task or
 * queues it. onDownloadFinish starts the next queued task and then clears the finished task
 * through pause, which is where calls and jobs are cancelled and removed from the maps.
 */
package app.download.core.error

import app.browser.data.navscreen.DownloadTask
import app.browser.data.navscreen.TaskModel
import app.browser.downloader.core.DownloadManager
import app.toast.LogUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import okhttp3.Call

class Dispatcher {

    val waitingQueue = ConcurrentLinkedQueue<TaskModel>()
    val callMap = ConcurrentHashMap<Long, Call>()
    val executor = Executors.newFixedThreadPool(10)
    val dispatcher = executor.asCoroutineDispatcher()
    /**
     * The scope is built on first launch, and every task coroutine runs on the fixed pool above.
     */
    private val scope by lazy { CoroutineScope(dispatcher) }
    val jobMap = ConcurrentHashMap<Long, Job>()

    fun putCall(taskId: Long, call: Call) {
        callMap[taskId] = call
    }

    fun isActive(taskId: Long): Boolean {
        // Returns true if the id is in any of the three collections, so a task that is queued but
        // not started also counts as active.
        return waitingQueue.any { it.taskId == taskId } || jobMap.containsKey(taskId) || callMap.containsKey(taskId)
    }

    fun onDownloadFinish(taskEntity: TaskModel) {
        LogUtils.logDebug("TAG", "downloadFinish: ${taskEntity.status}")
        if (DownloadManager.getInstance().isMain) {
            if (waitingQueue.isNotEmpty()) {
                val peek = waitingQueue.firstOrNull { it.status != 3 }
                // paused tasks in the queue are skipped and not started
                if (peek != null) {
                    waitingQueue.remove(peek)
                    val job = scope.launch {
                        DownloadTask(peek).start()
                    }
                    jobMap[peek.taskId] = job
                }
            }
        }
        // Cancels and removes the finished task's call and job, which frees its slot under the
        // ten-job limit.
        pause(taskEntity.taskId)
        // tasks in these states are not queued again
        when (taskEntity.status) {
            8, 2, 6, 5, 4 -> {
            }

            else -> {
                // Any other status puts the task back at the tail of the waiting queue.
                waitingQueue.offer(taskEntity)
            }
        }
    }

    suspend fun notifyProgress(taskId: Long, progress: Int, total: Int) {
        // Does nothing when the repository is null, and notifyError behaves the same way.
        DownloadManager.getInstance().taskRepository?.updateById(taskId, progress, total)
    }

    suspend fun notifyError(taskId: Long, message: String, errorCode: Int) {
        DownloadManager.getInstance().taskRepository?.onError(taskId, message, errorCode)
    }

    fun pause(taskId: Long) {
        // Only a task found in the waiting queue gets status 3; a running task keeps its status
        // and only loses its call and job.
        waitingQueue.firstOrNull { it.taskId == taskId }?.apply {
            // mark as paused
            status = 3
            LogUtils.logDebug("TAG", "pause: waiting: ${waitingQueue.size}")
            if (waitingQueue.contains(this)) {
                waitingQueue.remove(this)
            }
            LogUtils.logDebug("TAG", "pause: after waiting: ${waitingQueue.size}")
        }
        LogUtils.logDebug("TAG", "pause: in waiting: ${waitingQueue.size}")
        callMap[taskId]?.cancel()
        callMap.remove(taskId)
        jobMap[taskId]?.cancel()
        jobMap.remove(taskId)
    }

    fun startTask(taskEntity: TaskModel) {

        LogUtils.logDebug("TAG", "startDownload: waiting: ${waitingQueue.size}, running:${jobMap.size}")
        // Restarting an active id first cancels its old call and job, so the new job never sits
        // beside a live one under the same id.
        if (isActive(taskEntity.taskId)) {
            pause(taskEntity.taskId)
        }

        // Example: on the main instance, with 10 jobs running the task waits, and with 9 it
        // launches as the tenth; other instances never queue.
        if (DownloadManager.getInstance().isMain && jobMap.size >= 10) {
            if (!waitingQueue.contains(taskEntity)) {
                waitingQueue.offer(taskEntity)
            }
        } else {
            val job = scope.launch {
                DownloadTask(taskEntity).start()
            }
            jobMap[taskEntity.taskId] = job
        }
    }
}
