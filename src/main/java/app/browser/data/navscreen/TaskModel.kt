/*
 * Holds a task in memory, along with the optional File that its data lives in. Identity is taskId
 * alone, so sets and lists treat two models with the same id as equal even when their progress or
 * status differ. toTaskEntity rebuilds a row and copies the id across, so the result matches the
 * stored row's key.
 */
package app.browser.data.navscreen

import java.io.File

class TaskModel(
    val url: String, val path: String, var fileName: String,
    override var status: Int,
    var action: Int,
    var fileType: Int, var mimeType: String, var priority: Int, var progress: Long, var total: Long,
    var timestamp: Long, val taskId: Long,
    var speed: Long, var thumbnailUrl: String, var thumbnail: String, var duration: Long, var realFile: File?) : HasStatus {

    // Task directory followed by the task id
    fun getFilePath(): String {
        return path + File.separator + taskId
    }

    /**
     * A non-TaskModel falls back to Any's reference equality, so it is never equal to this model.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TaskModel) {
            this.taskId == other.taskId
        } else super.equals(other)
    }

    // Hashes taskId alone, as equals compares.
    override fun hashCode(): Int {
        return taskId.hashCode()
    }

    /**
     * The TaskEntity constructor takes no id, so the id is set after construction. realFile is not
     * carried over.
     */
    fun toTaskEntity(): TaskEntity {
        val task = TaskEntity(
            url, path, fileName, status, action, fileType, mimeType, priority, progress,
            total, timestamp, speed, thumbnailUrl, thumbnail, duration
        )
        task.taskId = taskId
        return task
    }

    /**
     * Unlike TaskEntity's form, this includes the id and realFile.
     */
    override fun toString(): String {
        return buildString {
            append("TaskModel(")
            append("url=").append(url)
            append(", path=").append(path)
            append(", fileName=").append(fileName)
            append(", status=").append(status)
            append(", action=").append(action)
            append(", fileType=").append(fileType)
            append(", mimeType=").append(mimeType)
            append(", priority=").append(priority)
            append(", progress=").append(progress)
            append(", total=").append(total)
            append(", timestamp=").append(timestamp)
            append(", id=").append(taskId)
            append(", speed=").append(speed)
            append(", thumbnailUrl=").append(thumbnailUrl)
            append(", thumbnail=").append(thumbnail)
            append(", duration=").append(duration)
            append(", realFile=").append(realFile)
            append(')')
        }
    }
}
