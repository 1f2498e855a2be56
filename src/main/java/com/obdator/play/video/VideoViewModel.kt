/*
 * Keeps a stored copy of the device's videos in step with MediaStore and exposes that list,
 * collections and play history as LiveData. A content observer on both MediaStore video URIs calls
 * getDeviceVideo, which rescans external videos on the IO dispatcher and replaces the stored rows.
 * An observer on repository.getAllVideos is attached forever in init. Collection edits run on the
 * same IO context under one SupervisorJob, and their failures are only printed. onCleared detaches
 * both observers before cancelling that job, while sortVideos and the nested comparators reorder a
 * VideoInfo list in place.
 */
package com.obdator.play.video

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.video.coroutines.VideoListObserver
import app.video.dao.DelayedChangeObserver
import app.video.dao.VideoDao
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.video.db.VideoDatabase
import com.obdator.play.video.models.VideoCollectEntity
import com.obdator.play.video.models.VideoCollectInfo
import com.obdator.play.video.models.VideoCollectRelation
import com.obdator.play.video.models.VideoEntity
import com.obdator.play.video.models.VideoHistoryInfo
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.models.VideoLocalEntity
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Parent of all work launched with coroutineContext; as a SupervisorJob, one failed database
     * write does not cancel its siblings, and onCleared cancels it to stop anything still running.
     */
    private val job = SupervisorJob()

    /**
     * Launches given this context run on IO rather than Main, become children of job, and send
     * uncaught exceptions to CoroutineErrorLogger, which only prints them.
     */
    val coroutineContext =
        Dispatchers.IO + job + CoroutineErrorLogger(CoroutineExceptionHandler)
    /**
     * Has no Job of its own, so cancellation reaches its coroutines only through the job that
     * coroutineContext adds to them.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /** Where LiveData values are published. */
    val dispatcher = Dispatchers.Main
    val repository: VideoDao =
        VideoDatabase.getInstance(application).collectDao()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both MediaStore registrations share this one instance, and each callback it makes starts a
     * full rescan through getDeviceVideo.
     */
    private val contentObserver = DelayedChangeObserver(handler).apply {
        onChangeCallback = {
            getDeviceVideo()
        }
    }

    /**
     * Attached with observeForever, so it is bound to no lifecycle and stays active until
     * onCleared removes it.
     */
    private val videoObserver: Observer<List<VideoInfo>> = VideoListObserver(this)

    private val lock = Object()

    val videos = MutableLiveData<List<VideoInfo>>()

    init {
        val contentResolver = getApplication<Application>().contentResolver
        // The true flag also reports changes to descendant URIs, so an edit to a single video row
        // triggers a rescan too.
        contentResolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
        contentResolver.registerContentObserver(
            MediaStore.Video.Media.INTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
        repository.getAllVideos().observeForever(videoObserver)
    }

    /**
     * Fire-and-forget: returns before the insert runs on IO, and an insert failure is only printed
     * by CoroutineErrorLogger.
     */
    fun addToCollect(collectId: Long, videoId: Long) {
        scope.launch(coroutineContext) {
            repository.insertCollectRelation(
                VideoCollectRelation(
                    collectId,
                    videoId
                )
            )
        }
    }

    /**
     * Must be called from a coroutine; it passes 0 as the entity id and returns the Long that
     * insertCollect gives back.
     */
    suspend fun createCollect(name: String): Long {
        return repository.insertCollect(
            VideoCollectEntity(
                0,
                name
            )
        )
    }

    fun getCollectInfos(): LiveData<List<VideoCollectInfo>> {
        return repository.getCollectList()
    }

    /** The play history as video infos, most recent first as the query orders it. */
    fun getHistoryVideos(): LiveData<List<VideoInfo>> =
        Transformations.map(repository.getHistoryList(), HistoryVideosMapper())

    /**
     * Returns at once; the launch starts on Main and withContext switches to coroutineContext, so
     * the query and database writes run on IO under job.
     */
    fun getDeviceVideo() {
        synchronized(lock) {
            scope.launch {
                withContext(this@VideoViewModel.coroutineContext) {
                    loadDeviceVideos(this@VideoViewModel, getApplication())
                }
            }
        }
    }

    fun removeToCollect(collectId: Long, videoId: Long) {
        scope.launch(coroutineContext) {
            repository.deleteCollectRelation(
                VideoCollectRelation(
                    collectId,
                    videoId
                )
            )
        }
    }

    /**
     * Builds the whole list in memory first, then replaces the stored videos. An exception
     * anywhere is printed and swallowed, so the caller never sees a failure.
     */
    private suspend fun loadDeviceVideos(model: VideoViewModel, application: Application) {
        try {
            val videos = arrayListOf<VideoEntity>()
            // Columns are read by position below, so this order must match the indices 0 to 11
            // used with getLong and getString.
            val projection = arrayOf(
                "_id",
                "_data",
                "_size",
                "_display_name",
                "title",
                "date_added",
                "date_modified",
                "mime_type",
                "duration",
                "artist",
                "album",
                "resolution"
            )
            // Only the external volume is queried, although changes on the internal one also
            // trigger this scan; rows with an empty title or a negative duration are left out.
            val cursor =
                application.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    "title != '' AND duration>= 0",
                    null,
                    "date_modified DESC"// 修改时间 降序
                )
            // If query returns null the list stays empty, and the steps after this block then
            // clear the stored videos.
            cursor?.use {
                while (it.moveToNext()) {
                    val id = it.getLong(0)
                    val data = it.getString(1)
                    val size = it.getLong(2)
                    val displayName = it.getString(3)
                    val title = it.getString(4)
                    val addDate = it.getLong(5)
                    val lastModifiedDate = it.getLong(6)
                    val mimeType = it.getString(7)
                    val duration = it.getLong(8)
                    val artist = it.getString(9)
                    val album = it.getString(10)
                    val resolution = it.getString(11)
                    // From Android Q on, folderName holds the full data path rather than a folder
                    // name, or the slash label when the path is null.
                    val parentDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        data ?: application.getString(R.string.slash)
                    } else {
                        // For example, /storage/emulated/0/Movies/a.mp4 gives Movies, while
                        // /storage/emulated/0/a.mp4 gives 0 and so takes the slash label.
                        val parentName =
                            File(data).parentFile?.name ?: application.getString(R.string.slash)
                        // A parent folder named "0" falls back to the slash label
                        if (parentName == "0") {
                            application.getString(R.string.slash)
                        } else {
                            parentName
                        }
                    }
                    videos.add(
                        VideoEntity(
                            mediaId = id,
                            path = data,
                            size = size,
                            displayName = displayName,
                            title = title,
                            addDate = addDate,
                            modifyDate = lastModifiedDate,
                            mimeType = mimeType,
                            duration = duration,
                            artist = artist,
                            album = album,
                            resolution = resolution,
                            folderName = parentDir
                        )
                    )
                }
            }
            // Delete runs before insert so the table holds exactly this scan; an exception thrown
            // while reading the cursor stops before this point and leaves the old rows in place.
            model.repository.deleteAllVideos()
            model.repository.insertVideos(videos.toTypedArray())
            // Writes one VideoLocalEntity per scanned video, keyed by the same mediaId.
            model.repository.insertLocalVideos(
                videos.map {
                    VideoLocalEntity(
                        it.mediaId
                    )
                }.toTypedArray()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sorts the given list in place and returns nothing. A type outside 0 to 3 leaves it
     * untouched, and lists of zero or one item are never passed to sortWith.
     */
    fun sortVideos(
        videoInfoList: MutableList<VideoInfo>,
        sortType: Int?,
        sortOrder: Int?
    ) {
        // A null argument falls back to the stored preference, defaulting to type 0 and order 1,
        // so with nothing stored the list is sorted by date added, newest first.
        val type = sortType ?: AnyPlayApplication.videoPrefs.let { it.prefs.getInt(it.sortTypeKey, 0) }
        val order = sortOrder ?: AnyPlayApplication.videoPrefs.let { it.prefs.getInt(it.orderTypeKey, 1) }

        // type: 0 date added, 1 display name, 2 size, 3 duration; order 0 is ascending
        when (type) {
            0 -> {
                // Only order 0 is ascending; any other value, such as 1 or 5, sorts descending.
                if (order == 0) {
                    if (videoInfoList.size > 1) {
                        videoInfoList.sortWith(AddDateAscComparator())
                    }
                } else {
                    if (videoInfoList.size > 1) {
                        videoInfoList.sortWith(AddDateDescComparator())
                    }
                }
            }

            1 -> {
                if (order == 0) {
                    if (videoInfoList.size > 1) {
                        videoInfoList.sortWith(DisplayNameAscComparator())
                    }
                } else {
                    if (videoInfoList.size > 1) {
                        videoInfoList.sortWith(DisplayNameDescComparator())
                    }
                }
            }

            2 -> {
                if (order == 0) {
                    if (videoInfoList.size > 1) {
                        videoInfoList.sortWith(SizeAscComparator())
                    }
                } else {
                    if (videoInfoList.size > 1) {
                        videoInfoList.sortWith(SizeDescComparator())
                    }
                }
            }

            3 -> {
                if (order == 0) {
                    if (videoInfoList.size > 1) {
                        videoInfoList.sortWith(DurationAscComparator())
                    }
                } else {
                    if (videoInfoList.size > 1) {
                        videoInfoList.sortWith(DurationDescComparator())
                    }
                }
            }
        }
    }

    /**
     * Undoes both registrations from init. A single unregister call covers the external and
     * internal URIs because they share one observer. Cancelling job then stops any scan or
     * collection edit still running.
     */
    public override fun onCleared() {
        repository.getAllVideos().removeObserver(videoObserver)
        val contentResolver = getApplication<Application>().contentResolver
        contentResolver.unregisterContentObserver(contentObserver)
        super.onCleared()
        job.cancel()
    }

    /**
     * compareValues ranks null below any value, so items without a videoEntity or duration come
     * first when ascending and last in the swapped-argument Desc variants; this holds for every
     * comparator here.
     */
    class DurationAscComparator : Comparator<VideoInfo> {
        override fun compare(o1: VideoInfo, o2: VideoInfo): Int {
            return compareValues(o1.videoEntity?.duration, o2.videoEntity?.duration)
        }
    }

    class DurationDescComparator : Comparator<VideoInfo> {
        override fun compare(o1: VideoInfo, o2: VideoInfo): Int {
            return compareValues(o2.videoEntity?.duration, o1.videoEntity?.duration)
        }
    }

    class SizeAscComparator : Comparator<VideoInfo> {
        override fun compare(o1: VideoInfo, o2: VideoInfo): Int {
            return compareValues(o1.videoEntity?.size, o2.videoEntity?.size)
        }
    }

    class SizeDescComparator : Comparator<VideoInfo> {
        override fun compare(o1: VideoInfo, o2: VideoInfo): Int {
            return compareValues(o2.videoEntity?.size, o1.videoEntity?.size)
        }
    }

    /**
     * Uses plain String ordering, which is case-sensitive: "Zoo.mp4" sorts before "apple.mp4"
     * because uppercase letters compare lower.
     */
    class DisplayNameAscComparator : Comparator<VideoInfo> {
        override fun compare(o1: VideoInfo, o2: VideoInfo): Int {
            return compareValues(o1.videoEntity?.displayName, o2.videoEntity?.displayName)
        }
    }

    class DisplayNameDescComparator : Comparator<VideoInfo> {
        override fun compare(o1: VideoInfo, o2: VideoInfo): Int {
            return compareValues(o2.videoEntity?.displayName, o1.videoEntity?.displayName)
        }
    }

    class AddDateAscComparator : Comparator<VideoInfo> {
        override fun compare(o1: VideoInfo, o2: VideoInfo): Int {
            return (compareValues(o1.videoEntity?.addDate, o2.videoEntity?.addDate))
        }
    }

    class AddDateDescComparator : Comparator<VideoInfo> {
        override fun compare(o1: VideoInfo, o2: VideoInfo): Int {
            return (compareValues(o2.videoEntity?.addDate, o1.videoEntity?.addDate))
        }
    }

    /**
     * Keeps the input order and drops every history entry whose converted VideoInfo has a null
     * videoEntity; for example, three entries with one null entity map to a list of two.
     */
    class HistoryVideosMapper : Function<List<VideoHistoryInfo>, List<VideoInfo>> {
        override fun apply(input: List<VideoHistoryInfo>): List<VideoInfo> {
            return arrayListOf<VideoInfo>().apply {
                input.forEach {
                    val videoInfo = it.convertVideoInfo()
                    if (videoInfo.videoEntity != null) {
                        this.add(videoInfo)
                    }
                }
            }
        }
    }

    /**
     * The key passed in is CoroutineExceptionHandler's companion Key, which lets coroutines find
     * this element as their exception handler; it prints the stack trace and nothing else.
     */
    class CoroutineErrorLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
