/*
 * Defines the Room row for a download task and the factory that creates and stores one. createTask
 * cleans the file name, picks its MIME type, checks stored rows that share the name's stem, adds a
 * "(n)" suffix when the exact name is taken, then inserts through TaskRepository.dao and keeps the
 * generated id. toModel turns a row into a TaskModel, compareTo puts higher priority first, and
 * equals and hashCode cover every column except taskId.
 */
package app.browser.data.navscreen

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.permission.ui.MimeTypeResolver
import app.toast.LogUtils
import java.io.File
import java.util.UnknownFormatConversionException

@Entity(tableName = "task_table")
class TaskEntity(
    var url: String,
    var path: String,
    @ColumnInfo(name = "file_name") var fileName: String,
    @ColumnInfo(defaultValue = "0") override var status: Int,
    @ColumnInfo(defaultValue = "0") var action: Int,
    var fileType: Int, var mimeType: String,
    @ColumnInfo(defaultValue = "10") var priority: Int,
    @ColumnInfo(defaultValue = "0") var progress: Long,
    @ColumnInfo(defaultValue = "0") var total: Long,
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP") var timestamp: Long,
    @ColumnInfo(defaultValue = "0") var speed: Long,
    @ColumnInfo(defaultValue = "") var thumbnailUrl: String,
    @ColumnInfo(defaultValue = "") var thumbnail: String,
    @ColumnInfo(defaultValue = "0") var duration: Long
) : HasStatus, Comparable<TaskEntity> {

    companion object {
        suspend fun createTask(
            url: String, path: String, fileName: String, fileType: Int = 2, status: Int = 7,
            action: Int = 0, priority: Int = 10,
            thumbnailUrl: String = "", thumbnail: String = ""
        ): TaskEntity {
            // Example: "my clip:1?.mp4" becomes "my_clip_1.mp4". Dropping "%" keeps the stem from
            // adding format conversions to the pattern built below.
            val correctFileName = fileName
                .replace(":", "_")
                .replace("/", "_")
                .replace("?", "")
                .replace("&", "")
                .replace("%", "")
                .replace(" ", "_")

            // Progress, total, speed and duration start at 0, and the timestamp is the current
            // time. fileName may still be replaced below, but mimeType stays resolved from the
            // cleaned name.
            var newTask = TaskEntity(
                url, path, correctFileName, status, action, fileType,
                MimeTypeResolver.getMimeType(correctFileName), priority, 0, 0,
                System.currentTimeMillis(), 0, thumbnailUrl, thumbnail, 0
            )

            // Check for existing file in case saved with the same name
            val dotIndex = correctFileName.indexOf(".")
            // The stem ends at the first dot, so "a.part1.mp4" gives stem "a" and the suffix is
            // later placed before ".part1.mp4".
            val fileNameWithoutExt = if (dotIndex != -1) correctFileName.substring(0, dotIndex) else correctFileName

            val query = "$fileNameWithoutExt%"
            // Asks for rows whose file name matches the stem with a trailing %. Null or empty
            // results keep the cleaned name.
            val list = TaskRepository.dao.findByFileName(query)
            if (!list.isNullOrEmpty()) {
                val size = list.size
                // Used as a set of taken names: a non-null lookup means that exact name is already
                // stored.
                val checkList = list.map { e ->
                    LogUtils.logDebug(this, "execute: ${e.fileName}")
                    return@map e.fileName to ""
                }.toMap()
                // For "movie.mp4" the pattern is "movie(%d).mp4".
                var updateName = "$fileNameWithoutExt(%d)"
                if (dotIndex != -1) {
                    val newExtension = correctFileName.substring(dotIndex)
                    updateName += newExtension
                }
                var finalUpdateName = correctFileName
                // Renaming happens only when the exact name is taken. The loop takes the first
                // free "(i)" name. At i == size it takes that name even if it is taken. Example:
                // stored "movie.mp4" and "movie(1).mp4" give size 2, i=1 is taken, and i=2 yields
                // "movie(2).mp4".
                if (checkList[correctFileName] != null) {
                    for (i in 1..size) {
                        try {
                            val name = String.format(updateName, i)
                            if (checkList[name] == null || i == size) {
                                finalUpdateName = name
                                break
                            }
                        } catch (e: UnknownFormatConversionException) {
                            e.printStackTrace()
                            break
                        }
                    }
                }

                LogUtils.logDebug(this, "execute: new $finalUpdateName")
                newTask.fileName = finalUpdateName
            }
            // The generated row id is written back, so the returned task is identified by its
            // stored id.
            newTask.taskId = TaskRepository.dao.insert(newTask)
            return newTask
        }
    }

    /**
     * Kept out of the constructor so that Room generates it. It stays 0 until the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var taskId: Long = 0


    /**
     * Path of the task's file: the task directory followed by the task id.
     * */
    fun getFilePath() :String{
        return path + File.separator + taskId
    }

    /**
     * Copies every column plus taskId into a TaskModel. The given file becomes realFile and may be
     * null.
     */
    fun toModel(
        file: File?
    ): TaskModel {
        return TaskModel(
            url, path, fileName, status, action, fileType,
            mimeType, priority, progress, total, timestamp, taskId,
            speed, thumbnailUrl, thumbnail, duration, file
        )
    }

    /**
     * Sorts descending by priority: this=10 and other=5 give -5, so this comes first.
     */
    override fun compareTo(other: TaskEntity): Int {
        return other.priority - this.priority
    }

    /**
     * taskId is not compared, so two stored rows with identical columns are equal even with
     * different ids.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskEntity) return false
        if (url != other.url) return false
        if (path != other.path) return false
        if (fileName != other.fileName) return false
        if (status != other.status) return false
        if (action != other.action) return false
        if (fileType != other.fileType) return false
        if (mimeType != other.mimeType) return false
        if (priority != other.priority) return false
        if (progress != other.progress) return false
        if (total != other.total) return false
        if (timestamp != other.timestamp) return false
        if (speed != other.speed) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (thumbnail != other.thumbnail) return false
        if (duration != other.duration) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, with the usual multiply-by-31 chaining.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + status
        result = 31 * result + action
        result = 31 * result + fileType
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + priority
        result = 31 * result + progress.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("TaskEntity(")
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
            append(", speed=").append(speed)
            append(", thumbnailUrl=").append(thumbnailUrl)
            append(", thumbnail=").append(thumbnail)
            append(", duration=").append(duration)
            append(')')
        }
    }
}
